/*
 * Stateless helpers for track charts. They pull per-metric detail points from a chart point, thin
 * long detail series while keeping their peaks, map a drawn bean back to its nearest detail, and
 * pin endpoint beans onto chart data. The last two compare details with beans through
 * caller-supplied distance and value selectors.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import com.solretro.view.ElinkAltitudeDataBean
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import kotlin.math.abs
import kotlin.math.ceil

fun trackChartMetricDetails(
    point: DbCodeTableDeviceHelper.TrackChartPoint,
    metric: DbCodeTableDeviceHelper.TrackChartMetric,
): List<DbCodeTableDeviceHelper.TrackChartDetailPoint> {
    // The min detail comes first, then the max detail, or the plain detail when max is null; nulls
    // are dropped, so zero to two entries remain.
    val rawDetails = when (metric) {
        DbCodeTableDeviceHelper.TrackChartMetric.SPEED -> listOfNotNull(
            point.minSpeedDetail,
            point.maxSpeedDetail ?: point.speedDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.ALTITUDE -> listOfNotNull(
            point.minAltitudeDetail,
            point.maxAltitudeDetail ?: point.altitudeDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.TEMPERATURE -> listOfNotNull(
            point.minTemperatureDetail,
            point.maxTemperatureDetail ?: point.temperatureDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.GRADIENT -> listOfNotNull(
            point.minGradientDetail,
            point.maxGradientDetail ?: point.gradientDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.CADENCE -> listOfNotNull(
            point.minCadenceDetail,
            point.maxCadenceDetail ?: point.cadenceDetail,
        )
    }
    // Removes the second entry when it equals the first, leaving one point.
    return rawDetails.distinct()
}

// Keeps the first and last point and, for each bucket in between, its minimum and maximum in index order.
fun extremaSampleTrackChartDetails(
    points: List<DbCodeTableDeviceHelper.TrackChartDetailPoint>,
    targetPointCount: Int,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
): List<DbCodeTableDeviceHelper.TrackChartDetailPoint> {
    // A target below 4 leaves no room for two endpoints plus one min/max pair.
    if (points.size <= targetPointCount || targetPointCount < 4) return points

    val middleTarget = targetPointCount - 2
    // Each bucket yields up to two points, so the middle budget is halved; a target of 10 gives 8
    // and then 4 buckets.
    val bucketCount = (middleTarget / 2).coerceAtLeast(1)
    // With 102 points, the 100 inner points divide into ceil(100 / 4) = 25 per bucket, covering
    // indices 1–25, 26–50, 51–75 and 76–100.
    val bucketSize = ceil((points.size - 2).toDouble() / bucketCount).toInt().coerceAtLeast(1)
    val sampled = ArrayList<DbCodeTableDeviceHelper.TrackChartDetailPoint>(targetPointCount)
    sampled += points.first()

    for (start in 1 until points.lastIndex step bucketSize) {
        // end is exclusive and capped at lastIndex, so the last point never falls inside a bucket
        // and is added only once, after the loop.
        val end = (start + bucketSize).coerceAtMost(points.lastIndex)
        var minIndex = start
        var maxIndex = start
        var minValue = valueSelector(points[start])
        var maxValue = minValue

        for (index in start + 1 until end) {
            val value = valueSelector(points[index])
            if (value < minValue) {
                minIndex = index
                minValue = value
            }
            if (value > maxValue) {
                maxIndex = index
                maxValue = value
            }
        }

        // The extreme with the lower index is added first, which keeps index order; a bucket whose
        // values are all equal adds just one point.
        if (minIndex <= maxIndex) {
            sampled += points[minIndex]
            if (maxIndex != minIndex) {
                sampled += points[maxIndex]
            }
        } else {
            sampled += points[maxIndex]
            sampled += points[minIndex]
        }
    }

    sampled += points.last()
    return sampled
}

fun findNearestTrackChartDetailByDrawPoint(
    bean: ElinkAltitudeDataBean,
    details: Sequence<DbCodeTableDeviceHelper.TrackChartDetailPoint>,
    distanceSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
): DbCodeTableDeviceHelper.TrackChartDetailPoint? {
    // Ranks by the gap to bean.x, then the gap to bean.y, then the lowest rodeTime; an empty
    // sequence gives null.
    return details.minWithOrNull(
        compareBy<DbCodeTableDeviceHelper.TrackChartDetailPoint> {
            abs(distanceSelector(it) - bean.x)
        }.thenBy {
            abs(valueSelector(it) - bean.y)
        }.thenBy { it.rodeTime },
    )
}

// Puts the endpoint beans at both ends, dropping an existing first/last entry equal to them.
fun alignTrackChartEndpoints(
    chartData: List<ElinkAltitudeDataBean>,
    firstEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint?,
    lastEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint?,
    distanceSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
    pointFactory: ((DbCodeTableDeviceHelper.TrackChartDetailPoint) -> ElinkAltitudeDataBean?)? = null,
): List<ElinkAltitudeDataBean> {
    if (chartData.isEmpty()) return chartData
    val startBean = firstEndpoint?.let {
        // A missing pointFactory, or one that returns null, falls back to a bean built from the
        // two selectors.
        pointFactory?.invoke(it) ?: ElinkAltitudeDataBean(distanceSelector(it), valueSelector(it))
    }
    val endBean = lastEndpoint?.let {
        pointFactory?.invoke(it) ?: ElinkAltitudeDataBean(distanceSelector(it), valueSelector(it))
    }
    // Matching uses the bean's equals, so the first entry is skipped when it equals the start
    // bean.
    val startIndex = if (startBean != null && startBean == chartData.first()) 1 else 0
    val endIndex = if (endBean != null && endBean == chartData.last()) chartData.lastIndex else chartData.size
    return buildList(chartData.size + 2) {
        startBean?.let(::add)
        // A single entry equal to both endpoints gives startIndex 1 and endIndex 0, so this check
        // skips subList.
        if (startIndex < endIndex) {
            addAll(chartData.subList(startIndex, endIndex))
        }
        endBean?.let(::add)
    }
}
