/*
 * The speed dial of the ride screen: a 240-degree arc from 0 to MAX_SPEED with the current speed
 * filled in, and a pointer image (handed in by setImageView) turned to the same angle.
 * setValueAnimator moves to a new speed over a short animation, setValue jumps there, and
 * startAnimator sweeps the dial up to the top and back once as a ride starts; endAnimator stops
 * any running animation. The speed text handed in with the pointer stays the screen's to write.
 */
package com.solretro.smartscooter.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solretro.smartscooter.R;

public class SpeedometerView extends View {
    private static final float MAX_SPEED = 50f;
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ImageView pointer;
    private ValueAnimator animator;
    private float value;

    public SpeedometerView(Context context) {
        this(context, null);
    }

    public SpeedometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setImageView(ImageView pointer, TextView speedText) {
        this.pointer = pointer;
        applyValue(value);
    }

    public void setValue(int value) {
        setValue((float) value);
    }

    public void setValue(float value) {
        endAnimator();
        applyValue(value);
    }

    public void setValueAnimator(float target) {
        endAnimator();
        animator = ValueAnimator.ofFloat(value, clamp(target));
        animator.setDuration(300);
        animator.addUpdateListener(a -> applyValue((float) a.getAnimatedValue()));
        animator.start();
    }

    public void startAnimator() {
        endAnimator();
        animator = ValueAnimator.ofFloat(0f, MAX_SPEED, 0f);
        animator.setDuration(1500);
        animator.addUpdateListener(a -> applyValue((float) a.getAnimatedValue()));
        animator.start();
    }

    public void endAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private float clamp(float speed) {
        return Math.max(0f, Math.min(MAX_SPEED, speed));
    }

    private void applyValue(float speed) {
        value = clamp(speed);
        if (pointer != null) {
            // The pointer image points straight up at rest, which is the middle of the dial.
            pointer.setRotation(value / MAX_SPEED * SWEEP_ANGLE - SWEEP_ANGLE / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        float half = stroke / 2 + 1;
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.riding_bg));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSpeed));
        canvas.drawArc(arcRect, START_ANGLE, value / MAX_SPEED * SWEEP_ANGLE, false, paint);
    }
}
