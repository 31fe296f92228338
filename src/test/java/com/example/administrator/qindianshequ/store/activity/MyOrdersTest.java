/*
 * Opens my orders from the person tab and moves orders through their statuses against the server:
 * paying or cancelling the waiting order, confirming one of two shipped ones, and paging after ten
 * more are placed. Each step switches a status tab, waits for the row count and texts to settle,
 * acts on a row's button, then checks the toast, the server's order status and the user's coin.
 * Status numbers as these tests use them: 1 paid, 2 shipped, 3 received, 5 cancelled.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.store.event.ReshEvent;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
        // The waiting tab has one row, and the absence of "电热水壶" confirms the full list has been
        // replaced.
        waitFor("the waiting order", () -> rows.getAdapter().getItemCount() == 1 && !texts(mine).contains("电热水壶"));
        rows.getChildAt(0).findViewById(R.id.bt_pay).performClick();
        clickInDialog("确认支付");
        waitFor("the payment", () -> "付款成功".equals(toast()));
        assertEquals(1, server.mall().order("QD10001").status);
        // Coin falls from 50 to 25, the price of the paid order; the statement below shows it as
        // -25.
        assertEquals(25f, server.state().user(PHONE).coin, 0f);
        clickText(start(RechargeActivity.class), "购买记录");
        BanlanceHistoryActivity qd = start(BanlanceHistoryActivity.class, waitForStart(BanlanceHistoryActivity.class));
        waitFor("the order in the 亲点 statement", () -> texts(qd).contains("抽纸6包\n-25"));
        // The waiting tab is empty after payment because QD10001 now has status 1.
        assertEquals(0, rows.getAdapter().getItemCount());
        server.mall().order("QD10001").status = 2; // the seller ships it

        click(mine, R.id.tv_send);
        // Two shipped rows: QD10001, just moved to 2, plus the seed order showing "电热水壶".
        waitFor("both shipped orders", () -> rows.getAdapter().getItemCount() == 2 && texts(mine).contains("电热水壶"));
        // Row 0 is the one confirmed; the assertions below show it is QD10002, so QD10001 stays at
        // 2.
        rows.getChildAt(0).findViewById(R.id.bt_ok).performClick();
        synchronized (server.mall()) { // the stand-in answers once the list is laid out again
            clickInDialog("确定");
        }
        waitFor("the receipt", () -> "确认收货成功".equals(toast()));
        assertEquals(3, server.mall().order("QD10002").status);
        assertEquals(2, server.mall().order("QD10001").status);
        // The shipped tab reloads after the receipt, leaving only "抽纸6包", which is QD10001.
        assertTrue(texts(mine).contains("抽纸6包") && !texts(mine).contains("电热水壶"));

        click(mine, R.id.tv_receive);
        // The received tab now holds QD10002 and the seed order showing "食用油5L"; QD10001 is not
        // among them.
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
        // Cancelling an unpaid order leaves the coin at 50.
        assertEquals(50f, server.state().user(PHONE).coin, 0f);
    }

    @Test
    public void pagesStayInStepAfterARowActionAndARefresh() {
        MyOrderDetilActivity mine = myOrders();
        RecyclerView rows = rows(mine);
        PullToRefreshRecyclerView pull = mine.findViewById(R.id.my_order_rc);
        // 再下十单（待付款），共 13 单：两页
        Map<String, Object> one = new HashMap<>();
        one.put("userId", appManager.userId);
        one.put("address_id", 1);
        one.put("goods_id", 4);
        one.put("goods_spec", 41);
        one.put("num", 1);
        one.put("pay_type", 0);
        Map<String, Object> ten = new HashMap<>();
        // nCopies makes one request carry the same entry ten times, placing QD10004 to QD10013.
        ten.put("orderList", Collections.nCopies(10, one));
        HttpMethods.getInstance().getaddOrder(new ProgressSubscriber<>(r -> { }, mine), ten);
        waitFor("the ten orders", () -> server.mall().order("QD10013") != null);
        // The refresh callbacks are called directly instead of pull gestures: the reload gives 10
        // rows, the next page adds the last 3 for 13.
        mine.onPullDownToRefresh(pull);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        mine.onPullUpToRefresh(pull);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 13);

        // 取消第一行，再上拉：没有更多，也不重复
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_canle).performClick();
        waitFor("the cancel", () -> "取消成功".equals(toast()));
        // The cancelled row leaves the list at once, so 13 becomes 12.
        assertEquals(12, rows.getAdapter().getItemCount());
        mine.onPullUpToRefresh(pull);
        // The end of the list shows as the mode dropping to PULL_FROM_START; 12 rows afterwards
        // means the reply added no row already shown.
        waitFor("no more orders", () -> pull.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(12, rows.getAdapter().getItemCount());

        // 评价页发来的刷新：回到第一页
        EventBus.getDefault().post(new ReshEvent());
        waitFor("the first page again", () -> rows.getAdapter().getItemCount() == 10);
    }
}
