/*
 * Registers a new account and sends a stop request for an existing user, each reporting through
 * its own listener. Both methods build a form map and enqueue it on the shared APIServiceIm post
 * service. A successful response with a body goes to onSuccess, and every other outcome goes to
 * onFailed. Registration also adds the HTTP key, app alias and device type from HttpConfig, while
 * the stop request carries only the user id and token.
 */
package com.normevik.httplib.app.user;

import android.content.Context;

import com.google.gson.Gson;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.RegisteredBean;
import com.normevik.httplib.app.bean.StopUserBean;
import com.normevik.httplib.utils.HttpLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredHttpUtils {
    private String TAG = RegisteredHttpUtils.class.getName();
    private Context mContext;

    public RegisteredHttpUtils(){

    }

    /**
     * Keeps the context in mContext; the no-argument constructor leaves it null.
     */
    public RegisteredHttpUtils(Context context){
        mContext=context;
    }

    /**
     * 注册
     *
     * @param username 邮箱
     * @param password 密码
     * @param roomList 家庭
     */
    public void postRegisteredUser(String username, String password, String roomList, final OnRegisteredListener listener) {
        // The password and room list are passed through unchanged. The alias is the fixed
        // HttpConfig.APPALIAS, not a random one from LoginHttpUtils.getALIAS.
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        param.put("roomList", roomList);
        param.put("key", HttpConfig.HTTP_KEY);
        param.put("appAlias", HttpConfig.APPALIAS);
        param.put("deviceType", "" + HttpConfig.DEVICETYPE);

        APIServiceIm.getInstance()
                .httpPost()
                .postRegisteredUser(param)
                .enqueue(new Callback<RegisteredBean>() {
                    @Override
                    public void onResponse(Call<RegisteredBean> call, Response<RegisteredBean> response) {
                        // Both lines log at error level on every response, even a successful one.
                        // The body is serialized before the status check, so an error response
                        // logs the text null.
                        HttpLog.e("发送数据:" + call.request().toString());
                        HttpLog.e("接收数据:" + new Gson().toJson(response.body()));
                        if (response.isSuccessful()) {
                            RegisteredBean registeredBean = response.body();
                            if (registeredBean != null) {
                                listener.onSuccess(registeredBean);
                            } else {
                                listener.onFailed();
                            }
                        } else {
                            // An HTTP error status gets no log of its own here; only the request
                            // and the null body logged above record it.
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisteredBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed();
                    }
                });
    }

    /**
     * Needs the id and token of a signed-in user, and unlike registration adds no HTTP key.
     */
    public void postStopUser(Long appUserId, String token, final OnStopUserListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);

        APIServiceIm.getInstance()
                .httpPost()
                .postStopUser(param)
                .enqueue(new Callback<StopUserBean>() {
                    @Override
                    public void onResponse(Call<StopUserBean> call, Response<StopUserBean> response) {
                        if (response.isSuccessful()) {
                            StopUserBean stopUserBean = response.body();
                            // As with registration, a successful status with an empty body counts
                            // as a failure.
                            if (stopUserBean != null) {
                                listener.onSuccess(stopUserBean);
                            } else {
                                listener.onFailed();
                            }
                        } else {
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<StopUserBean> call, Throwable throwable) {
                        // Transport errors are logged with the exception text before the listener
                        // hears of them.
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed();
                    }
                });
    }

    public interface OnStopUserListener {
        //成功
        void onSuccess(StopUserBean registeredBean);
        //没网或服务器异常
        void onFailed();
    }

    public interface OnRegisteredListener {
        //成功
        void onSuccess(RegisteredBean registeredBean);
        //没网或服务器异常
        void onFailed();
    }
}
