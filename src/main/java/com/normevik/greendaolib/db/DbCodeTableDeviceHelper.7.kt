/*
 * Turns stored ride overview rows for one device into local records, and holds the value types
 * used when working with ride detail data: GPX export points with normalised times, map points,
 * and per-record summary statistics. Detail rows are fed one at a time into
 * RecordSyncStatsAccumulator.add, in the order the caller supplies. build then turns the running
 * totals into a single RecordSyncStats.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableLocalRecord
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.dao.CodeTableUnclaimedOverViewDataDao

class DbCodeTableDeviceHelper {
    /**
     * Rows come back newest first by Timestamp, and every record gets true as its third argument.
     * A device with no rows yields an empty list.
     */
    fun getAllUnclaimedOverviewDataByDeviceId(deviceId: Long): List<CodeTableLocalRecord> {
        return getUnclaimedOverViewDataDao()
            .queryBuilder()
            .where(CodeTableUnclaimedOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .orderDesc(CodeTableUnclaimedOverViewDataDao.Properties.Timestamp)
            .list()
            .map { data ->
                CodeTableLocalRecord(
                    data.timestamp,
                    data.deviceId,
                    true,
                    data.distance,
                    data.rideTime
                )
            }
    }

    data class DuplicateCleanupResult(
        val lastScannedRowId: Long,
        val deletedCount: Int,
        val completed: Boolean
    )

    data class GpxExportPoint(
        val timestamp: Long,
        val rodeTime: Long,
        val altitude: Int,
        val latitude: Double,
        val longitude: Double,
        val version: Int
    ) {
        // Values below 10^12 are taken as seconds and converted to milliseconds
        val realTimestamp: Long
            get() = if (timestamp >= 1000000000000L) timestamp else timestamp * 1000

        /**
         * Uses the same seconds-or-milliseconds rule as realTimestamp, so 5000 becomes 5000000
         * while 1000000000000 stays as it is.
         */
        val realRodeTime: Long
            get() = if (rodeTime >= 1000000000000L) rodeTime else rodeTime * 1000

        // Version 1 stores an absolute end time, other versions store the ride time in seconds
        val rideTime: Int
            get() = (if (version == 1) (realRodeTime - realTimestamp) / 1000 else rodeTime).toInt()

        /**
         * Example for version 1: timestamp 1000 becomes 1000000 ms and rodeTime 1600 becomes
         * 1600000 ms. rideTime is then 600, so gpxTimeMs is 1600000. A version 2 point with
         * timestamp 1000 and rodeTime 600 gives the same result.
         */
        val gpxTimeMs: Long
            get() = realTimestamp + rideTime * 1000L
    }

    private data class MapCoordinateKey(
        val latitude: Double,
        val longitude: Double
    )

    data class MapPoint(
        val latitude: Double,
        val longitude: Double,
        val realRodeTime: Long
    )

    data class RecordSyncStats(
        val averageHeartRate: Double,
        val maxHeartRate: Int,
        val firstAltitude: Int,
        val lastAltitude: Int,
        val minAltitude: Int,
        val maxAltitude: Int,
        val averageTemperature: Double,
        val maxTemperature: Int,
        val maxSpeed: Double,
        val lastRodeTime: Long,
        val lastTimestamp: Long
    )

    /**
     * fallbackTimestamp fills lastRodeTime and lastTimestamp whenever a row lacks them, and also
     * when no row has been added.
     */
    private class RecordSyncStatsAccumulator(private val fallbackTimestamp: Long) {
        private var detailCount = 0
        private var heartRateSum = 0L
        private var heartRateCount = 0
        private var maxHeartRate: Int? = null
        private var firstAltitude: Int? = null
        private var lastAltitude = 0
        /**
         * These sentinels are only valid once an altitude has been seen. build reports 0 instead
         * of them when altitudeCount is zero.
         */
        private var minAltitude = Int.MAX_VALUE
        private var maxAltitude = Int.MIN_VALUE
        private var altitudeCount = 0
        private var temperatureSum = 0L
        private var temperatureCount = 0
        private var maxTemperature = Int.MIN_VALUE
        private var maxSpeed = Double.NEGATIVE_INFINITY
        private var speedCount = 0
        private var lastRodeTime = fallbackTimestamp
        private var lastTimestamp = fallbackTimestamp

        fun add(data: CodeTableRecordDetailData) {
            detailCount++
            data.heartRate?.let {
                heartRateSum += it
                heartRateCount++
                maxHeartRate = maxOf(maxHeartRate ?: it, it)
            }

            val altitude = data.altitude
            // The first row always sets firstAltitude, even when its altitude is null, giving 0
            // rather than the first non-null altitude.
            if (firstAltitude == null) {
                firstAltitude = altitude ?: 0
            }
            // Always overwritten by the latest row, so a trailing row without altitude leaves 0.
            lastAltitude = altitude ?: 0
            if (altitude != null) {
                altitudeCount++
                minAltitude = minOf(minAltitude, altitude)
                maxAltitude = maxOf(maxAltitude, altitude)
            }

            data.temperature?.let {
                temperatureSum += it
                temperatureCount++
                maxTemperature = maxOf(maxTemperature, it)
            }
            data.speed?.let {
                speedCount++
                maxSpeed = maxOf(maxSpeed, it)
            }
            // The last row added wins, so the rows must be added in time order for these to mean
            // the end of the ride.
            lastRodeTime = data.rodeTime ?: fallbackTimestamp
            lastTimestamp = data.timestamp ?: fallbackTimestamp
        }

        /**
         * Returns null only when add was never called. Any metric with no samples reports 0. For
         * example, heart rates 120, null and 130 give an average of 125.0 and a max of 130.
         */
        fun build(): RecordSyncStats? {
            if (detailCount == 0) {
                return null
            }
            return RecordSyncStats(
                averageHeartRate = if (heartRateCount == 0) 0.0 else heartRateSum.toDouble() / heartRateCount,
                maxHeartRate = maxHeartRate ?: 0,
                firstAltitude = firstAltitude ?: 0,
                lastAltitude = lastAltitude,
                minAltitude = if (altitudeCount == 0) 0 else minAltitude,
                maxAltitude = if (altitudeCount == 0) 0 else maxAltitude,
                averageTemperature = if (temperatureCount == 0) 0.0 else temperatureSum.toDouble() / temperatureCount,
                maxTemperature = if (temperatureCount == 0) 0 else maxTemperature,
                maxSpeed = if (speedCount == 0) 0.0 else maxSpeed,
                lastRodeTime = lastRodeTime,
                lastTimestamp = lastTimestamp
            )
        }
    }
}
