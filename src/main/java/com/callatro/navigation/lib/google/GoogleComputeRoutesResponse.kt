/*
 * Holds the computed routes, which default to null, so callers must allow for having no routes.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeRoutesResponse(
    val routes: List<GoogleComputeRouteItem>? = null
)
