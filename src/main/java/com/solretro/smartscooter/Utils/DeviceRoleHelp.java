/*
 * Static checks on a Device's share fields: whether it has a positive share ID, and whether it
 * also has share role 2.
 */
package com.solretro.smartscooter.Utils;

import com.normevik.greendaolib.bean.Device;

public class DeviceRoleHelp {

    /**
     * 是否有分享ID
     */
    public static boolean isShareDevice(Device device) {
        return device.getShareId() != null && device.getShareId() > 0;
    }

    /**
     * 是否为分享设备且分享角色为2
     */
    public static boolean isShareDeviceKey(Device device) {
        // A null device or share ID returns false before getShareRole is unboxed.
        return device != null
                && device.getShareId() != null
                && device.getShareId() > 0
                && 2 == device.getShareRole().intValue();
    }

}
