/*
 * A coordinate in degrees, as the Routes API writes it.
 */
package com.callatro.navigation.lib.google

data class GoogleRouteLatLng(
    val latitude: Double,
    val longitude: Double
)
