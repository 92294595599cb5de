package com.normevik.modulebase.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Text of a device row: its name styled as a title, then a second part (e.g. the MAC).
 */
public class TextUtils {

    /**
     * @param titleColor  colour of the title (a colour, not a resource id)
     * @param titleSizeSp size of the title in sp
     * @param newLine     true puts the second part on its own line, false after a space
     * @param bold        true makes the title bold
     */
    public static CharSequence setTitleText(Context context, String title, int titleColor, int titleSizeSp,
                                            String second, boolean newLine, boolean bold) {
        String name = title == null ? "" : title;
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(titleColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(titleSizeSp, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (second != null && !second.isEmpty()) {
            builder.append(newLine ? "\n" : " ").append(second);
        }
        return builder;
    }
}
