/*
 * A third-party account bound to the user: its type (1 WeChat, 2 Facebook, 6 Google), id and
 * WeChat nickname.
 */
package com.normevik.httplib.app.bean;

public class BindThirdInfo {
    private int type;
    private String thirdId;
    private String wechatNickname;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public void setWechatNickname(String wechatNickname) {
        this.wechatNickname = wechatNickname;
    }
}
