/*
 * Reply of the current weather on the older weather call: code and message.
 */
package com.normevik.httplib.weather.bean;

import com.normevik.httplib.BaseHttpBean;

public class WeatherNowBean extends BaseHttpBean {

}
