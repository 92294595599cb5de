/*
 * Vertical picker of text rows drawn by hand (SwipeSelectDialog): five rows show, the middle one
 * in the centre colour and a larger size, with an optional unit text to its right. Rows are
 * (value, label) pairs; dragging or flinging settles on a row and reports its value and label.
 * OnInitListener fires once the view has its size, so the owner can move to the preset value.
 */
package com.solretro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class TextScrollView extends View {

    private static final int VISIBLE_ROWS = 5;

    private List<Pair<Integer, String>> list = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private int centerColor = Color.BLACK;
    private int textColor = Color.parseColor("#B4B4B4");
    private String rightText = "";
    private int rightTextSize = 15;
    private int rightTextColor = Color.parseColor("#B4B4B4");
    private int rightTextPaddingStart = 48;
    /** Scroll position in pixels: selectedIndex * rowHeight at rest. */
    private float offset = 0;
    private float lastY;
    private boolean initialized = false;
    private OnInitListener onInitListener;
    private OnScrollListener onScrollListener;

    public TextScrollView(Context context) {
        this(context, null);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setList(List<Pair<Integer, String>> list) {
        this.list = list == null ? new ArrayList<>() : list;
        offset = Math.min(offset, maxOffset());
        invalidate();
    }

    /** Moves to the row whose value is value (no move when there is none). */
    public void moveTo(int value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).first == value) {
                scroller.forceFinished(true);
                offset = i * rowHeight();
                invalidate();
                return;
            }
        }
    }

    public void refresh() {
        invalidate();
    }

    public void setOnInitListener(OnInitListener onInitListener) {
        this.onInitListener = onInitListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCenterColorFont(int color) {
        this.centerColor = color;
        invalidate();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText == null ? "" : rightText;
        invalidate();
    }

    /** In sp. */
    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
        invalidate();
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        invalidate();
    }

    /** Gap between the middle label and the right text, in dp. */
    public void setRightTextPaddingStart(int rightTextPaddingStart) {
        this.rightTextPaddingStart = rightTextPaddingStart;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return dp(44);
    }

    private float maxOffset() {
        return Math.max(0, (list.size() - 1) * rowHeight());
    }

    private int selectedIndex() {
        return Math.round(offset / rowHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!initialized && w > 0) {
            initialized = true;
            post(() -> {
                if (onInitListener != null) {
                    onInitListener.onInit();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        for (int i = 0; i < list.size(); i++) {
            float y = centerY + i * rowHeight() - offset;
            if (y < -rowHeight() || y > getHeight() + rowHeight()) {
                continue;
            }
            boolean center = i == selectedIndex();
            paint.setTextSize(sp(center ? 22 : 16));
            paint.setColor(center ? centerColor : textColor);
            paint.setFakeBoldText(center);
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            String label = list.get(i).second;
            canvas.drawText(label, centerX, baseline, paint);
            if (center && !rightText.isEmpty()) {
                float labelEnd = centerX + paint.measureText(label) / 2;
                paint.setTextSize(sp(rightTextSize));
                paint.setColor(rightTextColor);
                paint.setFakeBoldText(false);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(rightText, labelEnd + dp(rightTextPaddingStart) / 3, baseline, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(maxOffset(), offset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 100) {
                    scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, (int) maxOffset());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void settle() {
        float target = selectedIndex() * rowHeight();
        if (Math.abs(target - offset) > 1f) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 150);
            postInvalidateOnAnimation();
            return;
        }
        offset = target;
        invalidate();
        if (onScrollListener != null) {
            Pair<Integer, String> row = list.get(selectedIndex());
            onScrollListener.onScroll(row.first, row.second);
        }
    }

    public interface OnInitListener {
        void onInit();
    }

    public interface OnScrollListener {
        void onScroll(int value, String label);
    }
}
