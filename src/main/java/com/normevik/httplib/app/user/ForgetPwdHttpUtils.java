/*
 * Requests an email to an account and submits a new password with a code, each reporting through
 * its own listener. Both methods build a map of string values that includes HttpConfig.HTTP_KEY
 * and enqueue it on the shared APIServiceIm post service. A successful response with a body goes
 * to onSuccess, and any other outcome goes to onFailed. Nothing is kept between calls, so neither
 * method depends on the other having run.
 */
package com.normevik.httplib.app.user;

import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.ForgetPwdBean;
import com.normevik.httplib.app.bean.SendEmailBean;
import com.normevik.httplib.utils.HttpLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdHttpUtils {
    private String  TAG="ForgetPwdHttpUtils";

    /**
     * Sets a new password for username using a verification code. Unlike postBindEmailAndPwd, the
     * password is put in the map unchanged rather than hashed.
     */
    public void  postForgetPwd(String username, String password, String code, final OnForgetListener listener){
        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        param.put("code", code);
        // The code type is fixed for this request, so callers cannot choose another.
        param.put("codeType", "2");
        param.put("key", HttpConfig.HTTP_KEY);

        APIServiceIm.getInstance()
                .httpPost()
                .postForgetPwd(param)
                .enqueue(new Callback<ForgetPwdBean>() {
                    @Override
                    public void onResponse(Call<ForgetPwdBean> call, Response<ForgetPwdBean> response) {
                        if (response.isSuccessful()) {
                            ForgetPwdBean registeredBean = response.body();
                            if (registeredBean != null) {
                                listener.onSuccess(registeredBean);
                            } else {
                                listener.onFailed();
                            }
                        } else {
                            // Unlike onFailure, an HTTP error status is not logged, so it reaches
                            // the caller only as a bare onFailed.
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgetPwdBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed();
                    }
                });
    }

    /**
     * The email address is sent in the username field, the same field the password request uses
     * for the account.
     */
    public void postSendEmail(String email, final OnSendEmailListener listener){
        Map<String, String> param = new HashMap<>();
        param.put("username", email);
        param.put("key", HttpConfig.HTTP_KEY);

        APIServiceIm.getInstance()
                .httpPost()
                .postSendEmail(param)
                .enqueue(new Callback<SendEmailBean>() {
                    @Override
                    public void onResponse(Call<SendEmailBean> call, Response<SendEmailBean> response) {
                        if (response.isSuccessful()) {
                            SendEmailBean registeredBean = response.body();
                            if (registeredBean != null) {
                                listener.onSuccess(registeredBean);
                            } else {
                                listener.onFailed();
                            }
                        } else {
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendEmailBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed();
                    }
                });
    }

    /**
     * Each listener takes its own bean type, so the two requests cannot share one callback object.
     */
    public interface OnSendEmailListener {
        //成功
        void onSuccess(SendEmailBean registeredBean);
        //没网或服务器异常
        void onFailed();
    }

    public interface OnForgetListener{
        //成功
        void onSuccess(ForgetPwdBean registeredBean);
        //没网或服务器异常
        void onFailed();
    }
}
