/*
 * Log switch of the database library; DBHelper sets it at start-up (off).
 */
package com.normevik.greendaolib.utils;

public class DbLog {
    private static boolean sEnabled = false;

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }
}
