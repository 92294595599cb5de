package com.normevik.modulebase.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixels for the chart and text-span code.
 */
public class LeafUtil {

    public static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
