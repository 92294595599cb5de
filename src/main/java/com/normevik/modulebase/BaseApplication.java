/*
 * Base of the app's Application: keeps the one instance so that code without a Context of its own
 * (HttpCodeIm, GlideShowImgUtil, HarmonyOsVersionUtils) can reach the application context.
 */
package com.normevik.modulebase;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
