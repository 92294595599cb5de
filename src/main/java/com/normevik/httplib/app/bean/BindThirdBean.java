/*
 * Reply of binding a third-party account (WeChat, Facebook, Google): code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class BindThirdBean extends BaseHttpBean {
}
