/*
 * Looks up another account by its email address or phone number, to share a device with it.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.HttpUserOtherBean;

import java.util.HashMap;
import java.util.Map;

public class UserHttpUtils extends BaseHttpUtils {

    public interface OnUserDataListener extends OnHttpListener<HttpUserOtherBean> {
    }

    public void postGetUserDetailByEmail(long appUserId, String token, String email, OnUserDataListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("email", email);
        post(listener, HttpUserOtherBean.class, APIServiceIm.getInstance().httpPost().postGetUserDetailByEmail(param));
    }
}
