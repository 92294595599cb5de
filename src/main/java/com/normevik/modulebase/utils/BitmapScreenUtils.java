package com.normevik.modulebase.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.List;

/**
 * Pictures of views for sharing: one view, or a header view, pictures and a footer view stacked.
 */
public class BitmapScreenUtils {

    public static Bitmap getScreenBitmap(View view) {
        return ScreenUtil.getViewBitmap(view);
    }

    /**
     * Stacks top, then each picture scaled to top's width, then bottom, on white.
     */
    public static Bitmap getScreenBitmapWithBitmap(List<Bitmap> bitmaps, View top, View bottom) {
        int width = top.getWidth();
        int height = top.getHeight() + bottom.getHeight();
        for (Bitmap bitmap : bitmaps) {
            height += Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        top.draw(canvas);
        int y = top.getHeight();
        for (Bitmap bitmap : bitmaps) {
            int scaledHeight = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, scaledHeight, true), 0, y, null);
            y += scaledHeight;
        }
        canvas.translate(0, y);
        bottom.draw(canvas);
        return result;
    }
}
