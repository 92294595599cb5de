/*
 * Describes one computed route; every field is nullable and defaults to null, so any subset may be
 * supplied.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeRouteItem(
    val routeToken: String? = null,
    val distanceMeters: Int? = null,
    val duration: String? = null,
    val polyline: GoogleComputePolyline? = null,
    val localizedValues: GoogleComputeLocalizedValues? = null,
    val routeLabels: List<String>? = null,
    val legs: List<GoogleComputeLeg>? = null
)
