/*
 * Gets derived track data by handing the whole job to the session's loadDerivedData.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.callatro.businesslib.codeTable.track.TrackDerivedData
import com.callatro.businesslib.codeTable.track.TrackDetailSession

internal suspend fun TrackDetailViewModel.loadTrackDerivedData(session: TrackDetailSession): TrackDerivedData {
    return session.loadDerivedData()
}
