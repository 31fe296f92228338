/*
 * Exercises the login screen. A good login must store the server's token and user id in ACache and
 * CaCheUtils, the phone and password in the user preferences and the alias in the jpush
 * preferences, then show the main screen. A wrong password or an empty field must only raise a
 * toast. An unticked remember box must keep no password for the next visit.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.utils.CaCheUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: log in with phone and password. */
public class LoginTest extends StandIns {

    @Test
    public void logInOpensTheMainScreen() {
        logIn(PHONE, PASSWORD);
        mainActivity main = start(mainActivity.class, waitForStart(mainActivity.class));

        // the token the server handed out, stored where mainActivity looks for it
        ACache cache = ACache.get(app());
        assertEquals(server.state().tokenOf(PHONE), cache.getAsString("userToken"));
        // The user id 1 returned for PHONE also keys the CaCheUtils instance and is stored as the
        // jpush alias.
        assertEquals("1", cache.getAsString("userId"));
        assertTrue(new CaCheUtils(app(), "1").getUserLoginCache().contains(server.state().tokenOf(PHONE)));
        SharedPreferences user = app().getSharedPreferences("user", 0);
        assertEquals(PHONE, user.getString("ph", null));
        assertEquals(PASSWORD, user.getString("pw", null));
        assertEquals("1", app().getSharedPreferences("jpush", 0).getString("alias", null));
        // The message argument prints the whole screen text if the home tab label or the community
        // name is missing.
        assertTrue(texts(main), texts(main).contains("首页") && texts(main).contains("海岸城花园"));
    }

    @Test
    public void refusedLogIns() {
        loginActivity login = logIn(PHONE, "654321");
        // The server rejects the wrong password, so that toast arrives asynchronously and is
        // waited for; the empty-field toasts below are asserted at once because local checks raise
        // them.
        waitFor("the server's answer", () -> "账号或密码错误".equals(toast()));

        type(login, R.id.login_phone_edt, "");
        click(login, R.id.login_btn);
        assertEquals("手机号未输入", toast());
        type(login, R.id.login_phone_edt, PHONE);
        type(login, R.id.login_psd_edt, "");
        click(login, R.id.login_btn);
        assertEquals("请输入密码", toast());

        // Across all three refusals no activity was started and no token was cached.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(ACache.get(app()).getAsString("userToken"));
    }

    @Test
    public void anUntickedRememberKeepsNoPassword() {
        loginActivity login = start(loginActivity.class);
        // This one click leaves the box unticked, so the box starts ticked on a fresh login
        // screen.
        click(login, R.id.cb_pwd);
        type(login, R.id.login_phone_edt, PHONE);
        type(login, R.id.login_psd_edt, PASSWORD);
        click(login, R.id.login_btn);
        waitForStart(mainActivity.class);
        // The default "" lets the check pass whether the key is absent or stored empty.
        assertEquals("", app().getSharedPreferences("user", 0).getString("pw", ""));

        // reopened: the box stays unticked and the password field empty
        loginActivity again = start(loginActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_pwd)).isChecked());
        assertEquals("", ((EditText) again.findViewById(R.id.login_psd_edt)).getText().toString());
    }
}
