package com.solretro.libversionupdate.http;

import java.util.List;

/**
 * Answer of the version service: a result code and the published versions, newest first.
 */
public class VersionResultBean {
    private int code;
    private String msg;
    private VersionList data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VersionList getData() {
        return data;
    }

    public static class VersionList {
        private List<VersionInfo> list;

        public List<VersionInfo> getList() {
            return list;
        }
    }

    public static class VersionInfo {
        /** e.g. "V1.2.3" */
        private String version;
        /** 1: the update is forced */
        private int mustUpload;
        private String updateContent;

        public String getVersion() {
            return version;
        }

        public int getMustUpload() {
            return mustUpload;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
