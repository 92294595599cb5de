/*
 * Reply of the forecast on the older weather call: code and message.
 */
package com.normevik.httplib.weather.bean;

import com.normevik.httplib.BaseHttpBean;

public class WeatherForecastBean extends BaseHttpBean {

}
