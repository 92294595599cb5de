/*
 * Abstract base for location providers that share one process-wide instance, filled by a subclass
 * init; getInstance returns null before that, and the Locale overload also records the locale.
 */
package com.solretro.locationlib;

import java.util.Locale;

public abstract class MyLocationUtils {
    protected static volatile MyLocationUtils instance;
    protected static Locale mLocale = Locale.SIMPLIFIED_CHINESE;

    public abstract void getLocation(boolean useGps, OnLocationListener listener);

    public abstract void release();

    public static MyLocationUtils getInstance() {
        return instance;
    }

    public static MyLocationUtils getInstance(Locale locale) {
        mLocale = locale;
        return instance;
    }
}
