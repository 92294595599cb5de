/*
 * Stand-in for the background library's BLConstraintLayout (not served): a plain ConstraintLayout. The library draws shapes,
 * colours and state lists from bl_* layout attributes; the layouts here give plain backgrounds.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {

    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
