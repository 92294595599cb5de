/*
 * Reply of sending a reset mail: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class SendEmailBean extends BaseHttpBean {
}
