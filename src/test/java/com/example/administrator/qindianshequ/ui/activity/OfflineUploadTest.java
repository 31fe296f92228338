/*
 * Signs in, cuts the network and puts five offline charges into RestaurantHelper's table, then
 * restores Wi-Fi and sends a connectivity broadcast. After the upload only the charge larger than
 * the balance may stay in the table. The duplicate and the unknown pile must be dropped without
 * extra trades. Only the first and third oids become server trades, which leaves a balance of 95
 * and 0 points.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.example.administrator.qindianshequ.utils.RestaurantHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.ChargeApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the charges made offline go up to the server when the network returns. */
public class OfflineUploadTest extends ChargeSteps {

    /**
     * Reads every row's oid in table order; the try-with-resources closes each cursor, since
     * waitFor calls this repeatedly.
     */
    static List<String> oids(RestaurantHelper rows) {
        List<String> oids = new ArrayList<>();
        try (Cursor c = rows.getAll()) {
            while (c.moveToNext()) {
                oids.add(rows.getOid(c));
            }
        }
        return oids;
    }

    @Test
    public void uploadsTheOfflineChargesWhenTheNetworkReturns() {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection until onWifi is called.
        shadowOf(cm).setActiveNetworkInfo(null);
        RestaurantHelper rows = new RestaurantHelper(app());
        rows.insert("202501010800000001", "1001", "5.0", 0, "202501010800000001");
        rows.insert("202501010800000001", "1001", "5.0", 0, "202501010800000001"); // sent twice: 107
        rows.insert("202501010800000002", "9999", "5.0", 0, "202501010800000002"); // no such pile: 109
        rows.insert("202501010800000003", "1002", "2.0", 1, "202501010800000003"); // paid with points
        rows.insert("202501010800000004", "1001", "500.0", 0, "202501010800000004"); // more than the balance

        // The connectivity broadcast is sent by hand after switching to Wi-Fi.
        onWifi();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The upload is finished when one row is left; rows the server accepted or answered for
        // are gone.
        waitFor("the upload", () -> oids(rows).size() == 1);

        assertEquals("202501010800000004", oids(rows).get(0));
        Set<String> trades = new HashSet<>();
        for (ChargeApi.Trade t : server.charge().trades()) {
            // Trades are compared as "oid money" strings in a set, so their order does not matter.
            trades.add(t.oid + " " + t.money);
        }
        assertEquals(new HashSet<>(Arrays.asList("202501010800000001 5.0", "202501010800000003 2.0")), trades);
        // 100 minus the one 5.0 cash charge gives 95; the 2.0 charge came from points, which end
        // at 0.
        assertEquals(95f, server.state().user(PHONE).balance, 0.001);
        assertEquals(0f, server.state().user(PHONE).point, 0.001);
    }
}
