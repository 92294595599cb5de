/*
 * Formats epoch milliseconds for the record lists, track details, file names and logs (in the
 * phone's time zone), turns ride seconds into h:mm:ss, and works with "yyyy-MM-dd" birthdays.
 * Each "sep" is the separator between the date fields (or the time fields, for the
 * time-of-day formats); the date and the time of day are always split by a space.
 */
package com.normevik.modulebase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static String date(String sep) {
        return "yyyy" + sep + "MM" + sep + "dd";
    }

    /** e.g. "2024-05-01 08:30:15" */
    public static String getTimeSecondAll(long millis) {
        return getTimeSecondAll(millis, "-");
    }

    /** e.g. "2024/05/01 08:30:15" for sep "/" */
    public static String getTimeSecondAll(long millis, String sep) {
        return format(millis, date(sep) + " HH:mm:ss");
    }

    /** e.g. "2024-05-01 08:30:15.250" */
    public static String getTimeMillisSecondAll(long millis) {
        return format(millis, date("-") + " HH:mm:ss.SSS");
    }

    /** e.g. "2024-05-01 08:30" */
    public static String getTimeMinuteAll(long millis) {
        return getTimeMinuteAll(millis, "-");
    }

    public static String getTimeMinuteAll(long millis, String sep) {
        return format(millis, date(sep) + " HH:mm");
    }

    /** e.g. "2024-05-01" */
    public static String getTimeDayAll(long millis) {
        return getTimeDayAll(millis, "-");
    }

    /** e.g. "20240501" for sep "" */
    public static String getTimeDayAll(long millis, String sep) {
        return format(millis, date(sep));
    }

    /** Month and day, e.g. "05-01" */
    public static String getTimeDay(long millis, String sep) {
        return format(millis, "MM" + sep + "dd");
    }

    /** Hour and minute, e.g. "08:30" for sep ":" */
    public static String getTimeMin(long millis, String sep) {
        return format(millis, "HH" + sep + "mm");
    }

    /** Minute and second, e.g. "30-15" for sep "-" */
    public static String getTimeMS(long millis, String sep) {
        return format(millis, "mm" + sep + "ss");
    }

    /** Hour, minute and second, e.g. "083015" for sep "" */
    public static String getTimeSecond(long millis, String sep) {
        return format(millis, "HH" + sep + "mm" + sep + "ss");
    }

    /** A duration in seconds as "h:mm:ss", e.g. 3725 gives "1:02:05"; negative counts as 0. */
    public static String getTimeHMS(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static String getTimeHMS(int seconds) {
        return getTimeHMS((long) seconds);
    }

    /** Days of use shown for a device: whole days in a duration of milliseconds, the first day counting as 1. */
    public static String long2Day(long millis) {
        return String.valueOf(Math.max(millis, 0) / (24L * 60 * 60 * 1000) + 1);
    }

    /** Age in whole years on today's date of a "yyyy-MM-dd" birthday; 0 when it can't be read. */
    public static int getAge(String birthday) {
        Date birth;
        try {
            birth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Today's date the given number of years ago, "yyyy-MM-dd" (a birthday that age gives). */
    public static String getBabyStartTime(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return getTimeDayAll(calendar.getTimeInMillis(), "-");
    }
}
