/*
 * Opens a track-detail session for one record, identified by device id and start timestamp, and
 * loads its map data. It copies the raw, filtered and displayed point counts into caller-supplied
 * Ref holders. Because the function is inline and suspending, the caller can read those counts
 * after it returns without a wrapper type.
 */
package com.solretro.morego.fluttermodule.dataShare

import android.content.Context
import com.callatro.businesslib.codeTable.track.TrackDetailDataRepository
import com.callatro.businesslib.codeTable.track.TrackDetailRequest
import com.callatro.businesslib.codeTable.track.TrackMapData
import com.callatro.businesslib.codeTable.track.TrackRecordKey
import kotlin.jvm.internal.Ref

/** 加载轨迹地图数据，并记录原始、过滤后与展示的点数。 */
internal suspend inline fun loadShareRouteMapData(
    deviceId: Long,
    timestamp: Long,
    context: Context,
    rawPointCountRef: Ref.IntRef,
    filteredPointCountRef: Ref.IntRef,
    mapPointCountRef: Ref.IntRef,
): TrackMapData {
    val data = TrackDetailDataRepository.openSession(
        TrackDetailRequest(key = TrackRecordKey(deviceId = deviceId, timestamp = timestamp)),
    ).loadMapData(context)
    // The refs are written only after loadMapData returns; if loading throws, they keep whatever
    // values they held before.
    rawPointCountRef.element = data.rawPointCount
    filteredPointCountRef.element = data.filteredPointCount
    mapPointCountRef.element = data.displayPoints.size
    return data
}
