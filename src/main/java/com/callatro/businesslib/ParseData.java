/*
 * Decodes the scooter's answers to the "other settings" commands (function bytes 0x1F-0x26) and
 * hands them to the listener SkateboardDevice holds. Every answer starts with its function byte;
 * the set commands send the same layouts. A listener that is null, or an answer shorter than its
 * layout, is ignored.
 *   0x1F auto fortify:      1F | silent (0 off, 1 on, 2 none) | enable | delay seconds (2)
 *   0x20 keys:              20 | 02 added / 04 deleted | key type | key id (8)
 *                           20 | 03 pairing | result | seconds left
 *   0x21 key list:          21 | index | key type | key id (8) | name length | name
 *   0x22 auto lock:         22 | status | enable | delay
 *   0x23 distance check:    23 | status | state | time
 *   0x24 key name:          24 | key type | key id (8) | name length | name
 *   0x25 key types:         25 | count | type…
 *   0x26 vehicle password:  26 | status | 00 on / 01 off
 */
package com.callatro.businesslib;

import com.normevik.bluetoothlib.utils.BleStrUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class ParseData {

    private static int u8(byte b) {
        return b & 0xFF;
    }

    private static String keyId(byte[] data, int from) {
        return BleStrUtils.byte2HexStr(Arrays.copyOfRange(data, from, from + 8)).replace(" ", "");
    }

    public static void parseAutoSecurity(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 5) return;
        listener.onAutoSecurityStatus(u8(data[2]), u8(data[1]), (u8(data[3]) << 8) | u8(data[4]));
    }

    public static void parseKeyAddOrDelete(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 4) return;
        switch (u8(data[1])) {
            case 0x02:
                if (data.length >= 11) listener.onKeyAddSuccess(u8(data[2]), keyId(data, 3));
                break;
            case 0x03:
                listener.onKeyPair(u8(data[2]), u8(data[3]));
                break;
            case 0x04:
                if (data.length >= 11) listener.onKeyDeleteSuccess(u8(data[2]), keyId(data, 3));
                break;
        }
    }

    public static void parseKeyList(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 12) return;
        int nameLength = Math.min(u8(data[11]), data.length - 12);
        String name = new String(data, 12, nameLength, StandardCharsets.UTF_8);
        listener.onKeyList(u8(data[1]), new KeyBean(name, keyId(data, 3), u8(data[2])));
    }

    public static void parseAutoLockCar(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 4) return;
        listener.onAutoLockCarStatus(u8(data[2]), u8(data[3]));
    }

    public static void parseBleDistanceCalibration(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 4) return;
        listener.onDistanceCalibration(u8(data[2]), u8(data[3]));
    }

    public static void parseKeyEditName(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 11) return;
        int nameLength = data.length > 11 ? Math.min(u8(data[10]), data.length - 11) : 0;
        String name = new String(data, 11, nameLength, StandardCharsets.UTF_8);
        listener.onKeyNameEdit(u8(data[1]), keyId(data, 2), name);
    }

    public static void parseSupportKeyType(byte[] data, SkateboardDevice.OnNotifyOtherSetting listener) {
        if (listener == null || data.length < 2) return;
        ArrayList<Integer> types = new ArrayList<>();
        for (int i = 2; i < data.length && i < 2 + u8(data[1]); i++) {
            types.add(u8(data[i]));
        }
        listener.onKeyTypeList(types);
    }

    public static void parseCarPasswordSwitch(byte[] data, SkateboardDevice.onNotifyChangePaw listener) {
        if (listener == null || data.length < 3) return;
        listener.onCarPasswordSwitch(data[2] == 0x00);
    }
}
