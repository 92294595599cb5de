/*
 * Tracks which RecordKeys are currently active in a process-wide concurrent set, so any thread can
 * mark, clear or query a key.
 */
package com.callatro.businesslib.codeTable.sync

import java.util.concurrent.ConcurrentHashMap

object BleDetailSyncRegistry {

    /**
     * Being a set, two starts for one key are undone by one finish.
     */
    private val activeRecordKeys = ConcurrentHashMap.newKeySet<RecordKey>()

    fun markStarted(recordKey: RecordKey) {
        activeRecordKeys.add(recordKey)
    }

    fun markFinished(recordKey: RecordKey) {
        activeRecordKeys.remove(recordKey)
    }

    fun isActive(recordKey: RecordKey): Boolean = activeRecordKeys.contains(recordKey)

}
