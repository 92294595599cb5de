/*
 * Updates the profile of one user of the account: nickname, photo, sex, birthday, height and
 * weight with their units. Values left null are not sent and stay as they are on the server.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.UpdateSubUserBean;

import java.util.HashMap;
import java.util.Map;

public class SubUserHttpUtils extends BaseHttpUtils {

    public void postUpdateSubUser(long appUserId, String token, long subUserId, String nickname, String photo,
                                  Integer sex, String birthday, String height, String weight,
                                  String heightUnit, String weightUnit, final OnUpdateSubUserListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("subUserId", subUserId);
        putIfSet(param, "nickname", nickname);
        putIfSet(param, "photo", photo);
        putIfSet(param, "sex", sex);
        putIfSet(param, "birthday", birthday);
        putIfSet(param, "height", height);
        putIfSet(param, "weight", weight);
        putIfSet(param, "heightUnit", heightUnit);
        putIfSet(param, "weightUnit", weightUnit);
        post(new OnHttpListener<UpdateSubUserBean>() {
            @Override
            public void onSuccess(UpdateSubUserBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailed(UpdateSubUserBean data) {
                listener.onFailed();
            }
        }, UpdateSubUserBean.class, APIServiceIm.getInstance().httpPost().postUpdateSubUser(param));
    }

    private static void putIfSet(Map<String, Object> param, String key, Object value) {
        if (value != null) {
            param.put(key, value);
        }
    }

    public interface OnUpdateSubUserListener {
        //成功
        void onSuccess(UpdateSubUserBean updateSubUserBean);

        //没网或服务器异常
        void onFailed();
    }
}
