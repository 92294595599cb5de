/*
 * Reply of registering an account: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class RegisteredBean extends BaseHttpBean {
}
