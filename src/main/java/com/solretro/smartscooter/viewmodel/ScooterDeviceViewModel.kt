/*
 * Sends weather to the connected scooter and copies its ride records from the server into the
 * local database. getLocation() secures location permission and gets a fix, then either replays
 * cached weather for that city or calls getWeather(). getWeather() fires separate current and
 * forecast requests; setWeather() parks whichever half arrives first in two fields, sends to the
 * device only once both exist, then clears them. getAllDataAndOta() works on its own: it finds the
 * stored record id, asks the server for records and writes each one to the scooter table.
 */
package com.solretro.smartscooter.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.callatro.businesslib.SkateboardDevice
import com.solretro.locationlib.AMapLocationUtils
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.smartscooter.Utils.WeatherSingleHelper
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.ElectricScooterData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.OnHttpListener
import com.normevik.httplib.OnHttpNewListener
import com.normevik.httplib.device.Scooter.ScooterAllDataBean
import com.normevik.httplib.device.Scooter.ScooterDataBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.normevik.httplib.weather.WeatherHttpUtils
import com.normevik.httplib.weather.bean.WeatherForecastNewBean
import com.normevik.httplib.weather.bean.WeatherNowNewBean
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import java.util.Locale

class ScooterDeviceViewModel : ViewModel() {

    companion object {
        private const val TAG = "ScooterDeviceViewModel"
    }

    /**
     * Created on first use in getWeather() and reused for later requests.
     */
    private var weatherHttpUtils: WeatherHttpUtils? = null

    /**
     * Counts consecutive fixes with a zero coordinate; a usable fix resets it to 0.
     */
    private var locationCount = 0

    /**
     * Hold the first-arriving half of a current/forecast pair until setWeather() has both; both
     * are reset to null after each send.
     */
    private var nowDataBean: WeatherNowNewBean.DataBean? = null
    private var forecastDataBean: WeatherForecastNewBean.DataEntity? = null

    fun getLocation(context: FragmentActivity, getLocationFailure: () -> Unit) {
        // Without permission, the permission helper runs and its callback re-enters getLocation()
        // whatever the user chose, so the check runs again before any fix is requested.
        if (!CheckLocationPermissionUtils.checkPermissionIsOk(context)) {
            val checkLocationPermissionUtils = CheckLocationPermissionUtils(context)
            checkLocationPermissionUtils.checkPermissions { isLocation ->
                getLocation(context, getLocationFailure)
            }
            return
        }

        //获取经纬度
        AMapLocationUtils.getInstance()
            .getLocation(false) { country, city, province, district, street, adCode, longitude, latitude, accuracy, appearance ->

                if (longitude == 0.0 || latitude == 0.0) {
                    // A coordinate of exactly 0.0 counts as no fix. The failure callback runs only
                    // on the first and second consecutive miss (counts 1 and 2); count 3 and
                    // beyond stay silent until a good fix resets the counter.
                    locationCount++
                    if (locationCount < 3) {
                        getLocationFailure()
                    }
                    return@getLocation
                }
                locationCount = 0
                SP.getInstance().saveCity(city)
                // When the helper allows its data for this city, both halves come from it, and
                // isCache=true keeps setWeather() from saving them again.
                if (WeatherSingleHelper.getInstance().isUsedCacheData(city)) {
                    L.i(TAG, "使用天气缓存...")
                    setWeather(
                        city,
                        WeatherSingleHelper.getInstance().getNowDataBean(),
                        WeatherSingleHelper.getInstance().getForecastDataBean(),
                        true
                    )
                    return@getLocation
                }
                getWeather(city, longitude, latitude)
            }
    }

    /**
     * 获取天气数据
     * @param city 城市
     * @param longitude 经度
     * @param latitude 纬度
     */
    private fun getWeather(city: String, longitude: Double, latitude: Double) {
        if (weatherHttpUtils == null) {
            weatherHttpUtils = WeatherHttpUtils()
        }
        nowDataBean = null
        forecastDataBean = null
        val appLanguage = LanguageUtils.getWebLanguage(SP.getInstance().languageId)!!
        // Any language code starting with zh, such as zh-CN, maps to zh; everything else requests
        // English.
        val lang = if (appLanguage.startsWith("zh")) "zh" else "en" //zh或者en
        // Rounding to two decimals with Locale.US keeps a dot as the decimal mark: longitude
        // 113.946 and latitude 22.541 give location "113.95,22.54".
        val lan = String.format(Locale.US, "%.2f", longitude)
        val lat = String.format(Locale.US, "%.2f", latitude)
        val location = "$lan,$lat"
        val timeDay = TimeUtils.getTimeDayAll(System.currentTimeMillis(), "-")
        // Both requests start without waiting for each other, and replies may come in either
        // order, which is why setWeather() merges them through the fields.
        weatherHttpUtils!!.postGetForecastWeatherNew(
            timeDay,
            location,
            lang,
            object : OnHttpListener<WeatherForecastNewBean> {
                override fun onSuccess(data: WeatherForecastNewBean?) {
                    if (data?.data == null) {
                        BleLog.e("获取天气数据异常")
                        return
                    }
                    BleLog.i("postGetForecastWeatherNew data" + data.data)
                    // Only the first forecast day is used; the stored current-weather half,
                    // possibly still null, is passed along.
                    setWeather(city, nowDataBean, data.data[0], false)
                }

                override fun onFailed(data: WeatherForecastNewBean?) {
                    BleLog.e("获取天气失败")
                }
            })

        weatherHttpUtils!!.postGetNowWeatherNew(
            timeDay,
            location,
            lang,
            object : OnHttpListener<WeatherNowNewBean> {
                override fun onSuccess(data: WeatherNowNewBean?) {
                    if (data?.data == null) {
                        BleLog.e("获取天气数据异常")
                        return
                    }
                    BleLog.i("postGetNowWeatherNew data" + data.data)
                    setWeather(city, data.data, forecastDataBean, false)
                }

                override fun onFailed(data: WeatherNowNewBean?) {
                    BleLog.e("获取天气失败")
                }
            })
    }

    /**
     * 设置天气数据
     * @param city 城市
     * @param nowDataBean 实时天气
     * @param forecastDataBean 预报天气
     * @param isCache 是否是缓存数据
     */
    private fun setWeather(
        city: String,
        nowDataBean: WeatherNowNewBean.DataBean?,
        forecastDataBean: WeatherForecastNewBean.DataEntity?,
        isCache: Boolean
    ) {
        // A field is filled only when empty, so the first reply of a pair is kept; while one half
        // is still missing the method returns and waits for the other reply.
        if (this.nowDataBean == null) {
            this.nowDataBean = nowDataBean
        }
        if (this.forecastDataBean == null) {
            this.forecastDataBean = forecastDataBean
        }
        if (this.nowDataBean == null || this.forecastDataBean == null) {
            return
        }
        // Both halves exist past this point. The parameters are used because the caller passes the
        // stored field for the half it did not receive: a late forecast reply, for example,
        // arrives with nowDataBean equal to the field set earlier.
        val timeStamp = (nowDataBean!!.createTime / 1000).toInt()
        val nowTemperature = nowDataBean.temp.toInt()
        val maxTemperature = forecastDataBean!!.tempMax.toInt()
        val minTemperature = forecastDataBean.tempMin.toInt()
        //天气
        val weatherCode = WeatherSingleHelper.getWristbandWeatherCode(nowDataBean.icon.toInt())
        //风速
        val windSpeed = nowDataBean.windSpeed.toInt()
        //湿度
        val humidity = nowDataBean.humidity.toInt()
        //能见度
        val visibility = nowDataBean.vis.toInt()
        //紫外线
        val ultraviolet = forecastDataBean.uvIndex.toInt()
        //降雨量
        val rainfall: Double = nowDataBean.precip.toDouble()
        val length = 120
        // With no device instance the send is skipped, but caching and the field reset below still
        // happen.
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setWeather(
                city,
                timeStamp,
                length,
                nowTemperature,
                maxTemperature,
                minTemperature,
                weatherCode,
                windSpeed,
                humidity,
                visibility,
                ultraviolet,
                rainfall.toInt()
            )
        }
        // Only fresh network data is cached with the current time; replaying cached data leaves
        // its stored time untouched.
        if (!isCache) {
            WeatherSingleHelper.getInstance().seDataBean(
                nowDataBean, forecastDataBean, System.currentTimeMillis(),
                city
            )
        }
        //清空缓存
        this.nowDataBean = null
        this.forecastDataBean = null
    }


    /**
     * 获得需要同步的所有数据
     */
    fun getAllDataAndOta(device:Device?) {
        if (device == null) {
            return
        }
        // saveId stays 0 unless the query returns exactly one record whose id is not -1; that id
        // is then sent with the request. One stored record with id 57 sends 57, while no record or
        // several records send 0.
        val dbHelper = DBHelper.getDbElectricScooterHelper()
        val queryList: MutableList<ElectricScooterData>? = dbHelper.getElectricScooterNewData(device.deviceId)
        var saveId: Long = 0
        if (queryList != null && queryList.size == 1) {
            saveId = if (queryList[0].id != -1L) {
                queryList[0].id
            } else {
                0
            }
        }

        val appUserId = SP.getInstance().getAppUserId()
        val token = SP.getInstance().getToken()
        ScooterHttpUtils.getInstance()
            .getScooterData(
                appUserId, token, device.deviceId, saveId,
                object : OnHttpNewListener {
                    override fun <T> onSuccess(data: T) {
                        val bean = data as ScooterAllDataBean
                        if (bean.data == null || bean.data.content == null) {
                            return
                        }
                        queryList!!.clear()
                        val list: List<ScooterDataBean> = bean.data.content
                        // Each server record is copied field by field into a new row; the day
                        // string comes from createTime, and appUserId is the logged-in user rather
                        // than a server field.
                        for (b in list) {

                            val electricScooterData = ElectricScooterData()
                            electricScooterData.createTime =
                                b.createTime
                            electricScooterData.deviceId = b.deviceId
                            electricScooterData.id = b.id
                            electricScooterData.ridingTime = b.ridingTime
                            electricScooterData.maxSpeed = b.maxSpeed
                            electricScooterData.avgSpeed = b.avgSpeed
                            electricScooterData.timeAllDate =
                                TimeUtils.getTimeDayAll(b.createTime)
                            electricScooterData.trackPointsName = b.trackPointsName
                            electricScooterData.distanceUnit = b.distanceUnit
                            electricScooterData.distance = b.distance
                            electricScooterData.trackPoint = b.trackPoint
                            electricScooterData.trackType = b.trackType
                            electricScooterData.appUserId = appUserId
                            DBHelper.getDbElectricScooterHelper().add(electricScooterData)
                        }

                    }

                    override fun <T> onFailed(data: T) {

                    }
                })
    }


}
