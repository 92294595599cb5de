/*
 * Reply of changing the password: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class UpDatePwdBean extends BaseHttpBean {
}
