package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 40: my orders by status from the person center: pay a waiting order, confirm receipt of one of two shipped ones. */
public class MyOrdersTest extends MallStandIns {

    private static MyOrderDetilActivity myOrders() {
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(3).performClick();
        idle();
        click(main, R.id.person_center_order);
        return loaded(start(MyOrderDetilActivity.class, waitForStart(MyOrderDetilActivity.class)));
    }

    @Test
    public void payAWaitingOrderAndConfirmAShippedOne() {
        MyOrderDetilActivity mine = myOrders();
        RecyclerView rows = rows(mine);

        click(mine, R.id.tv_waitbuy);
        waitFor("the waiting order", () -> rows.getAdapter().getItemCount() == 1 && !texts(mine).contains("电热水壶"));
        rows.getChildAt(0).findViewById(R.id.bt_pay).performClick();
        clickInDialog("确认支付");
        waitFor("the payment", () -> "付款成功".equals(toast()));
        assertEquals(1, server.mall().order("QD10001").status);
        assertEquals(25f, server.state().user(PHONE).coin, 0f);
        clickText(start(RechargeActivity.class), "购买记录");
        BanlanceHistoryActivity qd = start(BanlanceHistoryActivity.class, waitForStart(BanlanceHistoryActivity.class));
        waitFor("the order in the 亲点 statement", () -> texts(qd).contains("抽纸6包\n-25"));
        assertEquals(0, rows.getAdapter().getItemCount());
        server.mall().order("QD10001").status = 2; // the seller ships it

        click(mine, R.id.tv_send);
        waitFor("both shipped orders", () -> rows.getAdapter().getItemCount() == 2 && texts(mine).contains("电热水壶"));
        rows.getChildAt(0).findViewById(R.id.bt_ok).performClick();
        synchronized (server.mall()) { // the stand-in answers once the list is laid out again
            clickInDialog("确定");
        }
        waitFor("the receipt", () -> "确认收货成功".equals(toast()));
        assertEquals(3, server.mall().order("QD10002").status);
        assertEquals(2, server.mall().order("QD10001").status);
        assertTrue(texts(mine).contains("抽纸6包") && !texts(mine).contains("电热水壶"));

        click(mine, R.id.tv_receive);
        waitFor("both received orders", () -> rows.getAdapter().getItemCount() == 2 && texts(mine).contains("电热水壶"));
        assertTrue(texts(mine).contains("食用油5L"));
        assertFalse(texts(mine).contains("抽纸6包"));
    }

    @Test
    public void cancelAWaitingOrder() {
        MyOrderDetilActivity mine = myOrders();
        RecyclerView rows = rows(mine);
        click(mine, R.id.tv_waitbuy);
        waitFor("the waiting order", () -> rows.getAdapter().getItemCount() == 1 && !texts(mine).contains("电热水壶"));
        rows.getChildAt(0).findViewById(R.id.bt_canle).performClick();
        waitFor("the cancel", () -> "取消成功".equals(toast()));
        assertEquals(5, server.mall().order("QD10001").status);
        assertEquals(50f, server.state().user(PHONE).coin, 0f);
    }
}
