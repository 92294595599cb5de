/*
 * Bundles map display points with distance in kilometres and raw and filtered point counts.
 */
package com.callatro.businesslib.codeTable.track

import com.normevik.greendaolib.db.DbCodeTableDeviceHelper

data class TrackMapData(
    val displayPoints: List<DbCodeTableDeviceHelper.MapPoint>,
    val distanceKm: Double,
    val rawPointCount: Int,
    val filteredPointCount: Int,
    val lastRealRodeTime: Long?
)
