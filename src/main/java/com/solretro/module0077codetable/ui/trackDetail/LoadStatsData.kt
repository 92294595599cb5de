/*
 * Returns a session's derived stats and records in a shared boolean whether any exist.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.callatro.businesslib.codeTable.track.TrackDetailSession
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper

internal suspend fun loadStatsData(
    session: TrackDetailSession,
    hasStats: kotlin.jvm.internal.Ref.BooleanRef
): DbCodeTableDeviceHelper.TrackDetailStats? {
    return session.loadDerivedData().stats.also {
        // Set on every call, so a null result resets the flag to false.
        hasStats.element = it != null
    }
}
