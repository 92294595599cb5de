package com.solretro.lib.mapprovider

/**
 * POI搜索结果项
 */
data class PoiItem(
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val placeId: String? = null
)
