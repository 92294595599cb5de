/*
 * Holds everything built from one track's point buffer for display: optional stats, chart points,
 * per-lap stats and heart-rate base data.
 */
package com.callatro.businesslib.codeTable.track

import com.normevik.greendaolib.bean.CodeTableDetailLapStat
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper

data class TrackDerivedData(
    val stats: DbCodeTableDeviceHelper.TrackDetailStats?,
    val chartPoints: List<DbCodeTableDeviceHelper.TrackChartPoint>,
    val lapStats: List<CodeTableDetailLapStat>,
    val heartRateBaseData: TrackHeartRateBaseData,
)
