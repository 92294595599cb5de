/*
 * Counters last for the life of the process and are never removed. get reports 0 for a pair that
 * was never bumped, so the first bump returns 1.
 */
package com.normevik.greendaolib.db

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps a revision counter per track detail, keyed by device id and timestamp.
 */
object TrackDetailRevisionRegistry {
    private val revisions = ConcurrentHashMap<String, AtomicLong>()

    fun get(
        deviceId: Long,
        timestamp: Long
    ): Long = revisions[buildKey(deviceId, timestamp)]?.get() ?: 0L

    fun bump(
        deviceId: Long,
        timestamp: Long
    ): Long {
        val key = buildKey(deviceId, timestamp)
        // When callers race, getOrPut still returns the one stored counter.
        val counter = revisions.getOrPut(key) { AtomicLong() }
        return counter.incrementAndGet()
    }

    private fun buildKey(
        deviceId: Long,
        timestamp: Long
    ): String = "$deviceId-$timestamp"
}
