/*
 * Bundles a track record key with optional lap configuration and overview.
 */
package com.callatro.businesslib.codeTable.track

data class TrackDetailRequest(
    val key: TrackRecordKey,
    val lapConfig: TrackLapConfig? = null,
    val singleLapOverview: TrackSingleLapOverview? = null
)
