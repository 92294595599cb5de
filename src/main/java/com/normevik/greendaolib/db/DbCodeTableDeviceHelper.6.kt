/*
 * Computes per-lap riding statistics and manages ownership of ride summaries for a device, all by
 * reading and writing the database behind one DaoSession. The public lap methods first read the
 * VERSION stored on a ride's detail rows and switch to SQL that turns RODE_TIME into seconds
 * relative to TIMESTAMP only when that value is 1; every other value uses raw RODE_TIME
 * arithmetic. Each lap query yields the same nine columns in the same order, and executeLapQuery
 * maps them by position into CodeTableDetailLapStat, so any new lap query must keep that column
 * order. The remaining methods find, claim and list unclaimed overview rows, and merge them with
 * uploaded records into one list sorted newest first.
 */
package com.normevik.greendaolib.db

import android.util.Log

import com.normevik.greendaolib.bean.CodeTableDataManageData
import com.normevik.greendaolib.bean.CodeTableDetailLapStat
import com.normevik.greendaolib.bean.CodeTableLocalRecord
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData
import com.normevik.greendaolib.dao.CodeTableOverViewDataDao
import com.normevik.greendaolib.dao.CodeTableRecordDetailDataDao
import com.normevik.greendaolib.dao.CodeTableUnclaimedOverViewDataDao
import com.normevik.greendaolib.dao.DaoSession

/**
 * Holds no state besides the session, and every method runs its own query, so calls need no
 * particular order.
 */
class DbCodeTableDeviceHelper(private val daoSession: DaoSession) {

    companion object {
        private const val TAG = "DbCodeTableDeviceHelper"
    }

    // ================= CodeTable 数据表操作=================

    private fun getExistedDetailData(detailData: CodeTableRecordDetailData): CodeTableRecordDetailData? {
        // A detail row counts as already stored only when device, timestamp, current, total and
        // index all match; the first such row is returned, or null if none matches.
        return getDetailDao().queryBuilder()
            .where(CodeTableRecordDetailDataDao.Properties.DeviceId.eq(detailData.deviceId))
            .where(CodeTableRecordDetailDataDao.Properties.Timestamp.eq(detailData.timestamp))
            .where(CodeTableRecordDetailDataDao.Properties.Current.eq(detailData.current))
            .where(CodeTableRecordDetailDataDao.Properties.Total.eq(detailData.total))
            .where(CodeTableRecordDetailDataDao.Properties.Index.eq(detailData.index))
            .limit(1)
            .list()
            .firstOrNull()
    }

    // ================= CodeTable 圈数计算 =================

    /**
     * 按时间分圈计算
     * @param deviceId 设备 ID
     * @param timestamp 骑行记录时间戳
     * @param lapTimeSec 每圈时间（秒）
     * @return List<CodeTableDetailLapStat> 按圈数排序的统计结果
     */
    fun calculateLapsByTime(deviceId: Long, timestamp: Long, lapTimeSec: Int): List<CodeTableDetailLapStat> {
        // Only version 1 selects the seconds-based query; a ride with no detail rows yields 0 and
        // so takes the default path.
        val version = queryVersion(deviceId, timestamp)
        return if (version == 1) {
            calculateLapsByTimeV1(deviceId, timestamp, lapTimeSec)
        } else {
            calculateLapsByTimeDefault(deviceId, timestamp, lapTimeSec)
        }
    }

    /**
     * 按时间分圈计算（默认版本）
     */
    private fun calculateLapsByTimeDefault(deviceId: Long, timestamp: Long, lapTimeSec: Int): List<CodeTableDetailLapStat> {
        // Lap number is floor((RODE_TIME − 0.0001) / lapTimeSec) + 1, so an exact multiple stays
        // in the earlier lap: with lapTimeSec 60, RODE_TIME 120 gives 119.9999/60 → 1 → lap 2,
        // while 121 gives lap 3. RODE_TIME 0 gives a slightly negative value that CAST truncates
        // toward zero, so it lands in lap 1. Duration adds 1 to the span so both end samples
        // count, and rows whose heart rate or cadence is 255 are left out of those two averages.
        val query = """
            SELECT 
                (CAST((RODE_TIME - 1.0E-4) / $lapTimeSec AS INTEGER) + 1) as lapNumber, 
                MAX(RODE_DISTANCE) - MIN(RODE_DISTANCE) as lapDistance,
                MAX(RODE_TIME) - MIN(RODE_TIME) + 1 as lapDuration,
                SUM(GRADIENT) as lapClimb,
                AVG(ALTITUDE) as avgAltitude,
                AVG(TEMPERATURE) as avgTemperature,
                AVG(CASE WHEN HEART_RATE <> 255 THEN HEART_RATE END) as avgHeartRate,
                AVG(SPEED) as avgSpeed,
                AVG(CASE WHEN CADENCE <> 255 THEN CADENCE END) as cadence
            FROM CODE_TABLE_RECORD_DETAIL_DATA 
            WHERE DEVICE_ID = $deviceId 
            AND TIMESTAMP = $timestamp
            GROUP BY CAST((RODE_TIME - 1.0E-4) / $lapTimeSec AS INTEGER)
            ORDER BY lapNumber
        """.trimIndent()
        Log.i(TAG, "calculateLapsByTimeDefault: $query")
        return executeLapQuery(query)
    }

    /**
     * 按时间分圈计算（version = 1）
     */
    private fun calculateLapsByTimeV1(deviceId: Long, timestamp: Long, lapTimeSec: Int): List<CodeTableDetailLapStat> {
        // The inner query derives timeSec per row. When RODE_TIME is smaller than TIMESTAMP,
        // TIMESTAMP is divided by 1000 before subtracting; otherwise the difference itself is
        // divided by 1000. For example, TIMESTAMP 1000000 with RODE_TIME 1030 gives 1030 − 1000 =
        // 30, and with RODE_TIME 1030000 it gives 30000/1000 = 30. Lap number is floor(timeSec /
        // lapTimeSec) + 1, so with 60 s laps 30 is lap 1 and 60 starts lap 2. Duration is the
        // truncated timeSec span without the +1 of the default query, and only rows whose version
        // is 1 take part.
        val query = """
            SELECT 
                lapNumber,
                MAX(RODE_DISTANCE) - MIN(RODE_DISTANCE) as lapDistance,
                CAST(MAX(timeSec) - MIN(timeSec) AS INTEGER) as lapDuration,
                SUM(GRADIENT) as lapClimb,
                AVG(ALTITUDE) as avgAltitude,
                AVG(TEMPERATURE) as avgTemperature,
                AVG(CASE WHEN HEART_RATE <> 255 THEN HEART_RATE END) as avgHeartRate,
                AVG(SPEED) as avgSpeed,
                AVG(CASE WHEN CADENCE <> 255 THEN CADENCE END) as cadence
            FROM (
                SELECT 
                    *,
                    CASE 
                        WHEN (RODE_TIME - TIMESTAMP) < 0 THEN (RODE_TIME - (TIMESTAMP / 1000.0))
                        ELSE (RODE_TIME - TIMESTAMP) / 1000.0
                    END as timeSec,
                    (CAST(
                        CASE 
                            WHEN (RODE_TIME - TIMESTAMP) < 0 THEN (RODE_TIME - (TIMESTAMP / 1000.0))
                            ELSE (RODE_TIME - TIMESTAMP) / 1000.0
                        END / $lapTimeSec AS INTEGER
                    ) + 1) as lapNumber
                FROM CODE_TABLE_RECORD_DETAIL_DATA
                WHERE DEVICE_ID = $deviceId 
                AND TIMESTAMP = $timestamp 
                AND version = 1
            )
            GROUP BY lapNumber
            ORDER BY lapNumber
        """.trimIndent()
        Log.i(TAG, "calculateLapsByTimeV1: lapTimeSec=$lapTimeSec, query=$query")
        return executeLapQuery(query)
    }

    /**
     * 按距离分圈计算
     * @param deviceId 设备 ID
     * @param timestamp 骑行记录时间戳
     * @param lapDistanceMeters 每圈距离（米）
     * @return List<CodeTableDetailLapStat> 按圈数排序的统计结果
     */
    fun calculateLapsByDistance(deviceId: Long, timestamp: Long, lapDistanceMeters: Double): List<CodeTableDetailLapStat> {
        val version = queryVersion(deviceId, timestamp)
        return if (version == 1) {
            calculateLapsByDistanceV1(deviceId, timestamp, lapDistanceMeters)
        } else {
            calculateLapsByDistanceDefault(deviceId, timestamp, lapDistanceMeters)
        }
    }

    /**
     * 按距离分圈计算（默认版本）
     */
    private fun calculateLapsByDistanceDefault(deviceId: Long, timestamp: Long, lapDistanceMeters: Double): List<CodeTableDetailLapStat> {
        // Both sides are scaled to hundredths, so the −1 below moves a boundary by one hundredth
        // of RODE_DISTANCE. With a 1000 m lap, distance 1000 gives 99999/100000 → 0 → lap 1, and
        // 1000.5 gives lap 2.
        val lapDistanceCm = lapDistanceMeters * 100
        // Distance 0 is forced into group 0 and lap 1. The first lap reports its maximum distance,
        // and later laps subtract the whole laps already covered: lap 2 with maximum 1800 and 1000
        // m laps gives 1800 − 1000 = 800. The bare RODE_DISTANCE inside that CASE comes from one
        // row of the group, and this works because every row of a group shares the same quotient.
        val query = """
            SELECT 
                (CASE 
                    WHEN RODE_DISTANCE = 0 THEN 1 
                    ELSE CAST((RODE_DISTANCE * 100 - 1) / ($lapDistanceCm) AS INTEGER) + 1 
                END) as lapNumber, 
                (CASE 
                    WHEN CAST((RODE_DISTANCE * 100 - 1) / ($lapDistanceCm) AS INTEGER) = 0 
                    THEN MAX(RODE_DISTANCE)
                    ELSE MAX(RODE_DISTANCE) - (CAST((RODE_DISTANCE * 100 - 1) / ($lapDistanceCm) AS INTEGER) * $lapDistanceMeters)
                END) as lapDistance, 
                MAX(RODE_TIME) - MIN(RODE_TIME) + 1 as lapDuration,
                SUM(GRADIENT) as lapClimb, 
                AVG(ALTITUDE) as avgAltitude, 
                AVG(TEMPERATURE) as avgTemperature, 
                AVG(CASE WHEN HEART_RATE <> 255 THEN HEART_RATE END) as avgHeartRate,
                AVG(SPEED) as avgSpeed, 
                AVG(CASE WHEN CADENCE <> 255 THEN CADENCE END) as cadence
            FROM CODE_TABLE_RECORD_DETAIL_DATA 
            WHERE DEVICE_ID = $deviceId 
            AND TIMESTAMP = $timestamp
            GROUP BY (CASE 
                        WHEN RODE_DISTANCE = 0 THEN 0 
                        ELSE CAST((RODE_DISTANCE * 100 - 1) / ($lapDistanceCm) AS INTEGER)
                     END)
            ORDER BY lapNumber
        """.trimIndent()
        Log.i(TAG, "calculateLapsByDistance: $query")
        return executeLapQuery(query)
    }

    /**
     * 按距离分圈计算（version = 1）
     * 总圈数 = (最大距离 - 最小距离) / lapDistanceMeters + 1（起点取最小距离）。
     */
    private fun calculateLapsByDistanceV1(deviceId: Long, timestamp: Long, lapDistanceMeters: Double): List<CodeTableDetailLapStat> {
        // Laps start at the ride's smallest distance rather than at 0, so the minimum and maximum
        // over the version 1 rows are read first.
        val minMaxQuery = """
            SELECT MIN(RODE_DISTANCE) as startDistance, MAX(RODE_DISTANCE) as endDistance
            FROM CODE_TABLE_RECORD_DETAIL_DATA
            WHERE DEVICE_ID = $deviceId AND TIMESTAMP = $timestamp AND version = 1
        """.trimIndent()
        val cursor = daoSession.database.rawQuery(minMaxQuery, null)
        var startMeters = 0.0
        var maxMeters = 0.0
        // When the cursor has no row, both bounds stay 0 and totalLaps becomes 1.
        if (cursor.moveToFirst()) {
            startMeters = cursor.getDouble(0)
            maxMeters = cursor.getDouble(1)
        }
        cursor.close()

        // With start 100, maximum 2600 and 1000 m laps, 2500/1000 truncates to 2, and adding 1
        // gives 3 laps.
        val totalLaps = ((maxMeters - startMeters) / lapDistanceMeters).toInt() + 1

        // Each row's lap is floor((RODE_DISTANCE − start) / lapDistanceMeters) + 1, so in the
        // example above a row at 2100 falls into lap 3. Only the lap equal to totalLaps reports
        // its measured distance span; every earlier lap reports exactly lapDistanceMeters.
        // Duration uses the same timeSec conversion as the version 1 time query.
        val query = """
            SELECT 
                lapNumber,
                CASE 
                    WHEN lapNumber = $totalLaps THEN MAX(RODE_DISTANCE) - MIN(RODE_DISTANCE) -- 最后一圈显示实际距离
                    ELSE $lapDistanceMeters -- 其他圈显示固定距离
                END as lapDistance,
                CAST(MAX(timeSec) - MIN(timeSec) AS INTEGER) as lapDuration,
                SUM(GRADIENT) as lapClimb,
                AVG(ALTITUDE) as avgAltitude,
                AVG(TEMPERATURE) as avgTemperature,
                AVG(CASE WHEN HEART_RATE <> 255 THEN HEART_RATE END) as avgHeartRate,
                AVG(SPEED) as avgSpeed,
                AVG(CASE WHEN CADENCE <> 255 THEN CADENCE END) as cadence
            FROM (
                SELECT *,
                    CASE 
                        WHEN (RODE_TIME - TIMESTAMP) < 0 THEN (RODE_TIME - (TIMESTAMP / 1000.0))
                        ELSE (RODE_TIME - TIMESTAMP) / 1000.0
                    END as timeSec,
                    (CAST((RODE_DISTANCE - $startMeters) / $lapDistanceMeters AS INTEGER) + 1) as lapNumber
                FROM CODE_TABLE_RECORD_DETAIL_DATA
                WHERE DEVICE_ID = $deviceId AND TIMESTAMP = $timestamp AND version = 1
            )
            GROUP BY lapNumber
            ORDER BY lapNumber
        """.trimIndent()
        Log.i(TAG, "calculateLapsByDistanceV1: lapDistanceMeters=$lapDistanceMeters, totalLaps=$totalLaps, query=$query")
        return executeLapQuery(query)
    }

    /**
     * 单圈计算（全程作为1圈）
     */
    fun calculateSingleLap(deviceId: Long, timestamp: Long): List<CodeTableDetailLapStat> {
        val version = queryVersion(deviceId, timestamp)
        // For version 1, the whole-ride duration is the largest timeSec, truncated. The branch
        // depends on the smallest RODE_TIME − TIMESTAMP across the rows, so a single negative
        // difference switches every row to the seconds form. Other versions use the RODE_TIME span
        // plus 1, as the default lap queries do.
        val durationFormula = if (version == 1) {
            "CASE \n" +
            "    WHEN MIN(RODE_TIME - TIMESTAMP) < 0 THEN \n" +
            "        CAST(\n" +
            "            MAX(RODE_TIME - (TIMESTAMP / 1000.0)) AS INTEGER\n" +
            "        )\n" +
            "    ELSE \n" +
            "        CAST(\n" +
            "            MAX((RODE_TIME - TIMESTAMP) / 1000.0)\n" +
            "            AS INTEGER\n" +
            "        )\n" +
            "END"
        } else {
            "MAX(RODE_TIME) - MIN(RODE_TIME) + 1"
        }
        // With no GROUP BY, the aggregates return exactly one row, labelled lap 1.
        val query = """
            SELECT 
                1 as lapNumber, 
                MAX(RODE_DISTANCE) - MIN(RODE_DISTANCE) as lapDistance,
                $durationFormula as lapDuration,
                SUM(GRADIENT) as lapClimb,
                AVG(ALTITUDE) as avgAltitude,
                AVG(TEMPERATURE) as avgTemperature,
                AVG(CASE WHEN HEART_RATE <> 255 THEN HEART_RATE END) as avgHeartRate,
                AVG(SPEED) as avgSpeed,
                AVG(CASE WHEN CADENCE <> 255 THEN CADENCE END) as cadence
            FROM CODE_TABLE_RECORD_DETAIL_DATA 
            WHERE DEVICE_ID = $deviceId 
            AND TIMESTAMP = $timestamp
        """.trimIndent()
        Log.i(TAG, "calculateSingleLap: version=$version, query=$query")
        return executeLapQuery(query)
    }

    /**
     * 查询指定骑行记录的 VERSION 字段值（无记录时为 0）
     */
    private fun queryVersion(deviceId: Long, timestamp: Long): Int {
        // Reads the VERSION of whichever matching row comes first, so all detail rows of one ride
        // are expected to share one version.
        val sql = "SELECT VERSION FROM CODE_TABLE_RECORD_DETAIL_DATA WHERE DEVICE_ID = $deviceId AND TIMESTAMP = $timestamp LIMIT 1"
        val cursor = daoSession.database.rawQuery(sql, null)
        return try {
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
        }
    }

    /**
     * 执行分圈查询，结果映射为 CodeTableDetailLapStat 列表
     */
    private fun executeLapQuery(query: String): List<CodeTableDetailLapStat> {
        // Columns are read by position: lap number, distance, duration, climb, altitude,
        // temperature, heart rate, speed, cadence. Climb and altitude are read as integers, which
        // truncates the SQL sum and average. The constructor takes speed fourth, ahead of climb,
        // so the argument order below differs from the column order.
        val results = ArrayList<CodeTableDetailLapStat>()
        val cursorLap = daoSession.database.rawQuery(query, null)

        // use closes the cursor when reading ends, even if mapping a row throws.
        cursorLap.use {
            while (it.moveToNext()) {
                val lapIdx = it.getInt(0)
                val lapDistance = it.getDouble(1)
                val lapDuration = it.getInt(2)
                val lapClimb = it.getInt(3)
                val avgAltitude = it.getInt(4)
                val avgTemperature = it.getDouble(5)
                val avgHeartRate = it.getDouble(6)
                val avgSpeed = it.getDouble(7)
                val cadence = it.getDouble(8)

                results.add(
                    CodeTableDetailLapStat(
                        lapIdx,
                        lapDistance,
                        lapDuration,
                        avgSpeed,
                        lapClimb,
                        avgAltitude,
                        avgTemperature,
                        avgHeartRate,
                        cadence
                    )
                )
            }
        }
        return results
    }

    /**
     * 查询最新的未绑定用户的概览数据（需存在对应的明细数据）
     */
    fun getLatestUnclaimedData(deviceId: Long): CodeTableUnclaimedOverViewData? {
        // Returns the device's row with the newest TIMESTAMP only when that row has no APP_USER_ID
        // and detail rows exist for the same device and timestamp. The MAX subquery covers every
        // row of the device, claimed or not. So when the newest row is already claimed, the result
        // is null rather than an older unclaimed row.
        val sql = """
            SELECT u.*
            FROM CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA u
            WHERE u.DEVICE_ID = $deviceId
            AND u.APP_USER_ID IS NULL
            AND u.TIMESTAMP = (
                SELECT MAX(TIMESTAMP) 
                FROM CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA 
                WHERE DEVICE_ID = u.DEVICE_ID
            )
            AND EXISTS (
                SELECT 1 
                FROM CODE_TABLE_RECORD_DETAIL_DATA d 
                WHERE d.DEVICE_ID = u.DEVICE_ID 
                AND d.TIMESTAMP = u.TIMESTAMP
                LIMIT 1
            );
        """.trimIndent()

        daoSession.database.rawQuery(sql, null).use { cursor ->
            return if (cursor.moveToFirst()) {
                // 利用 readEntity 将第 0 列开始的数据映射为实体
                getUnclaimedOverViewDataDao().readEntity(cursor,  0)
            } else {
                null
            }
        }
    }

    /**
     * 按时间戳查询未绑定用户的概览数据
     */
    fun getUnclaimedDataByTimestamp(deviceId: Long, timestamp: Long): CodeTableUnclaimedOverViewData? {
        // Uses the same ownership test as the latest lookup but for a given timestamp, and does
        // not require detail rows to exist.
        return getUnclaimedOverViewDataDao().queryBuilder()
            .where(CodeTableUnclaimedOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableUnclaimedOverViewDataDao.Properties.Timestamp.eq(timestamp))
            .where(CodeTableUnclaimedOverViewDataDao.Properties.AppUserId.isNull())
            .limit(1)
            .list()
            .firstOrNull()
    }

    /**
     * 将指定的未认领数据绑定到用户
     */
    fun claimedData(deviceId: Long, timestamp: Long, appUserId: Long) {
        // This lookup does not filter on APP_USER_ID, so a row that is already claimed is
        // reassigned to appUserId.
        val data = getUnclaimedOverViewDataDao().queryBuilder()
            .where(CodeTableUnclaimedOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableUnclaimedOverViewDataDao.Properties.Timestamp.eq(timestamp))
            .limit(1)
            .list()
            .firstOrNull()
        // When no row matches, nothing is written.
        data?.appUserId = appUserId
        data?.let {
            getUnclaimedOverViewDataDao().update(it)
        }
    }

    /**
     * 用于统计数据管理的数据：分别查询已同步数据和未认领数据，合并后按时间倒序排列。
     */
    fun getDataManageDataList(
        deviceId: Long,
        appUserId: Long
    ): List<CodeTableDataManageData> {
        // 1. 已同步数据查询 - 只查询必要字段
        val queryRecordData = """
            SELECT t1.UPLOAD_TIME, t1.DEVICE_ID 
            FROM CODE_TABLE_RECORD_DATA AS t1 
            WHERE t1.APP_USER_ID = $appUserId
            AND t1.DEVICE_ID = $deviceId
            AND t1.DISTANCE_ALL IS NOT NULL
            AND t1.DISTANCE_ALL != ''
            AND CAST(t1.DISTANCE_ALL AS REAL) >= 0.2
            AND t1.TIME_TRAVELLED IS NOT NULL
            AND t1.TIME_TRAVELLED >= 30
            AND t1.UPLOAD_TIME > 1735660800000
        """.trimIndent()

        // 2. 未认领数据查询，排除已同步的记录
        val queryOverViewData = """
            SELECT DISTINCT t1.TIMESTAMP, t1.DEVICE_ID
            FROM CODE_TABLE_UNCLAIMED_OVER_VIEW_DATA AS t1
            WHERE t1.DEVICE_ID = $deviceId 
                AND t1.APP_USER_ID IS NULL 
                AND t1.DISTANCE >= 0.2
                AND t1.RIDE_TIME >= 30
                AND t1.TIMESTAMP > 1735660800000
                AND NOT EXISTS (
                    SELECT 1 
                    FROM CODE_TABLE_RECORD_DATA AS t2
                    WHERE t1.DEVICE_ID = t2.DEVICE_ID
                      AND t2.APP_USER_ID = $appUserId
                      AND t1.TIMESTAMP = t2.UPLOAD_TIME  -- 核心条件：排除相等的记录
                )
        """.trimIndent()

        // 3. 执行查询
        val recordDataList = executeDataManageQuery(queryRecordData, true)
        // Uploaded rows need a numeric DISTANCE_ALL of at least 0.2, stored as text, which is why
        // the empty-string check and CAST come first, plus at least 30 in TIME_TRAVELLED.
        // Unclaimed rows use the same thresholds on DISTANCE and RIDE_TIME, and both queries apply
        // the same lower time bound. An unclaimed ride whose TIMESTAMP equals an UPLOAD_TIME of
        // this user's record is left out, so one ride is not listed twice. Uploaded entries are
        // flagged claimed and unclaimed ones are not.
        val overViewDataList = executeDataManageQuery(queryOverViewData, false)

        // 4. 合并结果并按时间倒序排序
        return (recordDataList + overViewDataList).sortedByDescending { it.uploadTime }
    }
    
    /**
     * 私有方法：执行数据管理查询
     */
    private fun executeDataManageQuery(query: String, claimed: Boolean): List<CodeTableDataManageData> {
        // Expects column 0 to hold the time used for sorting and column 1 the device id; the
        // claimed flag is the same for every row of one query.
        val dataList = mutableListOf<CodeTableDataManageData>()
        val cursor = daoSession.database.rawQuery(query, null)
        cursor.use {
            while (it.moveToNext()) {
                dataList.add(
                    CodeTableDataManageData(
                        it.getLong(0),  // TIMESTAMP 或 UPLOAD_TIME 都是第一个字段
                        it.getLong(1),
                        claimed
                    )
                )
            }
        }
        return dataList
    }

    // ================= CodeTable ui展示数据 =================

    /**
     * 获取设备的所有概览数据（按时间倒序）
     */
    fun getAllOverviewDataByDeviceId(deviceId: Long): List<CodeTableLocalRecord> {
        // Sorted newest first by Timestamp; each row maps to a CodeTableLocalRecord with false as
        // its third argument.
        return getOverviewDao().queryBuilder()
            .where(CodeTableOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .orderDesc(CodeTableOverViewDataDao.Properties.Timestamp)
            .list()
            .map { CodeTableLocalRecord(it.timestamp, it.deviceId, false, it.distance, it.rideTime) }
    }
}
