/*
 * Re-reads the record's sync state from the store and marks it pending.
 */
package com.callatro.businesslib.codeTable.sync

import com.normevik.greendaolib.db.RecordDetailSyncState
import com.normevik.greendaolib.db.RecordDetailSyncStore

import kotlin.jvm.internal.Ref

internal suspend fun RecordDetailSyncCoordinator.processSliceAction(
    stateStore: RecordDetailSyncStore,
    recordKey: RecordKey,
    stateRef: Ref.ObjectRef<RecordDetailSyncState>
) {
    // The stored row wins, so changes written after stateRef was filled are kept.
    val freshState = stateStore.get(recordKey.deviceId, recordKey.timestamp) ?: stateRef.element
    markPending(freshState)
}
