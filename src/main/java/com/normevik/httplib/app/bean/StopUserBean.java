/*
 * Reply of closing the account: code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class StopUserBean extends BaseHttpBean {
}
