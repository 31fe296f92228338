/*
 * Buys goods from their detail page through the spec popup, the order page and the pay dialog, and
 * checks what the server recorded: the new order QD10004 that follows the three seed orders, its
 * money and address, and the user's coin and points. Also covers a purchase the coin cannot cover
 * and a spec priced in points.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

import org.junit.Test;

import standin.server.MallApi;
import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: buy from a goods' page: the order to the default address, paid with 亲点, then my orders. */
public class PlaceOrderTest extends MallStandIns {

    /** Opens the order page for count x the goods' first spec, paid with 亲点. */
    private static OrderActivity orderPage(int goodsId, int count) {
        StoreDetilActivity detail = start(StoreDetilActivity.class, new Intent(app(), StoreDetilActivity.class).putExtra("id", goodsId));
        waitFor("the goods' detail", () -> texts(detail).contains("销量"));
        click(detail, R.id.bt_buy);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup's count starts at 1, so a count of 2 clicks add once.
        for (int i = 1; i < count; i++) {
            pop.findViewById(R.id.add).performClick();
        }
        pop.findViewById(R.id.ll_bottom).performClick();
        OrderActivity order = start(OrderActivity.class, waitForStart(OrderActivity.class));
        waitFor("the default address", () -> texts(order).contains("收件人：张三"));
        return order;
    }

    @Test
    public void placeAnOrderAndPayWithQd() {
        signIn();
        // Two of goods 4 at 25 each make 50, all of the user's coin.
        OrderActivity order = orderPage(4, 2);
        assertTrue(texts(order).contains("收货地址：广东省深圳市南山区文心五路33号海岸城花园3栋1单元101"));
        assertTrue(texts(order).contains("共2件商品 小计：50.0亲点"));

        click(order, R.id.bt_ok);
        waitForDialog("确认支付");
        // The order is on the server with status 0 as soon as the pay dialog is up, before any
        // payment.
        MallApi.Order placed = server.mall().order("QD10004");
        assertEquals(0, placed.status);
        assertEquals(50f, placed.order_money, 0f);
        assertEquals(1, placed.address_id);
        assertEquals("50(亲点)", ((TextView) dialog().findViewById(R.id.tv_moneny)).getText().toString());

        clickInDialog("确认支付");
        MyOrderDetilActivity mine = start(MyOrderDetilActivity.class, waitForStart(MyOrderDetilActivity.class));
        // By the time my orders has started, the payment's toast is already shown.
        assertEquals("支付成功", toast());
        State.User user = server.state().user(PHONE);
        assertEquals(0f, user.coin, 0f);
        // Points go from 20, the seed the wallet test shows, to 22 with this payment.
        assertEquals(22f, user.point, 0f);
        assertEquals(1, placed.status);
        waitFor("the paid order in my orders", () -> texts(mine).contains("共2件商品 合计：50亲点"));
    }

    @Test
    public void anOrderCostingMoreThanTheUserHoldsIsRefused() {
        signIn();
        // One of goods 1 at its first spec costs 69.0 against 50 coin, so the payment is refused,
        // the coin stays 50 and the order stays at status 0.
        OrderActivity order = orderPage(1, 1);
        click(order, R.id.bt_ok);
        clickInDialog("确认支付");
        waitFor("the refusal", () -> "亲点不足，请先充值".equals(toast()));
        assertEquals(50f, server.state().user(PHONE).coin, 0f);
        assertEquals(0, server.mall().order("QD10004").status);
    }

    @Test
    public void pointsChosenBeforeTheSpecPriceTheOrderInPoints() {
        signIn();
        StoreDetilActivity detail = start(StoreDetilActivity.class, new Intent(app(), StoreDetilActivity.class).putExtra("id", 1));
        waitFor("the goods' detail", () -> texts(detail).contains("销量"));
        click(detail, R.id.bt_buy);
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Points are chosen before the spec to check that the later spec choice keeps the points
        // price: child 1 is the 1.8L spec at 300 points.
        pop.findViewById(R.id.tv_jf).performClick();
        ((ViewGroup) pop.findViewById(R.id.tg_shopdetil)).getChildAt(1).performClick();
        pop.findViewById(R.id.ll_bottom).performClick();
        OrderActivity order = start(OrderActivity.class, waitForStart(OrderActivity.class));
        waitFor("the default address", () -> texts(order).contains("收件人：张三"));
        assertTrue(texts(order).contains("共1件商品 小计：300.0积分"));
    }
}
