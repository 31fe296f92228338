/*
 * Returns the received seed order QD10003: the return dialog refuses an empty reason, then records
 * the request; the returns tab opens the progress page, whose steps rb_1 to rb_3 fill in as the
 * server reviews and the user sends the goods back. Statuses seen here: order 6 on request and 7
 * once sent back, refund 0 on request and 3 with a logistics number.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 43: ask to return a received order, follow the request, send the goods back once it is approved. */
public class ReturnGoodsTest extends MallStandIns {

    /**
     * Reads a step label or info line of the progress page as a string.
     */
    private static String text(CustomerServiceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void returnAReceivedOrder() {
        signIn();
        MyOrderDetilActivity mine = loaded(start(MyOrderDetilActivity.class));
        RecyclerView rows = rows(mine);
        click(mine, R.id.tv_receive);
        waitFor("the received order", () -> rows.getAdapter().getItemCount() == 1 && texts(mine).contains("食用油5L"));

        rows.getChildAt(0).findViewById(R.id.bt_back).performClick();
        clickInDialog("提交");
        // An empty reason is refused before any request, so the toast is checked at once without
        // waiting.
        assertEquals("请写明退货原因", toast());
        ((EditText) dialog().findViewById(R.id.et_remark)).setText("包装破了");
        clickInDialog("提交");
        waitFor("the request", () -> "申请成功请耐心等待".equals(toast()));
        assertEquals(6, server.mall().order("QD10003").status);
        assertEquals(0, server.mall().order("QD10003").refund.status);
        assertEquals("包装破了", server.mall().order("QD10003").refund.remark);

        click(mine, R.id.tv_back);
        waitFor("the returns", () -> rows.getAdapter().getItemCount() == 1 && texts(mine).contains("退货进度"));
        rows.getChildAt(0).findViewById(R.id.bt_ok).performClick();
        // The intent is kept to reopen the progress page after the server's review.
        Intent progress = waitForStart(CustomerServiceActivity.class);
        CustomerServiceActivity asked = start(CustomerServiceActivity.class, progress);
        waitFor("the request under review", () -> "审核中".equals(text(asked, R.id.rb_1)));
        assertEquals("", text(asked, R.id.rb_2));
        // While under review the second step is blank and the logistics form is hidden.
        assertEquals(View.GONE, asked.findViewById(R.id.ll_danhao).getVisibility());

        // 卖家同意退货
        server.mall().reviewRefund("QD10003", true, "请寄回：深圳市南山区科技园1号 亲点商城");
        // A fresh page from the same intent reloads the request, now approved, showing the form
        // and the return address.
        CustomerServiceActivity approved = start(CustomerServiceActivity.class, progress);
        waitFor("the approval", () -> "审核通过".equals(text(approved, R.id.rb_2)));
        assertEquals(View.VISIBLE, approved.findViewById(R.id.ll_danhao).getVisibility());
        assertEquals("请寄回：深圳市南山区科技园1号 亲点商城", text(approved, R.id.tv_info));
        type(approved, R.id.et_company, "顺丰速运");
        type(approved, R.id.et_No, "SF2000000001");
        click(approved, R.id.bt_ok);
        waitFor("the goods on their way back", () -> "退货中".equals(text(approved, R.id.rb_3)));
        assertEquals("提交成功", toast());
        // Submitting the company and number hides the form again.
        assertEquals(View.GONE, approved.findViewById(R.id.ll_danhao).getVisibility());
        assertEquals(3, server.mall().order("QD10003").refund.status);
        assertEquals("SF2000000001", server.mall().order("QD10003").refund.logisticsNo);
        assertEquals(7, server.mall().order("QD10003").status);
    }
}
