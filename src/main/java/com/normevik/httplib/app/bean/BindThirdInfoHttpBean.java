/*
 * Reply of listing the third-party accounts bound to the user.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class BindThirdInfoHttpBean extends BaseHttpBean {
    private List<BindThirdInfo> data;

    public List<BindThirdInfo> getData() {
        return data;
    }

    public void setData(List<BindThirdInfo> data) {
        this.data = data;
    }
}
