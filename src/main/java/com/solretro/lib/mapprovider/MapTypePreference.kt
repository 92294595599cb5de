/*
 * Stores and resolves which map engine each app user should get, backed by a private
 * SharedPreferences file. Every read and write first checks for Google Play services, and without
 * them the amap type is forced. shouldUseAMap turns the stored type into a yes/no decision. It
 * hands auto, and any unrecognised value, to MapAutoEngineResolver, which
 * refreshAutoMapEngineFromLocation also drives.
 */
package com.solretro.lib.mapprovider

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

object MapTypePreference {
    private const val PREFS_NAME = "map_provider_prefs"
    private const val KEY_MAP_TYPE = "map_type"

    /** 自动：仅在 GMS 可用时生效 */
    const val TYPE_AUTO = "auto"
    const val TYPE_GOOGLE = "google"
    const val TYPE_AMAP = "amap"

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 生成按用户区分的key
     */
    private fun getMapTypeKey(appUserId: Long): String {
        // A positive id gets its own key, so 42 gives map_type_42. Zero or negative ids share the
        // plain map_type key, which getMapType also uses as its fallback.
        return if (appUserId > 0) {
            "${KEY_MAP_TYPE}_$appUserId"
        } else {
            KEY_MAP_TYPE
        }
    }

    /**
     * 检查设备是否有可用的 Google Play 服务（GMS）
     */
    @JvmStatic
    fun isGmsAvailable(context: Context): Boolean {
        val ctx = context.applicationContext
        val result = GoogleApiAvailabilityLight.getInstance()
            .isGooglePlayServicesAvailable(ctx)
        // Any status other than SUCCESS counts as unavailable, including one that an update could
        // resolve.
        return result == ConnectionResult.SUCCESS
    }

    /**
     * 获取当前地图类型（按用户区分）
     */
    @JvmStatic
    fun getMapType(context: Context, appUserId: Long): String {
        // Without GMS the stored choice is ignored, so a saved google value never reaches callers.
        if (!isGmsAvailable(context)) {
            return TYPE_AMAP
        }
        val prefs = getPrefs(context)
        // 用户 key 无值时回落到通用 key，再无值则为自动
        return prefs.getString(getMapTypeKey(appUserId), null)
            ?: prefs.getString(KEY_MAP_TYPE, TYPE_AUTO) ?: TYPE_AUTO
    }

    /**
     * 设置地图类型（按用户区分）
     */
    @JvmStatic
    fun setMapType(context: Context, type: String, appUserId: Long) {
        // The requested type is not checked against the known constants; only the GMS check can
        // replace it.
        val safe = if (isGmsAvailable(context)) type else TYPE_AMAP
        getPrefs(context).edit {
            putString(getMapTypeKey(appUserId), safe)
        }
    }


    /**
     * 判断当前应使用哪个地图
     */
    @JvmStatic
    fun shouldUseAMap(context: Context, appUserId: Long): Boolean {
        if (!isGmsAvailable(context)) {
            return true
        }
        val mapType = getMapType(context, appUserId)

        return when (mapType) {
            TYPE_AMAP -> true
            TYPE_GOOGLE -> false
            else -> {
                // Both auto and any other string saved through setMapType are decided here.
                MapAutoEngineResolver.shouldUseAMapFromCachedOrLanguage(context)
            }
        }
    }

    /**
     * 根据设备定位刷新自动模式下使用的地图引擎
     */
    @JvmStatic
    fun refreshAutoMapEngineFromLocation(context: Context) {
        MapAutoEngineResolver.refreshFromDeviceLocationIfPermitted(context)
    }

}
