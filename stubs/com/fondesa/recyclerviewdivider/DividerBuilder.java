/*
 * Stand-in for the recycler-view-divider library (com.fondesa.recyclerviewdivider, not served):
 * collects a divider's colour, size and insets and builds the decoration.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class DividerBuilder {
    private final Context context;
    private int color = 0x1F000000;
    private int size = 1;
    private int startInset;
    private int endInset;
    private boolean showLast;

    DividerBuilder(Context context) {
        this.context = context;
    }

    public DividerBuilder color(int color) {
        this.color = color;
        return this;
    }

    public DividerBuilder colorRes(int colorRes) {
        return color(ContextCompat.getColor(context, colorRes));
    }

    public DividerBuilder size(int size) {
        this.size = size;
        return this;
    }

    public DividerBuilder insets(int start, int end) {
        startInset = start;
        endInset = end;
        return this;
    }

    public DividerBuilder showLastDivider() {
        showLast = true;
        return this;
    }

    public DividerDecoration build() {
        return new DividerDecoration(color, size, startInset, endInset, showLast);
    }
}
