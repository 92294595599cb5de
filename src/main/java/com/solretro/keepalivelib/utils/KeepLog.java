package com.solretro.keepalivelib.utils;

import android.util.Log;

/**
 * Log of the keep-alive library, under the tag "KeepAlive" unless one is given.
 */
public class KeepLog {
    private static final String TAG = "KeepAlive";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
