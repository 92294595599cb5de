/*
 * Picks the AMap or Google implementation of each map capability by asking
 * MapTypePreference.shouldUseAMap for the given context and user. Every call decides again, so a
 * changed preference reaches only providers created afterwards.
 */
package com.solretro.lib.mapprovider

import android.content.Context
import com.solretro.lib.mapprovider.impl.AMapLocationProvider
import com.solretro.lib.mapprovider.impl.AMapPoiSearchProvider
import com.solretro.lib.mapprovider.impl.AMapTrackMapProvider
import com.solretro.lib.mapprovider.impl.GoogleLocationProvider
import com.solretro.lib.mapprovider.impl.GooglePoiSearchProvider
import com.solretro.lib.mapprovider.impl.GoogleTrackMapProvider

/**
 * 统一工厂入口。根据用户偏好返回 AMap 或 Google Maps 实现。
 *
 * @param appUserId 系统当前用户 id
 * @param betaLocationLog 可选的定位日志输出端，仅 Google 定位实现使用。
 */
object MapProviderFactory {

    /**
     * A new provider instance is returned on every call; nothing is cached.
     */
    @JvmStatic
    fun getTrackMapProvider(context: Context, appUserId: Long): ITrackMapProvider =
        if (MapTypePreference.shouldUseAMap(context, appUserId)) {
            AMapTrackMapProvider()
        } else {
            GoogleTrackMapProvider()
        }

    @JvmStatic
    @JvmOverloads
    fun getLocationProvider(
        context: Context,
        appUserId: Long,
        betaLocationLog: LocationBetaLogSink? = null,
    ): ILocationProvider =
        if (MapTypePreference.shouldUseAMap(context, appUserId)) {
            AMapLocationProvider(context)
        } else {
            GoogleLocationProvider(context, betaLocationLog)
        }

    /**
     * The search providers take the context at construction, unlike the track map provider.
     */
    @JvmStatic
    fun getPoiSearchProvider(context: Context, appUserId: Long): IPoiSearchProvider =
        if (MapTypePreference.shouldUseAMap(context, appUserId)) {
            AMapPoiSearchProvider(context)
        } else {
            GooglePoiSearchProvider(context)
        }
}
