/*
 * Reply of binding a device to the account: code, message and the device as the server stored it.
 */
package com.normevik.httplib.device.bean;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.app.bean.HttpDevice;

public class AddDeviceBean extends BaseHttpBean {
    private HttpDevice data;

    public HttpDevice getData() {
        return data;
    }

    public void setData(HttpDevice data) {
        this.data = data;
    }
}
