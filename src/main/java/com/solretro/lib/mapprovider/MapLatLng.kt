/*
 * A map coordinate that belongs to no map SDK; each provider converts it to its own type.
 */
package com.solretro.lib.mapprovider

data class MapLatLng(
    val latitude: Double,
    val longitude: Double
)
