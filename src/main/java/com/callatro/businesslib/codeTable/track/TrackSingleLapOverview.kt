/*
 * Sums up one lap; every field is nullable and defaults to null.
 */
package com.callatro.businesslib.codeTable.track

data class TrackSingleLapOverview(
    val durationSeconds: Int? = null,
    val averageSpeed: Double? = null,
    val climb: Int? = null,
    val calories: Int? = null
)
