/*
 * Builds parameter maps for the four weather requests and hands each prepared Call, with its
 * expected response class and the listener, to the inherited post method. The older pair target
 * the query-string endpoints with textual weatherType values. The newer pair target the body
 * endpoints, send the address under locationData and add nonceStr. Every method adds lang only
 * when it is non-empty. The older pair put weatherDate only when it is non-null; the newer pair
 * always put it.
 */
package com.normevik.httplib.weather;

import android.text.TextUtils;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.weather.bean.WeatherForecastBean;
import com.normevik.httplib.weather.bean.WeatherForecastNewBean;
import com.normevik.httplib.weather.bean.WeatherNowBean;
import com.normevik.httplib.weather.bean.WeatherNowNewBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @throw 天气Http请求
 */

public class WeatherHttpUtils extends BaseHttpUtils {

    /**
     * 获取未来7天的天气
     * @param weatherDate 日期（20190603）（可选，当需要获取历史天气时传递）
     * @param locationAddress 地址名称，如：中国 广东 深圳 宝安
     * @param lang 返回语言（en: 英语、zh ： 中文）
     * @param listener 返回数据回调监听
     */
    public void postGetForecastWeather(String weatherDate, String locationAddress, String lang, OnHttpNewListener listener) {
        Map<String, Object> paramsMap = new HashMap<>();
        if (weatherDate != null) {
            paramsMap.put("weatherDate", weatherDate);// 日期（20190603）（可选，当需要获取历史天气时传递）
        }
        paramsMap.put("locationAddress", locationAddress);// 地址名称，如：中国 广东 深圳 宝安
        // Selects the forecast variant on the shared path; postGetNowWeather sends now to the same
        // path.
        paramsMap.put("weatherType", "forecast");
        // TextUtils.isEmpty treats null and the empty string alike, so either one leaves the key
        // out of the request.
        if (!TextUtils.isEmpty(lang)) {
            paramsMap.put("lang", lang);// 返回语言（en: 英语、zh ： 中文）
        }
        // The singleton builds its service on first use, so the first request also creates the
        // Retrofit client.
        post(listener, WeatherForecastBean.class, WeatherAPIServiceIm.getInstance().httpPost().postGetForecastWeather(paramsMap));
    }

    /**
     * 获取当前天气
     * @param weatherDate 日期（20190603）（可选，当需要获取历史天气时传递）
     * @param locationAddress 地址名称，如：中国 广东 深圳 宝安
     * @param lang 返回语言（en: 英语、zh ： 中文）
     * @param listener 返回数据回调监听
     */
    public void postGetNowWeather(String weatherDate, String locationAddress, String lang, OnHttpNewListener listener) {
        // Double-brace initialization makes an anonymous HashMap subclass whose initializer reads
        // the method parameters, which is allowed because they are effectively final.
        Map<String, Object> paramsMap = new HashMap<String, Object>() {
            {
                if (weatherDate != null) {
                    put("weatherDate", weatherDate);// 日期（20190603）（可选，当需要获取历史天气时传递）
                }
                put("locationAddress", locationAddress);// 地址名称，如：中国 广东 深圳 宝安
                put("weatherType", "now");
            }
        };
        if (!TextUtils.isEmpty(lang)) {
            paramsMap.put("lang", lang);// 返回语言（en: 英语、zh ： 中文）
        }
        post(listener, WeatherNowBean.class, WeatherAPIServiceIm.getInstance().httpPost().postGetNowWeather(paramsMap));
    }

    /**
     * 新接口
     * 获取未来7天的天气
     * @param weatherDate 日期（20190603）（可选，当需要获取历史天气时传递）
     * @param locationAddress 地址名称，如：中国 广东 深圳 宝安
     * @param lang 返回语言（en: 英语、zh ： 中文）
     * @param listener 返回数据回调监听
     */
    public void postGetForecastWeatherNew(String weatherDate, String locationAddress, String lang, OnHttpListener<WeatherForecastNewBean> listener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>() {
            {
                // Current time in milliseconds, so successive requests send different values.
                put("nonceStr", System.currentTimeMillis());// 随机数
                put("weatherDate", weatherDate);// 日期（20190603）（可选，当需要获取历史天气时传递）
                // The new endpoint receives the address under locationData rather than
                // locationAddress.
                put("locationData", locationAddress);// 地址名称，如：中国 广东 深圳 宝安
                // Sent as the string 7, not a number; postGetNowWeatherNew sends 0 to the same
                // path.
                put("weatherType", "7");
            }
        };
        if (!TextUtils.isEmpty(lang)) {
            paramsMap.put("lang", lang);// 返回语言（en: 英语、zh ： 中文）
        }
        post(listener, WeatherForecastNewBean.class, WeatherAPIServiceIm.getInstance().httpPost().postGetForecastWeatherNew(paramsMap));
    }

    /**
     * 新接口
     * 获取当前天气
     * @param weatherDate 日期（20190603）（可选，当需要获取历史天气时传递）
     * @param locationAddress 地址名称，如：中国 广东 深圳 宝安
     * @param lang 返回语言（en: 英语、zh ： 中文）
     * @param listener 返回数据回调监听
     */
    public void postGetNowWeatherNew(String weatherDate, String locationAddress, String lang, OnHttpListener<WeatherNowNewBean> listener) {
        Map<String, Object> paramsMap = new HashMap<String, Object>() {
            {
                put("nonceStr", System.currentTimeMillis());// 随机数
                put("weatherDate", weatherDate);// 日期（20190603）（可选，当需要获取历史天气时传递）
                put("locationData", locationAddress);// 地址名称，如：中国 广东 深圳 宝安
                put("weatherType", "0");
            }
        };
        if (!TextUtils.isEmpty(lang)) {
            paramsMap.put("lang", lang);// 返回语言（en: 英语、zh ： 中文）
        }
        post(listener, WeatherNowNewBean.class, WeatherAPIServiceIm.getInstance().httpPost().postGetNowWeatherNew(paramsMap));
    }
}
