/*
 * Reply of unbinding a third-party account: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class UnbindThirdBean extends BaseHttpBean {
}
