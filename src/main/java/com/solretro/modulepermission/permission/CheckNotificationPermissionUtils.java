package com.solretro.modulepermission.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications: the POST_NOTIFICATIONS permission on Android 13 and
 * newer, and notifications not switched off for the app.
 */
public class CheckNotificationPermissionUtils {
    private static final String[] NOTIFICATION_PERMISSION = {Manifest.permission.POST_NOTIFICATIONS};

    public static boolean checkPermissionIsOk(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !CheckPermissionUtils.checkPermissionIsOk(context, NOTIFICATION_PERMISSION)) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
