/*
 * Preferences of the keep-alive library. addKeepAliveStatusKey records that the user opened one
 * of the background-run guides (with the time of the last one), so the app can tell the user has
 * looked at the keep-alive settings. init(Context) must run first (KeepAliveInit, at start).
 */
package com.solretro.keepalivelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPKeepAlive {
    private static final String NAME = "keep_alive";
    private static final String KEY_STATUS = "keep_alive_status";
    private static final String KEY_STATUS_TIME = "keep_alive_status_time";
    private static SPKeepAlive instance;
    private final SharedPreferences preferences;

    private SPKeepAlive(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPKeepAlive(context);
    }

    /** Null until init has run. */
    public static SPKeepAlive getInstance() {
        return instance;
    }

    public void addKeepAliveStatusKey() {
        preferences.edit()
                .putInt(KEY_STATUS, getKeepAliveStatus() + 1)
                .putLong(KEY_STATUS_TIME, System.currentTimeMillis())
                .apply();
    }

    /** How many times a background-run guide was opened. */
    public int getKeepAliveStatus() {
        return preferences.getInt(KEY_STATUS, 0);
    }
}
