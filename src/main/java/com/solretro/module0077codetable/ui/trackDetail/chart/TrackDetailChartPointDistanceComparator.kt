/*
 * Orders track chart points by ascending rodeDistance using compareValues, so points with equal
 * distances compare as 0 and a stable sort keeps their input order.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import kotlin.comparisons.compareValues

class TrackDetailChartPointDistanceComparator<T> : Comparator<DbCodeTableDeviceHelper.TrackChartPoint> {
    override fun compare(o1: DbCodeTableDeviceHelper.TrackChartPoint, o2: DbCodeTableDeviceHelper.TrackChartPoint): Int {
        return compareValues(o1.rodeDistance, o2.rodeDistance)
    }
}
