/*
 * Waits REFRESH_DEBOUNCE_MS (300 ms), then sends an in-process local broadcast saying that records
 * changed; RecordDetailSyncCoordinator runs it, debounced, after an import completes.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.normevik.modulebase.config.BroadcastConfig

import kotlinx.coroutines.delay

internal suspend fun RecordDetailSyncCoordinator.notifyRecordChangedAction(context: Context) {
    // Suspends without blocking the thread, and a cancelled caller skips the broadcast.
    delay(REFRESH_DEBOUNCE_MS)
    LocalBroadcastManager.getInstance(context).sendBroadcast(
        Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
    )
}
