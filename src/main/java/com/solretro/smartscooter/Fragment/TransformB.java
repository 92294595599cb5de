/*
 * Scales pages down as they move away from the centre, using one factor for both axes: full size
 * at position 0, shrinking toward MIN_SCALE at position ±1.
 */
package com.solretro.smartscooter.Fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager动画
 */

public class TransformB implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.15f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth  = page.getWidth();
        // For example, position -0.5 gives 0.15 + 0.5 × 0.85 = 0.575, and ±1 gives 0.15.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
        if (position<0) {
            page.setScaleX(scaleFactor);
            //垂直方向与X轴方向一致
            page.setScaleY(scaleFactor);
        } else if (position==0) {
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position<=1) {
            page.setScaleX(scaleFactor);
            //同上
            page.setScaleY(scaleFactor);
        }
    }
}
