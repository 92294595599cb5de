/*
 * Tells device kinds apart by their AiLink cid (the device type stored with a bound device):
 * bike computer (0x77), bike tail light (0x85), the smart electric vehicles that are set up over
 * the network (0x4A-0x4F, with their 4G variants), and the AiLink scooters (0x33, 0x46, 0x51),
 * which check a password when they are bound and offer to retrieve a forgotten one.
 */
package com.callatro.businesslib;

public class DeviceBindUtils {

    public static final int CID_CODE_TABLE = 0x77;
    public static final int CID_BIKE_TAIL_LIGHT = 0x85;

    public static boolean isCodeTable(int cid) {
        return cid == CID_CODE_TABLE;
    }

    public static boolean isBikeTailLight(int cid) {
        return cid == CID_BIKE_TAIL_LIGHT;
    }

    /**
     * Smart bike, smart electric and smart smooth vehicles (74-79, odd numbers are the 4G models).
     */
    public static boolean isSmartElectric(int cid) {
        return cid >= 0x4A && cid <= 0x4F;
    }

    /**
     * AiLink scooters verify the stored password before a bind counts as done.
     */
    public static boolean checkBindPwd(int cid) {
        return isAiLinkScooter(cid);
    }

    /**
     * AiLink scooters offer to retrieve the password after repeated wrong entries.
     */
    public static boolean checkForgetPassword(int cid) {
        return isAiLinkScooter(cid);
    }

    private static boolean isAiLinkScooter(int cid) {
        return cid == 0x33 || cid == 0x46 || cid == 0x51;
    }
}
