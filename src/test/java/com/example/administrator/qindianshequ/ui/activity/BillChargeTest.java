/*
 * Recharges call credit with a prepaid card through BillChargeActivity and checks the voip
 * server's account and card records. On success the balance must reach 60 and the valid-until date
 * must move from 30 to 120 days ahead. The refusal test tries an incomplete form, a wrong password
 * and a card already used by another number, and every account and card value must stay as it was.
 * day() builds the expected dates in the yyyy-MM-dd form compared with the account's validTime.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.fragment.CallFragment;
import com.example.administrator.qindianshequ.widget.TabBar;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.server.VoipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 24: call credit recharged with a prepaid card. */
public class BillChargeTest extends StandIns {

    @Test
    public void rechargeWithAPrepaidCard() {
        mainActivity main = signIn();
        ((TabBar) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        idle();
        // the call tab's row (the home tab, hidden, has a txt_charge of its own)
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallFragment) {
                f.getView().findViewById(R.id.txt_charge).performClick();
            }
        }
        idle();
        BillChargeActivity charge = start(BillChargeActivity.class, waitForStart(BillChargeActivity.class));
        // The phone field must already hold the signed-in number before anything is typed.
        assertEquals(PHONE, ((EditText) charge.findViewById(R.id.et_phone)).getText().toString());

        type(charge, R.id.et_card_num, "880001");
        type(charge, R.id.et_card_pwd, "123456");
        click(charge, R.id.txt_charge);

        waitFor("the recharge", () -> "充值成功！".equals(toast()));
        assertTrue(charge.isFinishing());
        VoipApi.Account account = server.voip().account(PHONE);
        // The account starts at 10.0 and day(30), as the refusal test shows, so this card adds
        // 50.0 and 90 days: 10 + 50 = 60, and 30 + 90 = 120 days from today.
        assertEquals(60.0, account.balance, 0.001);
        assertEquals(day(30 + 90), account.validTime);
        assertEquals(PHONE, server.voip().card("880001").usedBy);
    }

    @Test
    public void cardsRefused() {
        signIn();
        BillChargeActivity charge = start(BillChargeActivity.class);
        type(charge, R.id.et_card_num, "880002");
        click(charge, R.id.txt_charge);
        // Only the card number is filled, so the device refuses the form itself and the toast is
        // checked at once, without waiting.
        assertEquals("请输入完整消息", toast());

        type(charge, R.id.et_card_pwd, "000000");
        click(charge, R.id.txt_charge);
        waitFor("a wrong password refused", () -> "卡号或密码错误".equals(toast()));

        // Marking the card on the server as used by another number makes even the correct
        // password, 654321, get the used-card reply.
        server.voip().card("880002").usedBy = "13900139000";
        type(charge, R.id.et_card_pwd, "654321");
        click(charge, R.id.txt_charge);
        waitFor("a used card refused", () -> "该卡已使用".equals(toast()));

        assertFalse(charge.isFinishing());
        assertEquals(10.0, server.voip().account(PHONE).balance, 0.001);
        assertEquals(day(30), server.voip().account(PHONE).validTime);
        // 880001 was never tried in this test, so it must still have no user.
        assertNull(server.voip().card("880001").usedBy);
    }

    /**
     * Returns the local date fromToday days ahead, formatted as yyyy-MM-dd with the CHINA locale.
     * Calendar.add carries over month and year ends, so 120 days from late in a year lands in the
     * next year.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
