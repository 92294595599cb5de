/*
 * Passes every argument unchanged to processSlice and returns its result, and the context is not
 * switched to the application context.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context

internal suspend fun RecordDetailSyncCoordinator.runSharedSliceDeferredAction(
    context: Context,
    accountId: Long,
    recordKey: RecordKey,
    fileUrl: String?,
    reason: DetailSyncReason,
    deadlineElapsedRealtime: Long
): DetailSliceResult = processSlice(
    context,
    accountId,
    recordKey,
    fileUrl,
    reason,
    deadlineElapsedRealtime,
)
