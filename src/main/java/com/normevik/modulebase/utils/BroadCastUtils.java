package com.normevik.modulebase.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Sends an app broadcast (e.g. APP_LOGIN_OUT) to this app's own receivers only.
 */
public class BroadCastUtils {

    public static void sendBroadcast(Intent intent, Context context) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
