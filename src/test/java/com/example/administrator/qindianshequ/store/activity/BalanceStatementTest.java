/*
 * Tests the month's statement pages. Eleven records are written to the user's ledger, so the first
 * page holds ten rows and a scroll loads the eleventh.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import standin.server.State;
import standin.server.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 26: the month's 亲点 statement, from the recharge screen's "购买记录", ten rows a page. */
public class BalanceStatementTest extends StandIns {

    @Test
    public void listsTheMonthPageByPage() {
        State.User me = server.state().user(PHONE);
        // A credit of 100, recorded before the ten debits.
        WalletApi.record(me, WalletApi.COIN, 1, 100, "兑换码QD2017GIFT");
        // Ten debits of 10, each with its own numbered label.
        for (int i = 1; i <= 10; i++) {
            WalletApi.record(me, WalletApi.COIN, 2, -10, "商城订单" + i);
        }
        signIn();
        RechargeActivity recharge = start(RechargeActivity.class);
        ViewGroup nav = recharge.findViewById(R.id.nav);
        // The last child of the nav bar opens the statement.
        nav.getChildAt(nav.getChildCount() - 1).performClick();  // 购买记录
        BanlanceHistoryActivity history = start(BanlanceHistoryActivity.class, waitForStart(BanlanceHistoryActivity.class));

        RecyclerView list = history.findViewById(R.id.buyhistoryactivity_recy);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // The last recorded debit is expected on the first page, which leaves the credit for the
        // second page.
        assertTrue(texts(history).contains("商城订单10"));
        list.scrollBy(0, 10000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        // Scrolls again so the eleventh row is laid out before its text is read.
        list.scrollBy(0, 10000);
        idle();
        assertTrue(texts(history).contains("兑换码QD2017GIFT"));
        assertTrue(texts(history).contains("+100"));
        // Reading the statement adds no records to the ledger.
        assertEquals(11, me.ledger.size());
    }
}
