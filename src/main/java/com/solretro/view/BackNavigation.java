/*
 * Installs one back-press handler per activity that runs a given action, keeping the current
 * callback on the decor view's tag so that a later call replaces it.
 */
package com.solretro.view;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public final class BackNavigation {

    private BackNavigation() {
    }

    public static void setAction(ComponentActivity activity, Runnable action) {
        Object previous = activity.getWindow().getDecorView().getTag(R.id.tag_page_back_callback);
        // Removing the earlier callback keeps repeated calls from stacking handlers, since the
        // dispatcher runs the newest enabled one.
        if (previous instanceof OnBackPressedCallback) {
            ((OnBackPressedCallback) previous).remove();
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                action.run();
            }
        };
        activity.getWindow()
                .getDecorView()
                .setTag(R.id.tag_page_back_callback, callback);
        activity.getOnBackPressedDispatcher()
                .addCallback(activity, callback);
    }
}
