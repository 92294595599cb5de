/*
 * Counts quick taps on a view that hides a developer entry (engineering mode, the power test, the
 * map distance). onClick returns true once the required number of taps has come in, each within
 * the allowed gap of the one before, and then starts counting again. A slower tap starts a new
 * count.
 */
package com.solretro.module0077codetable.utils

import android.os.SystemClock

class ClickCounter(
    private val requiredClicks: Int = 5,
    private val maxIntervalMs: Long = 1000L
) {
    private var count = 0
    private var lastClickTime = 0L

    fun onClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // The first tap, or a tap after a pause longer than the gap, starts a new count.
        count = if (count > 0 && now - lastClickTime <= maxIntervalMs) count + 1 else 1
        lastClickTime = now
        if (count >= requiredClicks) {
            count = 0
            return true
        }
        return false
    }
}
