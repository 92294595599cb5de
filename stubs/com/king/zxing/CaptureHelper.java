/*
 * Stand-in for the ZXingLite scanner library (com.king.zxing, not served). The camera is a device
 * this host does not have, so the preview lifecycle calls do nothing and no frame is ever scanned.
 * decodeQR reads a QR code from a picture (the gallery path) with ZXing's core decoder; a decoded
 * text goes to the OnCaptureCallback, and when the callback returns false the screen finishes
 * with RESULT_OK and the text in the "SCAN_RESULT" extra.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureHelper {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private final Activity activity;
    private OnCaptureCallback onCaptureCallback;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
    }

    public void setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void decodeQR(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return;
        }
        if (onCaptureCallback == null || !onCaptureCallback.onResultCallback(text)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
            activity.finish();
        }
    }
}
