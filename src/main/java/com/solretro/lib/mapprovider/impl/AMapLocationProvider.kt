/*
 * Requests a single AMap location fix and reports latitude, longitude and city through the
 * callback. Each call builds its own client, and the listener reports once before stopping and
 * destroying that client.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.solretro.lib.mapprovider.ILocationProvider

/**
 * 高德地图定位提供者
 */
class AMapLocationProvider(private val context: Context) : ILocationProvider {
    override fun getCurrentLocation(callback: (Double, Double, String?) -> Unit) {
        // The SDK refuses to build a client until the privacy policy shown at the first start is
        // reported as shown and agreed (as AMapLocationUtils and AMapAltitudeUtils do).
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        val mLocationClient = AMapLocationClient(context.applicationContext)
        
        mLocationClient.setLocationListener { location ->
            if (location != null && location.errorCode == 0) {
                val latitude = location.latitude
                val longitude = location.longitude
                val city = location.city
                callback(latitude, longitude, city)
            } else {
                // On failure the callback gets 0.0, 0.0 rather than nulls, with a null city, so
                // callers must read that pair as no fix.
                callback(0.0, 0.0, null)
            }
            // 停止定位
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
        
        // 配置定位选项
        val option = AMapLocationClientOption()
        // One-shot mode makes the listener fire once, and isOnceLocationLatest asks for the most
        // recent fix. isNeedAddress requests address details such as the city.
        option.isOnceLocation = true
        option.isOnceLocationLatest = true
        option.isNeedAddress = true
        mLocationClient.setLocationOption(option)
        
        // 开始定位
        mLocationClient.startLocation()
    }
}
