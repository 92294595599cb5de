/*
 * Ride history histogram: one bar per day, the day under it and its distance above it. Bars are
 * scaled in tenths against the top of setValueRange, so a range of max * 10 + 10 leaves room above
 * the longest day. The chart scrolls sideways when the days do not fit; a tap on a bar selects it
 * and reports its index to onScrollListener.selected. setList selects the last day.
 */
package com.solretro.smartscooter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solretro.smartscooter.R;

import java.util.ArrayList;
import java.util.List;

public class AboutScrollHistogram extends View {
    public interface onScrollListener {
        void selected(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barSpace;
    private List<ScrollBean> list = new ArrayList<>();
    private onScrollListener onScrollListener;
    private float maxValue = 10;
    private float minValue;
    private int selected = -1;
    private float offset;
    private float downX;
    private float lastX;

    public AboutScrollHistogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        barSpace = 56 * getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValueRange(float max, float min) {
        maxValue = max;
        minValue = min;
        invalidate();
    }

    public void setOnScrollListener(onScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setList(List<ScrollBean> list) {
        this.list = list;
        offset = Math.max(0, list.size() * barSpace - getWidth());
        select(list.size() - 1);
    }

    private void select(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        selected = position;
        invalidate();
        if (onScrollListener != null) {
            onScrollListener.selected(list.get(position).getIndex());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxOffset = Math.max(0, list.size() * barSpace - getWidth());
                offset = Math.max(0, Math.min(maxOffset, offset - (event.getX() - lastX)));
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < barSpace / 4) {
                    select((int) ((event.getX() + offset) / barSpace));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = paint.getTextSize() * 1.5f;
        float chartHeight = getHeight() - textHeight * 2;
        float range = Math.max(1, maxValue - minValue);
        int main = ContextCompat.getColor(getContext(), R.color.colorMain);
        for (int i = 0; i < list.size(); i++) {
            ScrollBean bean = list.get(i);
            float center = i * barSpace + barSpace / 2 - offset;
            float barHeight = Math.min(chartHeight, (bean.getValue() * 10 - minValue) / range * chartHeight);
            float top = textHeight + chartHeight - barHeight;
            paint.setColor(i == selected ? main : Color.LTGRAY);
            canvas.drawRect(center - barSpace / 4, top, center + barSpace / 4, textHeight + chartHeight, paint);
            paint.setColor(i == selected ? main : Color.GRAY);
            canvas.drawText(bean.getValueText(), center, top - paint.getTextSize() / 3, paint);
            canvas.drawText(bean.getDay(), center, getHeight() - paint.getTextSize() / 3, paint);
        }
    }
}
