/*
 * Runs a shared slice as background backfill with the application context, and asks runSharedSlice
 * to check the deadline during the transfer as well.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context

internal suspend fun RecordDetailSyncCoordinator.processBackgroundSliceAction(
    context: Context,
    accountId: Long,
    recordKey: RecordKey,
    fileUrl: String?,
    deadlineElapsedRealtime: Long
): DetailSliceResult = runSharedSlice(
    context.applicationContext,
    accountId,
    recordKey,
    fileUrl,
    DetailSyncReason.BACKGROUND_BACKFILL,
    deadlineElapsedRealtime,
    checkDeadlineDuringTransfer = true,
)
