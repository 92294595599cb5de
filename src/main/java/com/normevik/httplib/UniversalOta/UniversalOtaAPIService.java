/*
 * Retrofit declaration of the firmware check of Bluetooth devices.
 */
package com.normevik.httplib.UniversalOta;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface UniversalOtaAPIService {

    @POST("api/ota/getUpgrade")
    Call<UpgradeNewData> getUpgrade(@QueryMap Map<String, Object> param);
}
