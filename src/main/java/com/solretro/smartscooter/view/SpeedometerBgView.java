/*
 * The background of the ride screen's speed dial: a tick mark every 5 km/h around the same
 * 240-degree arc as SpeedometerView, longer every 10.
 */
package com.solretro.smartscooter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SpeedometerBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeedometerBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2;
        for (int tick = 0; tick <= 10; tick++) {
            double angle = Math.toRadians(150 + tick * 24);
            float inner = radius * (tick % 2 == 0 ? 0.82f : 0.9f);
            canvas.drawLine(cx + (float) Math.cos(angle) * inner, cy + (float) Math.sin(angle) * inner,
                    cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, paint);
        }
    }
}
