/*
 * Stand-in for the background library's BLImageView (not served): a plain AppCompatImageView. The library draws shapes,
 * colours and state lists from bl_* layout attributes; the layouts here give plain backgrounds.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BLImageView extends AppCompatImageView {

    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
