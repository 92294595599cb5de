/*
 * Loads track statistics for one record, then posts them together with the current overview and
 * detail list. Loading indicators are raised only when asked, but they are always cleared in
 * finally, which also ends the performance marker with the recorded status and hasStats.
 */
package com.solretro.module0077codetable.ui.trackDetail

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive

internal suspend fun TrackDetailViewModel.loadStatsDataIfNeeded(
    showSummaryLoading: Boolean,
    showDataLoading: Boolean,
    timestamp: Long,
    deviceId: Long,
    marker: TrackDetailPerfMarker,
    reason: String
) {
    val status = Ref.ObjectRef<String>().apply { element = "success" }
    val hasStats = kotlin.jvm.internal.Ref.BooleanRef()
    try {
        if (showSummaryLoading) {
            summaryStatsLoading.postValue(true)
        }
        if (showDataLoading) {
            dataStatsLoading.postValue(true)
        }
        // Uses the overview that is already posted; otherwise it looks the record up by upload
        // time, user and device.
        val overview = trackDetailData.value?.overviewData
            ?: dbHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
        val detailReady = ensureDetailDataReady(deviceId, timestamp, overview)
        if (!detailReady) {
            status.element = "detailUnavailable"
            // This return still runs finally, so the indicators clear and the marker reports
            // detailUnavailable.
            return
        }
        val detailSession = getTrackDetailSession(deviceId, timestamp, overview)
        val stats = TrackDetailPerfMonitor.traceSuspendBlock(
            "ViewModel.loadSharedTrackDetailStats",
            {
                "detailReady=$detailReady hasStats=${hasStats.element} scanCount=${detailSession.databaseScanCount()}"
            }
        ) {
            loadStatsData(detailSession, hasStats)
        }
        // Throws if the coroutine was cancelled during loading, so no stale stats are posted.
        coroutineContext.ensureActive()
        trackDetailData.postValue(
            TrackDetailData(
                overviewData = overview,
                detailDataList = trackDetailData.value?.detailDataList.orEmpty(),
                statsData = stats
            )
        )
    } catch (e: CancellationException) {
        status.element = "cancelled"
        throw e
    } catch (e: Exception) {
        // Both catches only label the status and rethrow, so callers still see the failure.
        status.element = "error=${e.javaClass.simpleName}"
        throw e
    } finally {
        summaryStatsLoading.postValue(false)
        dataStatsLoading.postValue(false)
        marker.end {
            "reason=${status.element} hasStats=${hasStats.element} requestReason=$reason"
        }
    }
}
