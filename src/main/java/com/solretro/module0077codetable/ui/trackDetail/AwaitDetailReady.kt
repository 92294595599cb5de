/*
 * A thin suspend wrapper that returns ensureDetailDataReady's readiness result for one device
 * record unchanged.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.normevik.greendaolib.bean.CodeTableRecordData

internal suspend fun TrackDetailViewModel.awaitDetailReady(
    deviceId: Long,
    timestamp: Long,
    overviewData: CodeTableRecordData?,
): Boolean {
    return ensureDetailDataReady(deviceId, timestamp, overviewData)
}
