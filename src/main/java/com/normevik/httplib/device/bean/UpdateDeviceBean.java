/*
 * Reply of changing a bound device (name, room, firmware version): code, message and the device as
 * stored.
 */
package com.normevik.httplib.device.bean;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.app.bean.HttpDevice;

public class UpdateDeviceBean extends BaseHttpBean {
    private HttpDevice data;

    public HttpDevice getData() {
        return data;
    }

    public void setData(HttpDevice data) {
        this.data = data;
    }
}
