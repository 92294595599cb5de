/*
 * Builds display data for one request. It loads the source buffer, looks for derived data already
 * cached for the same source, and builds new data from the buffer and that earlier result. Then it
 * caches the result and may free the buffer. The lock covers only the two short cache steps, so
 * the build itself runs unlocked.
 */
package com.callatro.businesslib.codeTable.track

import android.os.SystemClock

/**
 * 加载源 buffer 并构造 TrackDerivedData；构造时复用同一源已有的派生数据，
 * 完成后写回 derivedCache 并记录耗时。
 */
internal suspend fun loadTrackDerivedData(
    sourceKey: TrackDetailDataRepository.SourceKey,
    request: TrackDetailRequest,
    cacheKey: TrackDetailDataRepository.DerivedCacheKey,
): TrackDerivedData {
    val buffer = TrackDetailDataRepository.loadBuffer(sourceKey)
    // Timing starts after the load, so cost measures only the build.
    val start = SystemClock.elapsedRealtime()
    val heapStart = TrackDetailDataRepository.usedHeapBytes()
    val previous = synchronized(TrackDetailDataRepository.sourceLock) {
        // Any cache key with the same source matches, so the earlier result may come from another
        // request; among several matches the first in iteration order wins.
        TrackDetailDataRepository.derivedCache.entries
            .firstOrNull { it.key.sourceKey == sourceKey }?.value?.data
    }
    val data = TrackDetailDataRepository.buildDerivedData(
        buffer,
        request,
        previous,
    )
    synchronized(TrackDetailDataRepository.sourceLock) {
        // 写入派生缓存，并在条件满足时释放源 buffer。
        TrackDetailDataRepository.putDerivedCache(cacheKey, data)
        TrackDetailDataRepository.releaseSourceBufferIfComplete(sourceKey)
    }
    TrackDetailDataRepository.perfLog(
        "Repository.buildDerivedData",
        "cost=${SystemClock.elapsedRealtime() - start}ms rows=${buffer.size} " +
            "chart=${data.chartPoints.size} heart=${data.heartRateBaseData.chartPoints.size} " +
            "laps=${data.lapStats.size} heapDelta=${TrackDetailDataRepository.usedHeapBytes() - heapStart}",
    )
    return data
}
