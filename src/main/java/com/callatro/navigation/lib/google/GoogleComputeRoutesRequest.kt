/*
 * Request body asking for routes between two waypoints under a given travel mode.
 */
package com.callatro.navigation.lib.google

/**
 * The language code default is read from GoogleRoutesRestApiObj on each construction.
 */
data class GoogleComputeRoutesRequest(
    val origin: GoogleRouteWaypoint,
    val destination: GoogleRouteWaypoint,
    val travelMode: String,
    val routingPreference: String? = null,
    val computeAlternativeRoutes: Boolean = true,
    val languageCode: String = GoogleRoutesRestApiObj.currentLanguageCode(),
    val units: String = "METRIC"
)
