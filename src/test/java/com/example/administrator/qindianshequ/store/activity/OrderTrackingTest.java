/*
 * Follows the shipped seed order QD10002 from my orders into its detail page and its tracking
 * page, then confirms receipt and reopens tracking to find the extra signed step and the received
 * status. A second test changes the status while the detail page is paused and checks that it
 * reloads on resume with the order listed once.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 41: a shipped order's detail and its tracking, whose steps follow the order's status. */
public class OrderTrackingTest extends MallStandIns {

    @Test
    public void detailAndTrackingOfAShippedOrder() {
        signIn();
        MyOrderDetilActivity mine = loaded(start(MyOrderDetilActivity.class));
        RecyclerView rows = rows(mine);
        click(mine, R.id.tv_send);
        // Only one seed order is shipped; the "电热水壶" text confirms the tab's list replaced the
        // first load.
        waitFor("the shipped order", () -> rows.getAdapter().getItemCount() == 1 && texts(mine).contains("电热水壶"));

        rows.getChildAt(0).performClick();
        OrderDetilActivity detail = start(OrderDetilActivity.class, waitForStart(OrderDetilActivity.class));
        waitFor("the order's detail", () -> texts(detail).contains("已发货"));
        assertTrue(texts(detail).contains("收件人：张三"));
        assertTrue(texts(detail).contains("SF1000000002"));
        assertTrue(texts(detail).contains("共1商品合计：59(亲点)"));

        rows.getChildAt(0).findViewById(R.id.logis).performClick();
        // The intent is kept so the same tracking page can be started again after the receipt.
        Intent tracking = waitForStart(LogisticsinfoActivity.class);
        LogisticsinfoActivity shipped = start(LogisticsinfoActivity.class, tracking);
        waitFor("the tracking", () -> texts(shipped).contains("物流公司：顺丰速运"));
        assertEquals("已发货", ((TextView) shipped.findViewById(R.id.tv_statu)).getText().toString());
        assertTrue(texts(shipped).contains("订单编号：SF1000000002"));
        assertTrue(texts(shipped).contains("卖家已发货（顺丰速运 SF1000000002）"));
        assertTrue(texts(shipped).contains("订单已付款，等待卖家发货"));
        // Before receipt the steps stop at shipping.
        assertFalse(texts(shipped).contains("已签收"));

        // 确认收货后多一步
        rows.getChildAt(0).findViewById(R.id.bt_ok).performClick();
        clickInDialog("确定");
        waitFor("the receipt", () -> server.mall().order("QD10002").status == 3);
        // A new activity from the saved intent loads the tracking afresh, now for status 3.
        LogisticsinfoActivity received = start(LogisticsinfoActivity.class, tracking);
        waitFor("the tracking again", () -> texts(received).contains("已签收，签收人：张三"));
        assertEquals("已收货", ((TextView) received.findViewById(R.id.tv_statu)).getText().toString());
    }

    @Test
    public void theDetailShowsTheOrderOnceAfterComingBack() {
        signIn();
        ActivityController<OrderDetilActivity> shown = Robolectric.buildActivity(OrderDetilActivity.class,
                new Intent(app(), OrderDetilActivity.class).putExtra("orderNo", "QD10002")).setup();
        OrderDetilActivity detail = shown.get();
        waitFor("the order's detail", () -> texts(detail).contains("已发货"));
        click(detail, R.id.ll_reve);
        waitForStart(ReceivingActivity.class);
        // Pausing while the address screen opens, changing the status, then resuming makes the
        // detail reload; exactly one row afterwards shows the reload replaced the goods list
        // instead of appending to it.
        shown.pause();
        server.mall().order("QD10002").status = 3; // 其间已收货
        shown.resume();
        waitFor("the detail again", () -> texts(detail).contains("已收货"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.order_re)).getAdapter().getItemCount());
        assertFalse(texts(detail).contains("已发货"));
    }
}
