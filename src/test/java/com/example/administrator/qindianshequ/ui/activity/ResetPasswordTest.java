/*
 * Resets the seeded user's password by SMS code and proves the change from both sides. The server
 * must store the new password. A login with the old PASSWORD must be refused without starting any
 * screen, and the new password must reach the main screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: reset a forgotten password by SMS; the new password works, the old one not. */
public class ResetPasswordTest extends StandIns {

    @Test
    public void resetThenLogIn() {
        click(start(loginActivity.class), R.id.login_forget);
        BackpwdController back = start(BackpwdController.class, waitForStart(BackpwdController.class));
        type(back, R.id.back_phone, PHONE);
        click(back, R.id.reg_sendYz);
        waitFor("the SMS code", () -> "验证码已发送".equals(toast()));
        // The code is the one the server generated for this phone.
        type(back, R.id.back_code, server.state().smsCode(PHONE));
        type(back, R.id.back_pwd, "qd2024");
        clickText(back, "提交");
        waitFor("the reset", () -> "修改成功!".equals(toast()));
        assertEquals("qd2024", server.state().user(PHONE).password);

        logIn(PHONE, PASSWORD);
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        // A refused login must not start the next activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        logIn(PHONE, "qd2024");
        waitForStart(mainActivity.class);
    }
}
