/*
 * Loads a session's derived data once, stores its stats on the chart model, and reports the point
 * count through the shared IntRef before returning the points.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import com.callatro.businesslib.codeTable.track.TrackDetailSession
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import kotlin.jvm.internal.Ref

internal suspend fun loadChartPoints(
    session: TrackDetailSession,
    model: TrackDetailChartViewModel,
    pointSize: Ref.IntRef,
): List<DbCodeTableDeviceHelper.TrackChartPoint> {
    val data = session.loadDerivedData()
    model.chartStats = data.stats
    return data.chartPoints.also { points ->
        pointSize.element = points.size
    }
}
