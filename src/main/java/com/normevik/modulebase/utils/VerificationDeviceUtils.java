package com.normevik.modulebase.utils;

import com.normevik.modulebase.config.DeviceConfig;

/**
 * Sorts device types (DeviceConfig): isScooterDevice holds every type the app keeps in its garage
 * (the scooter/e-bike family, the bike computer and the bike tail light), and
 * isBackgroundConnectDevice the devices the bike-computer service keeps connected in the background.
 */
public class VerificationDeviceUtils {

    public static boolean isScooterDevice(Integer type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case DeviceConfig.SMART_SCOOTER_AILINK:
            case DeviceConfig.SMART_SCOOTER_AILINK_4G:
            case DeviceConfig.SMART_BIKE_AILINK:
            case DeviceConfig.SMART_BIKE_AILINK_4G:
            case DeviceConfig.SMART_ELECTRIC_AILINK:
            case DeviceConfig.SMART_ELECTRIC_AILINK_4G:
            case DeviceConfig.SMART_SMOOTH_AILINK:
            case DeviceConfig.SMART_SMOOTH_AILINK_4G:
            case DeviceConfig.SMART_SCOOTER_CM01_C02:
            case DeviceConfig.SMART_ELECTRIC_MOTORCYCLE:
            case DeviceConfig.SMART_ELECTRIC_VEHICLE_ANTITHEFT:
            case DeviceConfig.SMART_CODE_TABLE:
            case DeviceConfig.SMART_BIKE_TAIL_LIGHT:
                return true;
            default:
                return false;
        }
    }

    /** The bike computer, which ElinkCodeTableService reconnects on its own. */
    public static boolean isBackgroundConnectDevice(int type) {
        return type == DeviceConfig.SMART_CODE_TABLE;
    }
}
