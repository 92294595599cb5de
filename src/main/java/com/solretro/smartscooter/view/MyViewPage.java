/*
 * A ViewPager whose swiping can be turned off and whose page-change animation can be slowed. The
 * constructor uses reflection to replace ViewPager's private scroller with ScrollerCustomDuration,
 * built with ViewPager's own interpolator. startScroll multiplies each duration by a settable
 * factor. When canScroll is false, both the touch and intercept handlers return false, so swipes
 * do not move pages.
 */
package com.solretro.smartscooter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPage extends ViewPager {
    /**
     * True by default, so the pager swipes normally.
     */
    private boolean canScroll = true;

    public MyViewPage(Context context) {
        this(context, null);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    /**
     * 设置是否允许滑动
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returns false, so the pager neither handles the swipe nor consumes it.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returns false, so children still receive every touch.
            return false;
        }
    }

    private ScrollerCustomDuration mScroller = null;

    /**
     * 通过反射替换ViewPager的mScroller属性
     */
    private void postInitViewPager() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // Reuses ViewPager's static interpolator so the animation curve stays the same and
            // only the duration changes.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator) interpolator.get(null));
            // Any reflection failure is swallowed, and the pager keeps its default scroller.
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Set the factor by which the duration of sliding animation will be modified.
     *
     * @param d 值越大，页面切换越慢
     */
    public void setScrollDurationFactor(double d) {
        if (mScroller != null) {
            mScroller.setScrollDurationFactor(d);
        }
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    protected class ScrollerCustomDuration extends Scroller {
        private double mScrollFactor = 1;

        public ScrollerCustomDuration(Context context) {
            super(context);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        /**
         * Set the factor by which the duration will change
         */
        public void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Scales every scroll duration; for example, 600 ms with factor 2 becomes 1200 ms, and
            // factor 1 keeps the default.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
        }
    }
}
