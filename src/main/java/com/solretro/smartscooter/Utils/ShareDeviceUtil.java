/*
 * Converts a server device-share record into a local Device by delegating directly to
 * ShareDeviceHelper's singleton, adding no logic of its own.
 */
package com.solretro.smartscooter.Utils;

import com.solretro.deviceshare.util.ShareDeviceHelper;
import com.normevik.greendaolib.bean.Device;
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean;

public class ShareDeviceUtil {

    public static Device formatDevice(HttpDeviceShareBean httpDeviceShareBean){
        return ShareDeviceHelper.INSTANCE.formatDevice(httpDeviceShareBean);
    }
}
