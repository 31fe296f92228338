/*
 * Tests the password change on both sides. The first test gets a wrong old password refused by the
 * server; a correct change must then lead to the login screen, where the new password logs in. The
 * second test runs the device's own checks in order (empty old, empty new, too short, mismatch)
 * and ends with the server's password unchanged.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 6: change the login password, then log in with the new one. */
public class ChangePasswordTest extends StandIns {

    @Test
    public void changesThePasswordAndLogsInWithIt() {
        signIn();
        GeneralSettings settings = start(GeneralSettings.class);
        click(settings, R.id.generalsetting_changepsd);
        changepassword change = start(changepassword.class, waitForStart(changepassword.class));
        // 654321 has to differ from PASSWORD for the server to refuse it as the old password.
        type(change, R.id.changepsd_old, "654321");
        type(change, R.id.changepsd_new1, "abc12345");
        type(change, R.id.changepsd_new2, "abc12345");
        clickText(change, "确定");
        waitFor("wrong old password refused", () -> "旧密码错误".equals(toast()));

        type(change, R.id.changepsd_old, PASSWORD);
        clickText(change, "确定");
        // A successful change must start loginActivity instead of going back to settings.
        waitForStart(loginActivity.class);
        assertEquals("修改成功,请重新登录!", toast());
        assertEquals("abc12345", server.state().user(PHONE).password);

        logIn(PHONE, "abc12345");
        waitForStart(mainActivity.class);
    }

    @Test
    public void checksTheNewPasswordBeforeSending() {
        signIn();
        changepassword change = start(changepassword.class);
        clickText(change, "确定");
        assertEquals("旧密码不能为空", toast());
        type(change, R.id.changepsd_old, PASSWORD);
        clickText(change, "确定");
        assertEquals("新密码不能为空", toast());
        // abc12 is five characters, one short of the six the check requires; abc123 passes that
        // check.
        type(change, R.id.changepsd_new1, "abc12");
        clickText(change, "确定");
        assertEquals("新密码长度不能低于6位", toast());
        type(change, R.id.changepsd_new1, "abc123");
        // new2 differs from new1 only in its last digit, so only the match check can fail.
        type(change, R.id.changepsd_new2, "abc124");
        clickText(change, "确定");
        assertEquals("新密码两次输入不一致", toast());
        // None of the refused attempts reached the server, so the stored password is still
        // PASSWORD.
        assertEquals(PASSWORD, server.state().user(PHONE).password);
    }
}
