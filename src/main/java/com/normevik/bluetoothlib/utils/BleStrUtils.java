/*
 * Hex text for bytes and back: byte2HexStr writes upper-case pairs separated by one space
 * ("0A 1B"), which callers strip with replace(" ", ""); stringToByte reads pairs of hex digits and
 * skips white space.
 */
package com.normevik.bluetoothlib.utils;

public class BleStrUtils {

    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] stringToByte(String hex) {
        String s = hex == null ? "" : hex.replaceAll("\\s", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
