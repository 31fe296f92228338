/*
 * Signs in, opens the general settings and taps the exit row twice. The first time the
 * confirmation dialog is cancelled and the token must stay cached. The second time it is
 * confirmed: the login screen opens, the cached token is gone, and starting the main screen again
 * leads back to login.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 5: log out from the settings after confirming; the app then asks for a login. */
public class LogoutTest extends StandIns {

    @Test
    public void logsOutAfterConfirming() {
        signIn();
        String token = server.state().tokenOf(PHONE);
        GeneralSettings settings = start(GeneralSettings.class);
        click(settings, R.id.generalsetting_exit);
        // The dialog has its own window, so its message and buttons are searched in its decor
        // view, not in the activity.
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(tip).contains("是否要注销登录？"));
        clickText(tip, "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(token, ACache.get(app()).getAsString("userToken"));

        click(settings, R.id.generalsetting_exit);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForStart(loginActivity.class);
        assertNull(ACache.get(app()).getAsString("userToken"));

        // Without a cached token, the main screen must redirect to login by itself.
        start(mainActivity.class);
        waitForStart(loginActivity.class);
    }
}
