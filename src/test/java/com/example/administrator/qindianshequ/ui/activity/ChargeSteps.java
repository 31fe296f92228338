/*
 * Holds the steps the charging tests share. onWifi puts the device on Wi-Fi through Robolectric's
 * connectivity shadow. openCharge signs in and opens newChargeActivity from the home screen.
 * tapPort waits for a port to appear in the grid and taps it, and popup and confirm find and press
 * the confirm popup's pay button. After each test, stopPile stops the pile if one was started and
 * resets the UDP scanner singleton, so the next test starts with no stations.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Instance.UdpServerIntance;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.After;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;

import standin.pile.Pile;

import static org.robolectric.Shadows.shadowOf;

/** The steps the charging jobs share: Wi-Fi, the pile list, a port, the confirm popup. */
abstract class ChargeSteps extends StandIns {

    /**
     * Null when the test started no pile; stopPile then skips it.
     */
    Pile pile;
    /**
     * Static, so it holds the main screen from the most recent openCharge call.
     */
    static mainActivity main;

    @After
    public void stopPile() {
        if (pile != null) {
            pile.stop();
        }
        // The scanner is a singleton that lives beyond one test, so both its scan and its station
        // map are reset here.
        UdpServerIntance.getInstance().stopScan();
        UdpServerIntance.getInstance().setDic_station(new HashMap<>());
    }

    /** The device on the pile's Wi-Fi, with the internet behind it. */
    static void onWifi() {
        // Built as CONNECTED and available on TYPE_WIFI. It is then set both as the active network
        // and as the Wi-Fi entry, so a check through either call sees it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setBackgroundDataSetting(true);
    }

    /** From the home screen's "充电" to the pile list, on Wi-Fi. */
    static newChargeActivity openCharge() {
        onWifi();
        main = signIn();
        // Waits until the login model is set, so the charging screen finds the user's info when it
        // starts.
        waitFor("the user's info", () -> userInfoIntance.getInstance().getmLoginModel() != null);
        click(main, R.id.txt_charge);
        return start(newChargeActivity.class, waitForStart(newChargeActivity.class));
    }

    /** Taps the port "station-port" once the pile's broadcast lists it. */
    static void tapPort(newChargeActivity screen, String label) {
        GridView grid = screen.findViewById(R.id.newcharge_grid);
        // A one-element array lets the lambda hand the found view out, because a lambda can only
        // capture effectively final locals.
        View[] port = new View[1];
        waitFor("port " + label, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView num = grid.getChildAt(i).findViewById(R.id.newcharge_item_num);
                // contentEquals compares the label with any CharSequence, so the TextView's text
                // does not need to be a String. If several cells match, the last one wins.
                if (label.contentEquals(num.getText())) {
                    port[0] = grid.getChildAt(i);
                }
            }
            return port[0] != null;
        });
        port[0].performClick();
        idle();
    }

    /** The confirm popup, once it shows. */
    static PopupWindow popup() {
        waitFor("the confirm popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        // Returns whichever popup the app showed last, so it should be called only right after the
        // action that opens the confirm popup.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Presses the popup's pay button. */
    static void confirm() {
        popup().getContentView().findViewById(R.id.newcharge_surePay).performClick();
        idle();
    }
}
