/*
 * Retrofit declaration of the app configuration texts.
 */
package com.normevik.httplib.configinfo;

import com.normevik.httplib.configinfo.bean.AppConfigurationInfoHttpBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface ConfigInfoAPIService {

    @POST("api/appConfig/getAppConfigurationInfoList")
    Call<AppConfigurationInfoHttpBean> postAppConfigInfoFaq(@QueryMap Map<String, Object> param);
}
