/*
 * Reply of listing the homes of the account, each with its rooms and their devices.
 */
package com.normevik.httplib.app.bean;

import com.normevik.httplib.BaseHttpBean;
import java.util.List;

public class ListFamilyBean extends BaseHttpBean {
    private List<FamilyDataBean> data;

    public List<FamilyDataBean> getData() {
        return data;
    }

    public void setData(List<FamilyDataBean> data) {
        this.data = data;
    }
}
