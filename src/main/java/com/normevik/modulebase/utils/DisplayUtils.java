package com.normevik.modulebase.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixels for code that has no Context at hand (uses the system display).
 */
public class DisplayUtils {

    public static float dpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
