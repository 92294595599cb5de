/*
 * Decides whether the automatic map engine should be AMap. A recent, validated in-memory fix
 * decides through CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan; without one, a Chinese
 * primary locale decides. requestSingleLocationFix first seeds the shared runtimeLocation from the
 * best last-known fix. It then listens on enabled providers on the main looper until a fix within
 * 100 m arrives or a 5 s timeout falls back to last-known again. Only one listening session exists
 * at a time: activeRefresh, guarded by refreshLock, is torn down before a new session starts.
 * Every fix must pass isUsableLocation before it is cached, and the cached fix is checked for age
 * again when read.
 */
package com.solretro.lib.mapprovider

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * 自动地图引擎的判定策略：有可信定位时按是否在国内决定；否则按系统主语言兜底。
 *
 * **定位**：仅在已具备定位权限时，用系统 [LocationManager] 的 last-known 位置与 requestLocationUpdates 获取位置，
 * 结果只缓存在进程内存，**不写入**持久化存储。
 */
object MapAutoEngineResolver {

    private const val TAG = "MapAutoEngineResolver"

    @Volatile
    private var runtimeLocation: RuntimeLocation? = null

    /** 可接受的最大水平精度（米），超过则不采用该定位结果。 */
    private const val MAX_ACCEPTABLE_ACCURACY_METERS = 500f

    /** 监听过程中拿到不差于该水平精度的结果即结束监听。 */
    private const val GOOD_ENOUGH_ACCURACY_METERS = 100f

    /** 单次刷新最长监听时间。 */
    private const val LOCATION_REFRESH_TIMEOUT_MS = 5_000L

    /** 定位时间超过该时长则视为过期，不参与自动判定。 */
    private const val MAX_LOCATION_FIX_AGE_MS = 5 * 60 * 1000L

    /** 允许定位时间相对当前时间超前的最大偏差。 */
    private const val MAX_FIX_TIME_FUTURE_SKEW_MS = 2 * 60 * 1000L

    /**
     * last known 评分：优先更准、更新鲜。
     * 分数越高越好。
     */
    private const val LAST_KNOWN_SCORE_MS_PER_MINUTE = 60_000L
    /**
     * Worked score: a fix with 50 m accuracy that is 2 minutes old scores 450 - 2*5 = 440, while a
     * fresh fix with no accuracy scores 250. Age is capped at 30 minutes, so the penalty never
     * exceeds 150. A fix with time 0 still passes isUsableLocation, but it gets that full 150
     * penalty.
     */
    private const val LAST_KNOWN_SCORE_MAX_AGE_MINUTES = 30.0
    private const val LAST_KNOWN_SCORE_AGE_PENALTY_PER_MINUTE = 5.0
    private const val LAST_KNOWN_SCORE_ACCURACY_SCALE = 500.0
    private const val LAST_KNOWN_SCORE_NO_ACCURACY_BONUS = 250.0

    /**
     * 上一条自动判定日志的签名；仅当签名变化时再输出一条，避免高频调用刷屏。
     * 仅调试构建输出。
     */
    private val lastAutoDecisionLogSignature = AtomicReference<String?>(null)

    /**
     * Reads FLAG_DEBUGGABLE on every call. All logging goes through this check, so builds without
     * the flag log nothing.
     */
    private fun isDebuggableApp(context: Context): Boolean =
        (context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun logD(context: Context, message: String) {
        if (isDebuggableApp(context)) Log.d(TAG, message)
    }

    /** auto 判定结果（runtime 或语言）在签名变化时只打一条，避免 getter 被高频调用刷屏 */
    private fun logDAutoDecision(context: Context, signature: String, message: String) {
        if (!isDebuggableApp(context)) return
        // A repeated decision with an unchanged signature stays silent. Only a new signature is
        // stored and printed.
        if (lastAutoDecisionLogSignature.get() == signature) return
        lastAutoDecisionLogSignature.set(signature)
        Log.d(TAG, message)
    }

    // Warnings are only logged in debuggable builds.
    private fun logW(context: Context, message: String, tr: Throwable? = null) {
        if (!isDebuggableApp(context)) return
        if (tr != null) Log.w(TAG, message, tr) else Log.w(TAG, message)
    }

    /** 当前正在进行的定位监听；新的 [requestSingleLocationFix] 开始前会先撤销它。 */
    private data class ActiveRefresh(
        val lm: LocationManager,
        val listener: LocationListener,
        val handler: Handler,
        val timeout: Runnable,
    )

    /**
     * Every read and write of activeRefresh happens inside synchronized(refreshLock), because
     * sessions are started from the caller's thread and finished from main-looper callbacks.
     */
    private val refreshLock = Any()
    private var activeRefresh: ActiveRefresh? = null

    /**
     * FUSED_PROVIDER exists only from API 31 (S), so older devices request just GPS and network.
     */
    private val refreshProviders: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(LocationManager.FUSED_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        } else {
            arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        }

    /**
     * PASSIVE is queried only for cached fixes, since it yields positions that other requesters
     * have already obtained.
     */
    private val lastKnownProviders: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                LocationManager.FUSED_PROVIDER,
                LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER,
            )
        } else {
            arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
        }

    /**
     * Removes the pending timeout before the listener, so a cancelled session gets neither a
     * timeout fallback nor a failure callback. Errors from removeUpdates are swallowed.
     */
    private fun unregisterActiveRefresh() {
        synchronized(refreshLock) {
            activeRefresh?.let {
                it.handler.removeCallbacks(it.timeout)
                runCatching { it.lm.removeUpdates(it.listener) }
            }
            activeRefresh = null
        }
    }

    private fun clearActiveRefreshIfSame(listener: LocationListener) {
        synchronized(refreshLock) {
            // Compares by identity, so a session finishing late cannot erase the record of a newer
            // session that replaced it.
            if (activeRefresh?.listener === listener) activeRefresh = null
        }
    }

    /**
     * 清除本进程内记录的 runtime 定位点及自动判定日志签名。
     */
    @JvmStatic
    fun clearCachedAutoLocation(context: Context) {
        runtimeLocation = null
        // Resetting the signature makes the next auto decision log again, even if it equals the
        // previous one.
        lastAutoDecisionLogSignature.set(null)
        logD(context, "cleared auto-engine runtime location cache")
    }

    /**
     * 仅返回当前进程内仍可采信的 runtime 定位坐标。
     * 与 [shouldUseAMapFromCachedOrLanguage] 使用同样的坐标与时间校验。
     */
    @JvmStatic
    fun getCachedAutoLocation(): Pair<Double, Double>? {
        // Reads the volatile field once, so all three checks use the same snapshot.
        val rt = runtimeLocation ?: return null
        if (!isValidCoordinate(rt.lat, rt.lng)) return null
        if (!isFixTimeAcceptableForCache(rt.fixTimeMillis)) return null
        return rt.lat to rt.lng
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        val app = context.applicationContext
        val fine = ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either coarse or fine permission is enough.
        return fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 请求定位；成功后会把结果缓存到 [runtimeLocation]（内存中），并在主线程回调 [onResult]（可能回调多次）。
     * 无权限或系统无法提供定位时不会触发 [onResult]，而是在主线程回调可选的 [onFailure]。
     */
    @JvmStatic
    fun requestSingleLocationFix(
        context: Context,
        onResult: (lat: Double, lng: Double) -> Unit,
        onFailure: (() -> Unit)? = null,
    ) {
        val app = context.applicationContext
        val missionLooper = Looper.getMainLooper()
        // Every onResult and onFailure call is posted through this handler, so callers always
        // receive them on the main thread.
        val mainHandler = Handler(missionLooper)
        if (!hasLocationPermission(app)) {
            mainHandler.post { onFailure?.invoke() }
            return
        }
        // Cancels any earlier session first, so at most one listener and one timeout are alive.
        unregisterActiveRefresh()
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (lm == null) {
            mainHandler.post { onFailure?.invoke() }
            return
        }
        // finished makes cleanup run once. hasAnySuccess decides whether the fallback and failure
        // paths still apply. timeoutRef and listener let cleanup reach objects created after it.
        val finished = AtomicBoolean(false)
        val hasAnySuccess = AtomicBoolean(false)
        val timeoutRef = arrayOfNulls<Runnable>(1)
        var listener: LocationListener? = null

        fun cleanup() {
            if (!finished.compareAndSet(false, true)) return
            timeoutRef[0]?.let { mainHandler.removeCallbacks(it) }
            runCatching { lm.removeUpdates(listener!!) }
            listener?.let(::clearActiveRefreshIfSame)
        }

        // When the timeout fires, listening stops. If nothing has been delivered yet, last-known
        // is queried again because a provider may have updated it meanwhile; only then does
        // onFailure run. After any earlier success the timeout does nothing more.
        val timeout = Runnable {
            val current = listener
            if (current != null) cleanup()
            if (!hasAnySuccess.get()) {
                val stale = bestLastKnownLocation(lm)
                if (stale != null && isUsableLocation(stale)) {
                    rememberLastKnown(app, stale)
                    mainHandler.post { onResult(stale.latitude, stale.longitude) }
                    hasAnySuccess.set(true)
                    return@Runnable
                }
                mainHandler.post { onFailure?.invoke() }
            }
        }
        timeoutRef[0] = timeout

        // Delivers a usable cached fix at once, so callers may get onResult before any live update
        // arrives.
        bestLastKnownLocation(lm)?.let { last ->
            if (isUsableLocation(last)) {
                rememberLastKnown(app, last)
                mainHandler.post { onResult(last.latitude, last.longitude) }
                hasAnySuccess.set(true)
            }
        }

        val l = object : LocationListener {
            override fun onLocationChanged(loc: Location) {
                if (!isUsableLocation(loc)) return
                rememberFromFreshUpdate(app, loc)
                mainHandler.post { onResult(loc.latitude, loc.longitude) }
                hasAnySuccess.set(true)
                // A fix without accuracy counts as good enough. Example: 80 m ends listening; 300
                // m is cached and reported but listening continues; 600 m is dropped earlier by
                // isUsableLocation.
                val accurateEnough = !loc.hasAccuracy() || loc.accuracy <= GOOD_ENOUGH_ACCURACY_METERS
                if (accurateEnough) {
                    cleanup()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        listener = l
        // Recorded before requesting updates, so a concurrent new request can cancel this session.
        synchronized(refreshLock) {
            activeRefresh = ActiveRefresh(lm, l, mainHandler, timeout)
        }
        runCatching {
            var hasAnyProvider = false
            refreshProviders.forEach { p ->
                if (lm.isProviderEnabled(p)) {
                    runCatching {
                        // minTime/minDistance=0 以便尽快回调；迟迟没有回调时由超时后的 last-known 兜底。
                        lm.requestLocationUpdates(p, 0L, 0f, l, missionLooper)
                        // Set only after the request call returns, so a provider whose request
                        // throws does not count.
                        hasAnyProvider = true
                    }.onFailure { e -> logW(app, "singleFix: requestLocationUpdates failed for $p", e) }
                }
            }
            // No provider accepted the request, so the timeout is never posted. The same
            // last-known fallback runs here immediately instead.
            if (!hasAnyProvider) {
                unregisterActiveRefresh()
                if (!hasAnySuccess.get()) {
                    val stale = bestLastKnownLocation(lm)
                    if (stale != null && isUsableLocation(stale)) {
                        rememberLastKnown(app, stale)
                        mainHandler.post { onResult(stale.latitude, stale.longitude) }
                        hasAnySuccess.set(true)
                    } else {
                        mainHandler.post { onFailure?.invoke() }
                    }
                }
                return
            }
            // The timeout starts only after at least one registration. A good-enough fix removes
            // it through cleanup.
            mainHandler.postDelayed(timeout, LOCATION_REFRESH_TIMEOUT_MS)
        }.onFailure { e ->
            val msg = if (e is SecurityException) "singleFix: SecurityException (permission?)" else "singleFix: requestLocationUpdates failed"
            logW(app, msg, e)
            unregisterActiveRefresh()
            // onFailure runs only if nothing has been delivered yet, including the seeded
            // last-known fix.
            if (!hasAnySuccess.get()) mainHandler.post { onFailure?.invoke() }
        }
    }

    /**
     * 仅当**已持有**定位权限时，刷新进程内缓存的定位；不弹权限对话框。
     */
    @JvmStatic
    fun refreshFromDeviceLocationIfPermitted(context: Context) {
        // 只为刷新 runtimeLocation，结果与失败都无需处理。
        requestSingleLocationFix(context.applicationContext, onResult = { _, _ -> }, onFailure = null)
    }

    /**
     * Stores the fix's own time, not the arrival time, so cache expiry is measured from when the
     * position was taken.
     */
    private fun rememberFromFreshUpdate(app: Context, location: Location) {
        val lat = location.latitude
        val lng = location.longitude
        runtimeLocation = RuntimeLocation(lat, lng, location.time)
        val prov = runCatching { location.provider }.getOrNull()
        logD(app, "cached auto-engine (fresh, ${prov ?: "?"}) lat=${formatCoordForLog(lat)} lng=${formatCoordForLog(lng)}")
    }

    /**
     * Matches rememberFromFreshUpdate except for the log label.
     */
    private fun rememberLastKnown(app: Context, location: Location) {
        val lat = location.latitude
        val lng = location.longitude
        runtimeLocation = RuntimeLocation(lat, lng, location.time)
        val prov = runCatching { location.provider }.getOrNull()
        logD(app, "cached auto-engine (lastKnown, ${prov ?: "?"}) lat=${formatCoordForLog(lat)} lng=${formatCoordForLog(lng)}")
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so log signatures stay stable. At five
     * decimals, moves below about a metre give the same signature.
     */
    private fun formatCoordForLog(v: Double): String = String.format(Locale.US, "%.5f", v)

    // Rejects NaN, out-of-range and (0,0) placeholder coordinates.
    private fun isValidCoordinate(lat: Double, lng: Double): Boolean {
        if (lat.isNaN() || lng.isNaN()) return false
        // Points within 0.0001 degrees of (0,0) on both axes are treated as a placeholder, not a
        // real position.
        if (abs(lat) < 0.0001 && abs(lng) < 0.0001) return false
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return false
        return true
    }

    private fun isAccuracyAcceptable(location: android.location.Location): Boolean {
        if (!location.hasAccuracy()) return true // Some providers may omit accuracy.
        val acc = location.accuracy
        // A reported accuracy that is zero, negative, NaN or infinite is rejected. Only missing
        // accuracy is allowed through.
        if (!acc.isFinite() || acc <= 0f) return false
        return acc <= MAX_ACCEPTABLE_ACCURACY_METERS
    }

    private fun isLikelyMockLocation(location: android.location.Location): Boolean {
        // isMock exists from API 31. Older releases only offer the deprecated isFromMockProvider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            @Suppress("DEPRECATION")
            location.isFromMockProvider
        }
    }

    /** 系统上报的定位时间；过旧或明显超前则拒绝，无时间戳时放行。 */
    private fun isFixTimeAcceptableForLocation(location: android.location.Location): Boolean {
        val t = location.time
        // A time of 0 or less means no timestamp, and such a fix passes.
        if (t <= 0L) return true
        // Example: a fix 6 minutes old has age 360000 > 300000 and is rejected. A fix 3 minutes in
        // the future has age -180000 < -120000 and is also rejected.
        val age = System.currentTimeMillis() - t
        if (age < -MAX_FIX_TIME_FUTURE_SKEW_MS) return false
        if (age > MAX_LOCATION_FIX_AGE_MS) return false
        return true
    }

    /** 与 [isFixTimeAcceptableForLocation] 同口径，仅用于 [runtimeLocation] 内保存的时间戳。 */
    private fun isFixTimeAcceptableForCache(fixTimeMillis: Long): Boolean {
        // After 5 minutes the cached fix stops counting, even though runtimeLocation is still
        // non-null.
        if (fixTimeMillis <= 0L) return true
        val age = System.currentTimeMillis() - fixTimeMillis
        if (age < -MAX_FIX_TIME_FUTURE_SKEW_MS) return false
        if (age > MAX_LOCATION_FIX_AGE_MS) return false
        return true
    }

    private fun isUsableLocation(location: android.location.Location): Boolean {
        if (!isValidCoordinate(location.latitude, location.longitude)) return false
        if (!isAccuracyAcceptable(location)) return false
        if (isLikelyMockLocation(location)) return false
        if (!isFixTimeAcceptableForLocation(location)) return false
        return true
    }

    private fun isChinesePrimaryLocale(context: Context): Boolean {
        // Uses the first configured locale, or the JVM default if the list is empty.
        val loc = androidx.core.os.ConfigurationCompat.getLocales(context.resources.configuration)[0]
            ?: Locale.getDefault()
        // Only the language is compared, so every zh region or script variant counts as Chinese.
        return loc.language.equals("zh", ignoreCase = true)
    }

    private fun locationScoreForLastKnownPick(location: android.location.Location): Double {
        val now = System.currentTimeMillis()
        val ageMs = (now - location.time).coerceAtLeast(0L)
        val ageMin = (ageMs.toDouble() / LAST_KNOWN_SCORE_MS_PER_MINUTE).coerceIn(0.0, LAST_KNOWN_SCORE_MAX_AGE_MINUTES)
        val accScore = if (location.hasAccuracy() && location.accuracy.isFinite() && location.accuracy > 0f) {
            (LAST_KNOWN_SCORE_ACCURACY_SCALE - location.accuracy).coerceIn(0.0, LAST_KNOWN_SCORE_ACCURACY_SCALE)
        } else {
            LAST_KNOWN_SCORE_NO_ACCURACY_BONUS
        }
        return accScore - ageMin * LAST_KNOWN_SCORE_AGE_PENALTY_PER_MINUTE
    }

    private fun bestLastKnownLocation(lm: LocationManager): android.location.Location? {
        // Providers that throw or have no cached fix are skipped rather than failing the whole
        // pick.
        val candidates = lastKnownProviders.mapNotNull { provider ->
            runCatching { lm.getLastKnownLocation(provider) }.getOrNull()
        }
        // On equal scores maxByOrNull keeps the first candidate, so provider order breaks ties.
        return candidates
            .filter { isUsableLocation(it) }
            .maxByOrNull { locationScoreForLastKnownPick(it) }
    }

    /**
     * fixTimeMillis may be 0 when the source fix had no timestamp. The cache checks then treat it
     * as never expiring.
     */
    private data class RuntimeLocation(
        val lat: Double,
        val lng: Double,
        val fixTimeMillis: Long,
    )

    /**
     * 自动地图：有可信的 runtime 定位时，按是否在中国（含港澳台）判定；
     * 否则当系统主语言为中文（[Locale.getLanguage] = zh）时返回 true。
     */
    @JvmStatic
    fun shouldUseAMapFromCachedOrLanguage(context: Context): Boolean {
        val app = context.applicationContext
        val rt = runtimeLocation
        /**
         * Applies the same coordinate and age checks as getCachedAutoLocation, so both agree on
         * whether the cached fix counts.
         */
        if (rt != null && isValidCoordinate(rt.lat, rt.lng) && isFixTimeAcceptableForCache(rt.fixTimeMillis)) {
            val inChina = CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(rt.lng, rt.lat)
            val latS = formatCoordForLog(rt.lat)
            val lngS = formatCoordForLog(rt.lng)
            // The r and l prefixes keep runtime and language decisions apart, so switching between
            // them always logs.
            val sig = "r|$latS|$lngS|$inChina"
            logDAutoDecision(app, sig, "auto: runtime lat=$latS lng=$lngS inChina=$inChina")
            return inChina
        }
        /**
         * Reached when there is no cached fix, or it is invalid or older than 5 minutes.
         */
        val chi = isChinesePrimaryLocale(app)
        val sigL = "l|$chi"
        logDAutoDecision(app, sigL, "auto: fallback language chinese=$chi")
        return chi
    }
}
