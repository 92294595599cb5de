/*
 * Payloads of the A6 commands the app sends to the BLE module (SendBleBean.setHex frames them):
 * the handshake (0x01), the time sync (0x02) and the module version query (0x46). The module
 * answers each in an A6 frame that starts with the same command byte.
 */
package com.normevik.bluetoothlib.device;

public class BleSendCmdUtil {

    static final int CMD_HANDSHAKE = 0x01;
    static final int CMD_SYS_TIME = 0x02;
    static final int CMD_BM_VERSION = 0x46;

    private static BleSendCmdUtil sInstance;

    public static synchronized BleSendCmdUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BleSendCmdUtil();
        }
        return sInstance;
    }

    /**
     * @param time   the seven fields of BleDataUtils.getCurrentTime
     * @param hour24 true for a 24-hour clock on the device, false for 12 hours
     * @return 0x02, the time fields, then 1 (24 hours) or 0
     */
    public byte[] setSysTime(byte[] time, boolean hour24) {
        byte[] cmd = new byte[time.length + 2];
        cmd[0] = CMD_SYS_TIME;
        System.arraycopy(time, 0, cmd, 1, time.length);
        cmd[cmd.length - 1] = (byte) (hour24 ? 1 : 0);
        return cmd;
    }

    byte[] getBmVersion() {
        return new byte[]{CMD_BM_VERSION};
    }

    byte[] handshake(byte[] challenge) {
        byte[] cmd = new byte[challenge.length + 1];
        cmd[0] = CMD_HANDSHAKE;
        System.arraycopy(challenge, 0, cmd, 1, challenge.length);
        return cmd;
    }
}
