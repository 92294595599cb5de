/*
 * Loads map data for a track detail session and stores the number of display points in a reference
 * the caller owns.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.content.Context
import com.callatro.businesslib.codeTable.track.TrackDetailSession
import com.callatro.businesslib.codeTable.track.TrackMapData

internal suspend fun loadMapResult(
    session: TrackDetailSession,
    context: Context,
    mapPointSize: kotlin.jvm.internal.Ref.IntRef
): TrackMapData {
    return session.loadMapData(context.applicationContext).also {
        // Written only after loading returns, so a thrown failure leaves the caller's count
        // unchanged.
        mapPointSize.element = it.displayPoints.size
    }
}
