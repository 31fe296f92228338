/*
 * Helpers for the mall tests: the order list's RecyclerView inside its pull-to-refresh wrapper, a
 * wait for the first load to settle, and the most recent dialog and a text inside it. The dialog
 * helpers poll until a showing dialog contains the text and only then click it, so callers never
 * act on a progress dialog that is still in front.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Steps the mall's job tests share: my orders' rows, the app's dialogs and the buttons in them. */
public abstract class MallStandIns extends StandIns {

    /** The rows of my orders. */
    protected static RecyclerView rows(MyOrderDetilActivity mine) {
        // The pull-to-refresh view wraps the list; getRefreshableView hands back the inner
        // RecyclerView whose adapter counts the rows.
        return ((PullToRefreshRecyclerView) mine.findViewById(R.id.my_order_rc)).getRefreshableView();
    }

    /** Waits for my orders' first load (all three seed orders), so a later tab's list is not overwritten by it. */
    protected static MyOrderDetilActivity loaded(MyOrderDetilActivity mine) {
        waitFor("all my orders", () -> rows(mine).getAdapter().getItemCount() == 3 && texts(mine).contains("食用油5L"));
        return mine;
    }

    /** The dialog shown last (TipDialog, the pay dialog, the return dialog). */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Waits for a dialog showing this text (a request's progress dialog may be up first). */
    protected static void waitForDialog(String text) {
        // Both checks ask for the latest dialog on every poll, so a progress dialog later replaced
        // by the wanted dialog is waited out.
        waitFor("a dialog showing " + text, () -> dialog().isShowing() && shows(dialog().getWindow().getDecorView(), text));
    }

    /** Clicks the text in the dialog showing it. */
    protected static void clickInDialog(String text) {
        waitForDialog(text);
        clickText(dialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree: true as soon as any TextView's text equals the string
     * exactly; any other view that is not a group yields false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
