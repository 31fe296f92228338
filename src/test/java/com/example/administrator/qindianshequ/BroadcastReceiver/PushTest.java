/*
 * Signs in, checks the saved push alias, then broadcasts what a tapped notification sends and
 * follows the result. The app must start messageActivity in a new task, showing its second page,
 * with the completed-charge system message from the local server in the list.
 */
package com.example.administrator.qindianshequ.BroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.messageActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 53: opening a push notification opens the system messages. */
public class PushTest extends StandIns {

    @Test
    public void openedNotificationShowsSystemMessages() {
        signIn();
        // Sign-in must already have stored the alias "1" in the "jpush" preferences before any
        // push is handled.
        assertEquals("1", app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));

        // what JPush broadcasts when the user taps its notification
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app().getPackageName()).setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "亲点社区")
                .putExtra("cn.jpush.android.ALERT", "充电完成"));
        // Broadcast receivers run on the main looper, so idle delivers the broadcast before the
        // test waits for the start.
        idle();
        Intent opened = waitForStart(messageActivity.class);
        // A start from a receiver has no activity task to join, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric only records the start, so the recorded intent is replayed to build the
        // screen.
        messageActivity a = start(messageActivity.class, opened);
        // Index 1 is the second page of the pager, the one the notification must open.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.message_viewPage)).getCurrentItem());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.systemMsg_recy);
        // The list is filled from a server reply that arrives on another thread, so the test polls
        // instead of checking once.
        waitFor("system messages", () -> list.getChildCount() > 0);
        assertTrue(texts(a).contains("您在海岸城花园3号充电桩的充电已完成，共充电2小时。"));
    }
}
