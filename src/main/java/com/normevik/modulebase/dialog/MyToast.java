/*
 * The app's toast: the message in the rounded layout_custom_toast, shown at once. A new toast
 * replaces the one still on screen, so quick successive messages don't queue up.
 */
package com.normevik.modulebase.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.normevik.modulebase.R;

public class MyToast {

    private static Toast lastToast;

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG; any other value counts as short
     */
    public static void makeText(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
        TextView tvText = view.findViewById(R.id.tv_custom_toast);
        tvText.setText(text);
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        lastToast = toast;
        toast.show();
    }

    public static void makeText(Context context, @StringRes int textId, int duration) {
        makeText(context, context.getString(textId), duration);
    }
}
