/*
 * Stores and reads ride records through a greenDAO DaoSession, mostly from CODE_TABLE_RECORD_DATA,
 * with a few queries that also union in ELECTRIC_SCOOTER_DATA. Writes go through the generated DAO
 * and bump a revision counter that every instance shares, so readers can tell whether summaries
 * may be stale. Reads mix QueryBuilder calls with raw SQL. Most raw queries apply the same
 * validity rule: distance at least 0.2 and time travelled at least 30. They turn raw rows back
 * into entities with readEntity from column 0. Summary methods pack aggregates into
 * CodeTableRecordData fields, and the detail-sync methods join a sync-state table to choose
 * records and retry times.
 */
package com.normevik.greendaolib.db

import android.util.Log
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.RecordCombinedData
import com.normevik.greendaolib.dao.CodeTableRecordDataDao
import com.normevik.greendaolib.dao.DaoSession
import com.normevik.greendaolib.utils.getDoubleSafe
import com.normevik.greendaolib.utils.getFloatSafe
import com.normevik.greendaolib.utils.getIntSafe
import com.normevik.greendaolib.utils.getLongSafe
import com.normevik.greendaolib.utils.getStringSafe
import java.util.concurrent.atomic.AtomicLong
import org.greenrobot.greendao.database.Database

/**
 * Holds no state of its own beyond the lazily resolved DAO and database handle. Every method runs
 * its query directly on the calling thread and builds a new list, map or entity for its result.
 */
class DbCodeTableHelper(private val daoSession: DaoSession) {
    companion object {
        /**
         * Lives in the companion object, so one counter is shared by every DbCodeTableHelper in
         * the process. AtomicLong keeps increments from concurrent writers from being lost.
         */
        private val revisionCounter = AtomicLong(0)
    }
    /**
     * Resolved on first use rather than in the constructor, so building the helper does not touch
     * the session. Every later call reuses the same DAO instance.
     */
    private val recordDao by lazy { daoSession.codeTableRecordDataDao }
    private val database: Database by lazy { daoSession.database }
    /**
     * Splits UPLOAD_TIME values into seconds and milliseconds: a value below this bound is read as
     * Unix seconds, a value at or above it as milliseconds. For example, 1_700_000_000 stays as it
     * is, while 1_700_000_000_000 reaches the bound and is divided by 1000 to the same
     * 1_700_000_000.
     */
    private val uploadTimeMsThreshold = 1_000_000_000_000L
    /**
     * SQL fragment that always yields Unix seconds from UPLOAD_TIME, as SQLite's 'unixepoch'
     * modifier expects. This lets the year, month, week and day grouping below work whichever unit
     * a row was stored in. It is spliced into the query text, not bound as an argument.
     */
    private val uploadTimeToUnixSec =
        "(CASE WHEN UPLOAD_TIME < $uploadTimeMsThreshold THEN UPLOAD_TIME ELSE UPLOAD_TIME / 1000 END)"
    /**
     * Shared filter for the summary queries. The single ? binds APP_USER_ID, and DISTANCE_ALL is
     * stored as text, so it must be non-empty and cast to at least 0.2. TIME_TRAVELLED must be at
     * least 30. A row with DISTANCE_ALL "0.15" or TIME_TRAVELLED 29 is left out of every total
     * built on this filter.
     */
    private val validSummaryRecordWhere = """
        APP_USER_ID = ?
        AND DISTANCE_ALL IS NOT NULL
        AND DISTANCE_ALL != ''
        AND CAST(DISTANCE_ALL AS REAL) >= 0.2
        AND TIME_TRAVELLED IS NOT NULL
        AND TIME_TRAVELLED >= 30
    """.trimIndent()
    /**
     * Reads the shared counter. Two reads that return the same number mean no add or delete ran
     * through any helper in between.
     */
    fun getSummaryDataRevision(): Long = revisionCounter.get()

    /**
     * 新增数据
     */
    fun addRecord(record: CodeTableRecordData) {
        // insertOrReplace overwrites an existing row with the same primary key instead of failing,
        // so saving the same keyed record twice leaves one row.
        recordDao.insertOrReplace(record)
        // Bumped only after the write returns, so an insert that throws leaves the revision
        // unchanged.
        revisionCounter.incrementAndGet()
    }

    /**
     * 批量新增数据
     */
    fun addRecords(records: List<CodeTableRecordData>) {
        // An empty list returns before touching the database and without bumping the revision.
        if (records.isEmpty()) return
        // All rows are written in one transaction, and the revision moves by one for the whole
        // batch, not once per record.
        recordDao.insertOrReplaceInTx(records)
        revisionCounter.incrementAndGet()
    }

    /**
     * 获取合并的记录数据（不同表合并结果）
     * @param queryType 查询类型，允许动态指定
     * @param deviceId 设备 ID，类型为 Long
     */
    fun getRecords(
        queryType: CombinedQueryType = CombinedQueryType.CODE_TABLE,
        deviceId: Long,
        appUserId: Long
    ): List<RecordCombinedData> {
        // 构建 SQL 查询
        val sql = """
            SELECT 
                'ELECTRIC_SCOOTER_DATA' AS table_name,
                ID as id, DEVICE_ID as deviceId, TRACK_POINTS_NAME as trackPointsName, TRACK_POINT as trackPoint, MAX_SPEED as maxSpeed, AVG_SPEED as avgSpeed, DISTANCE as distance, 
                DISTANCE_UNIT as distanceUnit, RIDING_TIME as ridingTime, TRACK_TYPE as trackType, TIME_ALL_DATE as timeAllDate, CREATE_TIME as createTime,
                NULL AS aerobicStress, NULL AS anaerobicStress, NULL AS appUserId, NULL AS appUserIdFriend,
                NULL AS bpm, NULL AS bpmMax, NULL AS dataFrom, NULL AS distanceAll, NULL AS distanceTravelled,
                NULL AS elevationDownTotal, NULL AS elevationMax, NULL AS elevationMin, NULL AS elevationUpTotal,
                NULL AS fileUrl, NULL AS kcal, NULL AS recoveryTime, NULL AS remark, NULL AS speedAll,
                NULL AS speedMax, NULL AS speedTravelled, NULL AS strBak1, NULL AS strBak2, NULL AS strBak3,
                NULL AS subUserId, NULL AS subUserIdFriend, NULL AS temp, NULL AS tempMax, NULL AS timeAll,
                NULL AS timeEnd, NULL AS timeStart, NULL AS timeTravelled, NULL AS updateTime, NULL AS uploadTime
            FROM 
                ELECTRIC_SCOOTER_DATA
            WHERE 
                (${queryType.value} = 0 OR ${queryType.value} = 1) -- 根据 queryType 决定是否查询该表
                AND (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId}) -- 根据 appUserId 过滤
                AND (${deviceId} = -1 OR DEVICE_ID = ${deviceId}) -- 根据 deviceId 过滤
                AND DISTANCE >= 0.2
                AND RIDING_TIME >= 30
            UNION ALL
            
            SELECT 
                'CODE_TABLE_RECORD_DATA' AS table_name,
                ID as id, DEVICE_ID as deviceId, NULL AS trackPointsName, NULL AS trackPoint, NULL AS maxSpeed, NULL AS avgSpeed, NULL AS distance, 
                NULL AS distanceUnit, NULL AS ridingTime, NULL AS trackType, NULL AS timeAllDate, UPLOAD_TIME as createTime,
                AEROBIC_STRESS as aerobicStress, ANAEROBIC_STRESS as anaerobicStress, APP_USER_ID as appUserId, APP_USER_ID_FRIEND as appUserIdFriend, 
                BPM as bpm, BPM_MAX as bpmMax, DATA_FROM as dataFrom, DISTANCE_ALL as distanceAll, DISTANCE_TRAVELLED as distanceTravelled, 
                ELEVATION_DOWN_TOTAL as elevationDownTotal, ELEVATION_MAX as elevationMax, ELEVATION_MIN as elevationMin, ELEVATION_UP_TOTAL as elevationUpTotal, 
                FILE_URL as fileUrl, KCAL as kcal, RECOVERY_TIME as recoveryTime, REMARK as remark, SPEED_ALL as speedAll, 
                SPEED_MAX as speedMax, SPEED_TRAVELLED as speedTravelled, STR_BAK1 as trBak1, STR_BAK2 as strBak2, STR_BAK3 as strBak3, 
                SUB_USER_ID as subUserId, SUB_USER_ID_FRIEND as subUserIdFriend, TEMP as temp, TEMP_MAX as tempMax, TIME_ALL as timeAll, 
                TIME_END as timeEnd, TIME_START as timeStart, TIME_TRAVELLED as timeTravelled, UPDATE_TIME as updateTime, UPLOAD_TIME as uploadTime
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                (${queryType.value} = 0 OR ${queryType.value} = 2) -- 根据 queryType 决定是否查询该表
                AND (${deviceId} = -1 OR DEVICE_ID = ${deviceId}) -- 根据 deviceId 过滤
                AND (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId}) -- 根据 appUserId 过滤
                AND DISTANCE_ALL IS NOT NULL
                AND DISTANCE_ALL != ''
                AND CAST(DISTANCE_ALL AS REAL) >= 0.2
                AND TIME_TRAVELLED IS NOT NULL
                AND TIME_TRAVELLED >= 30
            ORDER BY 
                createTime DESC;
        """.trimIndent()
        // The SQL is built by splicing queryType.value, appUserId and deviceId into the text, so
        // this log line shows the exact statement run. A queryType.value of 0 keeps both branches,
        // 1 keeps only ELECTRIC_SCOOTER_DATA rows and 2 only CODE_TABLE_RECORD_DATA rows. A
        // deviceId of -1 drops the device filter. UNION ALL needs both branches to list the same
        // number of columns in the same order, so each side pads the other table's fields with
        // NULL. ORDER BY createTime sorts the combined rows, and code-table rows use UPLOAD_TIME
        // as their createTime.
        Log.d("DbCodeTableHelper", "getRecords sql: $sql, queryType: ${queryType.value}, deviceId: $deviceId, appUserId: $appUserId")
        val result = mutableListOf<RecordCombinedData>()
        // rawQuery gets no bound arguments because every value is already in the SQL text. use
        // closes the cursor even if mapping a row throws.
        database.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each column is read by name. SQLite takes the result column names of a UNION
                // from its first SELECT, so the names read here are the aliases written in the
                // ELECTRIC_SCOOTER_DATA branch. tableName tells the caller which source table each
                // row came from.
                val record = RecordCombinedData().apply {
                    tableName = cursor.getStringSafe("table_name")
                    createTime = cursor.getLongSafe("createTime")
                    id = cursor.getLongSafe("id")
                    this.deviceId = cursor.getLongSafe("deviceId")
                    trackPointsName = cursor.getStringSafe("trackPointsName")
                    trackPoint = cursor.getStringSafe("trackPoint")
                    maxSpeed = cursor.getFloatSafe("maxSpeed")
                    avgSpeed = cursor.getFloatSafe("avgSpeed")
                    distance = cursor.getFloatSafe("distance")
                    distanceUnit = cursor.getIntSafe("distanceUnit")
                    ridingTime = cursor.getIntSafe("ridingTime")
                    trackType = cursor.getIntSafe("trackType")
                    timeAllDate = cursor.getStringSafe("timeAllDate")
                    aerobicStress = cursor.getStringSafe("aerobicStress")
                    anaerobicStress = cursor.getStringSafe("anaerobicStress")
                    this.appUserId = cursor.getLongSafe("appUserId")
                    appUserIdFriend = cursor.getLongSafe("appUserIdFriend")
                    bpm = cursor.getIntSafe("bpm")
                    bpmMax = cursor.getIntSafe("bpmMax")
                    dataFrom = cursor.getIntSafe("dataFrom")
                    distanceAll = cursor.getStringSafe("distanceAll")
                    distanceTravelled = cursor.getStringSafe("distanceTravelled")
                    elevationDownTotal = cursor.getIntSafe("elevationDownTotal")
                    elevationMax = cursor.getIntSafe("elevationMax")
                    elevationMin = cursor.getIntSafe("elevationMin")
                    elevationUpTotal = cursor.getIntSafe("elevationUpTotal")
                    fileUrl = cursor.getStringSafe("fileUrl")
                    kcal = cursor.getStringSafe("kcal")
                    recoveryTime = cursor.getIntSafe("recoveryTime")
                    remark = cursor.getStringSafe("remark")
                    speedAll = cursor.getStringSafe("speedAll")
                    speedMax = cursor.getStringSafe("speedMax")
                    speedTravelled = cursor.getStringSafe("speedTravelled")
                    strBak1 = cursor.getStringSafe("strBak1")
                    strBak2 = cursor.getStringSafe("strBak2")
                    strBak3 = cursor.getStringSafe("strBak3")
                    subUserId = cursor.getLongSafe("subUserId")
                    subUserIdFriend = cursor.getLongSafe("subUserIdFriend")
                    temp = cursor.getStringSafe("temp")
                    tempMax = cursor.getStringSafe("tempMax")
                    timeAll = cursor.getIntSafe("timeAll")
                    timeEnd = cursor.getStringSafe("timeEnd")
                    timeStart = cursor.getStringSafe("timeStart")
                    timeTravelled = cursor.getIntSafe("timeTravelled")
                    updateTime = cursor.getLongSafe("updateTime")
                    uploadTime = cursor.getLongSafe("uploadTime")

                }
                result.add(record)
            }
        }
        // Empty when nothing matches or when rawQuery yields null.
        return result
    }


    /**
     * 获取指定日期所在年份，所有有数据的月集合
     * @param queryType 查询类型，允许动态指定
     * @param timestamp 单位：毫秒
     */
    fun getMonthListByTimestamp(
        queryType: CombinedQueryType = CombinedQueryType.CODE_TABLE,
        timestamp: Long,    // 单位：毫秒
        appUserId: Long,
        deviceId: Long,
    ): List<Int> {
        val result = mutableListOf<Int>()
        // Collects times from both tables under the same filters as getRecords. It then keeps only
        // the times in the same calendar year as timestamp and returns each month once, ascending.
        // Code-table times stored in seconds are scaled to milliseconds, both sides divide by 1000,
        // and the year and month are taken in local time. For example, rides in
        // March and twice in July of the timestamp's year give [3, 7].
        val sql = """
            SELECT 
                DISTINCT CAST(strftime('%m', datetime(time / 1000, 'unixepoch', 'localtime')) AS INTEGER) AS month
            FROM (
                SELECT 
                    CREATE_TIME AS time
                FROM 
                    ELECTRIC_SCOOTER_DATA
                WHERE 
                    (${queryType.value} = 0 OR ${queryType.value} = 1)
                    AND (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId}) -- 根据 appUserId 过滤
                    AND (${deviceId} = -1 OR DEVICE_ID = ${deviceId}) -- 根据 deviceId 过滤
                    AND DISTANCE >= 0.2
                    AND RIDING_TIME >= 30
                UNION ALL
                SELECT 
                    (CASE WHEN UPLOAD_TIME < $uploadTimeMsThreshold THEN UPLOAD_TIME * 1000 ELSE UPLOAD_TIME END) AS time
                FROM CODE_TABLE_RECORD_DATA
                WHERE 
                    (${queryType.value} = 0 OR ${queryType.value} = 2)
                    AND (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId}) -- 根据 appUserId 过滤
                    AND (${deviceId} = -1 OR DEVICE_ID = ${deviceId}) -- 根据 deviceId 过滤
                    AND DISTANCE_ALL IS NOT NULL
                    AND DISTANCE_ALL != ''
                    AND CAST(DISTANCE_ALL AS REAL) >= 0.2
                    AND TIME_TRAVELLED IS NOT NULL
                    AND TIME_TRAVELLED >= 30
            )
            WHERE strftime('%Y', datetime(time / 1000, 'unixepoch', 'localtime')) = strftime('%Y', datetime(${timestamp} / 1000, 'unixepoch', 'localtime'))
            ORDER BY month
        """.trimIndent()
        Log.d("DbCodeTableHelper", "getMonthListByTimestamp sql: $sql, queryType: ${queryType.value}, timestamp: $timestamp, appUserId: $appUserId\"")
        database.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows whose month does not come back as an Int are skipped instead of added.
                cursor.getIntSafe("month")?.let { result.add(it) }
            }
        }
        return result
    }

    /**
     * 获取有数据的所有年份
     * @param queryType 查询类型，允许动态指定
     */
    fun getAllYearsWithData(
        queryType: CombinedQueryType = CombinedQueryType.CODE_TABLE,
        appUserId: Long,
        deviceId: Long,
    ): List<Int> {
        val result = mutableListOf<Int>()
        // Uses the same union and filters as getMonthListByTimestamp, without a year restriction,
        // and gives each distinct year once, newest first. strftime produces the year as text, and
        // getIntSafe reads it back below.
        val sql = """
            SELECT 
                DISTINCT strftime('%Y', datetime(time / 1000, 'unixepoch', 'localtime')) AS year
            FROM (
                SELECT 
                    CREATE_TIME AS time
                FROM 
                    ELECTRIC_SCOOTER_DATA
                WHERE 
                    (${queryType.value} = 0 OR ${queryType.value} = 1)
                    AND (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId}) -- 根据 appUserId 过滤
                    AND (${deviceId} = -1 OR DEVICE_ID = ${deviceId}) -- 根据 deviceId 过滤
                    AND DISTANCE >= 0.2
                    AND RIDING_TIME >= 30
                UNION ALL
                SELECT 
                    (CASE WHEN UPLOAD_TIME < $uploadTimeMsThreshold THEN UPLOAD_TIME * 1000 ELSE UPLOAD_TIME END) AS time
                FROM 
                    CODE_TABLE_RECORD_DATA
                WHERE 
                    (${queryType.value} = 0 OR ${queryType.value} = 2)
                    AND (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId}) -- 根据 appUserId 过滤
                    AND (${deviceId} = -1 OR DEVICE_ID = ${deviceId}) -- 根据 deviceId 过滤
                    AND DISTANCE_ALL IS NOT NULL
                    AND DISTANCE_ALL != ''
                    AND CAST(DISTANCE_ALL AS REAL) >= 0.2
                    AND TIME_TRAVELLED IS NOT NULL
                    AND TIME_TRAVELLED >= 30
            )
            ORDER BY year DESC;
        """.trimIndent()
        Log.d("DbCodeTableHelper", "getAllYearsWithData sql: $sql, queryType: ${queryType.value}, appUserId: $appUserId")
        database.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Nulls from getIntSafe are dropped, so the list holds only years that converted.
                cursor.getIntSafe("year")?.let { result.add(it) }
            }
        }
        return result
    }

    /**
     * 根据upload_time，删除特定的数据
     */
    fun deleteRecordByUploadTime(
        uploadTime: Long,
        appUserId: Long
    ) {
        // Deletes every row of this user whose UPLOAD_TIME equals the value exactly, which can be
        // more than one row. executeDeleteWithoutDetachingEntities runs the DELETE in SQL without
        // removing matching entities from greenDAO's identity scope, so objects already loaded
        // stay in memory.
        recordDao.queryBuilder()
            .where(
                CodeTableRecordDataDao.Properties.UploadTime.eq(uploadTime),
                CodeTableRecordDataDao.Properties.AppUserId.eq(appUserId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        // Incremented even when no row matched, so the revision can change while the data stays
        // the same.
        revisionCounter.incrementAndGet()
    }

    /**
     * 获取最后一条数据
     */
    fun getLatestRecord(appUserId: Long): CodeTableRecordData? {
        // 构建查询条件
        val queryBuilder = recordDao.queryBuilder()
        // Any device of the user counts. After the descending sort, the row with the largest
        // stored UPLOAD_TIME comes first.
        queryBuilder.where(CodeTableRecordDataDao.Properties.AppUserId.eq(appUserId))
        // 按 UPLOAD_TIME 降序排列，以获取最新的记录
        queryBuilder.orderDesc(CodeTableRecordDataDao.Properties.UploadTime)
        // 执行查询并获取结果
        val result = queryBuilder.list()
        // list() loads every matching row before firstOrNull takes the top one.
        return result.firstOrNull() // 返回最后一条数据，如果没有数据则返回 null
    }

    /**
     * 获取数据库中最大的记录ID
     */
    fun getMaxRecordId(appUserId: Long): Long {
        // MAX gives NULL for a user with no rows, and COALESCE turns that into 0, so the query
        // always yields one number. The user ID is bound as a string argument.
        val sql = "SELECT COALESCE(MAX(ID), 0) FROM CODE_TABLE_RECORD_DATA WHERE APP_USER_ID = ?"
        database.rawQuery(sql, arrayOf(appUserId.toString()))?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Returning from inside use still closes the cursor first, because use closes it
                // in a finally block.
                return cursor.getLong(0)
            }
        }
        // Reached only when rawQuery gives null or the cursor has no row.
        return 0L
    }

    /**
     * 根据设备 ID 获取最后一条有效数据
     * 只返回有效数据：里程 >= 0.2 且骑行时间 >= 30
     */
    fun getLatestRecordWithDeviceId(appUserId: Long, deviceId: Long): CodeTableRecordData? {
        // 使用 ORDER BY UPLOAD_TIME + LIMIT 1 确保获取按时间排序的最新有效数据
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE APP_USER_ID = $appUserId
            AND DEVICE_ID = $deviceId
            AND DISTANCE_ALL IS NOT NULL
            AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL
            AND TIME_TRAVELLED >= 30
            ORDER BY UPLOAD_TIME DESC
            LIMIT 1
        """.trimIndent()
        Log.d("DbCodeTableHelper", "getLatestRecordWithDeviceId: appUserId=$appUserId, deviceId=$deviceId")
        // readEntity reads columns by position from offset 0, so it relies on SELECT * returning
        // the columns in the order the DAO defines them. Ordering by UPLOAD_TIME DESC with LIMIT 1
        // means only the valid ride with the largest stored UPLOAD_TIME for this user and device
        // is read.
        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val record = recordDao.readEntity(cursor, 0)
                Log.d("DbCodeTableHelper", "getLatestRecordWithDeviceId: found record, uploadTime=${record.uploadTime}")
                return record
            }
            Log.d("DbCodeTableHelper", "getLatestRecordWithDeviceId: no record found")
        }
        return null
    }

    /**
     * 根据设备 ID 获取最后一条数据（不过滤里程和时间）
     */
    fun getLatestRecordWithDeviceIdWithoutFilter(appUserId: Long, deviceId: Long): CodeTableRecordData? {
        // 构建查询条件
        val queryBuilder = recordDao.queryBuilder()
        // Unlike getLatestRecordWithDeviceId, no distance or time filter applies here, so a ride
        // under 0.2 or under 30 can be returned.
        queryBuilder.where(
            CodeTableRecordDataDao.Properties.AppUserId.eq(appUserId),
            CodeTableRecordDataDao.Properties.DeviceId.eq(deviceId)
        )
        // 按 UPLOAD_TIME 降序排列，第一个元素为最新上传数据
        queryBuilder.orderDesc(CodeTableRecordDataDao.Properties.UploadTime)
        // 执行查询并获取结果
        val result = queryBuilder.list()
        // Null when the user has no row for this device.
        return result.firstOrNull()
    }


    /**
     * 根据时间点，查询特定的数据
     */
    fun getRecordByUploadTime(uploadTime: Long, appUserId: Long, deviceId: Long): CodeTableRecordData? {
        // 构建查询条件
        val queryBuilder = recordDao.queryBuilder()
        // All three values must match exactly. UPLOAD_TIME is compared as stored, so a value in
        // seconds does not match a query in milliseconds for the same moment.
        queryBuilder.where(
            CodeTableRecordDataDao.Properties.UploadTime.eq(uploadTime),
            CodeTableRecordDataDao.Properties.AppUserId.eq(appUserId),
            CodeTableRecordDataDao.Properties.DeviceId.eq(deviceId)
        )
        // 同一个时间点有多条数据，是以第一条获取的为准
        queryBuilder.limit(1)
        // 执行查询并获取结果
        val result = queryBuilder.list()
        // With limit 1 and no ordering, SQLite decides which of several matching rows comes back.
        return result.firstOrNull() // 返回第一条数据，如果没有数据则返回 null
    }

    /**
     * 通过时间点列表，获取数据
     * 过滤指定设备和用户的数据
     */
    fun getRecordByUploadTimeList(timeList: List<Long>, appUserId: Long, deviceId: Long): List<CodeTableRecordData> {
        // 构建查询条件
        val queryBuilder = recordDao.queryBuilder()
        // Uses an IN clause over the given times plus exact user and device matches. Rows come
        // back in no set order, and a time with no row adds nothing, so the result can be shorter
        // than timeList.
        queryBuilder.where(
            CodeTableRecordDataDao.Properties.UploadTime.`in`(timeList),
            CodeTableRecordDataDao.Properties.AppUserId.eq(appUserId),
            CodeTableRecordDataDao.Properties.DeviceId.eq(deviceId)
        )
        // 执行查询并获取结果
        val result = queryBuilder.list()
        return result
    }

    /**
     * 根据app_user_id，查所有未上传的数据
     */
    fun getUnuploadedRecordList(appUserId: Long): List<CodeTableRecordData> {
        // 构建查询条件
        val queryBuilder = recordDao.queryBuilder()
        // No distance or time filter applies here, so every null-ID row of the user is returned,
        // short rides included.
        queryBuilder.where(
            CodeTableRecordDataDao.Properties.AppUserId.eq(appUserId),
            CodeTableRecordDataDao.Properties.Id.isNull() // 检查 ID 是否为 null
        )
        // 执行查询并获取结果
        val result = queryBuilder.list()
        return result
    }

    /**
     * 构建汇总查询的 WHERE 条件
     * deviceId = -1 的时候，获取所有设备的数据
     */
    private fun buildSummaryRecordWhere(deviceId: Long): String {
        // The shared fragment returned unchanged has only the APP_USER_ID placeholder, which pairs
        // with the one-element array from buildSummaryRecordArgs.
        if (deviceId == -1L) {
            return validSummaryRecordWhere
        }
        // The device condition is appended last so its placeholder comes second.
        // buildSummaryRecordArgs puts deviceId second for the same reason, so the two functions
        // must change together.
        return "$validSummaryRecordWhere\nAND DEVICE_ID = ?"
    }

    /**
     * Builds bind arguments in placeholder order. A deviceId of -1 gives [appUserId] and any other
     * value gives [appUserId, deviceId]; for example, user 7 and device 3 give ["7", "3"].
     */
    private fun buildSummaryRecordArgs(appUserId: Long, deviceId: Long): Array<String> {
        return if (deviceId == -1L) {
            arrayOf(appUserId.toString())
        } else {
            arrayOf(appUserId.toString(), deviceId.toString())
        }
    }

    /**
     * 获取最新骑行记录（分页）
     */
    fun getRecentData(appUserId: Long, pageSize: Int, page: Int): List<CodeTableRecordData> {
        // Sorts by time converted to milliseconds: a value below uploadTimeMsThreshold is
        // multiplied by 1000, so a ride saved in seconds sorts among millisecond rows at its real
        // moment. page starts at zero, so pageSize 20 and page 2 give OFFSET 40, which is rows 41
        // to 60. Both values are spliced into the SQL as numbers.
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE APP_USER_ID = $appUserId
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
            ORDER BY (CASE WHEN UPLOAD_TIME < $uploadTimeMsThreshold THEN UPLOAD_TIME * 1000 ELSE UPLOAD_TIME END) DESC
            LIMIT $pageSize OFFSET ${page * pageSize}
        """.trimIndent()

        val result = mutableListOf<CodeTableRecordData>()
        // readEntity maps each SELECT * row by column position from 0. A page past the last row
        // returns an empty list.
        database.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val record = recordDao.readEntity(cursor, 0)
                result.add(record)
            }
        }
        return result
    }

    /**
     * 获取所有骑行记录（不分页）
     */
    fun getRecentDataAll(appUserId: Long): List<CodeTableRecordData> {
        // Uses the same filter and millisecond ordering as getRecentData without LIMIT, so every
        // valid ride of the user is loaded into memory at once.
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE APP_USER_ID = $appUserId
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
            ORDER BY (CASE WHEN UPLOAD_TIME < $uploadTimeMsThreshold THEN UPLOAD_TIME * 1000 ELSE UPLOAD_TIME END) DESC
        """.trimIndent()

        val result = mutableListOf<CodeTableRecordData>()
        database.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val record = recordDao.readEntity(cursor, 0)
                result.add(record)
            }
        }
        return result
    }

    /**
     * 获取年月数据列表（用于时间选择页面）
     * 返回 Map<年, List<月>>
     * deviceId = -1 时查询所有设备数据
     */
    fun getYearAndMonthData(appUserId: Long, deviceId: Long = -1L): Map<Int, List<Int>> {
        val result = mutableMapOf<Int, MutableList<Int>>()

        // Converts each ride's UPLOAD_TIME to a local-time year and month. GROUP BY leaves one row
        // per pair that has at least one valid ride. With deviceId -1 the device condition is left
        // out.
        val sql = """
            SELECT 
                CAST(strftime('%Y', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS year,
                CAST(strftime('%m', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS month
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                ${buildSummaryRecordWhere(deviceId)}
            GROUP BY year, month
            ORDER BY year ASC, month ASC
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getYearAndMonthData sql: $sql, appUserId: $appUserId, deviceId: $deviceId")

        // The bind arguments come from buildSummaryRecordArgs, so they line up with the
        // placeholders in the WHERE fragment.
        database.rawQuery(sql, buildSummaryRecordArgs(appUserId, deviceId))?.use { cursor ->
            while (cursor.moveToNext()) {
                val year = cursor.getIntSafe("year")
                val month = cursor.getIntSafe("month")
                if (year != null && month != null) {
                    // mutableMapOf keeps insertion order, and rows arrive ordered by year, so the
                    // keys iterate in ascending years. A row with a null year or month is dropped.
                    result.getOrPut(year) { mutableListOf() }.let { monthList ->
                        if (!monthList.contains(month)) {
                            monthList.add(month)
                        }
                    }
                }
            }
        }

        // 对每个年的月份列表进行排序
        result.forEach { (_, monthList) -> monthList.sort() }

        // Each year maps to its ascending months. For example, rides in November and December of
        // one year and January of the next give two keys holding [11, 12] and [1].
        return result
    }

    /**
     * 获取年度统计数据
     * deviceId = -1 时查询所有设备数据
     */
    fun getYearData(appUserId: Long, deviceId: Long = -1L): List<CodeTableRecordData> {
        val result = mutableListOf<CodeTableRecordData>()

        // Gives one row per local-time year with these values: summed distance, time and kcal, the
        // mean of non-empty SPEED_ALL values, the top SPEED_MAX, the ride count, and the number of
        // distinct local days with a ride. An empty KCAL counts as 0 in the sum, while an empty
        // SPEED_ALL is left out of the average. So two rides with speeds "20" and "" average 20,
        // not 10.
        val sql = """
            SELECT 
                CAST(strftime('%Y', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS year,
                MIN(UPLOAD_TIME) AS uploadTime,
                SUM(CAST(DISTANCE_ALL AS REAL)) AS totalDistance,
                SUM(TIME_TRAVELLED) AS totalTime,
                AVG(CASE WHEN SPEED_ALL IS NOT NULL AND SPEED_ALL != '' THEN CAST(SPEED_ALL AS REAL) ELSE NULL END) AS avgSpeed,
                MAX(CAST(SPEED_MAX AS REAL)) AS maxSpeed,
                SUM(CAST(CASE WHEN KCAL IS NOT NULL AND KCAL != '' THEN KCAL ELSE '0' END AS REAL)) AS totalKcal,
                COUNT(*) AS times,
                COUNT(DISTINCT date(datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'))) AS days
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                ${buildSummaryRecordWhere(deviceId)}
            GROUP BY year
            ORDER BY year ASC
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getYearData sql: $sql, appUserId: $appUserId, deviceId: $deviceId")

        database.rawQuery(sql, buildSummaryRecordArgs(appUserId, deviceId))?.use { cursor ->
            while (cursor.moveToNext()) {
                // A group whose uploadTime reads as null is skipped; every other missing aggregate
                // falls back to zero.
                val uploadTime = cursor.getLongSafe("uploadTime") ?: continue
                val totalDistance = cursor.getDoubleSafe("totalDistance") ?: 0.0
                val totalTime = cursor.getLongSafe("totalTime") ?: 0L
                // avgSpeed, maxSpeed and totalKcal are read through getFloatSafe and widened to
                // Double, while totalDistance is read as a Double directly.
                val avgSpeed = cursor.getFloatSafe("avgSpeed")?.toDouble() ?: 0.0
                val maxSpeed = cursor.getFloatSafe("maxSpeed")?.toDouble() ?: 0.0
                val totalKcal = cursor.getFloatSafe("totalKcal")?.toDouble() ?: 0.0
                val times = cursor.getLongSafe("times") ?: 0L
                val days = cursor.getLongSafe("days") ?: 0L

                // 构建虚拟的 CodeTableRecordData 对象来传递统计数据
                val data = CodeTableRecordData().apply {
                    // The object is not a stored row. deviceId is set to -1 whatever device was
                    // queried, uploadTime holds the group's smallest stored UPLOAD_TIME, and the
                    // text fields carry the formatted totals.
                    this.deviceId = -1L
                    this.appUserId = appUserId
                    this.uploadTime = uploadTime
                    this.distanceAll = totalDistance.toString()
                    this.timeTravelled = totalTime
                    // Speeds keep one decimal and kcal keeps two, so an average of 12.345 becomes
                    // "12.3" and 45.678 kcal becomes "45.68". distanceAll uses Double.toString, so
                    // a total of 12.5 gives "12.5".
                    this.speedAll = String.format("%.1f", avgSpeed)
                    this.speedMax = String.format("%.1f", maxSpeed)
                    this.kcal = String.format("%.2f", totalKcal)
                    // 额外字段存储次数和天数
                    this.strBak1 = times.toString()
                    // days counts distinct local dates, so three rides on one day give times 3 and
                    // days 1.
                    this.strBak2 = days.toString()
                }
                result.add(data)
            }
        }

        return result
    }

    /**
     * 获取月度统计数据
     * deviceId = -1 时查询所有设备数据
     */
    fun getMonthData(appUserId: Long, deviceId: Long = -1L): List<CodeTableRecordData> {
        val result = mutableListOf<CodeTableRecordData>()

        // Computes the same aggregates as getYearData, grouped by local year and month and ordered
        // by time. Each row becomes one summary object with the same field layout.
        val sql = """
            SELECT 
                CAST(strftime('%Y', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS year,
                CAST(strftime('%m', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS month,
                MIN(UPLOAD_TIME) AS uploadTime,
                SUM(CAST(DISTANCE_ALL AS REAL)) AS totalDistance,
                SUM(TIME_TRAVELLED) AS totalTime,
                AVG(CASE WHEN SPEED_ALL IS NOT NULL AND SPEED_ALL != '' THEN CAST(SPEED_ALL AS REAL) ELSE NULL END) AS avgSpeed,
                MAX(CAST(SPEED_MAX AS REAL)) AS maxSpeed,
                SUM(CAST(CASE WHEN KCAL IS NOT NULL AND KCAL != '' THEN KCAL ELSE '0' END AS REAL)) AS totalKcal,
                COUNT(*) AS times,
                COUNT(DISTINCT date(datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'))) AS days
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                ${buildSummaryRecordWhere(deviceId)}
            GROUP BY year, month
            ORDER BY year ASC, month ASC
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getMonthData sql: $sql, appUserId: $appUserId, deviceId: $deviceId")

        database.rawQuery(sql, buildSummaryRecordArgs(appUserId, deviceId))?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows whose uploadTime cannot be read are skipped, as in getYearData.
                val uploadTime = cursor.getLongSafe("uploadTime") ?: continue
                val totalDistance = cursor.getDoubleSafe("totalDistance") ?: 0.0
                val totalTime = cursor.getLongSafe("totalTime") ?: 0L
                val avgSpeed = cursor.getFloatSafe("avgSpeed")?.toDouble() ?: 0.0
                val maxSpeed = cursor.getFloatSafe("maxSpeed")?.toDouble() ?: 0.0
                val totalKcal = cursor.getFloatSafe("totalKcal")?.toDouble() ?: 0.0
                val times = cursor.getLongSafe("times") ?: 0L
                val days = cursor.getLongSafe("days") ?: 0L

                val data = CodeTableRecordData().apply {
                    this.deviceId = -1L
                    this.appUserId = appUserId
                    this.uploadTime = uploadTime
                    this.distanceAll = totalDistance.toString()
                    this.timeTravelled = totalTime
                    this.speedAll = String.format("%.1f", avgSpeed)
                    this.speedMax = String.format("%.1f", maxSpeed)
                    this.kcal = String.format("%.2f", totalKcal)
                    this.strBak1 = times.toString()
                    this.strBak2 = days.toString()
                }
                result.add(data)
            }
        }

        return result
    }

    /**
     * 获取周度统计数据
     * deviceId = -1 时查询所有设备数据
     */
    fun getWeekData(appUserId: Long, deviceId: Long = -1L): List<CodeTableRecordData> {
        // Groups rides by the Monday that starts their local week. 'weekday 0' moves a date
        // forward to the next Sunday, or keeps it if it is already Sunday, and '-6 days' then
        // steps back to that week's Monday. A Wednesday ride moves to Sunday and back to the
        // Monday before it. A Sunday ride stays put and falls back to the Monday six days earlier.
        val result = mutableListOf<CodeTableRecordData>()

        // 按周分组（周一到周日为一周）
        val sql = """
            SELECT 
                date(
                    datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'),
                    'weekday 0',
                    '-6 days'
                ) AS weekStart,
                MIN(UPLOAD_TIME) AS uploadTime,
                SUM(CAST(DISTANCE_ALL AS REAL)) AS totalDistance,
                SUM(TIME_TRAVELLED) AS totalTime,
                AVG(CASE WHEN SPEED_ALL IS NOT NULL AND SPEED_ALL != '' THEN CAST(SPEED_ALL AS REAL) ELSE NULL END) AS avgSpeed,
                MAX(CAST(SPEED_MAX AS REAL)) AS maxSpeed,
                SUM(CAST(CASE WHEN KCAL IS NOT NULL AND KCAL != '' THEN KCAL ELSE '0' END AS REAL)) AS totalKcal,
                COUNT(*) AS times,
                COUNT(DISTINCT date(datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'))) AS days
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                ${buildSummaryRecordWhere(deviceId)}
            GROUP BY weekStart
            ORDER BY weekStart ASC
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getWeekData sql: $sql, appUserId: $appUserId, deviceId: $deviceId")

        database.rawQuery(sql, buildSummaryRecordArgs(appUserId, deviceId))?.use { cursor ->
            while (cursor.moveToNext()) {
                // The week's start date is not read back. Each object identifies its week only
                // through uploadTime, the earliest stored UPLOAD_TIME in that week.
                val uploadTime = cursor.getLongSafe("uploadTime") ?: continue
                val totalDistance = cursor.getDoubleSafe("totalDistance") ?: 0.0
                val totalTime = cursor.getLongSafe("totalTime") ?: 0L
                val avgSpeed = cursor.getFloatSafe("avgSpeed")?.toDouble() ?: 0.0
                val maxSpeed = cursor.getFloatSafe("maxSpeed")?.toDouble() ?: 0.0
                val totalKcal = cursor.getFloatSafe("totalKcal")?.toDouble() ?: 0.0
                val times = cursor.getLongSafe("times") ?: 0L
                val days = cursor.getLongSafe("days") ?: 0L

                val data = CodeTableRecordData().apply {
                    this.deviceId = -1L
                    this.appUserId = appUserId
                    this.uploadTime = uploadTime
                    this.distanceAll = totalDistance.toString()
                    this.timeTravelled = totalTime
                    this.speedAll = String.format("%.1f", avgSpeed)
                    this.speedMax = String.format("%.1f", maxSpeed)
                    this.kcal = String.format("%.2f", totalKcal)
                    this.strBak1 = times.toString()
                    this.strBak2 = days.toString()
                }
                result.add(data)
            }
        }

        return result
    }

    /**
     * 获取周度时间列表（按年月分组，用于时间选择器）
     * 返回 Map<Pair<year, month>, List<每周最早的 uploadTime>>
     */
    fun getWeekTimes(appUserId: Long): Map<Pair<Int, Int>, List<Long>> {
        // Keys are local-time (year, month) pairs; each value lists the earliest UPLOAD_TIME of
        // every week that has rides in that month.
        val result = mutableMapOf<Pair<Int, Int>, MutableList<Long>>()

        // Groups by year, month and week-start Monday together, so a week that crosses a month
        // boundary yields one row per month, each holding the earliest upload inside that month.
        // Passing -1 to both builders keeps every device.
        val sql = """
            SELECT 
                CAST(strftime('%Y', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS year,
                CAST(strftime('%m', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS month,
                MIN(UPLOAD_TIME) AS uploadTime
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                ${buildSummaryRecordWhere(-1L)}
            GROUP BY 
                year,
                month,
                date(
                    datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'),
                    'weekday 0',
                    '-6 days'
                )
            ORDER BY year ASC, month ASC, uploadTime ASC
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getWeekTimes sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, buildSummaryRecordArgs(appUserId, -1L))?.use { cursor ->
            while (cursor.moveToNext()) {
                val year = cursor.getIntSafe("year") ?: continue
                val month = cursor.getIntSafe("month") ?: continue
                val uploadTime = cursor.getLongSafe("uploadTime") ?: continue
                // Rows arrive ordered by year, month and then uploadTime, so each list is
                // ascending and the map keeps its months in time order.
                result.getOrPut(year to month) { mutableListOf() }.add(uploadTime)
            }
        }

        return result
    }

    /**
     * 获取年度列表（用于时间选择器）
     */
    fun getYearTimes(appUserId: Long): List<Int> {
        val result = mutableListOf<Int>()
        // Groups by the year string but selects its integer cast, giving one ascending entry per
        // local year that has a valid ride on any device.
        val sql = """
            SELECT 
                CAST(strftime('%Y', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime')) AS INTEGER) AS year
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                ${buildSummaryRecordWhere(-1L)}
            GROUP BY 
                strftime('%Y', datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'))
            ORDER BY year ASC
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getYearTimes sql: $sql, appUserId: $appUserId")

        // Null years are dropped.
        database.rawQuery(sql, buildSummaryRecordArgs(appUserId, -1L))?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getIntSafe("year")?.let { result.add(it) }
            }
        }
        return result
    }

    /**
     * 获取总计数据
     */
    fun getAllData(appUserId: Long): CodeTableRecordData {
        // An aggregate with no GROUP BY always returns exactly one row, even when no ride matches.
        // In that case COUNT gives 0 while SUM, AVG and MIN give NULL, and the reads below turn
        // those into zeros. The user ID is spliced into the text, so rawQuery gets no arguments.
        val sql = """
            SELECT 
                MIN(UPLOAD_TIME) AS uploadTime,
                SUM(CAST(DISTANCE_ALL AS REAL)) AS totalDistance,
                SUM(TIME_TRAVELLED) AS totalTime,
                AVG(CASE WHEN SPEED_ALL IS NOT NULL AND SPEED_ALL != '' THEN CAST(SPEED_ALL AS REAL) ELSE NULL END) AS avgSpeed,
                MAX(CAST(SPEED_MAX AS REAL)) AS maxSpeed,
                SUM(CAST(CASE WHEN KCAL IS NOT NULL AND KCAL != '' THEN KCAL ELSE '0' END AS REAL)) AS totalKcal,
                COUNT(*) AS times,
                COUNT(DISTINCT date(datetime($uploadTimeToUnixSec, 'unixepoch', 'localtime'))) AS days
            FROM 
                CODE_TABLE_RECORD_DATA
            WHERE 
                (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
                AND DISTANCE_ALL IS NOT NULL
                AND DISTANCE_ALL != ''
                AND CAST(DISTANCE_ALL AS REAL) >= 0.2
                AND TIME_TRAVELLED IS NOT NULL
                AND TIME_TRAVELLED >= 30
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getAllData sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Unlike the grouped summaries, a null uploadTime becomes 0 here instead of
                // skipping the row, since this is the only row.
                val uploadTime = cursor.getLongSafe("uploadTime") ?: 0L
                val totalDistance = cursor.getDoubleSafe("totalDistance") ?: 0.0
                val totalTime = cursor.getLongSafe("totalTime") ?: 0L
                val avgSpeed = cursor.getFloatSafe("avgSpeed")?.toDouble() ?: 0.0
                val maxSpeed = cursor.getFloatSafe("maxSpeed")?.toDouble() ?: 0.0
                val totalKcal = cursor.getFloatSafe("totalKcal")?.toDouble() ?: 0.0
                val times = cursor.getLongSafe("times") ?: 0L
                val days = cursor.getLongSafe("days") ?: 0L

                // For a user with no valid rides this yields distanceAll "0.0", speedAll "0.0",
                // kcal "0.00" and "0" in both counters.
                return CodeTableRecordData().apply {
                    this.deviceId = -1L
                    this.appUserId = appUserId
                    this.uploadTime = uploadTime
                    this.distanceAll = totalDistance.toString()
                    this.timeTravelled = totalTime
                    this.speedAll = String.format("%.1f", avgSpeed)
                    this.speedMax = String.format("%.1f", maxSpeed)
                    this.kcal = String.format("%.2f", totalKcal)
                    this.strBak1 = times.toString()
                    this.strBak2 = days.toString()
                }
            }
        }

        // Reached only when rawQuery gives null or no row. Its zeros are written as "0" without
        // decimals, unlike the formatted strings above.
        return CodeTableRecordData().apply {
            this.deviceId = -1L
            this.appUserId = appUserId
            this.uploadTime = 0L
            this.distanceAll = "0"
            this.timeTravelled = 0L
            this.speedAll = "0"
            this.speedMax = "0"
            this.kcal = "0"
            this.strBak1 = "0"
            this.strBak2 = "0"
        }
    }

    //============= 最佳记录 =============//
    /**
     * 获取最长时间骑行记录
     */
    fun getLongestTimeData(appUserId: Long): CodeTableRecordData {
        // Picks the valid ride with the largest TIME_TRAVELLED. When rides tie, SQLite decides
        // which one wins.
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL
            AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL
            AND TIME_TRAVELLED >= 30
            ORDER BY TIME_TRAVELLED DESC
            LIMIT 1
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getLongestTimeData sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return recordDao.readEntity(cursor, 0)
            }
        }
        // With no valid ride the caller gets a blank entity rather than null, whose fields hold
        // whatever the no-argument constructor sets.
        return CodeTableRecordData()
    }

    /**
     * 获取最大里程骑行记录
     */
    fun getMaxDistanceData(appUserId: Long): CodeTableRecordData {
        // DISTANCE_ALL is text, so it is cast to REAL for ordering. Compared as text, "9" would
        // sort above "12".
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL
            AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL
            AND TIME_TRAVELLED >= 30
            ORDER BY CAST(DISTANCE_ALL AS REAL) DESC
            LIMIT 1
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getMaxDistanceData sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return recordDao.readEntity(cursor, 0)
            }
        }
        return CodeTableRecordData()
    }

    /**
     * 获取最大总爬坡
     */
    fun getMaxClimbData(appUserId: Long): CodeTableRecordData {
        // ELEVATION_UP_TOTAL is ordered as stored. SQLite treats NULL as smaller than any value,
        // so DESC puts rides without a climb value last.
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL
            AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL
            AND TIME_TRAVELLED >= 30
            ORDER BY ELEVATION_UP_TOTAL DESC
            LIMIT 1
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getMaxClimbData sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return recordDao.readEntity(cursor, 0)
            }
        }
        return CodeTableRecordData()
    }

    /**
     * 获取最大卡路里消耗
     */
    fun getMaxCalorieData(appUserId: Long): CodeTableRecordData {
        // Rides with an empty or missing KCAL are excluded before the cast, so the top ride is
        // chosen only among rides with a calorie value.
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL
            AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL
            AND TIME_TRAVELLED >= 30
            AND KCAL IS NOT NULL
            AND KCAL != ''
            ORDER BY CAST(KCAL AS REAL) DESC
            LIMIT 1
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getMaxCalorieData sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return recordDao.readEntity(cursor, 0)
            }
        }
        return CodeTableRecordData()
    }

    /**
     * 获取最高海拔
     */
    fun getMaxAltitudeData(appUserId: Long): CodeTableRecordData {
        // Rows without ELEVATION_MAX are excluded, so the returned ride always has an altitude
        // value.
        val sql = """
            SELECT * FROM CODE_TABLE_RECORD_DATA
            WHERE (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL
            AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL
            AND TIME_TRAVELLED >= 30
            AND ELEVATION_MAX IS NOT NULL
            ORDER BY ELEVATION_MAX DESC
            LIMIT 1
        """.trimIndent()

        Log.d("DbCodeTableHelper", "getMaxAltitudeData sql: $sql, appUserId: $appUserId")

        database.rawQuery(sql, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return recordDao.readEntity(cursor, 0)
            }
        }
        return CodeTableRecordData()
    }

    /**
     * 获取最佳记录汇总（5项）
     */
    fun getBestRecords(appUserId: Long): List<CodeTableRecordData> {
        // Five one-row subqueries joined with UNION ALL, in this order: longest time, longest
        // distance, largest climb, most kcal, highest altitude. Each ORDER BY ... LIMIT 1 sits in
        // its own parenthesized SELECT because SQLite allows ORDER BY and LIMIT only after the
        // last arm of a compound select. The filter strings are built with nested trimIndent calls
        // and spliced in.
        val sql = """
            SELECT *, 0 AS slot FROM (SELECT * FROM CODE_TABLE_RECORD_DATA WHERE ${
            """
            (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
        """.trimIndent()
        } ORDER BY TIME_TRAVELLED DESC LIMIT 1)
            UNION ALL
            SELECT *, 1 AS slot FROM (SELECT * FROM CODE_TABLE_RECORD_DATA WHERE ${
            """
            (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
        """.trimIndent()
        } ORDER BY CAST(DISTANCE_ALL AS REAL) DESC LIMIT 1)
            UNION ALL
            SELECT *, 2 AS slot FROM (SELECT * FROM CODE_TABLE_RECORD_DATA WHERE ${
            """
            (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
        """.trimIndent()
        } ORDER BY ELEVATION_UP_TOTAL DESC LIMIT 1)
            UNION ALL
            SELECT *, 3 AS slot FROM (SELECT * FROM CODE_TABLE_RECORD_DATA WHERE ${
            """
            (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
            AND KCAL IS NOT NULL AND KCAL != ''
        """.trimIndent()
        } ORDER BY CAST(KCAL AS REAL) DESC LIMIT 1)
            UNION ALL
            SELECT *, 4 AS slot FROM (SELECT * FROM CODE_TABLE_RECORD_DATA WHERE ${
            """
            (${appUserId} IS NULL OR ${appUserId} = '' OR APP_USER_ID = ${appUserId})
            AND DISTANCE_ALL IS NOT NULL AND DISTANCE_ALL != ''
            AND CAST(DISTANCE_ALL AS REAL) >= 0.2
            AND TIME_TRAVELLED IS NOT NULL AND TIME_TRAVELLED >= 30
            AND ELEVATION_MAX IS NOT NULL
        """.trimIndent()
        } ORDER BY ELEVATION_MAX DESC LIMIT 1)
        """.trimIndent()

        val result = mutableMapOf<Int, CodeTableRecordData>()
        // Each row maps through readEntity from position 0, which works because every arm selects
        // the full table with SELECT *.
        database.rawQuery(sql, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val slot = cursor.getIntSafe("slot") ?: continue
                result[slot] = recordDao.readEntity(cursor, 0)
            }
        }

        // 补足5条数据，不足的用空数据填充
        val emptyData = CodeTableRecordData()
        // Always returns exactly five entries. When the query yields fewer rows, the missing
        // indexes are filled with the one shared blank CodeTableRecordData instance, so a change
        // made to one padded entry shows in all of them.
        return (0..4).map { index ->
            result.getOrElse(index) { emptyData }
        }
    }

    /**
     * Picks valid rides of one user that still need detail data, newest first, up to limit. A ride
     * qualifies when it has a positive device ID, a positive upload time and a non-blank FILE_URL.
     * Its sync-state row, matched on device and on UPLOAD_TIME equal to TIMESTAMP, must be
     * missing, not COMPLETE, or have an expected point count that is zero or below or differs from
     * the written count. A FAILED row is offered again only once NEXT_RETRY_AT is at or before
     * now.
     */
    fun getPendingRecordDetails(
        appUserId: Long,
        now: Long,
        limit: Int,
    ): List<CodeTableRecordData> {
        // A limit of zero or below throws IllegalArgumentException before any query runs.
        require(limit > 0) { "limit must be positive" }
        val result = mutableListOf<CodeTableRecordData>()
        // LEFT JOIN keeps rides that have no sync-state row, and for those s.STATUS is NULL, which
        // passes both status checks. For example, a FAILED state with NEXT_RETRY_AT 5000 is
        // skipped at now 4000 and returned at now 6000. The three arguments bind in order: user,
        // now, limit.
        database.rawQuery(
            """
            SELECT r.*
            FROM CODE_TABLE_RECORD_DATA r
            LEFT JOIN CODE_TABLE_RECORD_DETAIL_SYNC_STATE s
              ON r.DEVICE_ID=s.DEVICE_ID AND r.UPLOAD_TIME=s.TIMESTAMP
            WHERE r.APP_USER_ID=?
              AND r.DEVICE_ID>0
              AND r.UPLOAD_TIME>0
              AND r.FILE_URL IS NOT NULL AND TRIM(r.FILE_URL)!=''
              AND r.DISTANCE_ALL IS NOT NULL AND r.DISTANCE_ALL!=''
              AND CAST(r.DISTANCE_ALL AS REAL)>=0.2
              AND r.TIME_TRAVELLED IS NOT NULL AND r.TIME_TRAVELLED>=30
              AND (
                s.STATUS IS NULL
                OR s.STATUS!='COMPLETE'
                OR s.EXPECTED_POINT_COUNT<=0
                OR s.EXPECTED_POINT_COUNT!=s.WRITTEN_POINT_COUNT
              )
              AND (s.STATUS IS NULL OR s.STATUS!='FAILED' OR s.NEXT_RETRY_AT<=?)
            ORDER BY r.UPLOAD_TIME DESC
            LIMIT ?
            """.trimIndent(),
            arrayOf(appUserId.toString(), now.toString(), limit.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // readEntity from offset 0 works because r.* returns only the record table's
                // columns, with none from the joined state table.
                result.add(recordDao.readEntity(cursor, 0))
            }
        }
        // Can hold fewer than limit rows. FAILED rides held back by their retry time are the ones
        // getNextRecordDetailRetryAt looks at.
        return result
    }

    /**
     * Returns the earliest positive NEXT_RETRY_AT among this user's FAILED detail states whose
     * ride passes the same file and validity checks as getPendingRecordDetails, or null when none
     * exists.
     */
    fun getNextRecordDetailRetryAt(appUserId: Long): Long? {
        // INNER JOIN drops rides that have no state row. MIN with no GROUP BY always returns one
        // row, which is NULL when nothing matches, and the isNull check turns that case into a
        // null result.
        database.rawQuery(
            """
            SELECT MIN(s.NEXT_RETRY_AT)
            FROM CODE_TABLE_RECORD_DATA r
            INNER JOIN CODE_TABLE_RECORD_DETAIL_SYNC_STATE s
              ON r.DEVICE_ID=s.DEVICE_ID AND r.UPLOAD_TIME=s.TIMESTAMP
            WHERE r.APP_USER_ID=?
              AND s.STATUS='FAILED'
              AND s.NEXT_RETRY_AT>0
              AND r.FILE_URL IS NOT NULL AND TRIM(r.FILE_URL)!=''
              AND r.DISTANCE_ALL IS NOT NULL AND r.DISTANCE_ALL!=''
              AND CAST(r.DISTANCE_ALL AS REAL)>=0.2
              AND r.TIME_TRAVELLED IS NOT NULL AND r.TIME_TRAVELLED>=30
            """.trimIndent(),
            arrayOf(appUserId.toString())
        ).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        }
    }

}
