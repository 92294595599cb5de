/*
 * Resolves one latitude/longitude pair for a caller through a cascade of sources: a shared
 * 60-second cache, the fused client's current-location request with a watchdog, a vetted last
 * known location, a one-shot update request with its own total timeout, and finally a system
 * single fix from MapAutoEngineResolver. Each getCurrentLocation call creates fresh AtomicBoolean
 * flags and a LocationFlowContext. The context's lambdas move any stage's failure on to the next
 * stage. The finished flag lets deliver act at most once per request, so late listeners and timers
 * are dropped. systemFallbackStarted keeps the system fix from starting twice, and the cache and
 * timeout pool live in the companion object, shared by every instance.
 */
package com.solretro.lib.mapprovider.impl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.solretro.lib.mapprovider.ILocationProvider
import com.solretro.lib.mapprovider.LocationBetaLogSink
import com.solretro.lib.mapprovider.MapAutoEngineResolver
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Google Fused 定位：getCurrentLocation → lastLocation → requestOneUpdate → 系统单次定位，逐级兜底，结果缓存 60 秒
 */
class GoogleLocationProvider(
    context: Context,
    private val betaLogSink: LocationBetaLogSink? = null
) : ILocationProvider {

    /**
     * The application context is kept so that a passed Activity or Service context is not
     * retained. It is used for permission checks, system services, the main executor and the main
     * looper.
     */
    private val appContext = context.applicationContext

    /**
     * Created on first use, so building the provider does not touch the fused location API until a
     * request misses the cache.
     */
    private val fusedClient by lazy {
        LocationServices.getFusedLocationProviderClient(appContext)
    }

    /**
     * The three log helpers swallow every Throwable from the sink, so a failing logger cannot
     * break a location flow.
     */
    private fun betaD(msg: String) {
        try {
            betaLogSink?.log("D", msg)
        } catch (_: Throwable) {
            // ignore
        }
    }

    private fun betaW(msg: String) {
        try {
            betaLogSink?.log("W", msg)
        } catch (_: Throwable) {
            // ignore
        }
    }

    private fun betaE(msg: String, t: Throwable? = null) {
        try {
            // Adds the throwable's simple class name and message, e.g. "x" with a
            // SecurityException("denied") becomes "x | SecurityException: denied".
            val m = if (t != null) "$msg | ${t.javaClass.simpleName}: ${t.message}" else msg
            betaLogSink?.log("E", m)
        } catch (_: Throwable) {
            // ignore
        }
    }

    /**
     * Builds a one-line snapshot of the permissions, provider switches and three timeouts, logged
     * at the start of every request that misses the cache.
     */
    private fun buildLocationEnvLog(): String {
        val hasFine = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Provider checks run inside runCatching and default to false. A missing LocationManager
        // also reads as false because of the null-safe call compared with true.
        val gpsEnabled = runCatching {
            lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        }.getOrDefault(false)
        val netEnabled = runCatching {
            lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        }.getOrDefault(false)
        // With the constants below this gives e.g. "env: fine=true coarse=true gps=false
        // network=true timeoutMs=10000 oneUpdateTimeoutMs=20000 watchdogMs=12000".
        return "env: fine=$hasFine coarse=$hasCoarse gps=$gpsEnabled network=$netEnabled " +
            "timeoutMs=$LOCATION_TIMEOUT_MS oneUpdateTimeoutMs=$REQUEST_ONE_UPDATE_TOTAL_TIMEOUT_MS " +
            "watchdogMs=$GET_CURRENT_WATCHDOG_TIMEOUT_MS"
    }

    /**
     * Schedules action on the shared pool after delayMs and returns its future so callers can
     * cancel it. Throwables from action are logged through betaE instead of staying silently
     * inside the future. If the pool rejects the task, onRejected runs at once on the caller's
     * thread and null is returned, so callers treat a null future as having no timer.
     */
    private fun scheduleTimeout(
        taskName: String,
        delayMs: Long,
        onRejected: () -> Unit,
        action: () -> Unit
    ): ScheduledFuture<*>? {
        // 先做队列堵塞告警（限频），不阻塞主流程
        val qSize = timeoutScheduler.queue.size
        // When 50 or more tasks are queued, this warns at most once per 10 s across all instances,
        // and the CAS lets only one of several racing threads log. Example: last warning at 1000
        // ms and now 8000 ms means it is skipped; now 11000 ms means the CAS from 1000 to 11000
        // succeeds and it logs.
        if (qSize >= SCHEDULER_QUEUE_WARN_THRESHOLD) {
            val now = System.currentTimeMillis()
            val last = lastSchedulerQueueWarnAtMs.get()
            if (now - last >= SCHEDULER_QUEUE_WARN_INTERVAL_MS) {
                if (lastSchedulerQueueWarnAtMs.compareAndSet(last, now)) {
                    betaW("timeoutScheduler queue high: size=$qSize task=$taskName")
                }
            }
        }
        return try {
            timeoutScheduler.schedule(
                {
                    try {
                        action()
                    } catch (t: Throwable) {
                        betaE("timeoutScheduler task threw: $taskName", t)
                    }
                },
                delayMs,
                TimeUnit.MILLISECONDS
            )
        } catch (t: RejectedExecutionException) {
            betaE(
                "scheduler.rejected.$taskName pool=${timeoutScheduler.poolSize} active=${timeoutScheduler.activeCount} queue=${timeoutScheduler.queue.size}",
                t
            )
            onRejected()
            null
        }
    }

    /**
     * Bundles the three escalation steps as lambdas, so stage code can move on without carrying
     * finished, callback and systemFallbackStarted itself.
     */
    private data class LocationFlowContext(
        val requestOneUpdate: () -> Unit,
        val fallbackFromGetCurrent: (String, Throwable?) -> Unit,
        val fallbackToSystemSingleFix: (String) -> Unit
    )

    /**
     * Marks which stage failed; onGooglePathError maps each value to the next step of the cascade.
     */
    private enum class GoogleStage {
        GET_CURRENT,
        LAST_LOCATION,
        REQUEST_ONE_UPDATE
    }

    /**
     * Acts as the escalation table. A GET_CURRENT failure goes to lastLocation and then the
     * one-shot update, a LAST_LOCATION failure goes straight to requestOneUpdate, and a
     * REQUEST_ONE_UPDATE failure goes to the system fix, the last step. Each error is logged with
     * its source tag first.
     */
    private fun onGooglePathError(
        source: String,
        stage: GoogleStage,
        throwable: Throwable,
        ctx: LocationFlowContext
    ) {
        when (stage) {
            GoogleStage.GET_CURRENT -> {
                betaE("$source: getCurrent 阶段异常，先尝试 lastLocation 再 requestOneUpdate", throwable)
                ctx.fallbackFromGetCurrent(source, throwable)
            }

            GoogleStage.LAST_LOCATION -> {
                betaE("$source: $stage 阶段异常，尝试 requestOneUpdate", throwable)
                ctx.requestOneUpdate()
            }

            GoogleStage.REQUEST_ONE_UPDATE -> {
                betaE("$source: requestOneUpdate 阶段异常，切 systemFix", throwable)
                ctx.fallbackToSystemSingleFix("$source.requestOneUpdate")
            }
        }
    }

    /**
     * Starts the system single fix at most once per request. Success delivers with memo
     * "systemFix.fallback.<source>", and failure delivers the empty (0.0, 0.0) result through
     * deliverEmpty.
     */
    private fun runSystemFallback(
        source: String,
        systemFallbackStarted: AtomicBoolean,
        deliver: (Double, Double, String) -> Unit,
        deliverEmpty: (String) -> Unit
    ) {
        // A second trigger, e.g. the one-update timeout firing after a null update already started
        // the fix, is logged and ignored here.
        if (!systemFallbackStarted.compareAndSet(false, true)) {
            betaD("systemFix 已触发，忽略重复请求 source=$source")
            return
        }
        betaD("systemFix fallback start from: $source")
        MapAutoEngineResolver.requestSingleLocationFix(
            appContext,
            { lat, lng ->
                betaD("systemFix success lat=$lat, lng=$lng")
                deliver(lat, lng, "systemFix.fallback.$source")
            },
            {
                betaE("systemFix failure from: $source")
                deliverEmpty("systemFix.failure.$source")
            }
        )
    }

    /**
     * Reads the fused client's last known location and delivers it only if evaluateLastLocation
     * accepts it. A null, stale, imprecise or out-of-range fix moves on to requestOneUpdate. An
     * async failure escalates as LAST_LOCATION; a synchronous throw goes to
     * onLastLocationException when one is given, otherwise down the same path.
     */
    private fun runLastLocationThenOneUpdate(
        source: String,
        flowCtx: LocationFlowContext,
        deliver: (Double, Double, String) -> Unit,
        onLastLocationException: ((Throwable) -> Unit)? = null
    ) {
        betaD("$source: 尝试 lastLocation 兜底")
        try {
            fusedClient.lastLocation
                .addOnSuccessListener { result ->
                    if (result != null) {
                        // A null reason means the fix is usable; any other value is a short reason
                        // string that goes only into the log.
                        when (val badReason = evaluateLastLocation(result)) {
                            null -> {
                                betaD("lastLocation 兜底成功 lat=${result.latitude}, lng=${result.longitude}")
                                deliver(
                                    result.latitude,
                                    result.longitude,
                                    "$SRC_LAST_LOCATION_FALLBACK_PREFIX$source"
                                )
                            }

                            else -> {
                                betaD("lastLocation 不可用($badReason)，尝试 requestOneUpdate")
                                flowCtx.requestOneUpdate()
                            }
                        }
                    } else {
                        betaD("lastLocation 为 null，尝试 requestOneUpdate")
                        flowCtx.requestOneUpdate()
                    }
                }
                .addOnFailureListener { throwable ->
                    onGooglePathError(
                        source = "$SRC_LAST_LOCATION_FAILURE_PREFIX$source",
                        stage = GoogleStage.LAST_LOCATION,
                        throwable = throwable,
                        ctx = flowCtx
                    )
                }
        } catch (throwable: Throwable) {
            // invoke? yields null only when no handler was passed (a present handler returns
            // Unit), so the default LAST_LOCATION escalation runs only in that case.
            onLastLocationException?.invoke(throwable)
                ?: onGooglePathError(
                    source = "$SRC_LAST_LOCATION_THROWABLE_PREFIX$source",
                    stage = GoogleStage.LAST_LOCATION,
                    throwable = throwable,
                    ctx = flowCtx
                )
        }
    }

    /**
     * Runs the high-accuracy current-location request with a 12 s watchdog on top of the request's
     * own 10 s duration. Whichever of the success listener, failure listener, watchdog or watchdog
     * rejection first claims currentLocationFinished acts; the others return. So this stage
     * escalates or delivers once.
     */
    private fun runGoogleCurrentLocation(
        currentLocationRequest: CurrentLocationRequest,
        cancellationTokenSource: CancellationTokenSource,
        currentLocationFinished: AtomicBoolean,
        flowCtx: LocationFlowContext,
        deliver: (Double, Double, String) -> Unit
    ) {
        // Declared outside the try so the catch blocks can cancel a watchdog that was already
        // scheduled before the throw.
        var guardTask: ScheduledFuture<*>? = null
        try {
            betaD("getCurrentLocation: 调用 fusedClient.getCurrentLocation, timeout=${LOCATION_TIMEOUT_MS}ms")
            // Scheduled before the request is issued so the listeners can cancel it. If the pool
            // rejects it, onRejected claims the flag and escalates at once. getCurrentLocation is
            // still called below, but its listeners then find the flag set and return.
            guardTask = scheduleTimeout(
                taskName = SRC_GET_CURRENT_WATCHDOG_TASK,
                delayMs = GET_CURRENT_WATCHDOG_TIMEOUT_MS,
                onRejected = {
                    if (currentLocationFinished.compareAndSet(false, true)) {
                        cancellationTokenSource.cancel()
                        flowCtx.fallbackFromGetCurrent("getCurrentLocation watchdog rejected", null)
                    }
                },
                action = guardAction@{
                    if (!currentLocationFinished.compareAndSet(false, true)) {
                        return@guardAction
                    }
                    // Cancelling the token abandons the pending fused request once the watchdog
                    // has taken over, so a late result does not keep the request open.
                    cancellationTokenSource.cancel()
                    betaW("getCurrentLocation watchdog timeout=${GET_CURRENT_WATCHDOG_TIMEOUT_MS}ms，触发兜底")
                    flowCtx.fallbackFromGetCurrent("getCurrentLocation watchdog 超时", null)
                }
            )

            fusedClient.getCurrentLocation(
                currentLocationRequest,
                cancellationTokenSource.token
            )
                .addOnSuccessListener { result ->
                    if (!currentLocationFinished.compareAndSet(false, true)) {
                        return@addOnSuccessListener
                    }
                    // cancel(false) does not interrupt a watchdog that is already running. That
                    // watchdog's own CAS then fails and it returns, and removeOnCancelPolicy drops
                    // a pending one from the queue.
                    guardTask?.cancel(false)

                    if (result != null) {
                        betaD("getCurrentLocation: 成功获取定位 lat=${result.latitude}, lng=${result.longitude}")
                        deliver(result.latitude, result.longitude, SRC_GET_CURRENT_SUCCESS)
                    } else {
                        betaD("getCurrentLocation: 返回 null，尝试 lastLocation 兜底")
                        // A null result moves on to lastLocation. Synchronous throws are split by
                        // SecurityException so the log source shows whether a permission was the
                        // cause; both escalate as LAST_LOCATION.
                        runLastLocationThenOneUpdate(
                            source = "getCurrentLocation.null",
                            flowCtx = flowCtx,
                            deliver = deliver,
                            onLastLocationException = {
                                if (it is SecurityException) {
                                    onGooglePathError(
                                        source = SRC_GET_CURRENT_NULL_LAST_LOCATION_SECURITY,
                                        stage = GoogleStage.LAST_LOCATION,
                                        throwable = it,
                                        ctx = flowCtx
                                    )
                                } else {
                                    onGooglePathError(
                                        source = SRC_GET_CURRENT_NULL_LAST_LOCATION_THROWABLE,
                                        stage = GoogleStage.LAST_LOCATION,
                                        throwable = it,
                                        ctx = flowCtx
                                    )
                                }
                            }
                        )
                    }
                }
                .addOnFailureListener { throwable ->
                    if (!currentLocationFinished.compareAndSet(false, true)) {
                        return@addOnFailureListener
                    }
                    guardTask?.cancel(false)
                    onGooglePathError(
                        source = SRC_GET_CURRENT_FAILURE,
                        stage = GoogleStage.GET_CURRENT,
                        throwable = throwable,
                        ctx = flowCtx
                    )
                }
        } catch (e: SecurityException) {
            guardTask?.cancel(false)
            onGooglePathError(
                source = SRC_GET_CURRENT_SECURITY,
                stage = GoogleStage.GET_CURRENT,
                throwable = e,
                ctx = flowCtx
            )
        } catch (e: Throwable) {
            guardTask?.cancel(false)
            onGooglePathError(
                source = SRC_GET_CURRENT_THROWABLE,
                stage = GoogleStage.GET_CURRENT,
                throwable = e,
                ctx = flowCtx
            )
        }
    }

    /**
     * Accepts only finite values with lat in [-90, 90] and lng in [-180, 180], bounds included.
     * For example, (91.0, 0.0) and (NaN, 10.0) both fail.
     */
    private fun isValidCoordinate(lat: Double, lng: Double): Boolean {
        if (!lat.isFinite() || !lng.isFinite()) return false
        return lat in -90.0..90.0 && lng in -180.0..180.0
    }

    private fun isLikelyMock(location: Location): Boolean {
        // Reads the mock flag through isMock from API 31 (S) on, and through the deprecated
        // isFromMockProvider below that.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            @Suppress("DEPRECATION")
            location.isFromMockProvider
        }
    }

    /**
     * Returns null when a last known location is usable, else a reason for the log. Coordinates
     * are checked first, then accuracy (only when reported, finite and over 200 m), then age over
     * 2 minutes. Examples: accuracy 250 gives "bad_accuracy=250.0", and a fix 3 minutes old gives
     * "too_old=180000ms".
     */
    private fun evaluateLastLocation(location: Location): String? {
        if (!isValidCoordinate(location.latitude, location.longitude)) {
            return "invalid_coordinate"
        }
        if (location.hasAccuracy() && location.accuracy.isFinite() && location.accuracy > LAST_LOCATION_MAX_ACCURACY_METERS) {
            return "bad_accuracy=${location.accuracy}"
        }
        // The age is clamped at 0, so a fix stamped later than the device clock counts as fresh
        // instead of giving a negative age.
        val age = (System.currentTimeMillis() - location.time).coerceAtLeast(0L)
        if (age > LAST_LOCATION_MAX_AGE_MS) {
            return "too_old=${age}ms"
        }
        return null
    }

    /**
     * A cache hit posts the cached fix to the main executor and returns without calling location
     * services. Otherwise the method builds per-request state and starts at the current-location
     * stage. The callback always runs on the main thread with null as its third argument, and it
     * receives (0.0, 0.0) when every stage fails.
     */
    override fun getCurrentLocation(callback: (Double, Double, String?) -> Unit) {
        betaD(buildLocationEnvLog())
        // ========== 缓存检查 ==========
        val now = System.currentTimeMillis()
        val cached = cachedLocation.get()
        // Example: a fix cached at 100000 ms is returned at 159999 ms (age 59999) but not at
        // 160000 ms. The cache is shared by all instances.
        if (cached != null && now - cached.timeMs < CACHE_DURATION_MS) {
            betaD("getCurrentLocation: 返回缓存定位 lat=${cached.lat}, lng=${cached.lng}, age=${now - cached.timeMs}ms")
            ContextCompat.getMainExecutor(appContext).execute {
                callback(cached.lat, cached.lng, null)
            }
            return
        }
        betaD("getCurrentLocation: 缓存过期或无缓存，开始请求定位")

        // These are per-request flags. finished guards delivery, systemFallbackStarted guards the
        // system fix, and currentLocationFinished guards the first stage.
        val finished = AtomicBoolean(false)
        val systemFallbackStarted = AtomicBoolean(false)
        // Declared lateinit because the lambdas inside flowCtx refer to flowCtx itself. They read
        // it only when invoked, after the assignment below.
        lateinit var flowCtx: LocationFlowContext
        val cancellationTokenSource = CancellationTokenSource()
        // Asks for a high-accuracy fix that gives up after 10 s; the watchdog then allows 2 s more
        // before escalating on its own.
        val currentLocationRequest = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(LOCATION_TIMEOUT_MS)
            .build()
        val currentLocationFinished = AtomicBoolean(false)

        flowCtx = LocationFlowContext(
            requestOneUpdate = {
                requestOneUpdate(flowCtx, finished, callback, systemFallbackStarted)
            },
            fallbackFromGetCurrent = { source, throwable ->
                fallbackFromGetCurrent(flowCtx, finished, callback, source, throwable)
            },
            fallbackToSystemSingleFix = { source ->
                fallbackToSystemSingleFix(systemFallbackStarted, finished, callback, source)
            }
        )

        runGoogleCurrentLocation(
            currentLocationRequest = currentLocationRequest,
            cancellationTokenSource = cancellationTokenSource,
            currentLocationFinished = currentLocationFinished,
            flowCtx = flowCtx,
            deliver = { latitude, longitude, memo ->
                deliver(finished, callback, latitude, longitude, memo)
            }
        )
    }

    /**
     * This is the single exit of a request: the first caller to flip finished wins and every later
     * delivery is dropped. Any pair other than exactly (0.0, 0.0) refreshes the shared cache, e.g.
     * (0.0, 12.5) is cached. The empty result leaves the cache as it is, so a failure is not
     * served to later callers for 60 s.
     */
    private fun deliver(
        finished: AtomicBoolean,
        callback: (Double, Double, String?) -> Unit,
        latitude: Double,
        longitude: Double,
        memo: String
    ) {
        if (!finished.compareAndSet(false, true)) return
        if (latitude != 0.0 || longitude != 0.0) {
            // 更新缓存
            cachedLocation.set(CachedLocation(latitude, longitude, System.currentTimeMillis()))
            betaD("deliver from: $memo; 更新缓存定位 lat=$latitude, lng=$longitude")
        } else {
            betaD("deliver from: $memo; 定位结果为空 (0,0)，不更新缓存")
        }
        ContextCompat.getMainExecutor(appContext).execute {
            callback(latitude, longitude, null)
        }
    }

    /**
     * The empty result is encoded as (0.0, 0.0) and passes through the same once-only gate in
     * deliver.
     */
    private fun deliverEmpty(
        finished: AtomicBoolean,
        callback: (Double, Double, String?) -> Unit,
        memo: String
    ) {
        betaD("deliverEmpty from: $memo; 返回空定位")
        deliver(finished, callback, 0.0, 0.0, memo)
    }

    /**
     * Binds this request's flags and callback into runSystemFallback.
     */
    private fun fallbackToSystemSingleFix(
        systemFallbackStarted: AtomicBoolean,
        finished: AtomicBoolean,
        callback: (Double, Double, String?) -> Unit,
        source: String
    ) {
        runSystemFallback(
            source = source,
            systemFallbackStarted = systemFallbackStarted,
            deliver = { latitude, longitude, memo ->
                deliver(finished, callback, latitude, longitude, memo)
            },
            deliverEmpty = { memo ->
                deliverEmpty(finished, callback, memo)
            }
        )
    }

    /**
     * Registers a high-accuracy request for at most one update on the main looper: a 1 s interval
     * and a 0.5 s minimum. A 20 s total timer is armed only after registration succeeds. A result
     * delivers; a null result or the timer goes to the system fix, whose own flag stops a second
     * start. A missing permission comes back as a SecurityException caught below.
     */
    @SuppressLint("MissingPermission")
    private fun requestOneUpdate(
        flowCtx: LocationFlowContext,
        finished: AtomicBoolean,
        callback: (Double, Double, String?) -> Unit,
        systemFallbackStarted: AtomicBoolean
    ) {
        betaD("requestOneUpdate: 发起单次定位更新请求")
        val request = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            1000L
        )
            .setMaxUpdates(1)
            .setMinUpdateIntervalMillis(500L)
            .build()

        // Assigned in the success listener once registration succeeds and cleared by the location
        // callback; it is null before that.
        var totalTimeoutTask: ScheduledFuture<*>? = null

        // Removes itself on the first result, cancels the total timer, then delivers the fix or
        // escalates to the system fix when the result has no location.
        val cleanup = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                totalTimeoutTask?.cancel(false)
                totalTimeoutTask = null
                fusedClient.removeLocationUpdates(this)

                val loc = result.lastLocation
                if (loc != null) {
                    betaD("requestOneUpdate: 获取到定位 lat=${loc.latitude}, lng=${loc.longitude}")
                    deliver(
                        finished,
                        callback,
                        loc.latitude,
                        loc.longitude,
                        SRC_REQUEST_ONE_UPDATE_RESULT
                    )
                } else {
                    betaD("requestOneUpdate: LocationResult.lastLocation 为 null")
                    fallbackToSystemSingleFix(systemFallbackStarted, finished, callback, SRC_REQUEST_ONE_UPDATE_NULL)
                }
            }
        }

        try {
            val task = fusedClient.requestLocationUpdates(
                request,
                cleanup,
                appContext.mainLooper
            )
            task
                .addOnSuccessListener {
                    betaD("requestOneUpdate: requestLocationUpdates 已注册，postDelayed ${REQUEST_ONE_UPDATE_TOTAL_TIMEOUT_MS}ms")
                    // The 20 s timer starts from successful registration, not from the
                    // requestLocationUpdates call.
                    totalTimeoutTask = scheduleTimeout(
                        taskName = SRC_REQUEST_ONE_UPDATE_TIMEOUT,
                        delayMs = REQUEST_ONE_UPDATE_TOTAL_TIMEOUT_MS,
                        onRejected = {
                            fallbackToSystemSingleFix(
                                systemFallbackStarted,
                                finished,
                                callback,
                                SRC_REQUEST_ONE_UPDATE_TIMEOUT_REJECTED
                            )
                        },
                        action = {
                            runCatching { fusedClient.removeLocationUpdates(cleanup) }
                            betaW("requestOneUpdate: 总超时 ${REQUEST_ONE_UPDATE_TOTAL_TIMEOUT_MS}ms，返回空定位")
                            fallbackToSystemSingleFix(
                                systemFallbackStarted,
                                finished,
                                callback,
                                SRC_REQUEST_ONE_UPDATE_TIMEOUT
                            )
                        }
                    )
                }
                .addOnFailureListener { throwable ->
                    totalTimeoutTask?.cancel(false)
                    // Registration failed, so the timer is cancelled and the callback removed
                    // before escalating. This way no late update reaches this request.
                    fusedClient.removeLocationUpdates(cleanup)
                    onGooglePathError(
                        source = SRC_REQUEST_ONE_UPDATE_TASK_FAILURE,
                        stage = GoogleStage.REQUEST_ONE_UPDATE,
                        throwable = throwable,
                        ctx = flowCtx
                    )
                }
        } catch (e: SecurityException) {
            onGooglePathError(
                source = SRC_REQUEST_ONE_UPDATE_SECURITY,
                stage = GoogleStage.REQUEST_ONE_UPDATE,
                throwable = e,
                ctx = flowCtx
            )
        } catch (e: Throwable) {
            onGooglePathError(
                source = SRC_REQUEST_ONE_UPDATE_THROWABLE,
                stage = GoogleStage.REQUEST_ONE_UPDATE,
                throwable = e,
                ctx = flowCtx
            )
        }
    }

    /**
     * Entered when the current-location request fails or its watchdog fires, and tries
     * lastLocation next. If lastLocation itself throws synchronously, the earlier cause is logged
     * too so both errors appear. The flow then escalates as LAST_LOCATION to requestOneUpdate.
     */
    private fun fallbackFromGetCurrent(
        flowCtx: LocationFlowContext,
        finished: AtomicBoolean,
        callback: (Double, Double, String?) -> Unit,
        source: String,
        cause: Throwable? = null
    ) {
        runLastLocationThenOneUpdate(
            source = source,
            flowCtx = flowCtx,
            deliver = { latitude, longitude, memo ->
                deliver(finished, callback, latitude, longitude, memo)
            },
            onLastLocationException = { throwable ->
                if (cause != null) {
                    betaE("$source 且 lastLocation 异常", cause)
                }
                onGooglePathError(
                    source = "$source.lastLocationThrowable",
                    stage = GoogleStage.LAST_LOCATION,
                    throwable = throwable,
                    ctx = flowCtx
                )
            }
        )
    }

    companion object {
        /**
         * The timeline: the current-location request lasts 10 s, the watchdog fires at 12 s, and
         * the one-update timer allows 20 s after registration.
         */
        private const val LOCATION_TIMEOUT_MS = 10_000L
        private const val REQUEST_ONE_UPDATE_TOTAL_TIMEOUT_MS = 20_000L
        private const val GET_CURRENT_WATCHDOG_TIMEOUT_MS = LOCATION_TIMEOUT_MS + 2_000L
        /**
         * 2 * 60 * 1000 = 120000 ms; lastLocation fixes older than this are rejected.
         */
        private const val LAST_LOCATION_MAX_AGE_MS = 2 * 60 * 1000L
        /**
         * In meters, compared with Location.accuracy; a reported accuracy above 200 rejects the
         * last known fix.
         */
        private const val LAST_LOCATION_MAX_ACCURACY_METERS = 200f
        private const val SCHEDULER_QUEUE_WARN_THRESHOLD = 50
        private const val SCHEDULER_QUEUE_WARN_INTERVAL_MS = 10_000L
        private const val SRC_GET_CURRENT_SUCCESS = "getCurrentLocation.success"
        private const val SRC_GET_CURRENT_NULL = "getCurrentLocation.null"
        private const val SRC_GET_CURRENT_WATCHDOG_TASK = "getCurrentLocation.watchdog"
        private const val SRC_GET_CURRENT_FAILURE = "getCurrentLocation.failure"
        private const val SRC_GET_CURRENT_SECURITY = "getCurrentLocation.securityException"
        private const val SRC_GET_CURRENT_THROWABLE = "getCurrentLocation.throwable"
        private const val SRC_GET_CURRENT_NULL_LAST_LOCATION_SECURITY =
            "getCurrentLocation.null.lastLocationSecurity"
        private const val SRC_GET_CURRENT_NULL_LAST_LOCATION_THROWABLE =
            "getCurrentLocation.null.lastLocationThrowable"
        private const val SRC_LAST_LOCATION_FAILURE_PREFIX = "lastLocation.failure."
        private const val SRC_LAST_LOCATION_THROWABLE_PREFIX = "lastLocation.throwable."
        private const val SRC_LAST_LOCATION_FALLBACK_PREFIX = "lastLocation.fallback."
        private const val SRC_REQUEST_ONE_UPDATE_RESULT = "requestOneUpdate.result"
        private const val SRC_REQUEST_ONE_UPDATE_NULL = "requestOneUpdate.nullLocation"
        private const val SRC_REQUEST_ONE_UPDATE_TASK_FAILURE = "requestOneUpdate.taskFailure"
        private const val SRC_REQUEST_ONE_UPDATE_TIMEOUT = "requestOneUpdate.timeout"
        private const val SRC_REQUEST_ONE_UPDATE_TIMEOUT_REJECTED =
            "requestOneUpdate.timeout.rejected"
        private const val SRC_REQUEST_ONE_UPDATE_SECURITY = "requestOneUpdate.securityException"
        private const val SRC_REQUEST_ONE_UPDATE_THROWABLE = "requestOneUpdate.throwable"
        private const val SRC_SYSTEM_FIX_FALLBACK_PREFIX = "systemFix.fallback."
        private const val SRC_SYSTEM_FIX_FAILURE_PREFIX = "systemFix.failure."
        /**
         * Shared by all instances for the queue-warning rate limit. Starting at 0 makes the first
         * high-queue event log, since the current time is far beyond 10 s.
         */
        private val lastSchedulerQueueWarnAtMs = AtomicLong(0L)

        // ========== 静态缓存（所有实例共享） ==========
        private data class CachedLocation(
            val lat: Double,
            val lng: Double,
            val timeMs: Long
        )

        /**
         * Holds the process-wide last non-empty fix. An AtomicReference lets deliver write it and
         * getCurrentLocation read it from different threads without locking.
         */
        private val cachedLocation = AtomicReference<CachedLocation?>(null)
        private const val CACHE_DURATION_MS = 60_000L  // 60秒缓存
        /**
         * Two daemon threads, so pending timers never keep the process alive. removeOnCancelPolicy
         * removes cancelled timers from the queue at once, which keeps the queue size used by the
         * warning close to the live timer count.
         */
        private val timeoutScheduler: ScheduledThreadPoolExecutor =
            ScheduledThreadPoolExecutor(2, ThreadFactory { r ->
                Thread(r, "google-location-timeout").apply { isDaemon = true }
            }).apply {
                removeOnCancelPolicy = true
            }
    }
}
