/*
 * Scans for nearby BLE devices and lists each distinct non-empty device name. Tapping a row stops
 * the scan and opens DeviceControlActivity with that name. The setup in initViewsAndEvents obtains
 * the adapter, turns Bluetooth on if needed and starts the first scan. Each scan clears the list
 * and schedules an automatic stop after 10 seconds through a handler; the title bar's right button
 * restarts it. Scanning also stops on item click and on destroy.
 */
package com.example.administrator.qindianshequ.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描附近的 BLE 设备，列出有名字的设备；点击打开 DeviceControlActivity（extra "deviceName"）。
 * 扫描 10 秒后停止，导航右侧“扫描”重新开始。
 */
public class DeviceScanActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.devicescan_nav)
    NavigationView devicescanNav;
    @Bind(R.id.devicescan_list)
    ListView devicescanList;
    private BluetoothAdapter mAdapter;
    /**
     * Created while the activity is constructed on the main thread, so the delayed stop runs on
     * the main thread.
     */
    private Handler mHandler = new Handler();
    private List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mListAdapter;

    /**
     * One shared Runnable instance, so removeCallbacks can cancel a pending stop before a new
     * timer is posted.
     */
    private Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // 回调可能在其他线程，列表在主线程更新；没有名字的设备无法按名连接，不列出
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String name = device.getName();
                    // Entries are deduplicated by name, so two devices that share a name appear
                    // once, and the list position maps only to that name.
                    if (!TextUtils.isEmpty(name) && !mNames.contains(name)) {
                        mNames.add(name);
                        mListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.devicescan;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        devicescanNav.setTitle("附近的设备");
        devicescanNav.setRightTxtView("扫描");
        devicescanNav.setClickCallback(this);
        // The adapter is backed by mNames itself, so the list is changed directly and then
        // notifyDataSetChanged is called, always on the main thread.
        mListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        devicescanList.setAdapter(mListAdapter);
        devicescanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stopScan();
                Bundle bundle = new Bundle();
                // Only the name is passed on, not the device address.
                bundle.putString("deviceName", mNames.get(position));
                readyGo(DeviceControlActivity.class, bundle);
            }
        });
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // Without Bluetooth support the screen closes and mAdapter stays null, which is why
        // stopScan and onRightClick check it.
        if (bluetoothManager == null || bluetoothManager.getAdapter() == null) {
            showToast(getString(R.string.error_bluetooth_not_supported));
            finish();
            return;
        }
        mAdapter = bluetoothManager.getAdapter();
        if (!mAdapter.isEnabled()) {
            // enable only begins turning the radio on, so the adapter may still be off when the
            // scan below starts.
            mAdapter.enable();
        }
        startScan();
    }

    private void startScan() {
        // Restarting cancels the pending timer and stops the previous scan that uses the same
        // callback, so a second tap never runs two scans or two timers; the list is then cleared
        // and a fresh 10000 ms (10 s) stop is posted.
        mHandler.removeCallbacks(mStopRunnable);
        mAdapter.stopLeScan(mScanCallback);
        mNames.clear();
        mListAdapter.notifyDataSetChanged();
        mAdapter.startLeScan(mScanCallback);
        mHandler.postDelayed(mStopRunnable, 10000);
    }

    private void stopScan() {
        // Cancels the timer as well, so a stop posted earlier cannot fire after a later restart.
        mHandler.removeCallbacks(mStopRunnable);
        if (mAdapter != null) {
            mAdapter.stopLeScan(mScanCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Scanning is stopped before super.onDestroy so the callback is no longer registered once
        // the activity is gone.
        stopScan();
        super.onDestroy();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Ignored when Bluetooth is unavailable, because startScan needs a non-null adapter.
        if (mAdapter != null) {
            startScan();
        }
    }
}
