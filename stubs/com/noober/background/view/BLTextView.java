/*
 * Stand-in for the background library's BLTextView (not served): a plain AppCompatTextView. The library draws shapes,
 * colours and state lists from bl_* layout attributes; the layouts here give plain backgrounds.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
