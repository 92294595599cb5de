/*
 * One device kind (cid, vid, pid) the Bluetooth SDK is licensed to talk to.
 */
package com.normevik.httplib.license;

public class LicenseHttpBean {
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
