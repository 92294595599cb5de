/*
 * Log of the third-party sign-in module, under one tag unless the caller gives its own.
 */
package com.normevik.modulethird.utils;

import android.util.Log;

public class ThirdLog {

    private static final String TAG = "ThirdLog";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
