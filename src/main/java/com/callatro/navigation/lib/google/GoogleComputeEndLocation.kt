/*
 * Wraps the optional end coordinate of a computed route.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeEndLocation(
    val latLng: GoogleRouteLatLng? = null
)
