/*
 * The location of a waypoint, as the Routes API nests it.
 */
package com.callatro.navigation.lib.google

data class GoogleRouteLocation(
    val latLng: GoogleRouteLatLng
)
