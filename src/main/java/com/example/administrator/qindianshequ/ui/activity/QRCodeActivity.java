/*
 * Scans a QR or bar code with the camera and opens DeviceControlActivity with the decoded text as
 * the "deviceName" extra. Scanning starts from onCreate when camera permission is already granted,
 * from onRequestPermissionsResult once it is granted, and again from every onResume. startScan
 * sets the delegate before starting the camera and spot detection, so results always reach the
 * current callback. The flashlight switch keeps its on/off state in the light icon's selected
 * flag, and both the success path and onDestroy turn the light off.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.bluetooth.DeviceControlActivity;

public class QRCodeActivity extends AppCompatActivity implements View.OnClickListener{
    private ZBarView mQrView;
    private ImageView mImgLight,mImgBack;
    /**
     * Only this code is accepted in onRequestPermissionsResult; any other request code takes the
     * denial branch.
     */
    private static final int REQUEST_CAMERA_CODE = 402;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        mQrView = (ZBarView) findViewById(R.id.z_bar);
        mImgLight = (ImageView) findViewById(R.id.img_light);
        mImgBack = (ImageView) findViewById(R.id.back);

        mImgLight.setOnClickListener(this);
        mImgBack.setOnClickListener(this);

        // PERMISSION_DENIED asks for the camera only on API 23 and above; below that nothing
        // starts here and scanning relies on onResume.
        switch (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)){
            case PackageManager.PERMISSION_DENIED:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
                }
                break;
            case PackageManager.PERMISSION_GRANTED:
                startScan();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so with permission granted startScan runs twice on first
        // launch; each call sets the delegate again and restarts the camera.
        startScan();
    }

    private void startScan(){
        mQrView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // The light is switched off before leaving, because finish() ends the scanner and
                // the icon toggle will not be reachable again.
                mQrView.closeFlashlight();
                Intent intent = new Intent(QRCodeActivity.this,DeviceControlActivity.class);
                intent.putExtra("deviceName",result);
                startActivity(intent);
                // finish() removes the scanner from the back stack, so Back from the device screen
                // does not return to the camera.
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(QRCodeActivity.this,"相机权限未打开",Toast.LENGTH_SHORT).show();
            }
        });
        mQrView.startCamera();
        mQrView.startSpot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flashlight is closed before the view's onDestroy, while the camera is still held.
        mQrView.closeFlashlight();
        mQrView.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A missing result array, an empty result or a denial all show the "please enable" toast.
        if (requestCode ==REQUEST_CAMERA_CODE && grantResults.length > 0 && grantResults[0] ==PackageManager.PERMISSION_GRANTED){
            startScan();
        }else {
            Toast.makeText(this,"请打开相机权限",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.img_light:
                // The icon's selected flag is the only record of the light state; e.g. first tap:
                // not selected → open light, select.
                if (mImgLight.isSelected()){
                    mQrView.closeFlashlight();
                    mImgLight.setSelected(false);
                }else {
                    mQrView.openFlashlight();
                    mImgLight.setSelected(true);
                }
                break;
        }
    }
}
