/*
 * Turns the devices the server returns (sign-in homes, a newly bound device) into rows of the
 * local device table: the server's cid is the device type, its big icon the bind picture.
 */
package com.normevik.modulebase.db;

import com.normevik.greendaolib.bean.Device;
import com.normevik.httplib.app.bean.HttpDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceTableUtils {

    public static Device getDevice(HttpDevice httpDevice) {
        Device device = new Device();
        device.setDeviceId(httpDevice.getDeviceId());
        device.setRoomId(httpDevice.getRoomId());
        device.setSubUserId(httpDevice.getSubUserId());
        device.setAppUserId(httpDevice.getAppUserId());
        device.setDeviceName(httpDevice.getDeviceName());
        device.setMac(httpDevice.getMac());
        device.setCreateTime(httpDevice.getCreateTime());
        device.setType(httpDevice.getCid());
        device.setVid(httpDevice.getVid());
        device.setPid(httpDevice.getPid());
        device.setSupportUnit(httpDevice.getSupportUnit());
        device.setVersion(httpDevice.getVersion());
        device.setIconUrl(httpDevice.getIconUrl());
        device.setBindUrl(httpDevice.getBingIconUrl());
        return device;
    }

    /** An empty list for null. */
    public static List<Device> getDevice(List<HttpDevice> httpDevices) {
        List<Device> devices = new ArrayList<>();
        if (httpDevices != null) {
            for (HttpDevice httpDevice : httpDevices) {
                if (httpDevice != null) {
                    devices.add(getDevice(httpDevice));
                }
            }
        }
        return devices;
    }
}
