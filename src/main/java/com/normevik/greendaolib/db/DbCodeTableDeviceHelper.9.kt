/*
 * Defines the track chart summary record: one ride's distance, duration and value extremes, plus
 * the detail point where each extreme occurs. Kotlin evaluates default arguments in order, so
 * later parameters can borrow earlier ones. Omitting minSpeed with maxSpeed 42.5 yields minSpeed
 * 42.5, minCadence copies maxCadence, and firstDetail and lastDetail both copy altitudeDetail.
 */
package com.normevik.greendaolib.db

/**
 * A singleton namespace holding the data class. The generated copy() keeps each field's current
 * value as its default, so copy(speedDetail = p) leaves minSpeedDetail and maxSpeedDetail at their
 * previous points.
 */
object DbCodeTableDeviceHelper {

    // Ride statistics for a track chart together with the detail points where the extremes occur.
    // Unset min/max detail points default to the matching general detail point.
    data class TrackChartPoint(
        val rodeDistance: Double,
        val rideTimeSec: Long,
        val maxSpeed: Double,
        val minAltitude: Int,
        val maxAltitude: Int,
        val minTemperature: Int,
        val maxTemperature: Int,
        val minGradient: Int,
        val maxGradient: Int,
        val maxCadence: Int?,
        val speedDetail: TrackChartDetailPoint? = null,
        val altitudeDetail: TrackChartDetailPoint? = null,
        val temperatureDetail: TrackChartDetailPoint? = null,
        val gradientDetail: TrackChartDetailPoint? = null,
        val cadenceDetail: TrackChartDetailPoint? = null,
        val minSpeed: Double = maxSpeed,
        val minCadence: Int? = maxCadence,
        val minSpeedDetail: TrackChartDetailPoint? = speedDetail,
        val maxSpeedDetail: TrackChartDetailPoint? = speedDetail,
        val minAltitudeDetail: TrackChartDetailPoint? = altitudeDetail,
        val maxAltitudeDetail: TrackChartDetailPoint? = altitudeDetail,
        val minTemperatureDetail: TrackChartDetailPoint? = temperatureDetail,
        val maxTemperatureDetail: TrackChartDetailPoint? = temperatureDetail,
        val minGradientDetail: TrackChartDetailPoint? = gradientDetail,
        val maxGradientDetail: TrackChartDetailPoint? = gradientDetail,
        val minCadenceDetail: TrackChartDetailPoint? = cadenceDetail,
        val maxCadenceDetail: TrackChartDetailPoint? = cadenceDetail,
        val firstDetail: TrackChartDetailPoint? = altitudeDetail,
        val lastDetail: TrackChartDetailPoint? = altitudeDetail
    )

}
