/*
 * Reply of looking up another account by email or phone: code, message and the account.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;

public class HttpUserOtherBean extends BaseHttpBean {
    private HttpUserOther data;

    public HttpUserOther getData() {
        return data;
    }

    public void setData(HttpUserOther data) {
        this.data = data;
    }
}
