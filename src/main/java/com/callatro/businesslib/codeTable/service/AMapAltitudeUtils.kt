/*
 * Reads one device-sensor location fix through the AMap location SDK and turns it into an
 * AmapAltitudeData: an integer altitude, two trust flags, an optional user hint and a multi-line
 * diagnostic block. getAltitude is the entry point. It runs the one-time privacy setup in init,
 * returns early when the GPS provider is off, builds a GPS-only client, and delivers the result to
 * the caller's callback from the location listener. The listener stops and destroys its own client
 * on its first callback of any kind, so each call produces one result. The description helpers
 * only turn codes into text, and isInitialized is the only state kept across calls.
 */
package com.callatro.businesslib.codeTable.service

import android.content.Context
import android.location.GnssStatus
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.normevik.bluetoothlib.utils.BleLog

/**
 * 高德地图海拔获取工具类
 */
internal object AMapAltitudeUtils {
    private const val TAG = "AMapAltitudeUtils"
    /**
     * Set only after both privacy calls succeed, so a failed init is tried again on the next
     * getAltitude call.
     */
    private var isInitialized = false

    /**
     * 初始化高德地图SDK
     * 1. 必须在使用定位前调用
     * 2. 用于更新隐私政策状态
     * 3. 确保SDK正常工作
     */
    private fun init(context: Context) {
        // The privacy status must be updated before any AMapLocationClient is created, which is
        // why getAltitude calls this first.
        if (!isInitialized) {
            try {
                // 更新隐私政策状态，必须在使用SDK之前调用
                AMapLocationClient.updatePrivacyShow(context, true, true)
                AMapLocationClient.updatePrivacyAgree(context, true)
                isInitialized = true
                BleLog.d(TAG, "高德地图SDK初始化成功")
            } catch (e: Exception) {
                // The failure is only logged, not rethrown, so getAltitude goes on and may then
                // fail in the client constructor's catch block instead.
                BleLog.e(TAG, "高德地图SDK初始化失败: ${e.message}")
            }
        }
    }

    /**
     * 获取GPS状态描述
     */
    private fun getGpsStatusDescription(gpsStatus: Int): String {
        // Maps the gpsAccuracyStatus codes used in getAltitude to text; any other value keeps its
        // number, e.g. 5 gives "GPS状态未知(5)".
        return when (gpsStatus) {
            -1 -> "GPS状态未知"
            0 -> "GPS状态差"
            1 -> "GPS状态良好"
            else -> "GPS状态未知($gpsStatus)"
        }
    }
    
    /**
     * 获取可信度描述
     */
    private fun getTrustedDescription(trustedLevel: Int): String {
        // Unlisted levels fall through with their number in parentheses, so the diagnostic text
        // never loses the raw value.
        return when (trustedLevel) {
            1 -> "非常可信"
            2 -> "可信度一般"
            3 -> "可信度较低"
            4 -> "非常不可信"
            else -> "未知可信($trustedLevel)"
        }
    }
    
    /**
     * 获取定位类型描述
     */
    private fun getLocationTypeDescription(locationType: Int): String {
        // Used in the warning, the suggestion text and the diagnostic block whenever the fix did
        // not come from GPS.
        return when (locationType) {
            1 -> "GPS定位"
            2 -> "相同请求定位"
            3 -> "快速定位"
            4 -> "缓存定位"
            5 -> "WIFI定位"
            6 -> "基站定位"
            7 -> "高德定位"
            8 -> "离线定位"
            12 -> "网络定位"
            else -> "未知定位类型($locationType)"
        }
    }
    
    /**
     * 检查GPS是否开启
     */
    private fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only the system GPS provider setting, not permission or signal; a true result
        // does not promise a fix.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    
    /**
     * 获取GPS卫星信息
     */
    private fun getGpsSatelliteInfo(context: Context, callback: (String) -> Unit) {
        // Delivers one summary string through callback, either from the first satellite status
        // update or from the catch block below.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        
        try {
            locationManager.registerGnssStatusCallback(object : GnssStatus.Callback() {
                override fun onSatelliteStatusChanged(status: GnssStatus) {
                    val satelliteCount = status.satelliteCount
                    // Counts satellites that took part in the position fix, as opposed to all
                    // satellites that are visible.
                    val usedInFix = (0 until status.satelliteCount).count { status.usedInFix(it) }
                    val constellationMap = mutableMapOf<String, Int>()
                    
                    // 统计各星座的卫星数量
                    for (i in 0 until status.satelliteCount) {
                        val constellationType = status.getConstellationType(i)
                        val constellationName = when (constellationType) {
                            GnssStatus.CONSTELLATION_GPS -> "GPS"
                            GnssStatus.CONSTELLATION_SBAS -> "SBAS"
                            GnssStatus.CONSTELLATION_GLONASS -> "GLONASS"
                            GnssStatus.CONSTELLATION_BEIDOU -> "北斗"
                            GnssStatus.CONSTELLATION_GALILEO -> "Galileo"
                            GnssStatus.CONSTELLATION_QZSS -> "QZSS"
                            GnssStatus.CONSTELLATION_IRNSS -> "IRNSS"
                            else -> "其他"
                        }
                        // mutableMapOf keeps insertion order, so constellations are listed in the
                        // order first seen; for example, three GPS and two BeiDou satellites give
                        // "GPS:3, 北斗:2".
                        constellationMap[constellationName] = (constellationMap[constellationName] ?: 0) + 1
                    }
                    
                    val constellationInfo = constellationMap.entries.map { "${it.key}:${it.value}" }.joinToString(", ")
                    val info = "GPS卫星数量: $satelliteCount (使用中: $usedInFix)\n星座分布: $constellationInfo"
                    
                    // The unregister below means only the first status update reaches callback for
                    // each registration.
                    callback(info)
                    
                    // 注销监听器
                    locationManager.unregisterGnssStatusCallback(this)
                }
            }, null)
        } catch (e: Exception) {
            // A failure to register is reported as text through the same callback rather than
            // thrown to the caller.
            callback("无法获取GPS卫星信息: ${e.message}")
        }
    }

    /**
     * 获取海拔数据
     * @param context 上下文
     * @param callback 回调函数，返回海拔数据（海拔值、GPS可信度、级别可信度、提示信息及定位详细信息）
     * @return AMapLocationClient实例，GPS未开启或创建失败时返回null；收到定位回调后会自动停止并销毁
     */
    fun getAltitude(context: Context, callback: (AmapAltitudeData) -> Unit): AMapLocationClient? {
        // 初始化高德地图SDK
        init(context)

        // 检查GPS是否开启
        if (!isGpsEnabled(context)) {
            BleLog.e(TAG, "GPS未开启，无法进行GPS定位")
            // The callback fires synchronously here with altitude 0 and both flags false, and the
            // detail block uses the same start and end markers as a successful reading.
            callback(AmapAltitudeData(0, false, false, "GPS未开启，请开启GPS后重试", "=== 定位详细信息 ===\nGPS状态: 未开启\n=== 定位详细信息结束 ===\n"))
            return null
        }

        // 创建定位客户端
        val locationClientOption = AMapLocationClientOption().apply {
            // 设置定位模式为仅使用设备传感器
            isOnceLocation = false // 开启持续定位
            // Continuous mode is set, but the listener destroys the client after its first
            // callback, so in practice one reading is taken.
            isOnceLocationLatest = false // 持续定位不需要设置
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors) // 仅使用设备传感器（GPS）定位
            // 设置定位场景
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            // 开启传感器
            isSensorEnable = true
            // 优先使用GPS定位
            isGpsFirst = true
            // 优先使用北斗定位
            setBeidouFirst(true)
            // 禁用模拟定位
            isMockEnable = false
            // 需要地址信息
            isNeedAddress = true
            // 禁用缓存
            isLocationCacheEnable = false
            // 网络请求超时时间设置为60秒
            setHttpTimeOut(60000)
            // 禁用WIFI扫描，避免网络定位
            setWifiScan(false)
            // GPS优先定位的超时时间
            setGpsFirstTimeout(60000) // 60秒超时
        }
        
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)

        // Covers creating, configuring and starting the client. Any failure there is reported
        // through callback and null is returned.
        try {
            // 创建定位客户端
            val mLocationClient = AMapLocationClient(context).apply {
                // Inside apply, stopLocation and onDestroy in the listener act on this same
                // client.
                setLocationOption(locationClientOption)
                // 设置定位回调
                setLocationListener { location ->
                    BleLog.d(TAG, "收到定位回调: location=${location != null}")
                    
                    if (location == null) {
                        // 定位失败
                        BleLog.e(TAG, "定位失败: location为null")
                        // Every exit from the listener calls the callback and then stopLocation
                        // and onDestroy in that order, so no path leaves the client running.
                        callback(AmapAltitudeData(0, false, false, "定位失败: location为null", "定位失败: location为null"))
                        stopLocation()
                        onDestroy()
                        return@setLocationListener
                    }

                    // 检查定位是否成功
                    if (location.errorCode != AMapLocation.LOCATION_SUCCESS) {
                        BleLog.e(TAG, "定位失败: errorCode=${location.errorCode}, errorInfo=${location.errorInfo}")
                        // 错误码为4时，提供更明确的提示
                        val errorInfo = if (location.errorCode == 4) {
                            "网络定位失败，请确保GPS已开启并在室外环境使用"
                        } else {
                            // For any code other than 4, the user-facing message is the SDK's
                            // errorInfo. The detail string always keeps the original code and
                            // info.
                            location.errorInfo
                        }
                        callback(AmapAltitudeData(0, false, false, errorInfo, "定位失败: errorCode=${location.errorCode}, errorInfo=${location.errorInfo}"))
                        stopLocation()
                        onDestroy()
                        return@setLocationListener
                    }

                    // 获取GPS状态
                    val gpsStatus = location.gpsAccuracyStatus
                    // 获取可信度
                    val trustedLevel = location.trustedLevel
                    // 获取高度
                    val altitude = location.altitude
                    // 获取定位类型
                    val locationType = location.locationType
                    
                    BleLog.d(TAG, "定位成功: altitude=$altitude, locationType=$locationType, gpsStatus=$gpsStatus")

                    // 检查是否使用了GPS定位
                    val isGpsLocation = locationType == AMapLocation.LOCATION_TYPE_GPS || location.provider == "gps"
                    if (!isGpsLocation) {
                        BleLog.w(TAG, "警告: 未使用GPS定位，当前定位类型: ${getLocationTypeDescription(locationType)}")
                    }

                    // 判定GPS是否可信
                    // gpsAccuracyStatus定义：-1未知 0信号差 1信号强
                    // 信号强时直接可信，其余情况需为GPS定位且精度在100米以内
                    val isGpsTrusted = when (gpsStatus) {
                        -1 -> isGpsLocation && location.accuracy <= 100.0f
                        // Every status except 1 takes the same test. For example, status 0 with a
                        // GPS fix at 35 m accuracy is trusted, but at 120 m it is not. Status 1 is
                        // trusted even for a non-GPS fix.
                        0 -> isGpsLocation && location.accuracy <= 100.0f
                        1 -> true
                        else -> isGpsLocation && location.accuracy <= 100.0f
                    }

                    // 判定级别是否可信
                    // 1: 非常可信; 2: 可信度一般; 3: 可信度较低; 4: 非常不可信
                    val isLevelTrusted = trustedLevel == 1

                    // 生成用户友好的提示信息
                    val suggestionText = when {
                        // 未使用GPS定位，提供详细建议
                        !isGpsLocation -> {
                            // For a GPS fix the suggestion stays null, so AmapAltitudeData.error
                            // is null on a clean success.
                            val locationTypeDesc = getLocationTypeDescription(locationType)
                            "当前使用${locationTypeDesc}，建议在室外环境使用GPS定位获得更准确的海拔"
                        }
                        else -> null
                    }

                    // 自动收集并添加所有详细调试信息
                    val builder = StringBuilder()
                    // The same start and end markers are used in the GPS-off and exception paths,
                    // so the diagnostic block looks the same whatever the outcome.
                    builder.append("=== 定位详细信息 ===\n")
                    
                    // 高德定位提供的核心信息
                    builder.append("gpsStatus: $gpsStatus (${getGpsStatusDescription(gpsStatus)})").append("\n")
                    builder.append("trustedLevel: $trustedLevel (${getTrustedDescription(trustedLevel)})").append("\n")
                    builder.append("altitude: $altitude").append("\n")
                    builder.append("locationType: $locationType (${getLocationTypeDescription(locationType)})").append("\n")
                    builder.append("latitude: ${location.latitude}").append("\n")
                    builder.append("longitude: ${location.longitude}").append("\n")
                    builder.append("accuracy: ${location.accuracy}").append("\n")
                    builder.append("provider: ${location.provider}").append("\n")
                    
                    // 判定结果
                    builder.append("isGpsLocation: $isGpsLocation").append("\n")
                    builder.append("isGpsTrusted: $isGpsTrusted").append("\n")
                    builder.append("isLevelTrusted: $isLevelTrusted").append("\n")
                    
                    // 额外的定位质量分析
                    if (location.accuracy > 100) {
                        // Accuracy above 100 m is flagged as low, above 50 m up to 100 m as fair,
                        // and 50 m or less adds no line.
                        builder.append("GPS精度较低: ${location.accuracy}米，高楼环境中建议靠近窗户或到室外使用").append("\n")
                    } else if (location.accuracy > 50) {
                        builder.append("GPS精度一般: ${location.accuracy}米，高楼环境中精度可接受").append("\n")
                    }
                    
                    // 如果没有使用GPS定位，添加建议
                    if (!isGpsLocation) {
                        builder.append("警告: 当前使用${getLocationTypeDescription(locationType)}定位，建议在室外环境使用GPS定位获得更准确的海拔").append("\n")
                    }
                    
                    builder.append("=== 定位详细信息结束 ===\n")
                    
                    val locationInfo = builder.toString()
                    
                    // 回调结果，包含位置信息、GPS可信度、级别可信度和建议
                    callback(AmapAltitudeData(altitude.toInt(), isGpsTrusted, isLevelTrusted, suggestionText, locationInfo))
                    
                    // 完成定位，释放资源
                    stopLocation()
                    onDestroy()
                }
            }
            
            // 开始定位
            mLocationClient.startLocation()
            // The caller can use the returned client to stop early. If it does, the listener may
            // never fire and no callback arrives.
            return mLocationClient
        } catch (e: Exception) {
            val exceptionInfo = "异常信息: ${e.message}"
            val stackInfo = "堆栈信息: ${e.stackTraceToString()}"
            // The full stack trace goes only into locationInfo, while the log and the error
            // message carry just the exception message.
            val detailedInfo = "=== 定位详细信息 ===\n${exceptionInfo}\n${stackInfo}\n=== 定位详细信息结束 ===\n"
            
            BleLog.e(TAG, "创建定位客户端失败: ${e.message}")
            callback(AmapAltitudeData(0, false, false, "创建定位客户端失败: ${e.message}", detailedInfo))
            return null
        }
    }
}
