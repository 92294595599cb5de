/*
 * Reply of the firmware check of the CM01 scooter: the firmware versions of the part asked about,
 * newest first, each with its download address.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class CM01UpgradeData extends BaseHttpBean {
    private List<Upgrade> data;

    public List<Upgrade> getData() {
        return data;
    }

    public void setData(List<Upgrade> data) {
        this.data = data;
    }

    public static class Upgrade {
        private String version;
        private String downloadUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
