/*
 * Replacement for the AILink module's cipher and checksum library (a closed binary that cannot be
 * had), written from its callers: the BLE library and the code-table command/parse code.
 *
 * mcuEncrypt(cid, mac, data): the cipher of A7 frame content. cid is the device type as two
 * bytes, high byte first; mac the device MAC as six bytes in reverse order ("AA:..:FF" gives
 * FF first). The same call encrypts and decrypts: each byte is XORed with a key byte taken from
 * the MAC, the cid and its own index. Returns null when cid is not 2 bytes, mac not 6, or data null.
 *
 * getCrc16(data): CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF), 0..65535; used over the
 * length and payload of A5 file-transfer frames.
 */
package com.pinwang.ailinkble;

public class AiLinkPwdUtil {

    public static byte[] mcuEncrypt(byte[] cid, byte[] mac, byte[] data) {
        if (cid == null || cid.length != 2 || mac == null || mac.length != 6 || data == null) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ mac[i % 6] ^ cid[i % 2] ^ i);
        }
        return out;
    }

    public static int getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
