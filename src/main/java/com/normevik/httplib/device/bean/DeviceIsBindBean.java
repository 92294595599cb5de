/*
 * Reply of asking whether a device (by MAC, type, vid and pid) is bound to another account: data
 * is 1 when it is, else 0.
 */
package com.normevik.httplib.device.bean;

import com.normevik.httplib.BaseHttpBean;

public class DeviceIsBindBean extends BaseHttpBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
