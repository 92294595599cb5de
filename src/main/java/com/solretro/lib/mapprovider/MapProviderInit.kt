/*
 * Sets up Google Places once per locale, then refreshes MapAutoEngineResolver from device
 * location. initialized and initializedLocaleTag remember the last setup; a call under another
 * locale tears Places down by reflection and initializes it again.
 */
package com.solretro.lib.mapprovider

import android.content.Context
import android.content.pm.PackageManager
import com.solretro.lib.mapprovider.impl.GooglePoiSearchProvider
import com.google.android.libraries.places.api.Places
import java.util.Locale

/**
 * 地图/POI Provider 初始化入口。
 * - Google Places 按当前语言初始化，语言变化时重新初始化。
 */
object MapProviderInit {

    private var initialized = false

    private var initializedLocaleTag: String? = null

    private fun currentLocale(context: Context): Locale {
        val cfg = context.resources.configuration
        // Takes the first configured locale, falling back to the JVM default when that entry is
        // null.
        return cfg.locales[0] ?: Locale.getDefault()
    }

    /**
     * Reflectively deinitialize Places to avoid hard-coding vendor SDK signature.
     * If unsupported by current SDK version, silently skip.
     */
    private fun tryDeinitializePlaces() {
        val ok = runCatching {
            val clazz = Places::class.java
            val m = clazz.getMethod("deinitialize")
            m.invoke(null)
        }.isSuccess
        // The shared Places client is cleared only when deinitialize really ran.
        if (ok) {
            runCatching { GooglePoiSearchProvider.clearSharedPlacesClient() }
        }
    }

    private fun tryInitializePlaces(context: Context, key: String, locale: Locale) {
        val appCtx = context.applicationContext
        // Try to use the (Context, String apiKey, Locale locale) overload when available.
        val ok = runCatching {
            val clazz = Places::class.java
            val m = clazz.getMethod("initializeWithNewPlacesApiEnabled", Context::class.java, String::class.java, Locale::class.java)
            m.invoke(null, appCtx, key, locale)
        }.isSuccess
        if (!ok) {
            // Fallback to the (Context, String apiKey) overload.
            Places.initializeWithNewPlacesApiEnabled(appCtx, key)
        }
    }

    /**
     * 未传入 [googleMapsApiKey] 时从 manifest 的 meta-data 读取 key。
     */
    @JvmStatic
    fun init(context: Context, googleMapsApiKey: String? = null) {
        try {
            // An explicit key wins; otherwise the manifest meta-data value is read, and a missing
            // entry or lookup error becomes an empty string.
            val resolvedKey = googleMapsApiKey ?: try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData
                    ?.getString("com.google.android.geo.API_KEY")
                    .orEmpty()
            } catch (e: Exception) {
                ""
            }
            // A blank key skips Places setup, but the finally block still refreshes the resolver.
            if (resolvedKey.isBlank()) {
                return
            }
            val locale = currentLocale(context)
            val localeTag = locale.toLanguageTag()

            // If language/locale changed after a previous init, deinitialize then re-initialize.
            if (initialized && initializedLocaleTag != null && initializedLocaleTag != localeTag) {
                tryDeinitializePlaces()
                initialized = false
            }

            if (!initialized) {
                tryInitializePlaces(context, resolvedKey, locale)
                initialized = true
                initializedLocaleTag = localeTag
            }
        } finally {
            // Placed in finally so the refresh runs on every path, including the early return and
            // exceptions.
            MapAutoEngineResolver.refreshFromDeviceLocationIfPermitted(context)
        }
    }
}
