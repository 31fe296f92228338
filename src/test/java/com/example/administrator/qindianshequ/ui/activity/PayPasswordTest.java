/*
 * Opens the settings from the 我的 tab, where the payment password reads 未设置. It verifies the masked
 * phone with the SMS code taken from the server state, then sets the password on the next screen.
 * A mismatched confirmation is refused with a toast. A matching one closes the screen and stores
 * the password on the server, and a fresh settings screen then shows 已设置.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: verify the security mobile, then set the payment password. */
public class PayPasswordTest extends StandIns {

    /** 我的 → 设置 */
    private static GeneralSettings settings(mainActivity main) {
        clickText(main, "我的");
        click(main, R.id.person_center_setting);
        return start(GeneralSettings.class, waitForStart(GeneralSettings.class));
    }

    @Test
    public void setsThePaymentPasswordAfterVerifying() {
        mainActivity main = signIn();
        GeneralSettings settings = settings(main);
        assertEquals("未设置", settings.generalsetting_psd.getText().toString());
        click(settings, R.id.generalsetting_payPsd);
        safePhoneActivity verify = start(safePhoneActivity.class, waitForStart(safePhoneActivity.class));
        // The phone is shown masked, with only its first three and last four digits visible.
        assertTrue(texts(verify).contains("138****8000"));
        click(verify, R.id.safephoneverification_send);
        // The code is read only after the send request has reached the server.
        waitFor("code sent", () -> server.state().smsCode(PHONE) != null);
        type(verify, R.id.safephoneverification_yz, server.state().smsCode(PHONE));
        clickText(verify, "下一步");
        waitFor("verified", verify::isFinishing);

        changePayPsd pay = start(changePayPsd.class, waitForStart(changePayPsd.class));
        type(pay, R.id.changepaypsd_pad, "246810");
        type(pay, R.id.changepaypsd_padagein, "246811");
        clickText(pay, "确定");
        // The toast is checked at once, so the mismatch must be caught on the device, before any
        // request is sent.
        assertEquals("两次密码输入不同", toast());
        type(pay, R.id.changepaypsd_padagein, "246810");
        clickText(pay, "确定");
        waitFor("set", pay::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals("246810", server.state().user(PHONE).payPwd);

        // A new settings screen is opened so the label is loaded again; it is awaited because the
        // status arrives asynchronously.
        GeneralSettings again = settings(main);
        waitFor("shown as set", () -> "已设置".equals(again.generalsetting_psd.getText().toString()));
    }
}
