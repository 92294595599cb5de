/*
 * Ripple of a search or a calibration: from start() on, a new circle leaves the centre every
 * speed milliseconds and grows to maxRadius (dp) over duration milliseconds while it fades out.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaterWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float maxRadius = 0;
    private boolean running = false;
    private long lastCreate = 0;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMaxRadius(float maxRadiusDp) {
        this.maxRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxRadiusDp, getResources().getDisplayMetrics());
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (!running) {
            running = true;
            lastCreate = 0;
            invalidate();
        }
    }

    /** Stops at once; the circles on screen disappear. */
    public void stop() {
        running = false;
        circles.clear();
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (running && now - lastCreate >= speed) {
            circles.add(now);
            lastCreate = now;
        }
        float radiusMax = maxRadius > 0 ? maxRadius : Math.min(getWidth(), getHeight()) / 2f;
        int baseAlpha = Color.alpha(paint.getColor());
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            float fraction = (now - iterator.next()) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            paint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radiusMax * fraction, paint);
        }
        paint.setAlpha(baseAlpha);
        if (running || !circles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
