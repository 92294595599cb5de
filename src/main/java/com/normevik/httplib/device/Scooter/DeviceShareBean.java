/*
 * Reply of one share call (invite, accept, rename, mark read, delete): code, message and the share
 * as stored.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;

public class DeviceShareBean extends BaseHttpBean {
    private HttpDeviceShareBean data;

    public HttpDeviceShareBean getData() {
        return data;
    }

    public void setData(HttpDeviceShareBean data) {
        this.data = data;
    }
}
