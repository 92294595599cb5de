/*
 * Holds int device type codes, plus the set of types that isAllToAdd accepts.
 */
package com.normevik.modulebase.config;

public class DeviceConfig {


    //车灯
    public static final int SMART_BIKE_TAIL_LIGHT = 133;

    public static final int SMART_CODE_TABLE = 119;

    /**
     * Scans getDeviceMap one entry at a time. It returns true only for the entries present, by
     * default 119 and 133, the values of SMART_CODE_TABLE and SMART_BIKE_TAIL_LIGHT, so 74 gives
     * false.
     */
    public static boolean isAllToAdd(int type) {
        for (int allType : getDeviceMap()) {
            if (type == allType) {
                return true;
            }
        }
        return false;
    }

    public static int[] deviceMap;

    /**
     * Builds the default array on the first call. Because deviceMap is public and not final, an
     * array assigned to it directly replaces the set that isAllToAdd reads.
     */
    public static int[] getDeviceMap() {
        if (deviceMap == null) {
            deviceMap = new int[]{SMART_CODE_TABLE, SMART_BIKE_TAIL_LIGHT};
        }
        return deviceMap;
    }


    //smart bike
    public static final int SMART_BIKE_AILINK = 74;

    //smart bike
    public static final int SMART_BIKE_AILINK_4G = 75;

    //smart electric bike
    public static final int SMART_ELECTRIC_AILINK = 76;

    //electric bike
    public static final int SMART_ELECTRIC_AILINK_4G = 77;

    //Smart Moped
    public static final int SMART_SMOOTH_AILINK = 78;

    //Smart Moped
    public static final int SMART_SMOOTH_AILINK_4G = 79;

    /**
     * scooter
     */
    public static final int SMART_SCOOTER_CM01_C02 = 81;

    /**
     * Smart Electric Motorcycle
     */
    public static final int SMART_ELECTRIC_MOTORCYCLE = 255;

    /**
     * ScooterAi
     */
    public static final int SMART_SCOOTER_AILINK = 51;

    public static final int SMART_SCOOTER_AILINK_4G = 70;

    /**
     * Smart Electric vehicle anti-theft
     */
    public static final int SMART_ELECTRIC_VEHICLE_ANTITHEFT = 253;

}
