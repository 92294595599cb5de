/*
 * Round progress of the scooter firmware update: a ring of short dashes, those up to the progress
 * (0..100) in the progress colour, the rest in the plain colour, with the percentage inside.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArcProgressBar extends View {
    private static final int DASHES = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 0;
    private int progressColor = Color.BLUE;
    private int defaultColor = Color.LTGRAY;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Colours of the dashes reached by the progress and of the others. */
    public void setmDottedDefaultColor(int progressColor, int defaultColor) {
        this.progressColor = progressColor;
        this.defaultColor = defaultColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - dp(4);
        float inner = outer - dp(10);
        int reached = Math.round(DASHES * progress / 100f);
        for (int i = 0; i < DASHES; i++) {
            double angle = Math.toRadians(i * 360.0 / DASHES - 90);
            paint.setColor(i < reached ? progressColor : defaultColor);
            canvas.drawLine(cx + (float) (inner * Math.cos(angle)), cy + (float) (inner * Math.sin(angle)),
                    cx + (float) (outer * Math.cos(angle)), cy + (float) (outer * Math.sin(angle)), paint);
        }
        textPaint.setColor(progressColor);
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
