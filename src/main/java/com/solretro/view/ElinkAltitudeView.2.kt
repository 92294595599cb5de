/*
 * Maps a touch on the altitude chart to one data point. The screen entry point clamps touches
 * outside the plotted span to the first or last point, converts screen x to data units and
 * delegates to findNearestDrawnPoint. That function binary-searches a list sorted by x, then
 * prefers the point closest in y among points sharing nearly the same x.
 */
package com.solretro.view

import kotlin.math.abs

fun findNearestDrawnPointFromScreenTouch(
    dataList: List<ElinkAltitudeDataBean>,
    touchScreenX: Float,
    touchDataY: Float,
    dataStartScreenX: Float,
    xAxisSpace: Float,
): ElinkAltitudeDataBean? {
    if (dataList.isEmpty() || xAxisSpace <= 0F) {
        return null
    }
    val startScreenX = dataStartScreenX + dataList.first().x * xAxisSpace
    val endScreenX = dataStartScreenX + dataList.last().x * xAxisSpace
    if (touchScreenX < startScreenX) return dataList.first()
    if (touchScreenX > endScreenX) return dataList.last()

    //使用findNearestDrawnPoint和更宽容的tolerance
    val tolerance = 1f / xAxisSpace
    val touchDataX = ((touchScreenX - dataStartScreenX) / xAxisSpace)
        .coerceIn(dataList.first().x, dataList.last().x)
    return findNearestDrawnPoint(dataList, touchDataX, touchDataY, tolerance)
}

fun findNearestDrawnPoint(
    dataList: List<ElinkAltitudeDataBean>,
    touchX: Float,
    touchY: Float,
    sameScreenXTolerance: Float = 0F,
): ElinkAltitudeDataBean? {
    if (dataList.isEmpty()) return null

    // Binary search for the first index whose x is not less than touchX
    var lowerBound = 0
    var upperBound = dataList.size
    while (lowerBound < upperBound) {
        val mid = (lowerBound + upperBound) ushr 1
        if (dataList[mid].x < touchX) {
            lowerBound = mid + 1
        } else {
            upperBound = mid
        }
    }
    // The list must be sorted by ascending x. If touchX exceeds every x, lowerBound equals size
    // and both indices land on the last element. A tie goes to the lower index, and xs 0, 1, 2
    // with touchX 1.4 pick index 1 (0.4 beats 0.6).
    val startIndex = lowerBound.coerceAtMost(dataList.lastIndex)
    val previousIndex = (lowerBound - 1).coerceAtLeast(0)
    val xIndex =
        if (abs(dataList[previousIndex].x - touchX) <= abs(dataList[startIndex].x - touchX)) {
            previousIndex
        } else {
            startIndex
        }
    val targetX = dataList[xIndex].x
    val tolerance = sameScreenXTolerance.coerceAtLeast(0F)
    var fromIndex = xIndex
    // Widens the range to every neighbour within tolerance of targetX; with zero tolerance only
    // exact x duplicates join, and the lowest |dy| wins, then the lowest |dx|.
    while (fromIndex > 0 && targetX - dataList[fromIndex - 1].x <= tolerance) {
        fromIndex--
    }
    var toIndex = xIndex
    while (toIndex < dataList.lastIndex && dataList[toIndex + 1].x - targetX <= tolerance) {
        toIndex++
    }

    var nearest = dataList[fromIndex]
    var nearestDy = abs(nearest.y - touchY)
    var nearestDx = abs(nearest.x - touchX)
    for (index in fromIndex + 1..toIndex) {
        val candidate = dataList[index]
        val dy = abs(candidate.y - touchY)
        val dx = abs(candidate.x - touchX)
        if (dy < nearestDy || (dy == nearestDy && dx < nearestDx)) {
            nearest = candidate
            nearestDy = dy
            nearestDx = dx
        }
    }
    return nearest
}

/**
 * Groups are never empty, so each x keeps its highest-y point, in the order each x first appears.
 */
internal fun List<ElinkAltitudeDataBean>.distinctMaxYByX(): List<ElinkAltitudeDataBean> =
    groupBy { it.x }.mapValues { (_, values) -> values.maxByOrNull { it.y }!! }.values.toList()
