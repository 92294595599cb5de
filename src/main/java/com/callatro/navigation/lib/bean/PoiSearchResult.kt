/*
 * Holds one place search hit with name, address, coordinates and an optional id that defaults to
 * null.
 */
package com.callatro.navigation.lib.bean

data class PoiSearchResult(
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val placeId: String? = null
)
