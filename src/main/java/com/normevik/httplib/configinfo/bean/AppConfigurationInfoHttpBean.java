/*
 * Reply of listing the app configuration texts of a language: code, message and data.list.
 */
package com.normevik.httplib.configinfo.bean;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class AppConfigurationInfoHttpBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AppConfigurationInfoBean> list;

        public List<AppConfigurationInfoBean> getList() {
            return list;
        }

        public void setList(List<AppConfigurationInfoBean> list) {
            this.list = list;
        }
    }
}
