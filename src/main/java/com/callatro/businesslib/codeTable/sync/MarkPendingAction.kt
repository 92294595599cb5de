/*
 * Marks a record's detail download as pending in the sync store, unless a job already runs for it,
 * its detail is cached, or a BLE download is active. If the incoming file URL differs from the
 * stored one, it deletes the local part and complete files and resets the progress fields so the
 * transfer starts over. Otherwise the saved progress is kept. The store write goes through
 * RecordDetailDatabaseWriteCoordinator at NORMAL priority.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context

import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.DetailTransferStage
import com.normevik.greendaolib.db.RecordDetailSyncState
import com.normevik.greendaolib.db.RecordDetailSyncStore
import com.normevik.modulebase.utils.SP

internal suspend fun RecordDetailSyncCoordinator.markPendingAction(
    context: Context,
    recordKey: RecordKey,
    fileUrl: String?
) {
    // The map is read under jobLock, and an in-flight job already owns this record's state.
    if (synchronized(jobLock) { inFlightJobs.containsKey(recordKey) }) return
    val availability = getAvailability(context, recordKey)
    if (availability == TrackDetailAvailability.CACHED || isBleDownloadActive(recordKey)) {
        return
    }

    val store: RecordDetailSyncStore = DBHelper.getRecordDetailSyncStore()
    val current: RecordDetailSyncState? = store.get(recordKey.deviceId, recordKey.timestamp)
    // A null argument keeps the stored identifier, so calls without a URL never cause a reset.
    val nextFileUrl = fileUrl ?: current?.fileIdentifier
    // A different remote file invalidates any partially or fully downloaded local copy.
    val shouldResetFile = current != null &&
        !nextFileUrl.isNullOrBlank() &&
        current.fileIdentifier != nextFileUrl
    // Example: stored "a" and new "b" resets; stored "a" and null gives "a", so no reset; with no
    // stored state there is no reset and newState is used.
    if (shouldResetFile) {
        // If there is no SP instance, user 0 is used for the file path lookup.
        val userId = SP.getInstance()?.appUserId ?: 0L
        val files = recordFiles(context.applicationContext, userId, recordKey)
        files.part.delete()
        files.complete.delete()
    }
    RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.NORMAL) {
        store.put(
            if (current != null) {
                // The retry time is always cleared to 0, so the record can be retried right away.
                current.copy(
                    status = DetailSyncStatus.PENDING,
                    expectedPointCount = if (shouldResetFile) 0 else current.expectedPointCount,
                    writtenPointCount = if (shouldResetFile) 0 else current.writtenPointCount,
                    fileIdentifier = nextFileUrl,
                    updatedAt = System.currentTimeMillis(),
                    transferStage = if (shouldResetFile) {
                        DetailTransferStage.RESET_POINTS
                    } else {
                        current.transferStage
                    },
                    downloadedBytes = if (shouldResetFile) 0L else current.downloadedBytes,
                    contentLength = if (shouldResetFile) 0L else current.contentLength,
                    etag = if (shouldResetFile) null else current.etag,
                    nextRetryAt = 0L,
                )
            } else {
                // A new entry starts at RESET_POINTS with the resolved URL, which may be null.
                newState(
                    recordKey,
                    nextFileUrl,
                    DetailSyncStatus.PENDING,
                    DetailTransferStage.RESET_POINTS,
                )
            },
        )
    }
}
