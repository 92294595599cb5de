package com.normevik.modulebase.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * The dates and durations the record lists, file names and athlete screens show.
 */
public class TimeUtilsTest {
    private TimeZone zone;
    /** 2024-03-05 08:09:10.250 UTC */
    private static final long MOMENT = 1709626150250L;

    @Before
    public void useUtc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void formatsAMomentWithTheGivenSeparator() {
        assertEquals("2024-03-05 08:09:10", TimeUtils.getTimeSecondAll(MOMENT));
        assertEquals("2024/03/05 08:09", TimeUtils.getTimeMinuteAll(MOMENT, "/"));
        assertEquals("20240305", TimeUtils.getTimeDayAll(MOMENT, ""));
        assertEquals("03-05", TimeUtils.getTimeDay(MOMENT, "-"));
        assertEquals("080910", TimeUtils.getTimeSecond(MOMENT, ""));
        assertEquals("2024-03-05 08:09:10.250", TimeUtils.getTimeMillisSecondAll(MOMENT));
    }

    @Test
    public void formatsRideSecondsAndDaysOfUse() {
        assertEquals("1:02:05", TimeUtils.getTimeHMS(3725));
        assertEquals("0:00:00", TimeUtils.getTimeHMS(-5L));
        assertEquals("1", TimeUtils.long2Day(0));
        assertEquals("4", TimeUtils.long2Day(3L * 24 * 60 * 60 * 1000));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        Calendar today = Calendar.getInstance();
        Calendar birthday = (Calendar) today.clone();
        birthday.add(Calendar.YEAR, -30);
        assertEquals(30, TimeUtils.getAge(TimeUtils.getTimeDayAll(birthday.getTimeInMillis(), "-")));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, TimeUtils.getAge(TimeUtils.getTimeDayAll(birthday.getTimeInMillis(), "-")));
        assertEquals(0, TimeUtils.getAge("not a date"));
        assertEquals(today.get(Calendar.YEAR) - 20 + "", TimeUtils.getBabyStartTime(20).substring(0, 4));
    }
}
