/*
 * One row of the device-sharing list (ShareDeviceAdapter): the device's name, its MAC address and
 * whether it is shared.
 */
package com.normevik.elink.bean;

public class ShareDeviceBean {

    private String deviceName;
    private String macAddress;
    private boolean shareStatus;

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }
}
