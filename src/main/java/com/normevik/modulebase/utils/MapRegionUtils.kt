/*
 * Picks a map provider from the device's country code. getCountryCode tries the SIM country, then
 * the network country, then the default locale's country. isInChina compares the result with "cn"
 * ignoring case, and getPreferredMapType, shouldUseGoogleMaps and shouldUseAMap all derive from
 * that one check. China maps to the AMAP constant, and any other or unknown country maps to the
 * Google constant.
 */
package com.normevik.modulebase.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import java.util.Locale

/**
 * 地图区域相关工具
 * 根据手机区域/网络区域(国家)，决定使用高德地图还是谷歌地图
 */
object MapRegionUtils {

    private const val TAG = "MapRegionUtils"

    /** 中国代码（小写） */
    private const val COUNTRY_CN = "cn"

    /**
     * 地图类型：高德地图
     */
    const val MAP_TYPE_AMAP = 1

    /**
     * 地图类型：百度地图
     */
    const val MAP_TYPE_BAIDU = 2

    /**
     * 地图类型：谷歌地图
     */
    const val MAP_TYPE_GOOGLE = 3

    /**
     * 判断当前手机/网络是否为中国（基于国家代码 cn，忽略大小写）
     * 优先使用 SIM 卡国家，其次使用网络国家
     */
    @JvmStatic
    fun isInChina(context: Context): Boolean {
        val countryCode = getCountryCode(context)
        // Telephony ISO codes come back in lower case while Locale.country is upper case (zh_CN
        // gives "CN"), so the comparison ignores case.
        val isCn = countryCode.equals(COUNTRY_CN, ignoreCase = true)
        Log.d(TAG, "getCountryCode=$countryCode, isInChina=$isCn")
        return isCn
    }

    /**
     * 获取当前区域应使用的地图类型
     * 中国(cn) -> 高德地图；其他 -> 谷歌地图
     * @return [MAP_TYPE_AMAP] 或 [MAP_TYPE_GOOGLE]
     */
    @JvmStatic
    fun getPreferredMapType(context: Context): Int {
        if (isInChina(context)) {
            return MAP_TYPE_AMAP
        }
        return MAP_TYPE_GOOGLE
    }

    /**
     * 是否应该使用谷歌地图（是否为海外）
     */
    @JvmStatic
    fun shouldUseGoogleMaps(context: Context): Boolean = !isInChina(context)

    /**
     * 是否应该使用高德地图（是否为中国）
     */
    @JvmStatic
    fun shouldUseAMap(context: Context): Boolean = isInChina(context)

    /**
     * 获取当前国家代码（原样返回，不转换大小写）
     * 优先 SIM 国家，其次网络国家，最后系统语言中的国家
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // 优先 SIM 国家（与 SIM 卡/运营商绑定，不依赖定位）
            val simCountry = telephonyManager?.simCountryIso
            if (!simCountry.isNullOrBlank()) {
                return simCountry
            }
            // 其次当前网络所在国家
            val networkCountry = telephonyManager?.networkCountryIso
            if (!networkCountry.isNullOrBlank()) {
                return networkCountry
            }
        } catch (e: Exception) {
            Log.w(TAG, "getCountryCode from TelephonyManager failed", e)
        }
        // 最后使用系统 Locale 的国家（如 zh_CN -> CN）
        val locale = Locale.getDefault()
        val country = locale.country
        // A locale without a region, such as plain "en", gives a blank result, which never equals
        // "cn", so isInChina reports false.
        return if (country.isBlank()) "" else country
    }
}
