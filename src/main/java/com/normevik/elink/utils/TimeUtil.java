/*
 * Date texts of the account screens.
 */
package com.normevik.elink.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The day an account being deactivated is deleted, e.g. "2026-12-25". */
    public static String getStopUserDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
