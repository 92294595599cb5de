/*
 * Reply of updating a user's profile (name, photo, sex, birthday, height, weight): code and message.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class UpdateSubUserBean extends BaseHttpBean {
}
