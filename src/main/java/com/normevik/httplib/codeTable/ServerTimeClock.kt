/*
 * Estimates the current server time from one synchronized server timestamp plus the monotonic
 * elapsed-realtime clock, so changes to the device wall clock do not affect it. synchronize must
 * run before currentTimeMillis, and the timestamp and elapsed reading are replaced together in one
 * volatile snapshot so readers always see a matching pair.
 */
package com.normevik.httplib.codeTable

import android.os.SystemClock

internal class ServerTimeClock(
    private val elapsedRealtimeProvider: () -> Long = { SystemClock.elapsedRealtime() }
) {
    @Volatile
    private var timeSnapshot: TimeSnapshot? = null

    val isSynchronized: Boolean
        get() = timeSnapshot != null

    fun synchronize(serverTimeMillis: Long) {
        require(serverTimeMillis > 0L) {
            "Server time must be greater than zero."
        }
        timeSnapshot = TimeSnapshot(
            serverTimeMillis = serverTimeMillis,
            elapsedRealtimeMillis = elapsedRealtimeProvider()
        )
    }

    fun currentTimeMillis(): Long {
        val snapshot = timeSnapshot ?: error("Server time has not been synchronized.")
        val currentElapsedRealtime = elapsedRealtimeProvider()
        check(currentElapsedRealtime >= snapshot.elapsedRealtimeMillis) {
            "Elapsed realtime moved backwards."
        }
        // For example, if the clock synced at server time 1,000,000 when elapsed realtime was
        // 5,000, then at elapsed 7,500 this returns 1,002,500.
        return snapshot.serverTimeMillis + currentElapsedRealtime - snapshot.elapsedRealtimeMillis
    }

    private data class TimeSnapshot(
        val serverTimeMillis: Long,
        val elapsedRealtimeMillis: Long
    )
}
