/*
 * System screens and facts the scooter's notification push needs: whether the app may read
 * notifications, the settings screen that grants it, and the installed apps to choose from.
 */
package com.normevik.modulebase.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.util.List;

public class AppStart {

    /** Whether serviceClass is among the notification listeners the user enabled. */
    public static boolean isNotificationStatus(Context context, Class<?> serviceClass) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabled == null) {
            return false;
        }
        String component = new ComponentName(context, serviceClass).flattenToString();
        for (String item : enabled.split(":")) {
            if (item.equals(component)) {
                return true;
            }
        }
        return false;
    }

    public static List<PackageInfo> getAllInstallApps(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    public static void startNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
