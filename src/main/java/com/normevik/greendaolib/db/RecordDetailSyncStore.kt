/*
 * Converts RecordDetailSyncState to and from the greenDAO entity
 * CodeTableRecordDetailSyncStateData, finding each record by its deviceId and timestamp pair. get
 * reads one row, put writes a whole state, and delete removes matching rows. Enums are stored by
 * name, so renaming a DetailSyncStatus or DetailTransferStage constant changes what get returns
 * for rows already saved.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableRecordDetailSyncStateData
import com.normevik.greendaolib.dao.CodeTableRecordDetailSyncStateDataDao

class RecordDetailSyncStore(
    private val stateDao: CodeTableRecordDetailSyncStateDataDao
) {
    fun get(deviceId: Long, timestamp: Long): RecordDetailSyncState? {
        // unique() yields null when no row matches, and get then returns null.
        val entity = stateDao.queryBuilder()
            .where(
                CodeTableRecordDetailSyncStateDataDao.Properties.DeviceId.eq(deviceId),
                CodeTableRecordDetailSyncStateDataDao.Properties.Timestamp.eq(timestamp)
            )
            .unique() ?: return null
        return RecordDetailSyncState(
            deviceId = entity.deviceId,
            timestamp = entity.timestamp,
            status = runCatching { DetailSyncStatus.valueOf(entity.status) }.getOrDefault(DetailSyncStatus.PENDING),
            expectedPointCount = entity.expectedPointCount,
            writtenPointCount = entity.writtenPointCount,
            fileIdentifier = entity.fileIdentifier,
            failureCount = entity.failureCount,
            updatedAt = entity.updatedAt,
            transferStage = entity.transferStage?.let { stage ->
                runCatching { DetailTransferStage.valueOf(stage) }.getOrNull()
            },
            downloadedBytes = entity.downloadedBytes,
            contentLength = entity.contentLength,
            etag = entity.etag,
            nextRetryAt = entity.nextRetryAt
        )
    }

    fun put(state: RecordDetailSyncState) {
        // insertOrReplace overwrites any row with the same primary key, and every field is
        // written, not just changed ones.
        stateDao.insertOrReplace(
            CodeTableRecordDetailSyncStateData(
                state.deviceId,
                state.timestamp,
                state.status.name,
                state.expectedPointCount,
                state.writtenPointCount,
                state.fileIdentifier,
                state.failureCount,
                state.updatedAt,
                state.transferStage?.name,
                state.downloadedBytes,
                state.contentLength,
                state.etag,
                state.nextRetryAt
            )
        )
    }

    fun delete(deviceId: Long, timestamp: Long) {
        stateDao.queryBuilder()
            .where(
                CodeTableRecordDetailSyncStateDataDao.Properties.DeviceId.eq(deviceId),
                CodeTableRecordDetailSyncStateDataDao.Properties.Timestamp.eq(timestamp)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }
}
