/*
 * Builds query maps for the WeChat QR-ticket and template-push requests and passes each Call, with
 * its response class and listener, to the inherited post method. The constructor creates the
 * service from the default Retrofit client, so each instance is ready to send requests once
 * constructed.
 */
package com.normevik.httplib.wechat;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @throw 微信 Http 请求
 */

public class WechatHttpUtils extends BaseHttpUtils {

    private WechatAPIService mAPIService;

    public WechatHttpUtils() {
        mAPIService = RetrofitUtils.getRetrofit().create(WechatAPIService.class);
    }

    /**
     * 微信添加到授权绑定设备
     * @param appUserId 用户ID
     * @param token token
     * @param deviceId 设备ID
     * @param listener 返回数据回调监听
     */
    public void postGetWxQrCodeTicket(long appUserId, String token, long deviceId, OnHttpListener<WechatHttpBean> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appUserId", appUserId);
        paramsMap.put("token", token);
        // Here the app id comes from HttpConfig, whereas postPushTemplateMsg takes it from its
        // caller.
        paramsMap.put("appId", HttpConfig.appId);
        paramsMap.put("deviceId", deviceId);
        post(listener,WechatHttpBean.class, mAPIService.postGetWxQrCodeTicket(paramsMap));
    }

    /**
     * 设备告警推送
     * @param appUserId 用户ID
     * @param token token
     * @param deviceId 设备ID
     * @param appId appID
     * @param msgType 消息类型
     * @param address 地址
     * @param listener 返回数据回调监听
     */
    public void postPushTemplateMsg(long appUserId,String token,long deviceId,int appId , int msgType, String address, OnHttpListener<BaseHttpBean> listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appUserId", appUserId);
        paramsMap.put("token", token);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("appId", appId);
        paramsMap.put("msgType", msgType);
        // address goes into the map only when it is not null.
        if (address != null) {
            paramsMap.put("address", address);
        }
        post(listener,BaseHttpBean.class, mAPIService.postPushTemplateMsg(paramsMap));
    }
}
