/*
 * Retrofit client of the third-party web APIs (WeChat's token exchange and profile, Fitbit) at the
 * given base URL, answers read with Gson.
 */
package com.normevik.modulethird.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    public static HttpAPIListener httpPost(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpAPIListener.class);
    }
}
