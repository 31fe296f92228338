/*
 * Plays a charging pile's Bluetooth side on Robolectric's shadows. A BlePile is a shadow device
 * with a name, and advertise hands it to every LE scan callback the app has registered. The app
 * then calls connectGatt, and the interceptor set in the constructor gives that connection the
 * fff0 service to discover. acceptConnection reports the connection as made, and written reads
 * back the last bytes the app wrote on it. Order matters: the app must be scanning before
 * advertise and must have connected before acceptConnection.
 */
package com.example.administrator.qindianshequ.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A pile's Bluetooth side on Robolectric's Bluetooth shadows: it answers a scan with its name and
 * serves fff0 (write fff1, notify fff4) to a GATT connection; what the app writes is kept.
 */
class BlePile {
    /**
     * 16-bit service and characteristic ids placed in the standard Bluetooth base UUID.
     */
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");

    final BluetoothDevice device;

    BlePile(String name, String address) {
        device = ShadowBluetoothDevice.newInstance(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        // Runs for each GATT connection the app opens to this device, so every connection gets a
        // fresh service with its own characteristics.
        shadow.setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            service.addCharacteristic(notify);
            ShadowBluetoothGatt g = Shadow.extract(gatt);
            g.addDiscoverableService(service);
            // Registers fff4 with the shadow as a characteristic whose notifications the app may
            // switch on.
            g.allowCharacteristicNotification(notify);
        });
    }

    /**
     * Looked up through the current application's BluetoothManager on each call, so it always
     * belongs to the running test's application.
     */
    static ShadowBluetoothAdapter adapter() {
        BluetoothManager m = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        return Shadow.extract(m.getAdapter());
    }

    /** Whether the app is scanning. */
    static boolean scanning() {
        // startLeScan adds a callback and stopLeScan removes it, so a non-empty list means a scan
        // is running.
        return !adapter().getLeScanCallbacks().isEmpty();
    }

    /** Answers the running scans, then takes the connection the app asks for. */
    void advertise() {
        // Iterates over a copy because a callback that stops the scan removes itself from the live
        // list during the loop.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(adapter().getLeScanCallbacks())) {
            // Signal strength -60 and an empty scan record, so the app learns only the device's
            // name and address.
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    void acceptConnection() {
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        // Reports success and the connected state to the connections the device holds; before the
        // app has called connectGatt there is none to tell.
        shadow.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** The last command the app wrote, or null. */
    String written() {
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        // Null until the app has opened a connection.
        if (shadow.getBluetoothGatts().isEmpty()) {
            return null;
        }
        // Only the first connection is read, so writes made on a later connection are not seen
        // here.
        ShadowBluetoothGatt g = Shadow.extract(shadow.getBluetoothGatts().get(0));
        // The bytes are decoded with the platform default charset; null while nothing has been
        // written.
        return g.getLatestWrittenBytes() == null ? null : new String(g.getLatestWrittenBytes());
    }
}
