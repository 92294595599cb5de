package com.solretro.keepalivelib.utils;

import android.os.Build;

/**
 * Which phone maker's system this is, for the maker's own background-run ("whitelist") settings.
 */
public class AppWhitelistUtils {

    private static boolean is(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (brand.equals(name) || manufacturer.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    /** Huawei's "nzone" phones, which run the Huawei system. */
    public static boolean isNZONE() {
        return is("nzone");
    }

    public static boolean isOPPO() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVIVO() {
        return is("vivo", "iqoo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }
}
