/*
 * Tests the device scan screen reached from the home page's 我的 tab. Named devices found by the
 * scan are listed, and a tap opens the control screen for that name. find searches the view tree
 * depth-first, here to locate the tab by its label.
 */
package com.example.administrator.qindianshequ.bluetooth;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the nearby Bluetooth devices, and the control screen for the one tapped. */
public class DeviceScanTest extends StandIns {

    /** The view showing exactly this text, or null. */
    static View find(View v, String text) {
        // contentEquals compares the characters themselves, so a styled or spanned label still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // Children are searched in order and the first match in pre-order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheDevicesFoundAndOpensTheOneTapped() {
        BlePile.adapter().setEnabled(true);
        mainActivity main = signIn();
        ((View) find(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick(); // the tab
        // Lets the tab switch finish before the bluetooth row is clicked.
        idle();
        click(main, R.id.ll_bluetooth);
        DeviceScanActivity scan = start(DeviceScanActivity.class, waitForStart(DeviceScanActivity.class));

        waitFor("the scan", BlePile::scanning);
        new BlePile("QD-BLE-0001", "00:11:22:33:44:55").advertise();
        new BlePile("QD-BLE-0002", "00:11:22:33:44:66").advertise();
        new BlePile(null, "00:11:22:33:44:77").advertise(); // no name: cannot be opened by name
        idle();
        ListView list = scan.findViewById(R.id.devicescan_list);
        // Three devices answer the scan, but only the two with names become rows.
        assertEquals(2, list.getAdapter().getCount());
        // The names appear one after the other, in the order the devices were found.
        assertTrue(texts(scan).contains("QD-BLE-0001\nQD-BLE-0002"));

        shadowOf(list).clickFirstItemContainingText("QD-BLE-0002");
        Intent open = waitForStart(DeviceControlActivity.class);
        // The tapped row's name is passed on as deviceName.
        assertEquals("QD-BLE-0002", open.getStringExtra("deviceName"));
    }
}
