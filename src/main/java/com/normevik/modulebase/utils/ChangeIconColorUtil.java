package com.normevik.modulebase.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Recolours a drawable (e.g. the blue button background in a screen's theme colour).
 */
public class ChangeIconColorUtil {

    /** A tinted copy of the drawable; the shared original keeps its colour. */
    public static Drawable getTintDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
