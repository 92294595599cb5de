/*
 * Brings one record's detail data to a usable local state. It first checks the coordinator's
 * current availability, then repeatedly runs shared download slices from the given URL. It stops
 * when the record is cached, the slice fails, or another download owns the record. The returned
 * availability tells the caller which of these cases ended the work.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context

import com.normevik.modulebase.utils.NetworkUtils
import com.normevik.modulebase.utils.SP

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class EnsureReadyLambda(
    private val context: Context,
    private val recordKey: RecordKey,
    private val fileUrl: String?,
    private val reason: DetailSyncReason,
) {
    suspend fun execute(): TrackDetailAvailability {
        val current = RecordDetailSyncCoordinator.getAvailability(context, recordKey)
        // Returns early where downloading cannot help or is already under way: cached data,
        // offline without cache, a failure while there is no network, or a BLE download reported
        // active for this record.
        if (current == TrackDetailAvailability.CACHED ||
            current == TrackDetailAvailability.OFFLINE_UNCACHED ||
            (current == TrackDetailAvailability.FAILED && !NetworkUtils.isNetWorkAvailable(context.applicationContext)) ||
            (current == TrackDetailAvailability.DOWNLOADING &&
                RecordDetailSyncCoordinator.isBleDownloadActive(recordKey))
        ) return current
        // A null or blank URL leaves nothing to fetch, so the record is marked failed with that
        // URL.
        if (fileUrl.isNullOrBlank()) {
            RecordDetailSyncCoordinator.markFailed(recordKey, fileUrl)
            return TrackDetailAvailability.FAILED
        }
        // Falls back to user id 0 when SP has no instance or no id.
        val userId = SP.getInstance()?.appUserId ?: 0L
        val appContext = context.applicationContext
        // Keep pulling slices until the record is complete, fails, or is owned by another download.
        while (currentCoroutineContext().isActive) {
            when (RecordDetailSyncCoordinator.runSharedSlice(
                appContext,
                userId,
                recordKey,
                fileUrl,
                reason,
                Long.MAX_VALUE,
                false,
            )) {
                DetailSliceResult.COMPLETE -> return TrackDetailAvailability.CACHED
                DetailSliceResult.RETRY_LATER -> return TrackDetailAvailability.FAILED
                // HAS_MORE runs the loop again to fetch the next slice.
                DetailSliceResult.HAS_MORE -> Unit
                DetailSliceResult.ACTIVE_ELSEWHERE -> return TrackDetailAvailability.DOWNLOADING
            }
        }
        // Reached only once the coroutine is no longer active, so it reports DOWNLOADING rather
        // than a final state.
        return TrackDetailAvailability.DOWNLOADING
    }
}
