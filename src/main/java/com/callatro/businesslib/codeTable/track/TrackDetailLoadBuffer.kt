/*
 * Reads one record's point buffer from the database, puts it into the repository's single-entry
 * source cache under sourceLock, then logs cost, row counts, buffer size and heap change. The scan
 * counter and cache live in TrackDetailDataRepository and are shared with the derived-data path.
 */
package com.callatro.businesslib.codeTable.track

import android.os.SystemClock

import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.TrackPointBuffer

import java.util.concurrent.atomic.AtomicInteger

/**
 * 从数据库查询该 SourceKey 对应的 TrackPointBuffer，写入 sourceCache 并记录耗时。
 */
internal suspend fun loadTrackPointBuffer(
    sourceKey: TrackDetailDataRepository.SourceKey,
): TrackPointBuffer {
    // Heap and clock are sampled first, so heapDelta and cost cover both the query and the
    // caching.
    val start = TrackDetailDataRepository.usedHeapBytes()
    val startAt = SystemClock.elapsedRealtime()
    // The count rises before the query runs, so the logged scanCount includes this scan, and it
    // rises even if the query throws.
    TrackDetailDataRepository.scanCounts.getOrPut(sourceKey.recordKey) { AtomicInteger() }.incrementAndGet()
    val buffer = DBHelper.getDbCodeTableDeviceHelper()
        .getTrackPointBufferByTimestamp(sourceKey.recordKey.deviceId, sourceKey.recordKey.timestamp)
    // Both steps run under sourceLock, the lock loadTrackDerivedData also takes, so they happen as
    // one unit with respect to it.
    synchronized(TrackDetailDataRepository.sourceLock) {
        TrackDetailDataRepository.sourceCache[sourceKey] = buffer
        TrackDetailDataRepository.removeStaleCache(sourceKey)
    }
    TrackDetailDataRepository.perfLog(
        "Repository.queryTrackPointBuffer",
        "cost=${SystemClock.elapsedRealtime() - startAt}ms " +
            "databaseScan=${buffer.databaseScanCostMs}ms " +
            "normalization=${buffer.normalizationCostMs}ms " +
            "rawRows=${buffer.rawRowCount} validRows=${buffer.size} " +
            "bufferBytes=${buffer.estimatedByteSize()} " +
            "heapDelta=${TrackDetailDataRepository.usedHeapBytes() - start} " +
            "scanCount=${TrackDetailDataRepository.databaseScanCount(sourceKey.recordKey)}",
    )
    return buffer
}
