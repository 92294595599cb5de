/*
 * Stand-in for the background library's BLView (not served): a plain View. The library draws shapes,
 * colours and state lists from bl_* layout attributes; the layouts here give plain backgrounds.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class BLView extends View {

    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
