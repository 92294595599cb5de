package com.solretro.keepalivelib.accessibility;

import android.app.Activity;
import android.content.Context;

import com.solretro.keepalivelib.utils.AppStart;

/**
 * Starts the scripted background-run settings walk: with the accessibility service on, it hands
 * the service this phone's steps; otherwise it opens the accessibility settings so the user can
 * switch the service on first.
 */
public class MyAccessibilityServiceUtils {
    private static final MyAccessibilityServiceUtils instance = new MyAccessibilityServiceUtils();

    public static MyAccessibilityServiceUtils getInstance() {
        return instance;
    }

    public void startAccessibilityService(Context context, Activity activity) {
        MyAccessibilityService service = MyAccessibilityService.mService;
        if (service == null) {
            AppStart.startAccessibilityService(context);
            return;
        }
        service.startSteps(new AccessibilityPhoneStep().getPhoneWhiteListStep(context), activity);
    }
}
