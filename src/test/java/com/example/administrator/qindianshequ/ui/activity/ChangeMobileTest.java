/*
 * Changes the login number from GeneralSettings. The screen starts with the current number, which
 * must be refused as already registered. A new number then gets a code, read from server state,
 * and 完成 must finish the screen. The user found under the new number must keep the same id, and a
 * new settings screen must show that number.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 7: change the login mobile with a code sent to the new number. */
public class ChangeMobileTest extends StandIns {

    @Test
    public void changesTheLoginMobile() {
        signIn();
        String me = server.state().user(PHONE).id;
        GeneralSettings settings = start(GeneralSettings.class);
        click(settings, R.id.generalsetting_changephone);
        telChange change = start(telChange.class, waitForStart(telChange.class));
        assertEquals(PHONE, change.changephonePhone.getText().toString());

        // Sending with the prefilled current number is what produces the already-registered
        // refusal.
        click(change, R.id.changephone_send);
        waitFor("a registered number refused", () -> "该手机号已注册".equals(toast()));

        type(change, R.id.changephone_phone, "13911112222");
        click(change, R.id.changephone_send);
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        type(change, R.id.changephone_yz, server.state().smsCode("13911112222"));
        clickText(change, "完成");
        waitFor("mobile changed", change::isFinishing);
        assertEquals("手机号更换成功", toast());
        // The same id under the new number means the existing account moved to that number and no
        // new account was made.
        assertEquals(me, server.state().user("13911112222").id);

        GeneralSettings again = start(GeneralSettings.class);
        waitFor("new mobile shown", () -> "13911112222".equals(again.generalsetting_mobile.getText().toString()));
    }
}
