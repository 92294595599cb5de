/*
 * One licence entry: the cid, vid and pid of a device model the app may scan for and connect to.
 * The app reads the list from its server (cached as JSON, read back with Gson) and hands it to
 * AILinkSDK.initLicense.
 */
package com.normevik.bluetoothlib.bean;

public class AilinkLicenseBean {

    private int cid;
    private int vid;
    private int pid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
