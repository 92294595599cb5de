/*
 * Reply of unbinding a device from the account: code and message.
 */
package com.normevik.httplib.device.bean;

import com.normevik.httplib.BaseHttpBean;

public class DeleteDeviceBean extends BaseHttpBean {

}
