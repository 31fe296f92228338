/*
 * Tops up a second registered user from the pay screen's last nav tab, with WeChat payment set to
 * succeed. A number the server does not know is refused before any payment screen opens. The
 * registered user gets the amount plus its bonus, 100 + 15 = 115, while the signed-in user keeps
 * 100. Choosing the amount and paying reuse TopUpTest's helpers. WxPayStandIn's paid flag is
 * static, so the @After method resets it for later tests.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.After;
import org.junit.Test;

import standin.server.State;
import standin.wxpay.WxPayStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: top up another person's account from the pay screen's "代人充值", paid by WeChat. */
public class TopUpForOtherTest extends StandIns {

    @After
    public void unpaid() {
        WxPayStandIn.setPaid(false);
    }

    @Test
    public void wechatPaidRaisesTheOthersBalance() {
        State.User other = server.state().addUser("13900139000", "654321", 1);
        WxPayStandIn.setPaid(true);
        signIn();
        payActivity pay = start(payActivity.class);
        ViewGroup nav = pay.findViewById(R.id.pay_nav);
        // The last child of the nav row is the 代人充值 tab.
        nav.getChildAt(nav.getChildCount() - 1).performClick();  // 代人充值
        ReplacePayActivity replace = start(ReplacePayActivity.class, waitForStart(ReplacePayActivity.class));
        // The amounts load asynchronously, so the grid is used only after "100元" shows.
        waitFor("the amounts", () -> texts(replace).contains("100元"));

        TopUpTest.chooseAmount(replace, 2);  // 100元，赠送15元
        type(replace, R.id.ed_phone, "13700137000");
        TopUpTest.payBy(replace, R.id.wxpay_type);
        // No payment-result screen opens for the unknown number; the server's refusal comes back
        // as a toast.
        waitFor("the server's refusal", () -> "该手机号未注册".equals(toast()));

        type(replace, R.id.ed_phone, other.mobile);
        TopUpTest.payBy(replace, R.id.wxpay_type);
        paystatusActitivy status = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(status).contains("充值成功"));
        // The balance is read from the user record, which the server updates in place.
        assertEquals(115f, other.balance, 0.001);
        assertEquals(100f, server.state().user(PHONE).balance, 0.001);
    }
}
