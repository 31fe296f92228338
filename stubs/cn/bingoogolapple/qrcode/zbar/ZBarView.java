// Stand-in for BGAQRCode-Android's ZBarView (cn.bingoogolapple.qrcode.zbar): the served QRCodeView (camera, preview,
// scan box) with a frame decoder; here zxing decodes the frame in place of the zbar native library.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /** data: 预览帧 (亮度在前), 返回识别出的文字, 没识别出返回 null */
    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        // The whole frame is decoded and isRetry is ignored, whereas the zbar-based ZBarView can
        // limit decoding to the scan box area of the frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
