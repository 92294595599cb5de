/*
 * Immutable pair of latitude and longitude values, compared by value as a data class.
 */
package com.callatro.navigation.lib.bean

data class RecordLatLng(
    val lat: Double,
    val lng: Double
)
