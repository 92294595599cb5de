/*
 * A start or end of a route request: a coordinate, or a Google place id.
 */
package com.callatro.navigation.lib.google

data class GoogleRouteWaypoint(
    val location: GoogleRouteLocation? = null,
    val placeId: String? = null
)
