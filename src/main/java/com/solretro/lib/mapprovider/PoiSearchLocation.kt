/*
 * Optional city and coordinates used to narrow a POI search.
 */
package com.solretro.lib.mapprovider

/**
 * POI 搜索定位上下文：城市与经纬度。
 */
data class PoiSearchLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val city: String? = null
) {
    /**
     * Both values must be in range, and exactly 0.0,0.0 counts as no coordinate.
     */
    fun hasCoordinate(): Boolean =
        latitude != null && longitude != null &&
            latitude in -90.0..90.0 && longitude in -180.0..180.0 &&
            !(latitude == 0.0 && longitude == 0.0)
}
