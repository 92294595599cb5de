/*
 * Keeps at most one point buffer: after each insert removeEldestEntry drops the least recently
 * accessed entry once size passes one.
 */
package com.callatro.businesslib.codeTable.track

import com.normevik.greendaolib.db.TrackPointBuffer

import java.util.LinkedHashMap

/**
 * accessOrder = true：get 命中会把 entry 顶到队尾，让"最近访问的"压住 LRU。
 * cap = 1：sourceBuffer 最多一份。
 */
internal class TrackDetailDataRepositorySourceCache :
    LinkedHashMap<TrackDetailDataRepository.SourceKey, TrackPointBuffer>(
        1,
        0.75f,
        true,
    ) {
    /**
     * Putting a second key therefore evicts the first.
     */
    override fun removeEldestEntry(
        eldest: MutableMap.MutableEntry<TrackDetailDataRepository.SourceKey, TrackPointBuffer>?,
    ): Boolean = size > 1
}
