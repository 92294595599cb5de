/*
 * Reply of a share list: code, message and data.list.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class DeviceShareListBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<HttpDeviceShareBean> list;

        public List<HttpDeviceShareBean> getList() {
            return list;
        }

        public void setList(List<HttpDeviceShareBean> list) {
            this.list = list;
        }
    }
}
