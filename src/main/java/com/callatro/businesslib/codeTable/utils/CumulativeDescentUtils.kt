/*
 * Returns absolute values computed in Long and capped at Int.MAX_VALUE.
 */
package com.callatro.businesslib.codeTable.utils

import kotlin.math.abs

fun calculateCumulativeDescent(
    firstAltitude: Int,
    lastAltitude: Int,
    cumulativeAscent: Int,
): Int {
    // First 100, last 80 and ascent 50 give |80 − 100 − 50| = 70.
    return abs(lastAltitude.toLong() - firstAltitude - cumulativeAscent)
        .coerceAtMost(Int.MAX_VALUE.toLong())
        .toInt()
}

fun Int.toCumulativeDescentMagnitude(): Int {
    return abs(toLong()).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}
