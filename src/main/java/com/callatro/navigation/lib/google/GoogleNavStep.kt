/*
 * Flattened navigation step in which only the maneuver may be null.
 */
package com.callatro.navigation.lib.google

data class GoogleNavStep(
    val distanceMeters: Int,
    val maneuver: String?,
    val instruction: String,
    val endLat: Double,
    val endLng: Double
)
