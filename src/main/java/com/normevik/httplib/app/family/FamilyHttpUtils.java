/*
 * Lists the homes of the account, each with its rooms and each room with its devices, so the app
 * can rebuild its local tables after sign-in.
 */
package com.normevik.httplib.app.family;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.ListFamilyBean;

import java.util.HashMap;
import java.util.Map;

public class FamilyHttpUtils extends BaseHttpUtils {

    public void getListFamily(long appUserId, String token, final OnListFamilyListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        post(new OnHttpListener<ListFamilyBean>() {
            @Override
            public void onSuccess(ListFamilyBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(ListFamilyBean data) {
                listener.onFailed(data == null ? "request failed" : data.getCode() + " " + data.getMsg());
            }
        }, ListFamilyBean.class, APIServiceIm.getInstance().httpPost().getListFamily(param));
    }

    public interface OnListFamilyListener {
        void onSuccess(ListFamilyBean familyBean);

        void onFailed(String error);
    }
}
