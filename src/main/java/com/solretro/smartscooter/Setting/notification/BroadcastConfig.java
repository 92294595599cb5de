/*
 * Holds intent action and extra-key strings for notification-related broadcasts: the system
 * volume, SMS and phone-state actions, plus app-defined action and extra names for a
 * notification's type, title, message and package name.
 */
package com.solretro.smartscooter.Setting.notification;

public class BroadcastConfig {

    //音量变化的广播
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    //其中音量变化的类型
    public static final String VOLUME_CHANGED_ACTION_KEY = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static final String SKATE_NOTIFICATION_BROADCAST = "SKATE_NOTIFICATION_BROADCAST";
    public static final String SKATE_NOTIFICATION_TYPE = "SKATE_NOTIFICATION_TYPE";
    public static final String SKATE_NOTIFICATION_TITLE = "SKATE_NOTIFICATION_TITLE";
    public static final String SKATE_NOTIFICATION_MESSAGE = "SKATE_NOTIFICATION_MESSAGE";
    public static final String SKATE_NOTIFICATION_PACK_NAME = "SKATE_NOTIFICATION_PACK_NAME";
    /**
     * Unlike the other app-defined strings, this one carries a package-style prefix.
     */
    public static final String SKATE_NOTIFICATION_SHOW_MANAGE = "com.solretro.moduleleapwatch.SHOW_NOTIFICATION";
    public static final String SYSTEM_SMS_BROADCAST = "android.provider.Telephony.SMS_RECEIVED";
    public static final String SYSTEM_PHONE_BROADCAST = "android.intent.action.PHONE_STATE";

}
