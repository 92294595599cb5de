/*
 * Provides stateless lap helpers: heart-rate and cadence range checks, climb-only altitude gain,
 * and a speed-based calorie estimate.
 */
package com.callatro.businesslib.codeTable.track

private const val LAP_CALORIE_SPEED_FACTOR = 3.5

private const val SECONDS_PER_HOUR = 3600.0

object TrackLapMetricCalculator {
    fun isValidHeartRate(value: Int): Boolean = value in 1..254

    fun isValidCadence(value: Int): Boolean = value in 0..254

    /**
     * A null previous value or a descent gives 0; for example, 100 to 112 gives 12.
     */
    fun calculateAltitudeGain(previousAltitude: Int?, currentAltitude: Int): Int {
        return previousAltitude?.let { (currentAltitude - it).coerceAtLeast(0) } ?: 0
    }

    fun calculateCalories(durationSeconds: Int, averageSpeed: Double): Int {
        if (durationSeconds <= 0 || averageSpeed.isNaN() || averageSpeed.isInfinite()) {
            return 0
        }
        // Example: 1800 s at speed 20.0 gives 0.5 × 20 × 3.5 = 35.
        return if (averageSpeed <= 0.0) {
            0
        } else {
            (durationSeconds / SECONDS_PER_HOUR *
                    averageSpeed * LAP_CALORIE_SPEED_FACTOR)
                .toInt()
                .coerceAtLeast(0)
        }
    }
}
