/*
 * Another account found by email or phone, as shown when sharing a device with it.
 */
package com.normevik.httplib.app.bean;

public class HttpUserOther {
    private long appUserId;
    private String username;
    private String nickname;
    private String photo;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
