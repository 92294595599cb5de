/*
 * WeChat's user profile (sns/userinfo); the sign-in keeps the nickname.
 */
package com.normevik.modulethird.utils;

public class WxUserInfo {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
