/*
 * Performs the two-step WeChat OAuth exchange asynchronously: getWXLoginResult trades an
 * authorization code, plus the app id and secret, for an access token and openid, then chains
 * getWxUserInfo to fetch the nickname. Results come back through the listener interfaces from
 * Retrofit's enqueue callbacks. Once the token step succeeds, the login listener reports success
 * whatever the profile call returns, with the nickname filled in only when that call yields a
 * body.
 */
package com.normevik.modulethird.utils;

import com.normevik.modulethird.ThirdLoginShare;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXLoginUtil {
    private   String TAG = WXLoginUtil.class.getName();
    private   HttpAPIListener mAPIService;

    /**
     * Callback for the profile call; onFailed covers HTTP errors, empty bodies and network
     * failures alike.
     */
    public interface OnUserInfoListener{
        void onSuccess(WxUserInfo data);
        void onFailed();
    }

    /**
     * Callback for the whole login; onSuccess receives the token bean, which may have no nickname.
     */
    public interface OnLoginListener{
        void onSuccess(WxBean data);
        void onFailed();
    }

    /**
     * code is the one-time value from the SDK's auth response; the map is sent as query parameters
     * of the GET.
     */
    public  void getWXLoginResult(String code, final OnLoginListener listener) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("appid", ThirdLoginShare.mWXAppId);
        parmas.put("secret", ThirdLoginShare.mWXappSecret);
        parmas.put("code", code);
        parmas.put("grant_type", "authorization_code");
        // Retrofit requires the base URL to end with a slash so the relative endpoint path
        // resolves under it.
        Call<WxBean> call = HttpUtils.httpPost("https://api.weixin.qq.com/").getLoginUser(parmas);
        call.enqueue(new Callback<WxBean>() {
            @Override
            public void onResponse(Call<WxBean> call, Response<WxBean> response) {
                if (response.isSuccessful()) {
                   final WxBean dataBean = response.body();
                    // A successful HTTP response can still lack a token or openid, so both must be
                    // present before the profile request is made.
                    if (dataBean != null && dataBean.getAccess_token() != null && dataBean.getOpenid() != null) {
                        getWxUserInfo(dataBean.getAccess_token(),dataBean.getOpenid(), new OnUserInfoListener() {
                            @Override
                            public void onSuccess(WxUserInfo data) {
                                if (data != null) {
                                    String nickname = data.getNickname();
                                    // Copies the nickname into the token bean so the caller
                                    // receives a single object.
                                    dataBean.setNickname(nickname);
                                    listener.onSuccess(dataBean);

                                } else {
                                    listener.onSuccess(dataBean);
                                }
                            }

                            @Override
                            public void onFailed() {
                                // A profile failure is not fatal: the login still succeeds, with
                                // the nickname left unset.
                                listener.onSuccess(dataBean);
                            }
                        });
                    } else {
                        listener.onFailed();
                    }

                } else {
                    // A non-2xx status ends the login as a failure.
                    listener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<WxBean> call, Throwable t) {
                // Covers network errors and failures while building the request or converting the
                // response.
                listener.onFailed();
            }
        });
    }

    public void getWxUserInfo(String access_token,String openid,  final OnUserInfoListener listener){
        Call<WxUserInfo> call = HttpUtils.httpPost("https://api.weixin.qq.com/").getUserInfo(access_token,openid);
        call.enqueue(new Callback<WxUserInfo>() {
            @Override
            public void onResponse(Call<WxUserInfo> call, Response<WxUserInfo> response) {
                if (response.isSuccessful()) {
                    WxUserInfo data = response.body();
                    // A null body counts as failure here; the login caller then still reports
                    // success without a nickname.
                    if (data != null) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFailed();
                    }

                } else {
                    listener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<WxUserInfo> call, Throwable t) {
                listener.onFailed();
            }
        });
    }
}
