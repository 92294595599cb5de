/*
 * Reads ride detail rows for one device and one recording timestamp from the
 * CODE_TABLE_RECORD_DETAIL_DATA table, mostly through raw SQL on the DaoSession's database. It
 * turns those rows into a heart-rate summary, per-distance chart points, a single detail point, or
 * a plain entity list. Every raw query keeps only rows whose latitude and longitude are in range
 * and non-zero and whose SPEED is below 6553.5. Each query also groups rows by ride time scaled to
 * milliseconds, so a seconds value and a milliseconds value for the same moment yield one row. The
 * chart list and the detail lookup work as a pair: a distance taken from a chart point can be
 * passed back to fetch the row behind it.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.dao.CodeTableRecordDetailDataDao
import com.normevik.greendaolib.dao.DaoSession
import org.greenrobot.greendao.query.WhereCondition

/**
 * Holds no state beyond the session, and each query closes its cursor through use, so the methods
 * can be called in any order.
 */
class DbCodeTableDeviceHelper(
    private val daoSession: DaoSession
) {
    /**
     * Chooses the column the detail lookup sorts by. sqlColumn is pasted straight into the ORDER
     * BY text, so each value must exactly match a column name of the detail table.
     */
    enum class TrackChartMetric(internal val sqlColumn: String) {
        SPEED("SPEED"),
        ALTITUDE("ALTITUDE"),
        TEMPERATURE("TEMPERATURE"),
        GRADIENT("GRADIENT"),
        CADENCE("CADENCE")
    }

    /**
     * Walks the filtered rows once, in ride-time order, building heart-rate points, per-zone
     * seconds and track statistics at the same time, then thins the points to targetChartSize for
     * the chart. Zones are tested with >= from anaerobic down to normal, so the thresholds are
     * expected to fall in that descending order.
     */
    private fun querySummaryHeartRateDataByTimestamp(
        deviceId: Long,
        timestamp: Long,
        normalHeartRate: Double,
        warmHeartRate: Double,
        burningHeartRate: Double,
        aerobicHeartRate: Double,
        anaerobicHeartRate: Double,
        targetChartSize: Int
    ): SummaryHeartRateData {
        val sql = """
SELECT RODE_TIME, HEART_RATE, VERSION, TIMESTAMP,
    ALTITUDE, TEMPERATURE, GRADIENT, CADENCE, SPEED
FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
GROUP BY CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END
ORDER BY RODE_TIME ASC
""".trimIndent()
        return daoSession.database.rawQuery(
            sql,
            arrayOf(deviceId.toString(), timestamp.toString())
        ).use { cursor ->
            val points = ArrayList<SummaryHeartRatePoint>()
            // Null means no reading seen yet, so each min and max starts from the first non-null
            // value instead of a sentinel.
            var maxBpm: Int? = null
            var minBpm: Int? = null
            var minAltitude: Int? = null
            var maxAltitude: Int? = null
            var totalTemperature = 0L
            var temperatureCount = 0
            var minTemperature: Int? = null
            var maxTemperature: Int? = null
            var totalGradient = 0L
            var gradientCount = 0
            var maxGradient: Int? = null
            var totalCadence = 0L
            var cadenceCount = 0
            var maxCadence: Int? = null
            var totalSpeed = 0.0
            var speedCount = 0
            var minSpeed: Double? = null
            var maxSpeed: Double? = null
            var total = 0L
            var count = 0
            // rowCount counts every row that has a ride time, while count counts only rows with a
            // usable heart rate, so track stats can exist even when there is no heart-rate data.
            var rowCount = 0
            var totalRodeTime = 0L
            var maxRealRodeTime: Long? = null
            var anaerobicTimeLong = 0L
            var aerobicTimeLong = 0L
            var burningTimeLong = 0L
            var warmTimeLong = 0L
            var normalTimeLong = 0L
            // previousPoint is the last accepted point and drives zone timing; previousHeartRate
            // is the raw value of the last row with a ride time, including rejected ones, and
            // drives the paused flag.
            var previousPoint: SummaryHeartRatePoint? = null
            var previousHeartRate: Int? = null
            var firstAltitude: Int? = null
            var lastAltitude: Int? = null
            while (cursor.moveToNext()) {
                // A row with a null RODE_TIME is skipped entirely and adds to no statistic.
                if (!cursor.isNull(0)) {
                    var rodeTime = cursor.getLong(0)
                    val heartRate = if (cursor.isNull(1)) null else cursor.getInt(1)
                    val version = if (cursor.isNull(2)) 0 else cursor.getInt(2)
                    val systemTimestamp = if (cursor.isNull(3)) timestamp else cursor.getLong(3)
                    // 不足13位的时间以秒为单位，统一换算为毫秒
                    val normalizedSystemTimestamp =
                        if (systemTimestamp.toString().length < 13) systemTimestamp * 1000 else systemTimestamp
                    val realRodeTime = if (rodeTime.toString().length >= 13) rodeTime else rodeTime * 1000
                    // Version 1 rows store an absolute time, and this turns it into seconds since
                    // the session start. For example, RODE_TIME 5000 and TIMESTAMP 4940 both scale
                    // by 1000, giving (5000000 - 4940000) / 1000 = 60.
                    if (version == 1) {
                        rodeTime = (realRodeTime - normalizedSystemTimestamp) / 1000
                    }
                    // A negative ride time clamps to 0. totalRodeTime keeps the largest clamped
                    // ride time, not a sum.
                    val normalizedRodeTime = rodeTime.coerceAtLeast(0L)
                    if (normalizedRodeTime > totalRodeTime) {
                        totalRodeTime = normalizedRodeTime
                    }
                    val altitude = if (cursor.isNull(4)) null else cursor.getInt(4)
                    val temperature = if (cursor.isNull(5)) null else cursor.getInt(5)
                    val gradient = if (cursor.isNull(6)) null else cursor.getInt(6)
                    val cadence = if (cursor.isNull(7)) null else cursor.getInt(7)
                    val speed = if (cursor.isNull(8)) null else cursor.getDouble(8)
                    // firstAltitude comes from the first counted row even when that row's altitude
                    // is null.
                    if (rowCount == 0) {
                        firstAltitude = altitude
                    }
                    lastAltitude = altitude
                    if (altitude != null) {
                        minAltitude = minAltitude?.let { minOf(it, altitude) } ?: altitude
                        maxAltitude = maxAltitude?.let { maxOf(it, altitude) } ?: altitude
                    }
                    if (temperature != null) {
                        totalTemperature += temperature
                        temperatureCount++
                        minTemperature = minTemperature?.let { minOf(it, temperature) } ?: temperature
                        maxTemperature = maxTemperature?.let { maxOf(it, temperature) } ?: temperature
                    }
                    if (gradient != null) {
                        totalGradient += gradient
                        gradientCount++
                        maxGradient = maxGradient?.let { maxOf(it, gradient) } ?: gradient
                    }
                    // Negative cadence values and the value 0xFF are left out of the cadence
                    // average, maximum and count.
                    if (cadence != null && cadence >= 0 && cadence != 0xFF) {
                        totalCadence += cadence
                        cadenceCount++
                        maxCadence = maxCadence?.let { maxOf(it, cadence) } ?: cadence
                    }
                    if (speed != null) {
                        totalSpeed += speed
                        speedCount++
                        minSpeed = minSpeed?.let { minOf(it, speed) } ?: speed
                        maxSpeed = maxSpeed?.let { maxOf(it, speed) } ?: speed
                    }
                    maxRealRodeTime = maxRealRodeTime?.let { maxOf(it, realRodeTime) } ?: realRodeTime
                    // Every statistic above is updated before this heart-rate check. A row with a
                    // null, non-positive or 255-or-higher heart rate still counts toward the track
                    // stats, but it only records its heart rate in previousHeartRate and adds no
                    // point.
                    rowCount++
                    if (heartRate == null || heartRate <= 0 || heartRate >= 255) {
                        previousHeartRate = heartRate
                        continue
                    }
                    // A point is marked paused when the row just before it had a heart rate of
                    // exactly 0xFF.
                    val point = SummaryHeartRatePoint(
                        rodeTime = normalizedRodeTime,
                        realRodeTime = realRodeTime,
                        heartRate = heartRate,
                        paused = previousHeartRate != null && previousHeartRate == 0xFF
                    )
                    // 上一个点到当前点的时长计入上一个点心率所在的区间
                    val previous = previousPoint
                    if (previous != null) {
                        // The seconds between two accepted points go to the zone of the earlier
                        // point's heart rate. For example, thresholds of 160 and 140 with the
                        // earlier point at 150 and real times 10000 and 15000 add 5 to the aerobic
                        // time. A heart rate below normalHeartRate counts toward no zone.
                        val segmentSeconds = ((point.realRodeTime - previous.realRodeTime) / 1000).coerceAtLeast(0L)
                        if (previous.heartRate >= anaerobicHeartRate) {
                            anaerobicTimeLong += segmentSeconds
                        } else if (previous.heartRate >= aerobicHeartRate) {
                            aerobicTimeLong += segmentSeconds
                        } else if (previous.heartRate >= burningHeartRate) {
                            burningTimeLong += segmentSeconds
                        } else if (previous.heartRate >= warmHeartRate) {
                            warmTimeLong += segmentSeconds
                        } else if (previous.heartRate >= normalHeartRate) {
                            normalTimeLong += segmentSeconds
                        }
                    }
                    count++
                    total += heartRate
                    minBpm = minBpm?.let { minOf(it, heartRate) } ?: heartRate
                    maxBpm = maxBpm?.let { maxOf(it, heartRate) } ?: heartRate
                    points.add(point)
                    previousPoint = point
                    previousHeartRate = heartRate
                }
            }
            // Null only when no row had a ride time. Each average becomes null when its count is
            // zero, so a division by zero cannot occur.
            val trackDetailStats = if (rowCount == 0) null else TrackDetailStats(
                firstAltitude = firstAltitude,
                lastAltitude = lastAltitude,
                minAltitude = minAltitude,
                maxAltitude = maxAltitude,
                avgTemperature = if (temperatureCount == 0) null else totalTemperature.toDouble() / temperatureCount,
                maxTemperature = maxTemperature,
                avgGradient = if (gradientCount == 0) null else totalGradient.toDouble() / gradientCount,
                maxGradient = maxGradient,
                avgHeartRate = if (count == 0) null else total.toDouble() / count,
                maxHeartRate = maxBpm,
                minHeartRate = minBpm,
                heartRateCount = count,
                avgCadence = if (cadenceCount == 0) null else totalCadence.toDouble() / cadenceCount,
                maxCadence = maxCadence,
                cadenceCount = cadenceCount,
                avgSpeed = if (speedCount == 0) null else totalSpeed / speedCount,
                maxSpeed = maxSpeed,
                maxRideTime = maxRealRodeTime,
                minTemperature = minTemperature,
                minSpeed = minSpeed
            )
            // Only the chart points are thinned. count, min, max and the average all come from
            // every accepted point.
            val chartPoints = sampleSummaryHeartRatePoints(points, targetChartSize)
            // Zone totals are clamped to Int.MAX_VALUE before narrowing, so a large Long cannot
            // wrap around into a negative Int.
            return SummaryHeartRateData(
                chartPoints,
                count,
                minBpm,
                maxBpm,
                if (count == 0) null else total.toDouble() / count,
                totalRodeTime,
                anaerobicTimeLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                aerobicTimeLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                burningTimeLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                warmTimeLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                normalTimeLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                trackDetailStats
            )
        }
    }

    /**
     * Returns one point per distinct RODE_DISTANCE, in ascending distance order, with the extremes
     * of each metric at that distance. Rows with a null distance are excluded.
     */
    fun getTrackChartPointsByTimestamp(
        deviceId: Long,
        timestamp: Long
    ): List<TrackChartPoint> {
        val result = ArrayList<TrackChartPoint>()
        // The CTE first merges rows with the same millisecond ride time, then the outer query
        // groups the result by distance. rideTimeSec is the earliest ride time at that distance.
        // For version 1 rows it subtracts TIMESTAMP and divides by 1000 when RODE_TIME has 13 or
        // more digits, and otherwise subtracts TIMESTAMP / 1000. The CASE inside maxCadence yields
        // null for negative and 255 values, so it is null when no row at that distance qualifies.
        val sql = """
WITH normalized AS (
    SELECT RODE_DISTANCE, RODE_TIME, TIMESTAMP, VERSION, SPEED, ALTITUDE, TEMPERATURE, GRADIENT, CADENCE
    FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
    WHERE DEVICE_ID=? AND TIMESTAMP=? AND RODE_DISTANCE IS NOT NULL
        AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
    GROUP BY CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END
)
SELECT
    RODE_DISTANCE,
    MIN(
        CASE
            WHEN VERSION = 1 THEN
                CASE
                    WHEN RODE_TIME >= 1000000000000 THEN CAST((RODE_TIME - TIMESTAMP) / 1000 AS INTEGER)
                    ELSE CAST(RODE_TIME - (TIMESTAMP / 1000) AS INTEGER)
                END
            ELSE RODE_TIME
        END
    ) AS rideTimeSec,
    MAX(SPEED) AS maxSpeed,
    MIN(ALTITUDE) AS minAltitude,
    MAX(ALTITUDE) AS maxAltitude,
    MIN(TEMPERATURE) AS minTemperature,
    MAX(TEMPERATURE) AS maxTemperature,
    MIN(GRADIENT) AS minGradient,
    MAX(GRADIENT) AS maxGradient,
    MAX(CASE WHEN CADENCE >= 0 AND CADENCE <> 255 THEN CADENCE END) AS maxCadence
FROM normalized
GROUP BY RODE_DISTANCE
ORDER BY RODE_DISTANCE ASC
""".trimIndent()
        daoSession.database.rawQuery(
            sql,
            arrayOf(deviceId.toString(), timestamp.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Cursor indexes follow the SELECT order. Only maxCadence is checked for null; the
                // other columns are read directly.
                result.add(
                    TrackChartPoint(
                        rodeDistance = cursor.getDouble(0),
                        rodeTime = cursor.getLong(1),
                        speed = cursor.getDouble(2),
                        minAltitude = cursor.getInt(3),
                        maxAltitude = cursor.getInt(4),
                        minTemperature = cursor.getInt(5),
                        maxTemperature = cursor.getInt(6),
                        minGradient = cursor.getInt(7),
                        maxGradient = cursor.getInt(8),
                        maxCadence = if (cursor.isNull(9)) null else cursor.getInt(9)
                    )
                )
            }
        }
        return result
    }

    /**
     * Finds the row at one distance with the highest value of the chosen metric, breaking ties by
     * the earliest RODE_TIME. It returns null when no row matches.
     */
    fun getTrackChartDetailPointByDistance(
        deviceId: Long,
        timestamp: Long,
        rodeDistance: Double,
        metric: TrackChartMetric
    ): TrackChartDetailPoint? {
        // Only a cadence lookup drops negative and 255 values, so those values cannot win the DESC
        // sort; other metrics keep every row.
        val cadenceWhere = if (metric == TrackChartMetric.CADENCE) {
            "AND CADENCE >= 0 AND CADENCE <> 255"
        } else {
            ""
        }
        // Each column is read with its own null default. A null TIMESTAMP or RODE_DISTANCE falls
        // back to the value that was passed in, and a null cadence stays null.
        val sql = """
            SELECT TIMESTAMP, RODE_TIME, SPEED, ALTITUDE, TEMPERATURE, GRADIENT, RODE_DISTANCE, VERSION, CADENCE
            FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_DISTANCE
            WHERE DEVICE_ID=? AND TIMESTAMP=? AND RODE_DISTANCE=?
                AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                $cadenceWhere
            GROUP BY CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END
            ORDER BY ${metric.sqlColumn} DESC, RODE_TIME ASC
            LIMIT 1
        """.trimIndent()
        daoSession.database.rawQuery(
            sql,
            arrayOf(deviceId.toString(), timestamp.toString(), rodeDistance.toString())
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            return TrackChartDetailPoint(
                timestamp = if (cursor.isNull(0)) timestamp else cursor.getLong(0),
                rodeTime = if (cursor.isNull(1)) 0L else cursor.getLong(1),
                speed = if (cursor.isNull(2)) 0.0 else cursor.getDouble(2),
                altitude = if (cursor.isNull(3)) 0 else cursor.getInt(3),
                temperature = if (cursor.isNull(4)) 0 else cursor.getInt(4),
                gradient = if (cursor.isNull(5)) 0 else cursor.getInt(5),
                rodeDistance = if (cursor.isNull(6)) rodeDistance else cursor.getDouble(6),
                version = if (cursor.isNull(7)) 0 else cursor.getInt(7),
                cadence = if (cursor.isNull(8)) null else cursor.getInt(8)
            )
        }
    }

    /**
     * 根据时间戳查询明细数据，每个骑行时间一条
     */
    fun getDetailDataList(deviceId: Long, timestamp: Long): List<CodeTableRecordDetailData> {
        // The StringCondition is appended to greenDAO's WHERE clause: its leading 1 acts as an
        // always-true term after the joined AND, and the rest smuggles in a GROUP BY. It must
        // remain the last where() call, because any later condition would end up after the GROUP
        // BY. The grouping uses the text length of RODE_TIME to tell seconds from milliseconds, so
        // each ride time yields one entity.
        return getDetailDao().run {
            queryBuilder().where(CodeTableRecordDetailDataDao.Properties.DeviceId.eq(deviceId))
                .where(CodeTableRecordDetailDataDao.Properties.Timestamp.eq(timestamp))
                .where(
                    WhereCondition.StringCondition(
                        "1 GROUP BY CASE WHEN LENGTH(RODE_TIME) >= 13 THEN RODE_TIME ELSE RODE_TIME * 1000 END"
                    )
                )
                .orderAsc(CodeTableRecordDetailDataDao.Properties.RodeTime).list()
        }
    }

}
