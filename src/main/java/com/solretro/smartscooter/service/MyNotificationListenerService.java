/*
 * Watches every notification posted on the phone and forwards selected ones to the connected
 * scooter as title and text. onNotificationPosted reads title and text from the notification
 * extras, drops call notifications, incomplete messages and repeats within 200 ms, then checks the
 * global push switch in SPScooter. sendMessage skips this app's own notifications, maps the
 * package through PackNameUtils and pushes only when a saved per-app entry matches and is enabled.
 * mOldNotificationStr and mOldNotificationTime hold the last forwarded message for the repeat
 * check, and mOldNotificationTime also marks whether the connect step has run.
 */
package com.solretro.smartscooter.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callatro.businesslib.AppInfoBean;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.smartscooter.Utils.PackNameUtils;
import com.normevik.modulebase.utils.AppUtils;
import com.normevik.modulebase.utils.L;

public class MyNotificationListenerService extends NotificationListenerService {
    private static final String TAG = "MyNotificationListenerService";
    //信息的包名
    private static final String SMS = "com.android.mms";
    /**
     * Notifications from this call UI package that have no template are dropped, and sendMessage
     * never forwards this package.
     */
    private static final String CALL = "com.android.incallui";
    /**
     * Sent as both title and message in the delayed start broadcast.
     */
    public static final String SERVER_START = "START";


    /**
     * Package, title and text of the last forwarded notification joined together, used as the
     * repeat-check key.
     */
    private String mOldNotificationStr = "";
    /**
     * 0 means onListenerConnected has not run yet; it sets the value to 1.
     */
    private long mOldNotificationTime = 0;
    private long mOldStartServiceTime;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // If a notification arrives before the system has called onListenerConnected, that step
        // runs here once, so the start broadcast is still sent.
        if (mOldNotificationTime == 0) {
            onListenerConnected();
        }
        String packName = sbn.getPackageName();

        Bundle extras = sbn.getNotification().extras;
        String title = null;
        String info = null;
        String template = null;
        if (extras != null) {
            // Bundle.getString gives null when a key holds a non-String value; the text fallback
            // below covers that case for EXTRA_TEXT.
            try {
                CharSequence titleSeq = extras.getCharSequence(Notification.EXTRA_TITLE);
                title = titleSeq == null ? null : titleSeq.toString();
                info = extras.getString(Notification.EXTRA_TEXT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (info == null) {
                    // 从 Bundle 的字符串形式中取出文本
                    String substring = extras.toString().substring("Bundle[{".length());
                    String[] split = substring.split(",");
                    for (String s : split) {
                        String s1 = s.trim();
                        if (s1.startsWith(Notification.EXTRA_TEXT)) {
                            // Takes what follows the key and its separator. For example,
                            // "android.text=Hello" yields "Hello". Because the bundle text was
                            // split on commas, a message containing commas keeps only the part
                            // before the first comma.
                            info = s1.substring(s1.lastIndexOf(Notification.EXTRA_TEXT) + Notification.EXTRA_TEXT.length() + 1);
                            break;
                        }
                    }
                }
                template = extras.getString(Notification.EXTRA_TEMPLATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //通话.
        if (CALL.equalsIgnoreCase(packName) && TextUtils.isEmpty(template)
                || TextUtils.isEmpty(title) && TextUtils.isEmpty(info)) {
            return;
        }

        String group = sbn.getNotification().getGroup();
        // When the package name is empty, a group name that does not end in DEFAULT_GROUP is used
        // in its place.
        if (TextUtils.isEmpty(packName) && group != null && !group.endsWith("DEFAULT_GROUP")) {
            packName = group;
        }

        if (TextUtils.isEmpty(packName) || TextUtils.isEmpty(title) || TextUtils.isEmpty(info)) {
            L.i("消息有误:packName=" + packName + ",title=" + title + ",text=" + info);
            return;
        }

        long postTime = sbn.getPostTime();
        String notificationStr = packName + title + info;

        // Drops an exact repeat posted less than 200 ms after the last forwarded one. For example,
        // the same text posted at 1000 ms and then 1150 ms is dropped (150 < 200), but at 1300 ms
        // it is forwarded.
        if (mOldNotificationStr.equals(notificationStr) && (postTime - mOldNotificationTime) < 200) {
            L.i("内容相同,并且消息间隔小于200ms:" + notificationStr);
            return;
        }

        //这里检测推送开关.
        if (SPScooter.getInstance().getNotificationAllSwitch() != 1) {
            return;
        }

        // The repeat state is updated only for messages that pass every check.
        mOldNotificationTime = sbn.getPostTime();
        mOldNotificationStr = notificationStr;

        sendMessage(packName, title, info);

    }

    /**
     * 推送信息给平衡车
     */
    private void sendMessage(String packName, String title, String info) {
        if (packName.equalsIgnoreCase(CALL)) {
            //这是来电消息
            return;
        }

        //这里是当前应用包名
        String appPackageName = AppUtils.getPackageName(getApplicationContext());
        if (packName.equalsIgnoreCase(appPackageName)) {
            //这是本应用的消息
            return;
        }

        if (TextUtils.isEmpty(packName)) {
            return;
        }

        title = title.trim();
        info = info.trim();
        // The mapped name is used both to match saved entries and to look up the id sent to the
        // device.
        String packageName = PackNameUtils.getInstance(getApplicationContext()).getAppPackName(packName);

        for (AppInfoBean value : SPScooter.getInstance().getNotificationDataSub()) {
            // A null entry, or one without a package name, ends the whole search and nothing is
            // sent.
            if (value == null || value.getPackageName() == null) {
                return;
            }
            String appPackName = value.getPackageName();

            //是否启用该程序的推送
            boolean status = value.isStatus();
            boolean packNameEquals = PackNameUtils.getInstance(getApplicationContext()).isPackNameEquals(appPackName, packageName);
            // The first match ends the loop; if that entry is disabled or no device instance
            // exists, nothing is sent.
            if (packNameEquals) {
                if (SkateboardDevice.getInstance() != null && status) {
                    int id = PackNameUtils.getInstance(getApplicationContext()).getAppId(packageName);
                    SkateboardDevice.getInstance().appPushMessage(id, title, info);
                }
                break;
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // 标记监听已连接,避免 onNotificationPosted 再次调用
        mOldNotificationTime = 1;
        //这里延迟5秒再发送广播.
        mHandler.postDelayed(() -> {
            Intent intent = new Intent();
            intent.setAction("SKATE_NOTIFICATION_BROADCAST");
            intent.putExtra("SKATE_NOTIFICATION_PACK_NAME", "");
            intent.putExtra("SKATE_NOTIFICATION_TITLE", SERVER_START);
            intent.putExtra("SKATE_NOTIFICATION_MESSAGE", SERVER_START);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }, 5000);
    }

    /**
     * Field initialisers run in the constructor, so the handler exists before any callback uses
     * it, and its runnables run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

}
