/*
 * Reply of binding an email (or phone) to the account, with or without a password: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class BindEmailBean extends BaseHttpBean {
}
