/*
 * Starts a pile that the ChargeSteps charge screen finds on Wi-Fi, taps a port and confirms
 * payment. It then checks the pay status screen, the server's trade and order, and the pile's own
 * state. A successful charge takes 5 from a balance of 100, leaves the order CHARGING under the
 * same oid the pile reports for the port, and shows in the bill history. If the pile stops between
 * the popup and the confirm, the order must end REFUNDED, the balance back at 100 and nothing
 * charging.
 */
package com.example.administrator.qindianshequ.ui.activity;

import org.junit.Test;

import standin.pile.Pile;
import standin.server.ChargeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 15: charge at a Wi-Fi pile, paid from the balance on the server. */
public class OnlineChargeTest extends ChargeSteps {

    @Test
    public void chargesAtAPortHeardOnWifi() throws Exception {
        // Pile 1001 charges 5 and has ports 1 and 2; the port is tapped by its label 1001-2.
        pile = new Pile("1001", "5", server.charge(), "1", "2").start();
        newChargeActivity screen = openCharge();
        tapPort(screen, "1001-2");
        confirm();

        paystatusActitivy result = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(result).contains("充电成功"));
        ChargeApi.Trade paid = server.charge().trades().get(0);
        assertEquals(ChargeApi.CHARGING, server.charge().order(paid.oid).status);
        // The pile reports the paid oid on the port it was told to start.
        assertEquals(paid.oid, pile.charging("2"));
        assertEquals(95f, server.state().user(PHONE).balance, 0.001);
        clickText(main, "我的");
        clickText(main, "账单记录");
        historyActivity history = start(historyActivity.class, waitForStart(historyActivity.class));
        waitFor("the charge in the bills", () -> texts(history).contains("1001--充电\n-5.00"));
    }

    @Test
    public void refundsWhenThePileDoesNotStart() throws Exception {
        pile = new Pile("1001", "5", server.charge(), "1").start();
        newChargeActivity screen = openCharge();
        tapPort(screen, "1001-1");
        // The popup is opened before the pile stops, so the confirm happens with no pile to
        // receive the start.
        popup();
        pile.stop(); // the pile goes dark before the packet arrives
        confirm();

        paystatusActitivy result = start(paystatusActitivy.class, waitForStart(paystatusActitivy.class));
        assertTrue(texts(result).contains("已退回5元,充电失败"));
        ChargeApi.Trade paid = server.charge().trades().get(0);
        assertEquals(ChargeApi.REFUNDED, server.charge().order(paid.oid).status);
        assertNull(pile.charging("1"));
        assertEquals(100f, server.state().user(PHONE).balance, 0.001);
    }

    @Test
    public void showsTheAmountToPay() throws Exception {
        pile = new Pile("1001", "5", server.charge(), "1").start();
        tapPort(openCharge(), "1001-1");
        // The popup shows the pile code followed by the port number, so 1001 and port 1 read
        // 10011, then the amount of 5元.
        assertTrue(texts(popup().getContentView()).contains("充电桩-10011\n5元"));
    }
}
