/*
 * Holds a track's heart-rate chart points and statistics; min, max and average may be null, and
 * the per-rate durations are internal.
 */
package com.callatro.businesslib.codeTable.track

import com.normevik.greendaolib.db.DbCodeTableDeviceHelper

data class TrackHeartRateBaseData(
    val chartPoints: List<DbCodeTableDeviceHelper.SummaryHeartRatePoint>,
    val validHeartRateCount: Int,
    val minHeartRate: Int?,
    val maxHeartRate: Int?,
    val avgHeartRate: Double?,
    val maxRideTimeSec: Long,
    internal val durationByHeartRate: LongArray,
)
