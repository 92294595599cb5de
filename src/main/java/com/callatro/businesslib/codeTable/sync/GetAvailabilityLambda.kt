/*
 * Decides how a record's detail data can be used. It combines the record's sync-state row, the
 * count of locally stored points, whether a BLE download is active, and network availability. When
 * the device helper confirms a legacy cache, that cache is adopted as complete. Its state row is
 * written or corrected through the write coordinator before the method reports CACHED. The method
 * only reads and writes these stores and starts no download itself.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context

import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.modulebase.utils.NetworkUtils

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class GetAvailabilityLambda(
    private val recordKey: RecordKey,
    private val context: Context,
) {
    suspend fun execute(): TrackDetailAvailability {
        // Throws if the calling coroutine is cancelled, before any database work.
        currentCoroutineContext().ensureActive()
        val helper = DBHelper.getDbCodeTableDeviceHelper()
        val store = DBHelper.getRecordDetailSyncStore()
        val state = store.get(recordKey.deviceId, recordKey.timestamp)
        val localPoints = helper.countDetailDataByTimestamp(recordKey.deviceId, recordKey.timestamp)
        // An active BLE download takes precedence over any stored state, even a complete one.
        if (RecordDetailSyncCoordinator.isBleDownloadActive(recordKey)) {
            return TrackDetailAvailability.DOWNLOADING
        }
        // CACHED here needs the counts to be positive and to agree. For example, expected 500,
        // written 500 and local 500 passes, while 500, 500 and 480 falls through.
        if (
            state?.status == DetailSyncStatus.COMPLETE &&
            state.expectedPointCount > 0 &&
            state.expectedPointCount == state.writtenPointCount &&
            state.writtenPointCount == localPoints
        ) {
            return TrackDetailAvailability.CACHED
        }
        // A legacy COMPLETE row is accepted on the helper's confirmation rather than on the
        // counts, which may not match the stored points.
        if (
            state?.status == DetailSyncStatus.COMPLETE &&
            state.fileIdentifier == "legacy-local-cache" &&
            helper.isConfirmedLegacyDetailCache(recordKey.deviceId, recordKey.timestamp)
        ) {
            // Align the legacy cache state with the points actually stored locally.
            RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.NORMAL) {
                // The copy keeps the other fields and replaces both counts with the local count.
                store.put(
                    state.copy(
                        expectedPointCount = localPoints,
                        writtenPointCount = localPoints,
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
            return TrackDetailAvailability.CACHED
        }
        // Applies only when no row exists; an existing row with another status or identifier skips
        // this.
        if (state == null && helper.isConfirmedLegacyDetailCache(recordKey.deviceId, recordKey.timestamp)) {
            // Record a completed state for detail data cached before sync tracking existed.
            RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.NORMAL) {
                store.put(
                    RecordDetailSyncCoordinator.newState(
                        recordKey,
                        "legacy-local-cache",
                        DetailSyncStatus.COMPLETE,
                        expectedPointCount = localPoints,
                        writtenPointCount = localPoints,
                    ),
                )
            }
            return TrackDetailAvailability.CACHED
        }
        val network = NetworkUtils.isNetWorkAvailable(context.applicationContext)
        // Without a usable cache, a stored failure with no network stays FAILED, and any network
        // gives DOWNLOADING even after a failure. Being offline otherwise gives OFFLINE_UNCACHED.
        return when {
            state?.status == DetailSyncStatus.FAILED && !network -> TrackDetailAvailability.FAILED
            network -> TrackDetailAvailability.DOWNLOADING
            else -> TrackDetailAvailability.OFFLINE_UNCACHED
        }
    }
}
