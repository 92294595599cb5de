/*
 * Coordinate tests shared by the map providers.
 */
package com.solretro.lib.mapprovider

object CoordinateTransformUtil {

    /**
     * True inside the rough bounding box of China (longitude 72.004..137.8347, latitude
     * 0.8293..55.8271), the box the GCJ-02 offset applies to; Hong Kong, Macao and Taiwan lie
     * inside it.
     */
    @JvmStatic
    fun isInChinaIncludingHkMacaoTaiwan(lng: Double, lat: Double): Boolean =
        lng in 72.004..137.8347 && lat in 0.8293..55.8271
}
