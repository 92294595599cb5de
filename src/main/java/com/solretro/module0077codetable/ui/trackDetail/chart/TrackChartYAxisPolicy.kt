/*
 * Builds tick value lists for the track chart axes: evenly spaced X ticks from zero to the maximum
 * distance, and Y ticks for trend charts and heart-rate charts. Each list comes from an index
 * range over the interval constants, so it holds 6 X values or 7 Y values. Non-finite or
 * non-positive input gives an empty list, except heart rate, which falls back to a default range.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

private const val Y_AXIS_INTERVAL_COUNT: Int = 6

private const val X_AXIS_INTERVAL_COUNT: Int = 5

private const val FLAT_VALUE_PADDING: Double = 3.0

/** X 轴 5 等分。 */
internal fun buildTrackChartXAxisValues(maxDistance: Double): List<Double> {
    if (!maxDistance.isFinite() || maxDistance <= 0.0) return emptyList()
    val step = maxDistance / X_AXIS_INTERVAL_COUNT
    return (0..X_AXIS_INTERVAL_COUNT).map { index -> index * step }
}

/** 趋势图的动态 Y 轴：步长按 6 段向上取整（至少为 1），生成 7 个刻度。 */
internal fun buildIosTrackChartYAxisValues(minValue: Double, maxValue: Double): List<Double> {
    if (!minValue.isFinite() || !maxValue.isFinite()) return emptyList()
    var start = minOf(minValue, maxValue)
    var end = maxOf(minValue, maxValue)
    // A flat series gets ±3 padding so the step cannot be zero; for example, 10..10 becomes 7..13
    // with step 1, giving ticks 7 to 13.
    if (start == end) {
        start -= FLAT_VALUE_PADDING
        end += FLAT_VALUE_PADDING
    }
    // Rounding the step up can push the top tick past end; for example, 0..13 gives step
    // ceil(2.17) = 3 and ticks 0 to 18.
    val step = ceil((end - start) / Y_AXIS_INTERVAL_COUNT).coerceAtLeast(1.0)
    return (0..Y_AXIS_INTERVAL_COUNT).map { index -> start + index * step }
}

/**
 * 心率 Y 轴：数据无效时默认 40~140；范围不足 40 时扩展为 60，按 6 段等分为 7 个标签。
 */
internal fun buildIosHeartRateYAxisValues(minHeartRate: Int?, maxHeartRate: Int?): List<Double> {
    if (minHeartRate == null || maxHeartRate == null || minHeartRate <= 0 || maxHeartRate <= 0) {
        return evenlySplitYAxisValues(40.0, 140.0)
    }

    val rawMin = minOf(minHeartRate, maxHeartRate).toDouble()
    val rawMax = maxOf(minHeartRate, maxHeartRate).toDouble()
    // 下限减 20（不低于 40）、上限加 20，均按 10 取整。
    val minV = floor(max(40.0, rawMin - 20.0) / 10.0) * 10.0
    val maxV = ceil((rawMax + 20.0) / 10.0) * 10.0
    val start = minV
    // When the raw values are low, the floor of 40 can leave the span under 40. For example,
    // 10..15 gives minV 40 and maxV 40, so end becomes 100.
    val end = if (maxV - minV < 40.0) minV + 60.0 else maxV

    return evenlySplitYAxisValues(start, end)
}

private fun evenlySplitYAxisValues(start: Double, end: Double): List<Double> {
    val step = (end - start) / Y_AXIS_INTERVAL_COUNT
    return (0..Y_AXIS_INTERVAL_COUNT).map { index -> start + index * step }
}
