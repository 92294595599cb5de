/*
 * Turns raw distance readings into a chart distance that never decreases, adding 655.36 to an
 * offset each time the reading drops from at least 600 to at most 55. All state lives in the
 * instance, so one normalizer must see one track's samples in order.
 */
package com.callatro.businesslib.codeTable.track

internal class TrackChartDistanceNormalizer {
    private var initialized = false
    private var previousRawDistance = 0.0
    private var previousChartDistance = 0.0
    private var distanceOffset = 0.0

    fun normalize(rawValue: Double): Double {
        // Non-finite readings count as 0.
        val value = if (rawValue.isFinite() && rawValue != 0.0) rawValue else 0.0
        if (!initialized) {
            initialized = true
            previousRawDistance = value
            previousChartDistance = value
            return value
        }

        // 距离计数器会回绕：上一值接近上限且当前值接近 0 时，累加一次模数。
        if (previousRawDistance >= 600.0 &&
            value <= 55.0
        ) {
            distanceOffset += 655.36
        }

        // Example: previous raw 650 and new raw 10 raise the offset to 655.36, giving 665.36;
        // maxOf stops a small dip from lowering the curve.
        val chartDistance = maxOf(
            previousChartDistance,
            value + distanceOffset,
        )
        previousRawDistance = value
        previousChartDistance = chartDistance
        return chartDistance
    }
}
