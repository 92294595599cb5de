/*
 * Opens a track-detail session keyed by device id and start timestamp, loads its derived data, and
 * returns the stats, which may be null.
 */
package com.solretro.morego.fluttermodule.dataShare

import com.callatro.businesslib.codeTable.track.TrackDetailDataRepository
import com.callatro.businesslib.codeTable.track.TrackDetailRequest
import com.callatro.businesslib.codeTable.track.TrackRecordKey
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import kotlin.jvm.internal.Ref

/** 加载轨迹统计数据，并记录是否存在统计。 */
internal suspend inline fun loadShareStatsData(
    deviceId: Long,
    timestamp: Long,
    hasRecordRef: Ref.BooleanRef,
): DbCodeTableDeviceHelper.TrackDetailStats? {
    val derivedData = TrackDetailDataRepository.openSession(
        TrackDetailRequest(key = TrackRecordKey(deviceId = deviceId, timestamp = timestamp)),
    ).loadDerivedData()
    // The flag mirrors the null check, so a record without stats yields false and a null return.
    // If loading throws, the flag is left unchanged.
    hasRecordRef.element = derivedData.stats != null
    return derivedData.stats
}
