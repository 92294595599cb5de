/*
 * Retrofit declarations for two WeChat endpoints, both sending the map as query parameters; the
 * second returns only the shared base response.
 */
package com.normevik.httplib.wechat;

import com.normevik.httplib.BaseHttpBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @throw 微信Http请求APIService
 */

interface WechatAPIService {

    @POST("api/wechat/getWxQrCodeTicket")
    Call<WechatHttpBean> postGetWxQrCodeTicket(@QueryMap Map<String, Object> paramsMap);

    @POST("api/wechat/pushTemplateMsg")
    Call<BaseHttpBean> postPushTemplateMsg(@QueryMap Map<String, Object> paramsMap);
}
