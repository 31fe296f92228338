/*
 * Tops up the signed-in user's own balance through the pay screen and the payment-result screen.
 * The outcome is fixed by the static paid flags of PayTask and WxPayStandIn, which are reset after
 * each test. openPay, chooseAmount and payBy are the steps in order: open the screen and wait for
 * the amounts, press a grid cell, then pick a payment way in the popup. The first test pays 50
 * with a 5 bonus, giving 100 + 55 = 155, and then finds the first-top-up option can no longer be
 * chosen. The second shows that with no amount, or with unpaid payments, the new user's balance
 * stays 0.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.After;
import org.junit.Test;


import standin.server.State;
import standin.wxpay.WxPayStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: top up my own account from the home screen, paid through the billing stand-ins. */
public class TopUpTest extends StandIns {

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
        WxPayStandIn.setPaid(false);
    }

    /** The pay screen as the home tab's "充值" opens it, with its amounts loaded. */
    private static payActivity openPay(mainActivity main) {
        click(main, R.id.txt_recharge);
        payActivity pay = start(payActivity.class, waitForStart(payActivity.class));
        // The amounts arrive asynchronously; "100元" showing means the grid is filled.
        waitFor("the amounts", () -> texts(pay).contains("100元"));
        return pay;
    }

    static void chooseAmount(android.app.Activity a, int position) {
        RecyclerView grid = a.findViewById(R.id.pay_money_recy);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // position must be visible.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void payBy(android.app.Activity a, int way) {
        // Opens the payment-way popup, which then is the latest popup for the lookup below.
        click(a, R.id.pay_money_end);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(way).performClick();
        idle();
    }

    @Test
    public void alipayPaidRaisesTheBalance() {
        PayTask.setPaidForTest(true);
        mainActivity main = signIn();
        payActivity pay = openPay(main);
        // The balance before paying is 100.0.
        waitFor("my balance", () -> texts(pay).contains("100.0"));
        chooseAmount(pay, 1);  // 50元，赠送5元
        payBy(pay, R.id.alipay_type);

        paystatusActitivy status = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(status).contains("充值成功"));
        // Worked number: 100 + 50 + 5 bonus = 155.
        assertEquals(155f, server.state().user(PHONE).balance, 0.001);

        // 充值到账后，首充档（第一个）置灰不能选
        payActivity again = openPay(main);
        // The first-top-up option is greyed out now, so pressing it leaves no amount chosen and
        // the same toast as for no choice follows.
        chooseAmount(again, 0);
        click(again, R.id.pay_money_end);
        assertEquals("请选择付款金额", toast());
    }

    @Test
    public void unpaidOrNoAmountLeavesTheBalance() {
        // A new user with balance 0 who has never topped up.
        State.User user = server.state().addUser("13900139000", "654321", 1);
        logIn(user.mobile, "654321");
        payActivity pay = openPay(start(mainActivity.class, waitForStart(mainActivity.class)));
        // Pressing pay with no amount chosen must only show the prompt.
        click(pay, R.id.pay_money_end);
        assertEquals("请选择付款金额", toast());

        // 从未充值的新用户可选首充档（第一个）
        chooseAmount(pay, 0);
        payBy(pay, R.id.wxpay_type);
        paystatusActitivy wx = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(wx).contains("微信支付未完成,充值失败"));

        // The same pay screen is used again after the failed WeChat attempt.
        payBy(pay, R.id.alipay_type);
        paystatusActitivy ali = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(ali).contains("支付未完成,充值失败"));
        // Neither failed payment changed the balance.
        assertEquals(0f, user.balance, 0.001);
    }
}
