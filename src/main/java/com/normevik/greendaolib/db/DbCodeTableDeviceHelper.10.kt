/*
 * Defines two immutable value types for ride track data: one summary for a chart, with low and
 * high bounds for each metric plus matching detail records, and one set of optional aggregate
 * statistics. As data classes, their equality, copy and destructuring follow constructor parameter
 * order.
 */
package com.normevik.greendaolib.db

/**
 * Holds no state or behavior; it only scopes the nested types.
 */
object DbCodeTableDeviceHelper {

    /**
     * Every field is required except the two cadence bounds, yet the cadence detail records are
     * non-null, so a chart without cadence values still needs those records. Because minSpeed
     * comes after the detail fields, named arguments avoid positional mix-ups.
     */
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
        val speedDetail: TrackChartDetailPoint,
        val altitudeDetail: TrackChartDetailPoint,
        val temperatureDetail: TrackChartDetailPoint,
        val gradientDetail: TrackChartDetailPoint,
        val cadenceDetail: TrackChartDetailPoint,
        val minSpeed: Double,
        val minCadence: Int?,
        val minSpeedDetail: TrackChartDetailPoint,
        val maxSpeedDetail: TrackChartDetailPoint,
        val minAltitudeDetail: TrackChartDetailPoint,
        val maxAltitudeDetail: TrackChartDetailPoint,
        val minTemperatureDetail: TrackChartDetailPoint,
        val maxTemperatureDetail: TrackChartDetailPoint,
        val minGradientDetail: TrackChartDetailPoint,
        val maxGradientDetail: TrackChartDetailPoint,
        val minCadenceDetail: TrackChartDetailPoint,
        val maxCadenceDetail: TrackChartDetailPoint,
        val firstDetail: TrackChartDetailPoint,
        val lastDetail: TrackChartDetailPoint,
    )

    /**
     * Almost every value is nullable, while the heart rate and cadence counts are plain Ints.
     * minTemperature and minSpeed default to null, so callers can leave them out.
     */
    data class TrackDetailStats(
        val firstAltitude: Int?,
        val lastAltitude: Int?,
        val minAltitude: Int?,
        val maxAltitude: Int?,
        val avgTemperature: Double?,
        val maxTemperature: Int?,
        val avgGradient: Double?,
        val maxGradient: Int?,
        val avgHeartRate: Double?,
        val maxHeartRate: Int?,
        val minHeartRate: Int?,
        val heartRateCount: Int,
        val avgCadence: Double?,
        val maxCadence: Int?,
        val cadenceCount: Int,
        val avgSpeed: Double?,
        val maxSpeed: Double?,
        val lastRealRodeTime: Long?,
        val minTemperature: Int? = null,
        val minSpeed: Double? = null
    )
}
