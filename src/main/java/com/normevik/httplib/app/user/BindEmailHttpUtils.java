/*
 * Sends two kinds of email-binding request for a signed-in user and reports each outcome through
 * one listener. Each method fills a map of form fields, passes it to the matching call on the
 * shared APIServiceIm post service, and enqueues it so the method returns at once. The callback
 * turns a successful response with a body into onSuccess and every other outcome into onFailed.
 * Only the log tag is shared between calls, so the two methods can run in any order.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.BindEmailBean;
import com.normevik.httplib.utils.EncryptUtils;
import com.normevik.httplib.utils.HttpLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindEmailHttpUtils {
    private String TAG = "BindEmailHttpUtils";

    /**
     * Binds to the user given by userId and token; the result arrives later on the listener, never
     * as a return value.
     */
    public void postBindEmail(Long userId, String username, String token, final OnBindEmailListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", userId);
        param.put("username", username);
        param.put("token", token);

        APIServiceIm.getInstance()
                .httpPost()
                .postBindEmail(param)
                .enqueue(new Callback<BindEmailBean>() {
                    @Override
                    public void onResponse(Call<BindEmailBean> call, Response<BindEmailBean> response) {
                        if (response.isSuccessful()) {
                            BindEmailBean bindEmailBean = response.body();
                            // A successful status with an empty body is treated like an HTTP
                            // error, so the caller is never handed a null bean.
                            if (bindEmailBean != null) {
                                listener.onSuccess(bindEmailBean);
                            } else {
                                listener.onFailed();
                            }
                        } else {
                            // Here the listener is told before the error is logged; on transport
                            // failure below, the log comes first.
                            listener.onFailed();
                            HttpLog.e(TAG, "响应失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BindEmailBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed();
                    }
                });
    }

    /**
     * Same flow as postBindEmail, but it also sets a password and passes a verification code with
     * its type.
     */
    public void postBindEmailAndPwd(Long userId, String username, String token, String password,
                                    String code, int codeType, OnBindEmailListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", userId);
        param.put("username", username);
        param.put("token", token);
        // The password goes out as an MD5 digest from EncryptUtils, not as the plain text the
        // caller passed.
        param.put("password", EncryptUtils.getMD5(password));
        param.put("code", code);
        param.put("codeType", codeType);
        param.put("key", "YOUR_HTTP_KEY");

        APIServiceIm.getInstance()
                .httpPost()
                .postBindEmailAndPwd(param)
                .enqueue(new Callback<BindEmailBean>() {
                    @Override
                    public void onResponse(Call<BindEmailBean> call, Response<BindEmailBean> response) {
                        if (response.isSuccessful()) {
                            BindEmailBean bindEmailBean = response.body();
                            if (bindEmailBean != null) {
                                listener.onSuccess(bindEmailBean);
                            } else {
                                listener.onFailed();
                            }
                        } else {
                            listener.onFailed();
                            HttpLog.e(TAG, "响应失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BindEmailBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed();
                    }
                });
    }

    /**
     * For each request, either onSuccess or onFailed is called once. onFailed carries no detail,
     * so the cause shows only in the log.
     */
    public interface OnBindEmailListener {
        //成功
        void onSuccess(BindEmailBean bindEmailBean);
        //没网或服务器异常
        void onFailed();
    }

}
