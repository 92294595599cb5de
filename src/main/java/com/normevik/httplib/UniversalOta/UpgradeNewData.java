/*
 * Reply of the firmware check of a Bluetooth device: the packages of its BLE firmware the server
 * has for the device's cid, vid, pid and version head, oldest first; each with its version,
 * whether it must be installed (mustUpload 1), the notes per language (a JSON list), the download
 * address and its MD5.
 */
package com.normevik.httplib.UniversalOta;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class UpgradeNewData extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BlePackagesBean> blePackages;

        public List<BlePackagesBean> getBlePackages() {
            return blePackages;
        }

        public void setBlePackages(List<BlePackagesBean> blePackages) {
            this.blePackages = blePackages;
        }

        public static class BlePackagesBean {
            private long createTime;
            private long updateTime;
            private int mustUpload;
            private String version;
            private String updateContent;
            private String downloadUrl;
            private String devicePoint;
            private Integer uploadWay;
            private String versionHead;
            private String md5Sign;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public int getMustUpload() {
                return mustUpload;
            }

            public void setMustUpload(int mustUpload) {
                this.mustUpload = mustUpload;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUpdateContent() {
                return updateContent;
            }

            public void setUpdateContent(String updateContent) {
                this.updateContent = updateContent;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getDevicePoint() {
                return devicePoint;
            }

            public void setDevicePoint(String devicePoint) {
                this.devicePoint = devicePoint;
            }

            public Integer getUploadWay() {
                return uploadWay;
            }

            public void setUploadWay(Integer uploadWay) {
                this.uploadWay = uploadWay;
            }

            public String getVersionHead() {
                return versionHead;
            }

            public void setVersionHead(String versionHead) {
                this.versionHead = versionHead;
            }

            public String getMd5Sign() {
                return md5Sign;
            }

            public void setMd5Sign(String md5Sign) {
                this.md5Sign = md5Sign;
            }
        }
    }
}
