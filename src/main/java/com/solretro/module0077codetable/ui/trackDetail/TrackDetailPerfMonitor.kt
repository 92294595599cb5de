/*
 * Decides whether track-detail performance tracing is on, and wraps code in system trace sections
 * with debug-log timings. The switch starts from the module build type. setEnabled overrides it,
 * refreshDefaultEnabled recomputes it, and every update is pushed to ElinkAltitudeView. traceBlock
 * covers synchronous code with a nested begin/end section on one thread. traceSuspendBlock and
 * beginAsync use cookie-keyed async sections and return a TrackDetailPerfMarker that must be ended
 * to close the section.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import com.callatro.businesslib.codeTable.utils.TrackDetailPerfConfig
import com.solretro.module0077codetable.BuildConfig
import com.solretro.view.ElinkAltitudeView
import java.util.concurrent.atomic.AtomicInteger
import com.callatro.businesslib.codeTable.utils.FitFileUtils

/**
 * 轨迹详情性能监控工具。
 *
 * 非 release 构建默认打开，release 构建默认关闭。
 * 可调用 setEnabled(true)/setEnabled(false) 手动覆盖，ElinkAltitudeView 的耗时日志开关也会同步。
 */
object TrackDetailPerfMonitor : FitFileUtils.FitEncodeListener {

    private const val TAG = "TrackDetailPerf"
    private const val TRACE_PREFIX = "TrackDetail/"
    /**
     * android.os.Trace rejects section names longer than 127 characters, so names are truncated to
     * this length.
     */
    private const val MAX_TRACE_NAME_LENGTH = 127

    /**
     * Each async section gets a distinct cookie, so overlapping sections with the same name stay
     * separate.
     */
    private val asyncCookie = AtomicInteger(1)
    /**
     * Any build type other than "release", compared case-insensitively, starts with tracing on.
     */
    private val buildDefaultEnabled = !BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)

    @Volatile
    private var manualEnabled: Boolean? = null

    @Volatile
    private var enabled = buildDefaultEnabled

    /**
     * Runs on first access to the object, so the view's log switch matches the build default
     * before any section is traced.
     */
    init {
        ElinkAltitudeView.setTrackDetailPerfLogEnabled(enabled)
        if (enabled) {
            Log.d(TAG, "enabled=$enabled source=moduleBuild buildType=${BuildConfig.BUILD_TYPE} moduleDebug=${BuildConfig.DEBUG}")
        }
    }

    fun setEnabled(enable: Boolean) {
        manualEnabled = enable
        TrackDetailPerfConfig.setEnabled(enable)
        updateEnabled(enable, "manual")
    }

    fun refreshDefaultEnabled(context: Context) {
        val appDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // A debuggable app turns the default on even when the module is a release build; release
        // plus debuggable gives true.
        val defaultEnabled = buildDefaultEnabled || appDebuggable
        TrackDetailPerfConfig.updateDefaultEnabled(defaultEnabled)
        // A manual choice made in this process takes precedence. Otherwise TrackDetailPerfConfig
        // resolves the value from the new default.
        val finalEnabled = manualEnabled ?: TrackDetailPerfConfig.resolveEnabled(defaultEnabled)
        updateEnabled(finalEnabled, "default appDebuggable=$appDebuggable buildType=${BuildConfig.BUILD_TYPE}")
    }

    fun isEnabled(): Boolean = enabled

    private fun updateEnabled(enable: Boolean, source: String) {
        // Only a switch to enabled is logged; disabling or repeating the same value stays silent,
        // though the view is updated every time.
        val changed = enabled != enable
        enabled = enable
        ElinkAltitudeView.setTrackDetailPerfLogEnabled(enable)
        if (enable && changed) {
            Log.d(TAG, "enabled=true source=$source")
        }
    }

    fun <T> traceBlock(sectionName: String,
                       details: () -> String = { "" },
                       block: () -> T): T {
        // When disabled, the block runs with no timing or tracing.
        if (!enabled) return block()
        val traceName = normalizeTraceName(sectionName)
        val startMs = SystemClock.elapsedRealtime()
        Trace.beginSection(traceName)
        // The finally clause ends the section and logs even if block throws, keeping
        // beginSection/endSection balanced on this thread.
        return try {
            block()
        } finally {
            val costMs = SystemClock.elapsedRealtime() - startMs
            Trace.endSection()
            logCost(sectionName, costMs, runCatching { details() }.getOrDefault(""))
        }
    }

    /**
     * Lets the FIT encoder time its stages the same way, under the stage name.
     */
    override fun <T> traceStage(stage: String, message: () -> String, block: () -> T): T =
        traceBlock(stage, message, block)

    suspend fun <T> traceSuspendBlock(sectionName: String,
                                      details: () -> String = { "" },
                                      block: suspend () -> T): T {
        if (!enabled) return block()
        // An async section is used because the coroutine may resume on another thread, where a
        // thread-bound endSection would not pair with its begin.
        val marker = beginAsync(sectionName)
        return try {
            block()
        } finally {
            marker.end {
                runCatching { details() }.getOrDefault("")
            }
        }
    }

    fun beginAsync(sectionName: String, message: String = ""): TrackDetailPerfMarker {
        if (!enabled) return TrackDetailPerfMarker.disabled()
        val traceName = normalizeTraceName(sectionName)
        val cookie = asyncCookie.getAndIncrement()
        val startMs = SystemClock.elapsedRealtime()
        // Async sections need API 29. Below that only the start and cost logs are written, and the
        // marker is told not to end a trace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.beginAsyncSection(traceName, cookie)
        }
        val suffix = if (message.isBlank()) "" else " $message"
        Log.d(TAG, "$sectionName start$suffix")
        return TrackDetailPerfMarker(
            sectionName = sectionName,
            traceName = traceName,
            cookie = cookie,
            startMs = startMs,
            traceStarted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        )
    }

    fun log(sectionName: String, message: String) {
        if (!enabled) return
        Log.d(TAG, "$sectionName $message")
    }

    private fun normalizeTraceName(sectionName: String): String {
        // For example, "Load" becomes "TrackDetail/Load"; longer names are cut to 127 characters.
        return (TRACE_PREFIX + sectionName).take(MAX_TRACE_NAME_LENGTH)
    }

    private fun logCost(sectionName: String, costMs: Long, message: String) {
        // The switch is checked again because it may have changed while the block ran.
        if (!enabled) return
        val suffix = if (message.isBlank()) "" else " $message"
        Log.d(TAG, "$sectionName cost=${costMs}ms$suffix")
    }
}
