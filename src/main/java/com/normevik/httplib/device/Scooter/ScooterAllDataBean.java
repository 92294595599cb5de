/*
 * Reply of fetching the scooter rides newer than the last one the app has: code, message and
 * data.content.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class ScooterAllDataBean extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ScooterDataBean> content;

        public List<ScooterDataBean> getContent() {
            return content;
        }

        public void setContent(List<ScooterDataBean> content) {
            this.content = content;
        }
    }
}
