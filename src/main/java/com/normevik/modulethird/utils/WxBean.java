/*
 * WeChat's answer to the exchange of a sign-in code (sns/oauth2/access_token), with the nickname
 * that WXLoginUtil adds from sns/userinfo.
 */
package com.normevik.modulethird.utils;

public class WxBean {

    private String access_token;
    private String openid;
    private String nickname;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
