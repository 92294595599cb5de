/*
 * Keeps one lazily created instance, which in turn lazily builds the weather service from the base
 * URL and the HttpConfig key and secret.
 */
package com.normevik.httplib.weather;

import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.RetrofitUtils;

/**
 * @throw APIService 单例
 */

class WeatherAPIServiceIm {

    private WeatherAPIService mAPIService;
    private static WeatherAPIServiceIm sAPIServiceIm;

    public static WeatherAPIServiceIm getInstance() {
        if (sAPIServiceIm == null) {
            sAPIServiceIm = new WeatherAPIServiceIm();
        }
        return sAPIServiceIm;
    }

    /**
     * 获取APIService
     */
    public WeatherAPIService httpPost() {
        if (mAPIService == null) {
            synchronized (WeatherAPIServiceIm.class) {
                // Checked again inside the lock, so two threads that both saw null build the
                // service only once.
                if (mAPIService == null)
                    mAPIService = RetrofitUtils.getRetrofit("https://app.api.vendor.example/", HttpConfig.APP_KEY, HttpConfig.APP_SECRET).create(WeatherAPIService.class);
            }
        }
        return mAPIService;
    }

   public void resetAPIService() {
       // The next httpPost call rebuilds the service and reads the HttpConfig values afresh.
       mAPIService = null;
    }


}
