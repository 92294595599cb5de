/*
 * Reply of resetting a forgotten password: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class ForgetPwdBean extends BaseHttpBean {
}
