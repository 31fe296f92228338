/*
 * Tests buying 亲点 with the account balance. The recharge screen is reached from a goods' buy
 * popup, and a package is chosen and confirmed. The check then compares the screen and the
 * server's balance and coin before and after.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: buy 亲点 with the balance on the recharge screen (from a goods' buy popup, as the mall opens it). */
public class BuyQdTest extends StandIns {

    @Test
    public void buysQdWithTheBalance() {
        signIn();
        // Opens the detail for goods id 1 directly.
        StoreDetilActivity detail = start(StoreDetilActivity.class, new Intent(app(), StoreDetilActivity.class).putExtra("id", 1));
        waitFor("the goods' detail", () -> texts(detail).contains("销量"));
        click(detail, R.id.bt_buy);
        // The recharge link in the buy popup opens the recharge screen.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = start(RechargeActivity.class, waitForStart(RechargeActivity.class));
        waitFor("the packages", () -> texts(recharge).contains("520点"));
        // Before buying, the balance is 100 and the coin is 50.
        assertTrue(texts(recharge).contains("¥100.0\n资金安全提示"));
        assertTrue(texts(recharge).contains("50.0(亲点)"));

        RecyclerView grid = recharge.findViewById(R.id.recycler);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();  // 50元 -> 520亲点
        // Buying asks for confirmation in a support AlertDialog, confirmed below.
        click(recharge, R.id.btn_buy);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RechargeOkActivity ok = start(RechargeOkActivity.class, waitForStart(RechargeOkActivity.class));
        assertEquals("兑换成功", toast());
        waitFor("the new balance", () -> texts(ok).contains("亲点余额：570.0"));
        assertEquals(50f, server.state().user(PHONE).balance, 0.001);
        // The 50 price comes off the balance, 100 to 50, and the 520 bought on top of 50 gives
        // 570.
        assertEquals(570f, server.state().user(PHONE).coin, 0.001);
    }
}
