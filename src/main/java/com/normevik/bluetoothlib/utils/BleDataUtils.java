/*
 * Byte helpers for the commands the library builds: the phone's current time in the seven fields
 * the time-sync command carries, and an int as four big-endian bytes.
 */
package com.normevik.bluetoothlib.utils;

import java.util.Calendar;

public class BleDataUtils {

    private static BleDataUtils sInstance;

    public static synchronized BleDataUtils getInstance() {
        if (sInstance == null) {
            sInstance = new BleDataUtils();
        }
        return sInstance;
    }

    /**
     * @return year - 2000, month (1-12), day, hour (0-23), minute, second, weekday (1 Monday .. 7 Sunday)
     */
    public byte[] getCurrentTime() {
        Calendar c = Calendar.getInstance();
        int week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
        return new byte[]{(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), (byte) week};
    }

    public byte[] getIntToByte(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
