/*
 * Holds one lap's already formatted display strings, parcelable for passing in bundles; optional
 * metrics left unset default to "--".
 */
package com.solretro.module0077codetable.ui.trackDetail.lap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackDetailLapData(
    val number: String,
    val time: String,
    val distance: String,
    val speed: String,
    val heartRate: String = "--",
    val climb: String = "--",
    val altitude: String = "--",
    val calories: String = "--",
    val cadence: String = "--"
) : Parcelable
