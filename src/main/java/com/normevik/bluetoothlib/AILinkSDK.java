/*
 * The library's licence: the cid/vid/pid list the app downloads from its server. Only a device
 * whose cid, vid and pid are on the list is reported by a scan or connected to; with no list,
 * none is. isInitOk turns true once the library's BLE service has started on a phone with
 * Bluetooth; the app hands the list over only then.
 */
package com.normevik.bluetoothlib;

import com.normevik.bluetoothlib.bean.AilinkLicenseBean;

import java.util.ArrayList;
import java.util.List;

public class AILinkSDK {

    private static AILinkSDK sInstance;

    private volatile boolean mInitOk;
    private volatile List<AilinkLicenseBean> mLicenses = new ArrayList<>();

    public static synchronized AILinkSDK getInstance() {
        if (sInstance == null) {
            sInstance = new AILinkSDK();
        }
        return sInstance;
    }

    public boolean isInitOk() {
        return mInitOk;
    }

    /** Replaces the licence list. */
    public void initLicense(List<AilinkLicenseBean> licenses) {
        mLicenses = licenses == null ? new ArrayList<>() : new ArrayList<>(licenses);
    }

    /** Library use: set by the BLE service when it starts. */
    public void setInitOk(boolean initOk) {
        mInitOk = initOk;
    }

    /** Library use: whether this device model is on the licence list. */
    public boolean isLicensed(int cid, int vid, int pid) {
        for (AilinkLicenseBean licence : mLicenses) {
            if (licence != null && licence.getCid() == cid && licence.getVid() == vid && licence.getPid() == pid) {
                return true;
            }
        }
        return false;
    }
}
