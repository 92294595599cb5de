/*
 * Signs a user in by account and password, by a third-party id, or by a mobile access token, and
 * builds a random app alias. Every login method adds HttpConfig.HTTP_KEY, the device type and the
 * user language to its form map. The first two enqueue on the shared APIServiceIm post service and
 * translate the outcome themselves. The token login hands its call to BaseHttpUtils.post instead.
 * Results go to OnLoginListener, and the two self-handling methods always pass null to onFailed.
 */
package com.normevik.httplib.app.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.app.APIServiceIm;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.utils.HttpLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginHttpUtils extends BaseHttpUtils {

    private String TAG = LoginHttpUtils.class.getName();

    /**
     * Empty, so that the login methods have a named callback type; all of its methods come from
     * OnHttpListener, with LoginBean as the result.
     */
    public interface OnLoginListener extends  OnHttpListener<LoginBean> {

    }

    /**
     * 随机生成别名
     */
    public String getALIAS() {
        // Gives HttpConfig.APPALIAS, an underscore and a four-digit number, drawn anew on each
        // call.
        return HttpConfig.APPALIAS + "_" + randomInt(1000, 9999);

    }

    private int randomInt(int iMin, int iMax) {
        Random rdm = new Random();
        // nextInt(iMax) yields 0 to iMax-1. The remainder by the range width folds that into 0 to
        // iMax-iMin, and adding iMin shifts it up. With 1000 and 9999, a draw of 9500 gives 9500 %
        // 9000 + 1000 = 1500, and every result lies between 1000 and 9999.
        return Math.abs(rdm.nextInt(iMax)) % (iMax - iMin + 1) + iMin;
    }

    /**
     * 登录
     *
     * @param username   邮箱
     * @param password   密码
     * @param deviceInfo 设备信息
     * @param userLanguage 用戶語言
     */
    public void postLoginUser(String username, String password, String deviceInfo, String appAlias, final int userLanguage, final OnLoginListener listener) {
        // The password is sent exactly as passed in; any hashing is up to the caller.
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("password", password);
        param.put("deviceInfo", deviceInfo);
        param.put("key", HttpConfig.HTTP_KEY);
        param.put("appAlias", appAlias);
        param.put("userLanguage", userLanguage);
        param.put("deviceType", HttpConfig.DEVICETYPE);
        APIServiceIm.getInstance()
                .httpPost()
                .postLoginUser(param)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {

                        // The request and body are logged before the status check, so an error
                        // response logs its body as the JSON text null.
                        HttpLog.i("发送数据:" + call.request().toString());
                        HttpLog.i("接收数据:" + new Gson().toJson(response.body()));
                        if (response.isSuccessful()) {
                            LoginBean loginUserList = response.body();
                            if (loginUserList != null) {
                                listener.onSuccess(loginUserList);
                            } else {
                                listener.onFailed(null);
                            }
                        } else {
                            // An error status that comes with an error body is not reported as a
                            // failure: the caller gets onSuccess with a fresh LoginBean whose code
                            // is 20103, and must check that code to tell it from a real login.
                            // Only an error status with no error body goes to onFailed.
                            if(response.errorBody() != null){
                                LoginBean loginUserList = new LoginBean();
                                loginUserList.setCode(20103);
                                listener.onSuccess(loginUserList);
                            }else {
                                listener.onFailed(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed(null);
                    }
                });
    }

    /**
     * 登录
     *
     * @param thirdId    第三方id
     * @param type       登录类型
     * @param deviceInfo 设备信息
     */
    public void postThirdLoginUser(String thirdId, int type, String deviceInfo, String roomList, String appAlias,int userLanguage, String wechatNickname, final OnLoginListener listener) {
        // The third-party login sends type as an int but the device type as a string.
        Map<String, Object> param = new HashMap<>();
        param.put("thirdId", thirdId);
        param.put("type", type);
        param.put("deviceInfo", deviceInfo);
        param.put("roomList", roomList);
        param.put("key", HttpConfig.HTTP_KEY);
        param.put("appAlias", appAlias);
        param.put("deviceType", "" + HttpConfig.DEVICETYPE);
        param.put("userLanguage", userLanguage);
        // When the nickname is null or empty, the field is left out entirely rather than sent
        // blank.
        if(!TextUtils.isEmpty(wechatNickname)){
            param.put("wechatNickname", wechatNickname);
        }
        APIServiceIm.getInstance()
                .httpPost()
                .postThirdLoginUser(param)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        if (response.isSuccessful()) {
                            LoginBean loginUserList = response.body();
                            if (loginUserList != null) {
                                listener.onSuccess(loginUserList);
                            } else {
                                listener.onFailed(null);
                            }
                        } else {
                            // There is no error-body handling here, so any error status ends in
                            // onFailed(null), unlike postLoginUser.
                            listener.onFailed(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable throwable) {
                        HttpLog.e(TAG, "error: " + throwable.toString());
                        listener.onFailed(null);
                    }
                });
    }

    /**
     * 登录
     *
     * @param deviceInfo 设备信息
     * @param roomList   家庭
     * @param appAlias   app名称
     * @param userLanguage 用戶語言
     * @param accessToken 令牌
     */
    public void postLoginByLocMobile(String deviceInfo, String roomList, String appAlias, final int userLanguage, String accessToken, final OnLoginListener listener) {
        // The map is built the same way, but the call goes through BaseHttpUtils.post with
        // LoginBean.class, so the parsing and callback rules are the base class's, not the ones
        // coded above.
        Map<String, Object> param = new HashMap<>();
        param.put("key", HttpConfig.HTTP_KEY);
        param.put("deviceInfo", deviceInfo);
        param.put("roomList", roomList);
        param.put("deviceType", String.valueOf(HttpConfig.DEVICETYPE));
        param.put("appAlias", appAlias);
        param.put("userLanguage", userLanguage);
        param.put("accessToken", accessToken);
        super.post(listener, LoginBean.class, APIServiceIm.getInstance().httpPost().postLoginByLocMobile(param));
    }
}
