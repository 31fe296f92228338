/*
 * Shows a group's QR code. The title and the text to encode arrive as the "title" and "qrcode"
 * extras. initViewsAndEvents puts the title in the name view and puts the bitmap from createImage
 * in the image view. createImage turns the text into a 345 by 400 black-and-white bitmap.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class group_qrcode extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.group_qrcode_nav)
    NavigationView groupQrcodeNav;
    @Bind(R.id.group_qrcode_name)
    TextView groupQrcodeName;
    @Bind(R.id.group_qrcode_img)
    ImageView groupQrcodeImg;
    @Bind(R.id.group_qrcode_save)
    Button groupQrcodeSave;
    private String title;
    private String qrcode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.groupqrcode;
    }

    /**
     * A missing key leaves its field null. createImage then returns null, so the image view is
     * given no bitmap.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        qrcode = extras.getString("qrcode");
    }

    @Override
    protected void initViewsAndEvents() {
        groupQrcodeNav.setClickCallback(this);
        groupQrcodeNav.setTitle("群二维码");
        groupQrcodeName.setText(title);
        groupQrcodeImg.setImageBitmap(createImage(qrcode));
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

    }

    /**
     * Encodes the text as a QR BitMatrix, copies each module into an ARGB pixel array and builds
     * the bitmap from that array. It returns null for empty text or when encoding fails.
     */
    private Bitmap createImage(String url) {
        try {
            int QR_WIDTH = 345, QR_HEIGHT = 400;
            // Null or empty text returns no bitmap before any encoding is tried.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            QRCodeWriter writer = new QRCodeWriter();

            writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH,
                    QR_HEIGHT);
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The character-set hint tells the encoder to write the text's characters as UTF-8
            // bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter qrw = new QRCodeWriter();
            // The matrix is requested at exactly 345 by 400, the same size the pixel loop walks.
            BitMatrix martix = qrw.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH,
                    QR_HEIGHT, hints);


            // The array is row-major. Pixel (x, y) sits at y * 345 + x, so (10, 2) lands at index
            // 700.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (martix.get(x, y)) {
                        // Set modules become opaque black and unset ones opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


}
