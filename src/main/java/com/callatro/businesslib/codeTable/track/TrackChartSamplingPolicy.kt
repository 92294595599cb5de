/*
 * Sets how many chart points to keep and, for detail charts, which run of source indices each
 * point covers. Up to 10,000 sources map one to one; above that the first and last index stand
 * alone and the interior is cut into equal buckets.
 */
package com.callatro.businesslib.codeTable.track

internal object TrackChartSamplingPolicy {

    const val CHART_POINT_LIMIT = 10_000

    fun detailChartPointLimit(): Int = CHART_POINT_LIMIT

    fun summaryChartPointLimit(): Int = CHART_POINT_LIMIT

    internal fun detailChartSourceRanges(sourceCount: Int): List<IntRange> {
        if (sourceCount <= 0) return emptyList()
        if (sourceCount <= CHART_POINT_LIMIT) {
            return List(sourceCount) { index -> index..index }
        }

        // 4,999 interior buckets at most, so the result never exceeds 5,001 ranges.
        val interiorTarget = (CHART_POINT_LIMIT / 2 - 1).coerceAtLeast(1)
        val interiorSourceCount = sourceCount - 2
        // Example: 20,000 sources leave 19,998 interior points, 19,998 / 4,999 rounds up to 5,
        // giving 4,000 buckets of five.
        val bucketSize = kotlin.math.ceil(
            interiorSourceCount.toDouble() / interiorTarget
        ).toInt().coerceAtLeast(1)

        // 首尾各保留一个点，中间按 bucketSize 分段。
        return buildList<IntRange>(interiorTarget + 2) {
            add(0..0)
            var start = 1
            val lastInterior = sourceCount - 1
            while (start < lastInterior) {
                // Clamping lets the final bucket be shorter and keeps it from reaching the last
                // index.
                val endExclusive = minOf(start + bucketSize, lastInterior)
                add(start until endExclusive)
                start = endExclusive
            }
            add(lastInterior..lastInterior)
        }
    }

}
