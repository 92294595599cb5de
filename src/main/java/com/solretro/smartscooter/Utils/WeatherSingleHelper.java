/*
 * Holds one process-wide cache of current and forecast weather for a single city, plus a static
 * translation of weather codes. Callers store both beans together with their sync time through
 * seDataBean, then check isUsedCacheData before fetching again. getWristbandWeatherCode does not
 * touch the cache.
 */
package com.solretro.smartscooter.Utils;

import com.normevik.httplib.weather.bean.WeatherForecastNewBean;
import com.normevik.httplib.weather.bean.WeatherNowNewBean;

public class WeatherSingleHelper {
    private WeatherNowNewBean.DataBean nowDataBean;
    private WeatherForecastNewBean.DataEntity forecastDataBean;
    private long syncTime;
    private String city="";

    private WeatherSingleHelper() {

    }

    public static WeatherSingleHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    public WeatherNowNewBean.DataBean getNowDataBean() {
        return nowDataBean;
    }

    public WeatherForecastNewBean.DataEntity getForecastDataBean() {
        return forecastDataBean;
    }

    /**
     * Replaces all four cached values at once; syncTime must be in System.currentTimeMillis
     * milliseconds for the freshness check in isUsedCacheData to work.
     */
    public void seDataBean(WeatherNowNewBean.DataBean nowDataBean, WeatherForecastNewBean.DataEntity forecastDataBean, long syncTime,String city) {
        this.nowDataBean = nowDataBean;
        this.forecastDataBean = forecastDataBean;
        this.syncTime = syncTime;
        this.city=city;
    }

    public boolean isUsedCacheData(String city) {
        // Reuses the cache only when the city matches exactly, both beans are set and fewer than
        // 5L*60*1000 = 300000 ms have passed since syncTime; for example, after a sync at t, a
        // check at t+299999 is true and one at t+300000 is false. Before any seDataBean call the
        // null beans make it false.
        return city!=null && city.equals(this.city)&&System.currentTimeMillis() - syncTime < 5L * 60 * 1000                 && nowDataBean != null                 && forecastDataBean != null;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    private static class SingleHolder {
        private static WeatherSingleHelper INSTANCE = new WeatherSingleHelper();
    }


    public static int getWristbandWeatherCode(int weatherCode) {
        // Maps each listed input code to a smaller output code, with neighbouring inputs grouped;
        // for example, 305 and 309 both give 4, and 150 gives 1. Any code not listed returns 0.
        switch (weatherCode) {
            case 100: return 1;
            case 101:
            case 102:
            case 103: return 2;
            case 104: return 3;
            case 150: return 1;
            case 151:
            case 152:
            case 153: return 2;
            case 154: return 3;
            case 300:
            case 301: return 7;
            case 302:
            case 303:
            case 304: return 9;
            case 305:
            case 309: return 4;
            case 306:
            case 314: return 5;
            case 307:
            case 315: return 6;
            case 308:
            case 310:
            case 311:
            case 312:
            case 316:
            case 317:
            case 318: return 8;
            case 313: return 11;
            case 399: return 8;
            case 400:
            case 404:
            case 405:
            case 406: return 11;
            case 401:
            case 408: return 12;
            case 402:
            case 409: return 13;
            case 403:
            case 407:
            case 410: return 14;
            case 499: return 14;
            case 500:
            case 501: return 15;
            case 502: return 17;
            case 503:
            case 504: return 16;
            case 509:
            case 510:
            case 514:
            case 515: return 15;
            case 507:
            case 508: return 16;
            case 511:
            case 512:
            case 513: return 17;
            default: return 0;
        }
    }
}
