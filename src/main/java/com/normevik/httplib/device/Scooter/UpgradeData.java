/*
 * Reply of the scooter firmware check: the firmware packages (mcuPackages) of the meter or
 * controller, newest first.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class UpgradeData extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<McuPackagesBean> mcuPackages;

        public List<McuPackagesBean> getMcuPackages() {
            return mcuPackages;
        }

        public void setMcuPackages(List<McuPackagesBean> mcuPackages) {
            this.mcuPackages = mcuPackages;
        }

        public static class McuPackagesBean {
            private String versionHead;
            private String version;
            private String downloadUrl;

            public String getVersionHead() {
                return versionHead;
            }

            public void setVersionHead(String versionHead) {
                this.versionHead = versionHead;
            }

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
}
