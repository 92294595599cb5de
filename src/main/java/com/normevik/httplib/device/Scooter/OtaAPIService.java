/*
 * Retrofit declarations of the scooter firmware checks; the Retrofit instance signs each request
 * with the app key and secret of the part asked about.
 */
package com.normevik.httplib.device.Scooter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface OtaAPIService {

    @POST("api/ota/getMcuUpgrade")
    Call<UpgradeData> getMcuUpgrade(@QueryMap Map<String, Object> param);

    @POST("api/ota/getCM01Upgrade")
    Call<CM01UpgradeData> getCM01Upgrade(@QueryMap Map<String, Object> param);
}
