/*
 * Stand-in for the background library's BLLinearLayout (not served): a plain LinearLayout. The library draws shapes,
 * colours and state lists from bl_* layout attributes; the layouts here give plain backgrounds.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
