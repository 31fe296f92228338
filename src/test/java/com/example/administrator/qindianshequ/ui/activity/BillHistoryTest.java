/*
 * Seeds the signed-in user's wallet on the server and pages through historyActivity's list, twenty
 * rows per page. The first test records one top-up and twenty charges of -1.5, and also redeems a
 * points code, which must not add a bill. It then scrolls to the end twice: the first scroll loads
 * the 21st row, and the second brings the first-recorded row into view with its 支付宝--充值 label and
 * +55.00. The second test checks that a bill of type 4 shows its own note and an unsigned amount.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.store.activity.ExchangeActivity;

import org.junit.Test;

import standin.server.State;
import standin.server.WalletApi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 27: the month's bills from the "我的" tab's history, twenty rows a page. */
public class BillHistoryTest extends StandIns {

    @Test
    public void listsTheMonthPageByPage() {
        State.User me = server.state().user(PHONE);
        // Recorded before the twenty charges, so it becomes the 21st row and only appears on the
        // second page.
        WalletApi.record(me, WalletApi.BALANCE, 2, 55, "支付宝");
        for (int i = 1; i <= 20; i++) {
            WalletApi.record(me, WalletApi.BALANCE, 0, -1.5f, "话费充值" + i);
        }
        mainActivity main = signIn();
        ViewGroup tabs = main.findViewById(R.id.navigateTabBar);
        tabs.getChildAt(3).performClick();
        idle();
        click(main, R.id.person_point);
        ExchangeActivity exchange = start(ExchangeActivity.class, waitForStart(ExchangeActivity.class));
        type(exchange, R.id.et_tel, "JF2017GIFT"); // 50 points, no money
        click(exchange, R.id.bt_ok);
        // Waiting for the toast makes sure the exchange has finished before the history opens; the
        // counts of 20 and then 21 below show that it added no row.
        waitFor("the points", () -> "兑换成功".equals(toast()));
        click(main, R.id.person_center_history);
        historyActivity history = start(historyActivity.class, waitForStart(historyActivity.class));

        RecyclerView list = history.findViewById(R.id.buyhistoryactivity_recy);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(history).contains("-1.50"));
        assertFalse(texts(history).contains("充电"));
        // A scroll far beyond the list's length reaches the bottom whatever the row height, and
        // reaching the bottom is what loads the next page.
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 21);
        // The second scroll and idle bring the 21st row into view, so its text is in the view tree
        // for texts() to read.
        list.scrollBy(0, 100000);
        idle();
        assertTrue(texts(history).contains("支付宝--充值"));
        assertTrue(texts(history).contains("+55.00"));
    }

    @Test
    public void aBillOfAnotherTypeShowsItsOwnAmount() {
        State.User me = server.state().user(PHONE);
        WalletApi.record(me, WalletApi.BALANCE, 4, -7.25f, "物业费");
        for (int i = 1; i <= 20; i++) {
            WalletApi.record(me, WalletApi.BALANCE, 0, -1.5f, "话费充值" + i);
        }
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(3).performClick();
        idle();
        click(main, R.id.person_center_history);
        historyActivity history = start(historyActivity.class, waitForStart(historyActivity.class));
        RecyclerView list = history.findViewById(R.id.buyhistoryactivity_recy);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 21);
        list.scrollBy(0, 100000);
        idle();
        // Type 4 shows the recorded note above an unsigned amount, so -7.25 is shown as "7.25",
        // unlike the signed "-1.50" of the type 0 rows.
        assertTrue(texts(history).contains("物业费\n7.25"));
    }
}
