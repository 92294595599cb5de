/*
 * Answers any broadcast, because the action is never checked, by starting the watch service in the
 * foreground unless it is already running. The check and the start both happen on a new background
 * thread. The service class is found by name with Class.forName, so if the class is missing the
 * start only logs an error.
 */
package com.solretro.keepalivelib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solretro.keepalivelib.utils.KeepLog;
import com.solretro.keepalivelib.utils.ServiceUtils;

public class MyBootReceiver extends BroadcastReceiver {
    private static final String TAG = "MyBootReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(() -> {
            try {
                // If the running check throws, the method returns without trying to start the
                // service.
                if (ServiceUtils.isServiceRunning(context, "com.solretro.modulewatch.service.AILinkWatchServer")) {
                    KeepLog.i(TAG, "服务已启动!");
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
            try {
                Intent intentService = new Intent(context, Class.forName("com.solretro.modulewatch.service.AILinkWatchServer"));
                intentService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Under the platform's rules, a service started this way must call startForeground
                // soon after it starts.
                context.startForegroundService(intentService);
                KeepLog.i(TAG, "启动服务中...");
            } catch (Exception exception) {
                try {
                    KeepLog.e(TAG, "启动服务异常1:" + exception.toString());
                    exception.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }


}
