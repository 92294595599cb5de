/*
 * Changes the password of the signed-in account; both passwords are sent as the MD5 the caller
 * made of them.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.UpDatePwdBean;

import java.util.HashMap;
import java.util.Map;

public class UpDatePwdHttpUtils extends BaseHttpUtils {

    public void postUpdatePwd(String oldPassword, String newPassword, long appUserId, String token, final OnMovePwdListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("oldPassword", oldPassword);
        param.put("password", newPassword);
        post(new OnHttpListener<UpDatePwdBean>() {
            @Override
            public void onSuccess(UpDatePwdBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(UpDatePwdBean data) {
                listener.onFailed();
            }
        }, UpDatePwdBean.class, APIServiceIm.getInstance().httpPost().postUpdatePwd(param));
    }

    public interface OnMovePwdListener {
        //成功
        void onSuccess(UpDatePwdBean bean);

        //没网或服务器异常
        void onFailed();
    }
}
