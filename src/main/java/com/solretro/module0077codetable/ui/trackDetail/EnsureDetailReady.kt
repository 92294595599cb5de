/*
 * Asks the sync coordinator to make one record's detail data available for the detail page, then
 * publishes the resulting availability. Readiness is reported both as the return value and through
 * the shared detailReady ref.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.content.Context

import com.callatro.businesslib.codeTable.sync.DetailSyncReason
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.normevik.greendaolib.bean.CodeTableRecordData

import kotlin.jvm.internal.Ref

internal suspend fun TrackDetailViewModel.ensureDetailReady(
    context: Context,
    recordKey: RecordKey,
    resolvedOverview: CodeTableRecordData?,
    detailReady: Ref.BooleanRef,
): Boolean {
    val availability = RecordDetailSyncCoordinator.ensureReady(
        context,
        recordKey,
        resolvedOverview?.fileUrl,
        DetailSyncReason.DETAIL_PAGE
    )
    publishTrackDetailAvailability(availability)
    // Only CACHED counts as ready, and every other availability sets the flag to false.
    detailReady.element = availability == TrackDetailAvailability.CACHED
    return detailReady.element
}
