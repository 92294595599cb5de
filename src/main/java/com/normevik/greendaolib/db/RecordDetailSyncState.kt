/*
 * An immutable snapshot of one detail sync record, keyed by deviceId and timestamp, with point
 * counts, failures, retry time and partial-download progress.
 */
package com.normevik.greendaolib.db

data class RecordDetailSyncState(
    val deviceId: Long,
    val timestamp: Long,
    val status: DetailSyncStatus,
    val expectedPointCount: Int,
    val writtenPointCount: Int,
    val fileIdentifier: String?,
    val failureCount: Int,
    val updatedAt: Long,
    val transferStage: DetailTransferStage? = null,
    val downloadedBytes: Long = 0,
    val contentLength: Long = 0,
    val etag: String? = null,
    val nextRetryAt: Long = 0
)
