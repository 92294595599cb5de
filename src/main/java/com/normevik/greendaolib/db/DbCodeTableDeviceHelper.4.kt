/*
 * Reads one recorded track, identified by a device id and a record timestamp, out of
 * CODE_TABLE_RECORD_DETAIL_DATA with raw SQL and turns it into map points, aggregate stats and
 * sync stats. Every query applies the same row filter: latitude and longitude must be in range and
 * nonzero, and speed must be below 6553.5. Each query also keeps one row per rode time after rode
 * times below 1000000000000 are multiplied by 1000, so second and millisecond values compare on
 * one scale. Stats and heart-rate summaries go through two caches keyed by "deviceId-timestamp",
 * and the heart-rate path also fills the stats cache so a later stats lookup for that track can
 * skip its query.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.dao.DaoSession

class DbCodeTableDeviceHelper(
    private val daoSession: DaoSession,
    private val trackDetailStatsCache: SharedNullableQueryCache<String, TrackDetailStats>,
    private val summaryHeartRateDataCache: SharedNullableQueryCache<String, SummaryHeartRateData>
) {

    // True when a record holds both second-based (below 1000000000000) and millisecond-based rode times.
    private fun hasMixedRodeTimeUnits(deviceId: Long, timestamp: Long): Boolean {
        // Each EXISTS probe uses the same coordinate and speed filter as the other queries, so
        // only rows that could reach a map or stats result count, and the four bound arguments
        // repeat device id and timestamp once per probe.
        val sql = """
            SELECT
                EXISTS(
                    SELECT 1 FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
                    WHERE DEVICE_ID=? AND TIMESTAMP=? AND RODE_TIME < 1000000000000
                        AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                    LIMIT 1
                ),
                EXISTS(
                    SELECT 1 FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
                    WHERE DEVICE_ID=? AND TIMESTAMP=? AND RODE_TIME >= 1000000000000
                        AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                    LIMIT 1
                )
        """.trimIndent()
        // An empty cursor gives false, and each EXISTS column is 0 or 1, so both unit ranges must
        // be present for true.
        daoSession.database.rawQuery(
            sql,
            arrayOf(deviceId.toString(), timestamp.toString(), deviceId.toString(), timestamp.toString())
        ).use { cursor ->
            return cursor.moveToFirst() && cursor.getInt(0) == 1 && cursor.getInt(1) == 1
        }
    }

    fun getMapPointsByTimestamp(deviceId: Long, timestamp: Long): List<MapPoint> {
        val database = daoSession.database
        val result = ArrayList<MapPoint>()
        // normalized keeps one row per scaled rode time, where 1200 becomes 1200000 and
        // 1700000000000 stays as is, so a seconds row and a milliseconds row for the same instant
        // collapse to one. coordinate_dedup then keeps one point per exact latitude and longitude
        // pair, taking its earliest scaled time and lowest _id, which orders points that tie on
        // time.
        val sql = """
WITH normalized AS (
    SELECT _id, LATITUDE, LONGITUDE, CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END AS REAL_RODE_TIME
    FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
    WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
    GROUP BY CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END
), coordinate_dedup AS (
    SELECT LATITUDE, LONGITUDE, MIN(REAL_RODE_TIME) AS REAL_RODE_TIME, MIN(_id) AS FIRST_ID
    FROM normalized
    GROUP BY LATITUDE, LONGITUDE
)
SELECT LATITUDE, LONGITUDE, REAL_RODE_TIME
FROM coordinate_dedup
ORDER BY REAL_RODE_TIME ASC, FIRST_ID ASC
        """.trimIndent()
        database.rawQuery(sql, arrayOf(deviceId.toString(), timestamp.toString())).use { cursor ->
            while (cursor.moveToNext()) {
                // Column order follows the final SELECT: latitude, longitude, then the scaled rode
                // time in milliseconds.
                result.add(MapPoint(cursor.getDouble(0), cursor.getDouble(1), cursor.getLong(2)))
            }
        }
        return result
    }

    private fun sampleSummaryHeartRatePoints(
        points: List<SummaryHeartRatePoint>,
        targetSize: Int
    ): List<SummaryHeartRatePoint> {
        // A non-positive target or a list already small enough is returned unchanged, the same
        // instance and not a copy.
        if (targetSize <= 0 || points.size <= targetSize) {
            return points
        }
        if (targetSize == 1) {
            return listOf(points.first())
        }

        val result = ArrayList<SummaryHeartRatePoint>(targetSize)
        // Spacing spreads the interior samples evenly between the kept first and last points; for
        // 10 points and a target of 4, step is 9 / 3 = 3.0, giving indices 0, 3, 6 and 9.
        val step = (points.size - 1).toDouble() / (targetSize - 1)
        result.add(points.first())
        for (sampleIndex in 1 until targetSize - 1) {
            // Truncation picks the lower index, and the clamp keeps interior samples off the two
            // endpoints so neither end is added twice.
            val sourceIndex = (sampleIndex * step).toInt().coerceIn(1, points.size - 2)
            result.add(points[sourceIndex])
        }
        result.add(points.last())
        return result
    }

    fun getTrackDetailStatsByTimestamp(deviceId: Long, timestamp: Long): TrackDetailStats? {
        // For device 7 and timestamp 1700 the key is "7-1700", the same form that
        // getSummaryHeartRateDataByTimestamp writes into this cache.
        val cacheKey = "$deviceId-$timestamp"
        return trackDetailStatsCache.getOrQuery(cacheKey) {
            queryTrackDetailStatsByTimestamp(deviceId, timestamp)
        }
    }

    private fun queryTrackDetailStatsByTimestamp(deviceId: Long, timestamp: Long): TrackDetailStats? {
        val database = daoSession.database
        // Heart rate counts only values from 1 to 254, and cadence counts any non-negative value
        // except 255; out-of-range rows become NULL, so AVG, MAX and MIN skip them while the SUM
        // columns count only valid rows. First and last altitude come from ordering on the raw
        // RODE_TIME.
        val sql = """
            WITH filtered AS (
                SELECT RODE_TIME, ALTITUDE, TEMPERATURE, GRADIENT, HEART_RATE, CADENCE, SPEED
                FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
                WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                GROUP BY CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END
            )
            SELECT
                (SELECT ALTITUDE FROM filtered ORDER BY RODE_TIME ASC LIMIT 1) AS firstAltitude,
                (SELECT ALTITUDE FROM filtered ORDER BY RODE_TIME DESC LIMIT 1) AS lastAltitude,
                MIN(ALTITUDE) AS minAltitude,
                MAX(ALTITUDE) AS maxAltitude,
                AVG(TEMPERATURE) AS avgTemperature,
                MAX(TEMPERATURE) AS maxTemperature,
                AVG(GRADIENT) AS avgGradient,
                MAX(GRADIENT) AS maxGradient,
                AVG(CASE WHEN HEART_RATE > 0 AND HEART_RATE < 255 THEN HEART_RATE END) AS avgHeartRate,
                MAX(CASE WHEN HEART_RATE > 0 AND HEART_RATE < 255 THEN HEART_RATE END) AS maxHeartRate,
                MIN(CASE WHEN HEART_RATE > 0 AND HEART_RATE < 255 THEN HEART_RATE END) AS minHeartRate,
                SUM(CASE WHEN HEART_RATE > 0 AND HEART_RATE < 255 THEN 1 ELSE 0 END) AS heartRateCount,
                AVG(CASE WHEN CADENCE >= 0 AND CADENCE <> 255 THEN CADENCE END) AS avgCadence,
                MAX(CASE WHEN CADENCE >= 0 AND CADENCE <> 255 THEN CADENCE END) AS maxCadence,
                SUM(CASE WHEN CADENCE >= 0 AND CADENCE <> 255 THEN 1 ELSE 0 END) AS cadenceCount,
                AVG(SPEED) AS avgSpeed,
                MAX(SPEED) AS maxSpeed,
                MAX(CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END) AS lastRealRodeTime,
                MIN(TEMPERATURE) AS minTemperature,
                MIN(SPEED) AS minSpeed
            FROM filtered
        """.trimIndent()
        database.rawQuery(sql, arrayOf(deviceId.toString(), timestamp.toString())).use { cursor ->
            if (!cursor.moveToFirst() || cursor.isNull(2)) {
                return null
            }

            // Arguments follow the SELECT column order, from index 0 to index 19. Averages and
            // speeds are read as Double and the rest as Int, except lastRealRodeTime, which is
            // read as Long. The two count columns become 0 instead of null because SUM over no
            // matching rows gives NULL.
            return TrackDetailStats(
                if (cursor.isNull(0)) null else cursor.getInt(0),
                if (cursor.isNull(1)) null else cursor.getInt(1),
                if (cursor.isNull(2)) null else cursor.getInt(2),
                if (cursor.isNull(3)) null else cursor.getInt(3),
                if (cursor.isNull(4)) null else cursor.getDouble(4),
                if (cursor.isNull(5)) null else cursor.getInt(5),
                if (cursor.isNull(6)) null else cursor.getDouble(6),
                if (cursor.isNull(7)) null else cursor.getInt(7),
                if (cursor.isNull(8)) null else cursor.getDouble(8),
                if (cursor.isNull(9)) null else cursor.getInt(9),
                if (cursor.isNull(10)) null else cursor.getInt(10),
                if (cursor.isNull(11)) 0 else cursor.getInt(11),
                if (cursor.isNull(12)) null else cursor.getDouble(12),
                if (cursor.isNull(13)) null else cursor.getInt(13),
                if (cursor.isNull(14)) 0 else cursor.getInt(14),
                if (cursor.isNull(15)) null else cursor.getDouble(15),
                if (cursor.isNull(16)) null else cursor.getDouble(16),
                if (cursor.isNull(17)) null else cursor.getLong(17),
                if (cursor.isNull(18)) null else cursor.getInt(18),
                if (cursor.isNull(19)) null else cursor.getDouble(19)
            )
        }
    }

    /**
     * Unlike the detail stats, heart rate is averaged over every filtered row with no range check,
     * and missing values become 0 or 0.0 instead of null.
     */
    fun getRecordSyncStatsByTimestamp(deviceId: Long, timestamp: Long): RecordSyncStats? {
        val sql = """
            WITH filtered AS (
                SELECT TIMESTAMP, RODE_TIME, HEART_RATE, ALTITUDE, TEMPERATURE, SPEED
                FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
                WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                GROUP BY CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END
            )
            SELECT
                COUNT(*) AS detailCount,
                AVG(HEART_RATE) AS averageHeartRate,
                MAX(HEART_RATE) AS maxHeartRate,
                (SELECT ALTITUDE FROM filtered ORDER BY RODE_TIME ASC LIMIT 1) AS firstAltitude,
                (SELECT ALTITUDE FROM filtered ORDER BY RODE_TIME DESC LIMIT 1) AS lastAltitude,
                MIN(ALTITUDE) AS minAltitude,
                MAX(ALTITUDE) AS maxAltitude,
                AVG(TEMPERATURE) AS averageTemperature,
                MAX(TEMPERATURE) AS maxTemperature,
                MAX(SPEED) AS maxSpeed,
                (SELECT RODE_TIME FROM filtered ORDER BY RODE_TIME DESC LIMIT 1) AS lastRodeTime,
                (SELECT TIMESTAMP FROM filtered ORDER BY RODE_TIME DESC LIMIT 1) AS lastTimestamp
            FROM filtered
        """.trimIndent()
        daoSession.database.rawQuery(sql, arrayOf(deviceId.toString(), timestamp.toString())).use { cursor ->
            if (!cursor.moveToFirst() || cursor.getLong(0) <= 0L) {
                return null
            }
            return RecordSyncStats(
                averageHeartRate = if (cursor.isNull(1)) 0.0 else cursor.getDouble(1),
                maxHeartRate = if (cursor.isNull(2)) 0 else cursor.getInt(2),
                firstAltitude = if (cursor.isNull(3)) 0 else cursor.getInt(3),
                lastAltitude = if (cursor.isNull(4)) 0 else cursor.getInt(4),
                minAltitude = if (cursor.isNull(5)) 0 else cursor.getInt(5),
                maxAltitude = if (cursor.isNull(6)) 0 else cursor.getInt(6),
                averageTemperature = if (cursor.isNull(7)) 0.0 else cursor.getDouble(7),
                maxTemperature = if (cursor.isNull(8)) 0 else cursor.getInt(8),
                maxSpeed = if (cursor.isNull(9)) 0.0 else cursor.getDouble(9),
                lastTimestamp = if (cursor.isNull(11)) timestamp else cursor.getLong(11),
                lastRodeTime = if (cursor.isNull(10)) timestamp else cursor.getLong(10)
            )
        }
    }

    fun getSummaryHeartRateDataByTimestamp(
        deviceId: Long,
        timestamp: Long,
        normalHeartRate: Double,
        warmHeartRate: Double,
        burningHeartRate: Double,
        aerobicHeartRate: Double,
        anaerobicHeartRate: Double,
        targetChartSize: Int
    ): SummaryHeartRateData {
        // Every zone threshold and the chart size are part of the key, so changing any of them
        // triggers a new query instead of reusing a result built for other settings.
        val cacheKey = "$deviceId-$timestamp|$normalHeartRate|$warmHeartRate|" +
            "$burningHeartRate|$aerobicHeartRate|$anaerobicHeartRate|$targetChartSize"
        val summary = summaryHeartRateDataCache.getOrQuery(cacheKey) {
            querySummaryHeartRateDataByTimestamp(
                deviceId = deviceId,
                timestamp = timestamp,
                normalHeartRate = normalHeartRate,
                warmHeartRate = warmHeartRate,
                burningHeartRate = burningHeartRate,
                aerobicHeartRate = aerobicHeartRate,
                anaerobicHeartRate = anaerobicHeartRate,
                targetChartSize = targetChartSize
            )
        }
        // Throws IllegalStateException when the query or the cache yields null, so callers always
        // receive a non-null summary.
        val result = checkNotNull(summary) { "Summary heart rate query returned null" }
        // Stores the embedded stats under the plain "deviceId-timestamp" key so a later
        // getTrackDetailStatsByTimestamp for the same track is answered from the cache.
        result.statsData?.let { trackDetailStatsCache.put("$deviceId-$timestamp", it) }
        return result
    }

}
