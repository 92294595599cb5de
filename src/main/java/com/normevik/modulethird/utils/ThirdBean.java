/*
 * What a third-party sign-in hands back to the app: the platform's user id (openId), the platform
 * type the server knows it by (1 WeChat, 2 Facebook, 6 Google), its access token and the nickname.
 */
package com.normevik.modulethird.utils;

public class ThirdBean {

    private String openId;
    private int type;
    private String accessToken;
    private String nickname;

    public ThirdBean(String openId, int type, String accessToken, String nickname) {
        this.openId = openId;
        this.type = type;
        this.accessToken = accessToken;
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public int getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickname() {
        return nickname;
    }
}
