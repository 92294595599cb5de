/*
 * Reply of signing in: code, message, the session token and the account (id, user name, time of
 * the last sign-in, which is empty at the first one, and its users).
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class LoginBean extends BaseHttpBean {
    private String token;
    private DataEntity data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private long appUserId;
        private String username;
        private String lastLogin;
        private List<HttpUser> subUserList;

        public long getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(long appUserId) {
            this.appUserId = appUserId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public void setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
        }

        public List<HttpUser> getSubUserList() {
            return subUserList;
        }

        public void setSubUserList(List<HttpUser> subUserList) {
            this.subUserList = subUserList;
        }
    }
}
