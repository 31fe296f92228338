/*
 * Checks that the call tab's exchanged-coupon list shows only the coupons exchanged with the
 * signed-in user's mobile, ordered newest first. Exchanges are made on the server before signing
 * in, and the list's text is then searched for order numbers, prices and deduction lines.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 34: the call tab's 已兑换优惠券 lists the coupons exchanged with the user's mobile, newest first. */
public class ExchangedCouponsTest extends StandIns {

    @Test
    public void listsTheCouponsExchangedWithMyMobile() {
        // Each exchange is asserted to return null before the screen opens, so a failed exchange
        // stops the test here rather than at the list.
        assertNull(server.coupons().exchange("tb", "tb201", PHONE));
        assertNull(server.coupons().exchange("jd", "jd101", PHONE));
        // This exchange uses a different mobile, so its item must stay out of the list (checked at
        // the end).
        assertNull(server.coupons().exchange("tb", "tb102", "13900000000"));
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        // Lets the tab switch finish before the coupon entry is clicked.
        idle();
        click(main, R.id.layout_coupon);
        ExchangedCouponListActivity list = start(ExchangedCouponListActivity.class, waitForStart(ExchangedCouponListActivity.class));

        waitFor("coupons", () -> texts(list).contains("坚果礼盒 1kg"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("已兑换优惠券"));
        // QD00000002 comes from the later exchange, so finding it above QD00000001 proves
        // newest-first order.
        assertTrue(shown, shown.indexOf("订单号：QD00000002\n智能手表 运动版") < shown.indexOf("订单号：QD00000001\n坚果礼盒 1kg"));
        assertTrue(shown, shown.contains("已抵扣：50.00\n京东价：399.00") && shown.contains("已抵扣：15.00\n淘宝价：99.00"));
        // Only the "20" prefix of the time is matched, so the check does not depend on the current
        // date.
        assertTrue(shown, shown.contains("领券时间：20"));
        assertFalse(shown, shown.contains("移动电源"));
    }
}
