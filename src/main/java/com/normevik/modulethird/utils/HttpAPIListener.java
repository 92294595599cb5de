/*
 * Declares Retrofit endpoints for a WeChat OAuth login (code exchange, then profile lookup) and
 * for Fitbit token, body-fat and weight requests. Each method returns an unexecuted Call, and the
 * base URL comes from whoever builds the Retrofit instance.
 */
package com.normevik.modulethird.utils;

import com.normevik.modulethird.fitbit.FitbitToken;
import com.normevik.modulethird.fitbit.WeightLog;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpAPIListener {

    @GET("sns/oauth2/access_token")
    Call<WxBean> getLoginUser(@QueryMap Map<String, String> param);

    @GET("sns/userinfo")
    Call<WxUserInfo> getUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * Form-encoded, so the map entries become the POST body, while the Authorization header is
     * passed as one whole string.
     */
    @FormUrlEncoded
    @POST("token")
    Call<FitbitToken> postFitBitToken(@Header("Authorization") String authorization, @FieldMap Map<String, String> map);

    /**
     * Unlike postFitBitToken, this sends its map as URL query parameters and accepts any number of
     * headers.
     */
    @POST("token")
    Call<FitbitToken> postRefreshFitBitToken(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> map);

    /**
     * The response is typed as Object, so the caller gets whatever the converter produces for an
     * untyped body.
     */
    @POST("fat.json")
    Call<Object> postbodyfatFitBitToken(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> map);

    @POST("weight.json")
    Call<WeightLog> postbodyweightFitBitToken(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> map);

}
