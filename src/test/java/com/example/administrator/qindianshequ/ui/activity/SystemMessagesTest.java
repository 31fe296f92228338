/*
 * Opens the message screen on its system tab and checks paging and deleting against the server's
 * messages for user "1". The first page holds ten messages, newest first. Scrolling to the end
 * loads a second page of two. Each of two long-press deletes must remove a row from both the list
 * and the server. The second delete targets the row that slid into the deleted one's place, so
 * stale positions would show up. title() reads a row's title from its visible view.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: system messages, ten a page, more on scrolling down, a long press deletes one, then the next. */
public class SystemMessagesTest extends StandIns {

    @Test
    public void systemMessagesPageByPageAndDeleteOne() {
        signIn();
        // selectIndex 2 opens the screen on its system-messages tab.
        messageActivity a = start(messageActivity.class, new Intent(app(), messageActivity.class).putExtra("selectIndex", 2));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.systemMsg_recy);
        waitFor("first page", () -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("充电完成", title(list, 0)); // newest first

        // Scrolling far past the end triggers the next page: 10 + 2 = 12 rows.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // Scrolls back to the top so that row 1 is laid out as a child view and can be read and
        // pressed.
        list.scrollToPosition(0);
        idle();
        String deleted = title(list, 1);
        list.getChildAt(1).performLongClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the long-press menu deletes the message.
        shadowOf(menu).clickOnItem(0);
        waitFor("deleted", () -> list.getAdapter().getItemCount() == 11);
        // The server drops it as well: 12 - 1 = 11.
        assertEquals(11, server.home().messages("1").size());
        assertFalse(texts(a).contains(deleted));

        // After the first delete, row 1 holds a different message, and this second delete must hit
        // that one.
        String next = title(list, 1); // the message that moved into its place
        list.getChildAt(1).performLongClick();
        idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        waitFor("deleted too", () -> list.getAdapter().getItemCount() == 10);
        // 11 - 1 = 10 on the server too.
        assertEquals(10, server.home().messages("1").size());
        assertFalse(texts(a).contains(next));
        assertTrue(texts(a).contains("系统消息"));
    }

    private static String title(RecyclerView list, int row) {
        // getChildAt counts laid-out children, not adapter positions, so row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.message_title)).getText().toString();
    }
}
