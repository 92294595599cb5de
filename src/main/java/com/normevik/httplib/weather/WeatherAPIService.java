/*
 * Retrofit declarations for the weather endpoints, each returning a Call. The first pair share one
 * path and send parameters as a query string, differing only in response type. The second pair
 * share another path and send the map as the request body.
 */
package com.normevik.httplib.weather;

import com.normevik.httplib.weather.bean.WeatherForecastBean;
import com.normevik.httplib.weather.bean.WeatherForecastNewBean;
import com.normevik.httplib.weather.bean.WeatherNowBean;
import com.normevik.httplib.weather.bean.WeatherNowNewBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @throw 天气Http请求APIService
 */

interface WeatherAPIService {

    @POST("api/heweather/getHeweatherDay")
    Call<WeatherForecastBean> postGetForecastWeather(@QueryMap Map<String, Object> paramsMap);

    @POST("api/heweather/getHeweatherDay")
    Call<WeatherNowBean> postGetNowWeather(@QueryMap Map<String, Object> paramsMap);

    @POST("weather/getWeather")
    Call<WeatherForecastNewBean> postGetForecastWeatherNew(@Body Map<String, Object> paramsMap);

    @POST("weather/getWeather")
    Call<WeatherNowNewBean> postGetNowWeatherNew(@Body Map<String, Object> paramsMap);
}
