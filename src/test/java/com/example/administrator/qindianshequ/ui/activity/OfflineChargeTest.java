/*
 * Charges offline at pile 1002 through the ChargeSteps flow. The payment must come from the
 * balance cached on the device, 100 down to 98. It must leave exactly one row in
 * RestaurantHelper's table, holding the pile's order id, the pile code, money 2.0 and point 0,
 * while the server has no trade and still shows a balance of 100. When the server balance is 1 and
 * there are no points before the screen opens, the tap must show a toast and store nothing.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.database.Cursor;

import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.utils.RestaurantHelper;

import org.junit.Test;

import standin.pile.Pile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: charge in offline mode from the cached balance; the charge waits in SQLite for the upload. */
public class OfflineChargeTest extends ChargeSteps {

    /**
     * Builds CaCheUtils for whichever user id is cached at call time, so it follows the signed-in
     * user.
     */
    static CaCheUtils cache() {
        return new CaCheUtils(app(), ACache.get(app()).getAsString("userId"));
    }

    @Test
    public void chargesFromTheCachedBalance() throws Exception {
        pile = new Pile("1002", "2", server.charge(), "1").start();
        newChargeActivity screen = openCharge();
        clickText(screen.getWindow().getDecorView(), "离线模式");
        tapPort(screen, "1002-1");
        confirm();

        paystatusActitivy result = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(result).contains("充电成功"));
        // The cached balance drops by 2, from 100 to 98; the 0.001 delta absorbs float rounding.
        assertEquals(98f, cache().getUserBalance().getBalance(), 0.001);
        RestaurantHelper rows = new RestaurantHelper(app());
        Cursor c = rows.getAll();
        assertTrue(c.moveToFirst());
        // The stored oid must be the one the pile reports for port 1.
        assertEquals(pile.charging("1"), rows.getOid(c));
        assertEquals("1002", rows.getCode(c));
        assertEquals("2.0", rows.getMoney(c));
        assertEquals("0", rows.getPoint(c));
        assertFalse(c.moveToNext());
        c.close();
        // the server hears of it only with the upload
        assertTrue(server.charge().trades().isEmpty());
        assertEquals(100f, server.state().user(PHONE).balance, 0.001);
    }

    @Test
    public void refusesWhenTheCachedBalanceIsShort() throws Exception {
        // With a balance of 1 and no points, a charge of 2 cannot be covered, and the test expects
        // offline mode to refuse it.
        server.state().user(PHONE).balance = 1;
        server.state().user(PHONE).point = 0;
        pile = new Pile("1002", "2", server.charge(), "1").start();
        newChargeActivity screen = openCharge();
        clickText(screen.getWindow().getDecorView(), "离线模式");
        tapPort(screen, "1002-1");

        assertEquals("余额不足", toast());
        // A refused charge writes no row.
        assertEquals(0, new RestaurantHelper(app()).getAll().getCount());
    }
}
