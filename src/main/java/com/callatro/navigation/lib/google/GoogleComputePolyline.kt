/*
 * Holds a route's encoded polyline string, null when absent.
 */
package com.callatro.navigation.lib.google

data class GoogleComputePolyline(
    val encodedPolyline: String? = null
)
