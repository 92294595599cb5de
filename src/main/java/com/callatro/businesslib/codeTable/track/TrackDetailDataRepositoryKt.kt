/*
 * Holds the track detail repository's constants and the rule for picking the steepest gradient.
 */
@file:JvmName("TrackDetailDataRepositoryKt")

package com.callatro.businesslib.codeTable.track

import kotlin.math.abs

private const val MILLISECOND_TIME_THRESHOLD = 1_000_000_000_000L

private const val DISTANCE_COUNTER_MODULUS = 655.36

private const val DISTANCE_ROLLOVER_UPPER_BOUND = 600.0

private const val DISTANCE_ROLLOVER_LOWER_BOUND = 55.0

private const val MAP_TARGET_SIZE = 1_200

private const val PERF_TAG = "TrackDetailPerf"

private const val DERIVED_CACHE_MAX_COUNT = 3

private const val DERIVED_CACHE_MAX_BYTES = 64L * 1024L * 1024L

private const val TRACK_NULL_INT_VALUE = Int.MIN_VALUE

/** 判断候选坡度的绝对值是否大于当前最强坡度；相等时保留当前值。 */
internal fun shouldReplaceStrongestGradient(current: Int?, candidate: Int): Boolean {
    // Compares as Long because abs(Int.MIN_VALUE) stays negative in Int; with current -8,
    // candidate 8 keeps -8, while candidate -9 replaces it.
    return current == null || abs(candidate.toLong()) > abs(current.toLong())
}
