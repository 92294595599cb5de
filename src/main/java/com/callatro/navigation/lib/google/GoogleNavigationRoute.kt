/*
 * One route from the Routes API as the planning and navigation screens use it: the decoded path,
 * the first leg's steps, totals in meters and seconds, the API's localized distance and duration
 * texts, the travel mode it was asked for, its labels, the token that lets navigation follow it,
 * and the place id of its end when the search named one.
 */
package com.callatro.navigation.lib.google

import com.google.android.gms.maps.model.LatLng

data class GoogleNavigationRoute(
    val path: List<LatLng>,
    val steps: List<GoogleNavStep>,
    val totalDistanceMeters: Int,
    val totalDurationSeconds: Int,
    val displayDistanceText: String?,
    val displayDurationText: String?,
    val travelMode: String,
    val routeLabels: List<String>,
    val routeToken: String?,
    val endPlaceId: String?
)
