/*
 * Vertical picker wheel: shows visibleItems rows of its adapter with the current row in the
 * middle. Dragging moves the rows; on release the wheel flings and settles on the nearest row.
 * Changing listeners hear every change of the current row, scrolling listeners hear when a drag
 * starts and when the wheel has settled.
 */
package com.normevik.modulebase.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.normevik.modulebase.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ViewGroup {

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    /** Scroll position in pixels: currentItem * itemHeight when the wheel rests. */
    private int offset = 0;
    private int itemHeight = 0;
    private boolean scrolling = false;
    /** The adapter's rows are to be built anew before the next measure. */
    private boolean rowsStale = true;
    private float lastY;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves the wheel to row index (clamped to the rows there are) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        offset = index * itemHeight;
        updateCurrentItem(index);
        requestLayout();
    }

    /**
     * Builds the rows anew from the adapter at the next measure, so a list or selected index the
     * adapter gets after this call is what the wheel shows (clearCaches: forget the rows built before).
     */
    public void invalidateWheel(boolean clearCaches) {
        if (viewAdapter != null) {
            if (clearCaches) {
                viewAdapter.clearTestViews();
            }
            if (currentItem >= viewAdapter.getItemsCount()) {
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
        }
        rowsStale = true;
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    private void buildRows() {
        removeAllViewsInLayout();
        for (int i = 0; i < getItemsCount(); i++) {
            View row = viewAdapter.getItem(i, null, this);
            addViewInLayout(row, -1, row.getLayoutParams() != null ? row.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
        rowsStale = false;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /** Stops a fling at once and settles on the row under the middle. */
    public void stopScrolling() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            settle();
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void updateCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void scrollTo(int newOffset) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        offset = Math.max(0, Math.min(newOffset, (count - 1) * itemHeight));
        updateCurrentItem(Math.round(offset / (float) itemHeight));
        requestLayout();
    }

    private void settle() {
        if (itemHeight > 0) {
            int target = currentItem * itemHeight;
            if (target != offset) {
                scroller.startScroll(0, offset, 0, target - offset, 200);
                postInvalidateOnAnimation();
                return;
            }
        }
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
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
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollTo(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!scrolling) {
                    // A tap on a row above or below the middle moves to that row.
                    int middle = getHeight() / 2;
                    int rows = itemHeight == 0 ? 0 : Math.round((event.getY() - middle) / itemHeight);
                    if (rows != 0) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                            listener.onScrollingStarted(this);
                        }
                        scrollTo(offset + rows * itemHeight);
                    }
                    settle();
                } else if (Math.abs(velocity) > 100 && itemHeight > 0) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, (getItemsCount() - 1) * itemHeight);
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rowsStale) {
            buildRows();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxChildWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
        }
        if (height != itemHeight) {
            itemHeight = height;
            offset = currentItem * itemHeight;
        }
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxChildWidth : width;
        setMeasuredDimension(measuredWidth, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (getHeight() - itemHeight) / 2 - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top + i * itemHeight, r - l, top + (i + 1) * itemHeight);
        }
    }
}
