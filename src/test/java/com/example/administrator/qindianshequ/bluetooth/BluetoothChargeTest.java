/*
 * Tests charging over Bluetooth end to end against the local server and a BlePile. showQrCode
 * feeds a drawn QR code into the scan view's camera, connect takes a pile through scan and
 * connection, and pressOk confirms the dialog that start or stop opens. The tests check what
 * reaches the pile, the user's balance and the trades the server records. They also check that the
 * buttons do nothing before a connection, that a refused pile gets no command, and that leaving
 * the scan screen lets the camera go.
 */
package com.example.administrator.qindianshequ.bluetooth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.QRCodeActivity;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import standin.server.ChargeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: scan the pile's QR code, find it by Bluetooth, and start and stop the charge the server allows. */
public class BluetoothChargeTest extends StandIns {

    /** The camera sees the QR code with this text. */
    static void showQrCode(QRCodeActivity scan, String text) throws Exception {
        // Advances the main looper by two seconds of clock time, which the view needs before its
        // preview callback starts taking frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the view starts spotting
        // The view keeps its camera in a private field; reflection gets the Camera that the shadow
        // feeds.
        Field f = QRCodeView.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan.findViewById(R.id.z_bar));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square with the preview height as its side, so it fits the frame
        // vertically; for a 640x480 preview it is 480x480, in the left 480 columns.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // Preview frames are NV21: width*height luminance bytes, then half as many chroma bytes,
        // which stay zero; the 640x480 example gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become 0 and everything else 255; the x check keeps qr.get inside
                // the code for the columns to its right.
                frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback the view registered, as if the camera had
        // captured it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Confirms the dialog the button opened. */
    static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirm click posted.
        idle();
    }

    /** The screen finds the pile by name and connects. */
    static void connect(BlePile pile) {
        // An advert sent before the app scans would reach no callback, so this waits for the scan
        // first.
        waitFor("the scan", BlePile::scanning);
        pile.advertise();
        // Lets the app handle the found device and call connectGatt, which acceptConnection needs.
        idle();
        pile.acceptConnection();
        idle();
        assertEquals("已发现设备", toast());
    }

    @Test
    public void chargesAtThePileScanned() throws Exception {
        // Turns on the BLE feature and adds camera 0, so the app's feature check and camera open
        // both succeed.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        BlePile pile = new BlePile("QD-BLE-0001", "00:11:22:33:44:55");
        mainActivity main = signIn();
        // Waits for the login model to arrive before the charge entry is pressed.
        waitFor("the user's info", () -> userInfoIntance.getInstance().getmLoginModel() != null);
        click(main, R.id.txt_electric);
        // The QR text is the pile's advertised name, and the control screen must receive that same
        // text as deviceName.
        showQrCode(start(QRCodeActivity.class, waitForStart(QRCodeActivity.class)), "QD-BLE-0001");
        Intent open = waitForStart(DeviceControlActivity.class);
        assertEquals("QD-BLE-0001", open.getStringExtra("deviceName"));
        DeviceControlActivity control = start(DeviceControlActivity.class, open);
        connect(pile);

        click(control, R.id.open);
        pressOk();
        waitFor("the start", () -> "已开始充电".equals(toast()));
        assertEquals("KH101000030", pile.written());
        // The seed balance of 100 less the trade's 3.0 leaves 97, matching the single trade
        // recorded for this pile.
        assertEquals(97f, server.state().user(PHONE).balance, 0.001);
        ChargeApi.Trade trade = server.charge().trades().get(0);
        assertEquals("QD-BLE-0001 3.0", trade.station + " " + trade.money);

        click(control, R.id.close);
        pressOk();
        assertEquals("已停止充电", toast());
        // Stopping writes its own command on the same connection.
        assertEquals("GL", pile.written());
    }

    @Test
    public void doesNotStartWhatTheServerRefuses() throws Exception {
        // Enables the adapter directly so the control screen can scan without going through the QR
        // screen.
        BlePile.adapter().setEnabled(true);
        signIn();
        BlePile pile = new BlePile("QD-BLE-9999", "00:11:22:33:44:66");
        DeviceControlActivity control = start(DeviceControlActivity.class,
                new Intent(app(), DeviceControlActivity.class).putExtra("deviceName", "QD-BLE-9999"));
        connect(pile);

        click(control, R.id.open);
        pressOk();
        // The server does not know this pile name, so it refuses the start.
        waitFor("the server's answer", () -> "充电桩不存在".equals(toast()));
        // After the refusal nothing is written to the pile and the balance stays at 100.
        assertNull(pile.written());
        assertEquals(100f, server.state().user(PHONE).balance, 0.001);
    }

    @Test
    public void theScanScreenLetsTheCameraGo() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<QRCodeActivity> scan = Robolectric.buildActivity(QRCodeActivity.class).setup();
        Field f = QRCodeView.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        // The camera is read while the view still holds it, before the screen is torn down.
        Camera camera = (Camera) f.get(scan.get().findViewById(R.id.z_bar));
        scan.get().findViewById(R.id.back).performClick();
        // Runs the rest of the lifecycle after back, so the release is checked after destroy.
        scan.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void opensAndClosesOnlyOnceThePilesServicesAreFound() {
        BlePile.adapter().setEnabled(true);
        signIn();
        BlePile pile = new BlePile("QD-BLE-0001", "00:11:22:33:44:55");
        DeviceControlActivity control = start(DeviceControlActivity.class,
                new Intent(app(), DeviceControlActivity.class).putExtra("deviceName", "QD-BLE-0001"));
        waitFor("the scan", BlePile::scanning);
        pile.advertise();
        idle();
        click(control, R.id.open); // found, not yet connected
        // Without a connection both buttons only show this toast and open no dialog.
        assertEquals("未连接到设备，请重新扫描", toast());
        click(control, R.id.close);
        assertEquals("未连接到设备，请重新扫描", toast());

        pile.acceptConnection();
        idle();
        assertEquals("已发现设备", toast());
        click(control, R.id.close);
        pressOk();
        // Closing asks nothing of the server: GL is written and the balance stays at 100.
        assertEquals("GL", pile.written());
        assertEquals(100f, server.state().user(PHONE).balance, 0.001);
    }
}
