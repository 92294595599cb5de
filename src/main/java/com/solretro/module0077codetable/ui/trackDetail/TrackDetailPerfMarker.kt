/*
 * Times one asynchronous section that TrackDetailPerfMonitor.beginAsync starts, closes its system
 * trace section and logs the elapsed time. The volatile flag stops a second end call from tracing
 * or logging again.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.os.SystemClock
import android.os.Trace
import android.util.Log

class TrackDetailPerfMarker(
    private val sectionName: String,
    private val traceName: String,
    private val cookie: Int,
    private val startMs: Long,
    private val traceStarted: Boolean,
) {
    @Volatile
    private var ended = false

    fun end(messageBuilder: () -> String = { "" }) {
        // Later calls return here, so the async trace section is closed once and the cost is
        // logged once.
        if (ended) return
        ended = true
        // traceStarted is only true when the async section was begun (API 29+)
        if (traceStarted) {
            Trace.endAsyncSection(traceName, cookie)
        }
        // The trace section is always closed, but logging follows the monitor's current switch,
        // which may have changed since the marker was created.
        if (!TrackDetailPerfMonitor.isEnabled()) return
        val costMs = SystemClock.elapsedRealtime() - startMs
        // A builder that throws is treated as an empty message, and a blank message adds no
        // suffix, giving for example "Load cost=12ms".
        val message = runCatching { messageBuilder() }.getOrDefault("")
        val suffix = if (message.isBlank()) "" else " $message"
        Log.d(TAG, "$sectionName cost=${costMs}ms$suffix")
    }

    companion object {
        private const val TAG = "TrackDetailPerf"

        fun disabled(): TrackDetailPerfMarker {
            return TrackDetailPerfMarker(
                sectionName = "",
                traceName = "",
                cookie = 0,
                startMs = 0,
                traceStarted = false,
            )
        }
    }
}
