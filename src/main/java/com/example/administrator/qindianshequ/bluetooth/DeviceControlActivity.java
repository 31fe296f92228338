/*
 * Finds a Bluetooth LE device by the name passed in the intent, connects to it over GATT and
 * writes text commands that start or stop charging. onCreate shows a progress dialog and starts a
 * scan with a 10-second timeout. The scan callback connects on an exact name match, and the GATT
 * callback then cancels the timeout, discovers services and dismisses the dialog. Dismissing the
 * dialog for any reason runs stopLoading, which cancels the timeout and the scan. The open button
 * first asks the server through checkCharge and writes the start command only on result code 107,
 * while the close button writes the stop command as soon as the user confirms.
 */
package com.example.administrator.qindianshequ.bluetooth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.BleCharge;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;

import java.util.UUID;

import rx.Observer;

public class DeviceControlActivity extends Activity {
    /**
     * Name that advertised device names must match in full. It is read from the intent extra
     * "deviceName" and is also sent to the server by charge.
     */
    private String mDeviceName;
    private Handler mHandler;
    private ProgressDialog mDialog;
    private BluetoothAdapter mAdapter;
    /**
     * Set as soon as connectGatt returns, before the link is up, so a non-null value alone does
     * not mean the device is connected; it is released in onDestroy.
     */
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mNotify;
    /**
     * Scan timeout, posted 10 seconds after the scan starts. It is removed once the device
     * connects or when the dialog is dismissed.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(DeviceControlActivity.this, "未找到设备，请重新扫描", Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
            mAdapter.stopLeScan(mScanCallback);
        }
    };
    private static final String OPEN_SUCCESS = "Lykzk";
    private static final String CLOSE_SUCCESS = "LykzG";
    private static final String OPEN_COMMAND = "KH101000030";
    private static final String CLOSE_COMMAND = "GL";
    /**
     * The service and characteristic IDs are 16-bit values expanded with the Bluetooth base UUID.
     * openOrClose looks up the write and notify characteristics under this service.
     */
    private static final UUID UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_READ_WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_control);
        mDeviceName = getIntent().getStringExtra("deviceName");
        mHandler = new Handler();
        mDialog = new ProgressDialog(this);
        // The dialog is cancelable, so the back key can dismiss it, and the listener below then
        // stops the scan and the timeout; touches outside the dialog do not dismiss it.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopLoading();
            }
        });
        mDialog.show();
        startScan();
    }

    private void startScan() {
        mDialog.setMessage("正在查找设备");
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Toast.makeText(this, "无法找到蓝牙设备", Toast.LENGTH_SHORT).show();
            mDialog.dismiss();
        } else {
            mAdapter = bluetoothManager.getAdapter();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // startLeScan runs on a worker thread and its results arrive in mScanCallback,
                    // while the timeout is posted to the main-thread handler.
                    mAdapter.startLeScan(mScanCallback);
                }
            }).start();
            // If no matching device connects within 10000 ms, mRunnable shows a toast, dismisses
            // the dialog and stops the scan.
            mHandler.postDelayed(mRunnable, 10000);
        }
    }

    private BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices without a name are skipped, and names are compared case-sensitively and in
            // full.
            if (!TextUtils.isEmpty(device.getName())) {
                if (device.getName().equals(mDeviceName)) {
                    // Scanning stops at the first match, so later advertisements from the same
                    // device do not start a second connection.
                    mAdapter.stopLeScan(this);
                    // autoConnect is false, so a direct connection is attempted now instead of
                    // waiting for the device to appear again.
                    mGatt = device.connectGatt(DeviceControlActivity.this, false, new BluetoothGattCallback() {
                        @Override
                        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                            super.onConnectionStateChange(gatt, status, newState);
                            if (newState == BluetoothGatt.STATE_CONNECTED) {
                                // Stops the scan again and removes the timeout, so the timeout
                                // cannot dismiss the dialog after the connection has succeeded.
                                mAdapter.stopLeScan(mScanCallback);
                                mHandler.removeCallbacks(mRunnable);
                                gatt.discoverServices();/**回调 onServicesDiscovered**/
                                // GATT callbacks arrive off the main thread, so the dialog text is
                                // changed through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDialog.setMessage("正在搜寻服务");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                            super.onServicesDiscovered(gatt, status);
                            // Only a successful discovery dismisses the dialog. The timeout was
                            // already removed on connect, so after a failed discovery the dialog
                            // stays up until the user cancels it.
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                mDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(DeviceControlActivity.this, "已发现设备", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }


                    });
                }
            }
        }

    };

    /**
     * Shared click handler that dispatches on the view id: open, close and back. Any other id does
     * nothing.
     */
    public void operation(View view) {
        switch (view.getId()) {
            case R.id.open:
                // mGatt is set when connectGatt is called. Non-null therefore does not mean that
                // services were discovered, so the service is checked as well.
                if (mGatt == null || mGatt.getService(UUID_SERVICE) == null) {
                    Toast.makeText(this, "未连接到设备，请重新扫描", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Charging costs money, so the user must confirm first. Only the positive button
                // calls charge.
                AlertDialog.Builder charge_hint = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("充电将会扣除相应款项")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                charge();
                            }
                        });

                charge_hint.create().show();
                break;
            case R.id.close:
                if (mGatt == null || mGatt.getService(UUID_SERVICE) == null) {
                    Toast.makeText(this, "未连接到设备，请重新扫描", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder close_hint = new AlertDialog.Builder(this)
                        .setMessage("断开后想要充电需要在即缴费")
                        .setTitle("提示")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The stop command needs no server check and is written as soon as
                                // the user confirms.
                                openOrClose(CLOSE_COMMAND);
                            }
                        });
                close_hint.create().show();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void charge() {

        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("正在加载...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);

        }
        // Shows the progress dialog while the server checks whether charging may start for this
        // device name.
        mDialog.show();

        HttpMethods.getInstance().checkCharge(mDeviceName)
                .subscribe(new Observer<HttpResult<BleCharge>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the code only dismisses the dialog and shows the exception
                        // message; nothing is written to the device.
                        mDialog.dismiss();
                        Toast.makeText(DeviceControlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(HttpResult<BleCharge> bleChargeHttpResult) {
                        mDialog.dismiss();
                        Toast.makeText(DeviceControlActivity.this, bleChargeHttpResult.getInfo(), Toast.LENGTH_SHORT).show();
                        // Result code 107 is the only code that starts charging. For any other
                        // code the user sees only the server's info text.
                        switch (bleChargeHttpResult.getCode()) {
                            case 107:
                                openOrClose(OPEN_COMMAND);
                                break;
                        }
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending timeout and scan before releasing the connection. disconnect
        // followed by close frees the GATT client.
        stopLoading();
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
        }
    }

    private void stopLoading() {
        // The null checks cover the case where the Bluetooth manager was missing, so mAdapter was
        // never set.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (mAdapter != null && mScanCallback != null) {
            mAdapter.stopLeScan(mScanCallback);
        }
    }

    /**
     * Looks up the service and both characteristics on every call. operation has already checked
     * that the service exists, and both characteristics are expected inside it.
     */
    private void openOrClose(String command) {
        BluetoothGattService mService = mGatt.getService(UUID_SERVICE);
        /** 写入控制命令**/

        BluetoothGattCharacteristic mWrite = mService.getCharacteristic(UUID_READ_WRITE);
        mNotify = mService.getCharacteristic(UUID_NOTIFY);
        mNotify.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_SIGNED);
        // Turns on notifications for the notify characteristic on this client.
        mGatt.setCharacteristicNotification(mNotify,true);

        // Stores the command text as the characteristic value; writeCharacteristic at the end
        // sends it.
        mWrite.setValue(command);
        // The toast is queued before the write is issued, so it reports that the command is being
        // sent, not that the device accepted it.
        switch (command) {
            case OPEN_COMMAND:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DeviceControlActivity.this, "已开始充电", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case CLOSE_COMMAND:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DeviceControlActivity.this, "已停止充电", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
        mGatt.writeCharacteristic(mWrite);

    }
}
