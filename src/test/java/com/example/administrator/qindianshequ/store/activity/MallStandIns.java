package com.example.administrator.qindianshequ.store.activity;

import android.app.Dialog;

import com.example.administrator.qindianshequ.StandIns;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Steps the mall's job tests share: the app's dialogs and the buttons in them. */
public abstract class MallStandIns extends StandIns {

    /** The dialog shown last (TipDialog, the pay dialog, the return dialog). */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Clicks the view showing this text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        clickText(dialog().getWindow().getDecorView(), text);
    }
}
