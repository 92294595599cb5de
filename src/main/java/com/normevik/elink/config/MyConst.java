/*
 * Holds a shared key for requesting a shared-device-list refresh.
 */
package com.normevik.elink.config;

public class MyConst {
    /**
     * 刷新共享设备列表
     */
    public static final String REFRESH_SHARE_DEVICE_LIST = "REFRESH_SHARE_DEVICE_LIST";
}
