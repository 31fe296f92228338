/*
 * Drives the phone-credit screen as a signed-in user whose balance is 100. A typed mobile number
 * is grouped 3-4-4, and the prices and carrier load. Each payment goes through the pay-password
 * popup that password() fills in. The server state is read after each attempt: a refused or
 * wrong-password attempt leaves the balance untouched, and a good one takes only the sale price. A
 * second test checks how a number picked from contacts is written into the field.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: phone credit from the pay screen's "话费充值", paid from the balance after the pay password. */
public class PhoneCreditTest extends StandIns {

    @Test
    public void paysPhoneCreditAfterTheRightPassword() {
        // The server checks the popup's entry against this pay password, so the later "000000"
        // attempt is the wrong one.
        server.state().user(PHONE).payPwd = "112233";
        signIn();
        payActivity pay = start(payActivity.class);
        click(pay, R.id.pay_phone);
        phonechargeActivity charge = start(phonechargeActivity.class, waitForStart(phonechargeActivity.class));

        EditText number = charge.findViewById(R.id.recharge_phone);
        // Typed one character at a time so that each keystroke reaches the field as it would from
        // a keyboard.
        for (char c : "13800138000".toCharArray()) {
            number.append(String.valueOf(c));
        }
        // The 11 digits are grouped 3-4-4, so "13800138000" reads "138 0013 8000".
        assertEquals("138 0013 8000", number.getText().toString());
        // The price list arrives asynchronously, so an option is pressed only after it has loaded.
        waitFor("the prices", () -> texts(charge).contains("售价:49.75元"));
        assertTrue(texts(charge).contains("中国移动"));

        // 200元售价199元，余额只有100元
        charge.findViewById(15).performClick();
        password(charge, "112233");
        waitFor("the refusal", () -> "余额不足，请先充值".equals(toast()));

        charge.findViewById(13).performClick();  // 50元
        password(charge, "000000");
        assertEquals("密码不正确！请重新输入", toast());
        // A wrong password takes nothing: the balance is still 100.
        assertEquals(100f, server.state().user(PHONE).balance, 0.001);

        password(charge, "112233");
        waitFor("the order", () -> "充值成功，50元话费将很快到账".equals(toast()));
        // Worked number: 100 minus the 49.75 sale price of the 50元 option leaves 50.25.
        assertEquals(50.25f, server.state().user(PHONE).balance, 0.001);
    }

    @Test
    public void aPickedLandlineIsShownAsItIs() {
        signIn();
        phonechargeActivity charge = start(phonechargeActivity.class);
        click(charge, R.id.recharge_contacts);
        Intent pick = shadowOf(charge).peekNextStartedActivityForResult().intent;
        // pickContact returns the chosen contact as the picker's result, and idle() lets the
        // screen handle it.
        pickContact(charge, pick, "物业", "8888 6666");
        idle();
        // The spaces are removed, and the 8-digit number gets no 3-4-4 grouping.
        assertEquals("88886666", ((EditText) charge.findViewById(R.id.recharge_phone)).getText().toString());
    }

    /**
     * Opens the pay-password popup from the confirm button and types psd into it. idle() then runs
     * what the entry triggers, so callers can check toasts or server state right after.
     */
    private static void password(phonechargeActivity charge, String psd) {
        click(charge, R.id.recharge_money_end);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.password_edt)).setText(psd);
        idle();
    }
}
