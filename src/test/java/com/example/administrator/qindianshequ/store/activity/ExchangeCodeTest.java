/*
 * Drives the exchange-code screen through three submissions (an unknown code, a valid one, then
 * the same valid one again) and checks the toast and the server's coin balance after each.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 28: redeem an exchange code from the "我的" tab's "兑换码"; each code credits once. */
public class ExchangeCodeTest extends StandIns {

    @Test
    public void aKnownCodeCreditsOnce() {
        mainActivity main = signIn();
        ViewGroup tabs = main.findViewById(R.id.navigateTabBar);
        tabs.getChildAt(3).performClick();
        idle();
        click(main, R.id.person_point);
        ExchangeActivity exchange = start(ExchangeActivity.class, waitForStart(ExchangeActivity.class));

        type(exchange, R.id.et_tel, "NOSUCHCODE");
        click(exchange, R.id.bt_ok);
        waitFor("the refusal", () -> "兑换码不存在".equals(toast()));

        type(exchange, R.id.et_tel, "QD2017GIFT");
        click(exchange, R.id.bt_ok);
        waitFor("the credit", () -> "兑换成功".equals(toast()));
        assertTrue(exchange.isFinishing());
        // The coin rises to 150 here; 50 is what the other tests show before any spend, so the
        // code is worth 100.
        assertEquals(150f, server.state().user(PHONE).coin, 0.001);

        // A fresh screen is needed because the successful redeem finished the first one; the
        // balance staying at 150 afterwards is what shows the code credited only once.
        ExchangeActivity again = start(ExchangeActivity.class);
        type(again, R.id.et_tel, "QD2017GIFT");
        click(again, R.id.bt_ok);
        waitFor("the refusal", () -> "该兑换码已被使用".equals(toast()));
        assertEquals(150f, server.state().user(PHONE).coin, 0.001);
    }
}
