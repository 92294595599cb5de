/*
 * Stores, deletes and reads a device's recorded rides, keyed by device id and ride timestamp,
 * across three greenDAO tables: claimed overviews, unclaimed overviews and per-point detail rows.
 * Writes and deletes of detail rows also bump the ride's revision in TrackDetailRevisionRegistry
 * and drop that ride's entries from two in-memory caches. Overview writes leave the caches alone.
 * Reads either go through greenDAO query builders, which filter out bad points and merge duplicate
 * ones, or through raw SQL. Raw SQL fills a primitive TrackPointBuffer, answers existence and
 * count checks, and classifies older detail rows that have no point key.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableOverViewData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData
import com.normevik.greendaolib.dao.CodeTableOverViewDataDao
import com.normevik.greendaolib.dao.CodeTableRecordDetailDataDao
import com.normevik.greendaolib.dao.CodeTableUnclaimedOverViewDataDao
import com.normevik.greendaolib.dao.DaoSession
import org.greenrobot.greendao.query.WhereCondition

/**
 * Holds a DaoSession for its whole life, and every DAO and raw query runs on that session's
 * database.
 */
class DbCodeTableDeviceHelper(
    private val daoSession: DaoSession,
) {
    /**
     * The DAOs are looked up from the session lazily on first use and then reused.
     */
    private val detailDao by lazy { daoSession.codeTableRecordDetailDataDao }
    private val overviewDao by lazy { daoSession.codeTableOverViewDataDao }
    private val unclaimedOverViewDataDao by lazy { daoSession.codeTableUnclaimedOverViewDataDao }
    /**
     * Entries are keyed "deviceId-timestamp". The heart-rate cache keys go on with a "|" and a
     * suffix, which is why invalidation matches them by prefix.
     */
    private val trackDetailStatsCache = SharedNullableQueryCache<String, TrackDetailStats>(3)
    private val summaryHeartRateDataCache = SharedNullableQueryCache<String, SummaryHeartRateData>(3)

    fun addOrUpdateOverviewData(dataList: List<CodeTableOverViewData>) {
        overviewDao.insertOrReplaceInTx(dataList)
    }

    fun addOrUpdateUnClaimedOverviewData(dataList: List<CodeTableUnclaimedOverViewData>) {
        unclaimedOverViewDataDao.insertOrReplaceInTx(dataList)
    }

    /**
     * Writes a ride's points and then invalidates every ride they touch, so cached stats never
     * outlive the rows they came from.
     */
    fun addDetailDataList(dataList: List<CodeTableRecordDetailData>) {
        detailDao.insertOrReplaceInTx(dataList)
        invalidateTrackDerivedDataCache(dataList)
    }

    fun deleteOverviewDataByTimestamp(deviceId: Long, timestamp: Long) {
        // Deletes in a single SQL statement. Entities already loaded into the session's identity
        // scope stay attached, and no cache or revision is touched.
        overviewDao.queryBuilder()
            .where(CodeTableOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableOverViewDataDao.Properties.Timestamp.eq(timestamp))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    fun deleteDetailDataByTimestamp(deviceId: Long, timestamp: Long) {
        detailDao
            .queryBuilder()
            .where(CodeTableRecordDetailDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableRecordDetailDataDao.Properties.Timestamp.eq(timestamp))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        invalidateTrackDerivedDataCache(deviceId, timestamp)
    }

    fun deleteDetailDataBatch(
        deviceId: Long,
        timestamp: Long,
        limit: Int
    ): Int {
        // A zero or negative limit throws IllegalArgumentException before any SQL runs.
        require(limit > 0) { "limit must be positive" }
        // The rowid subquery caps each call at limit rows. A large ride can then be removed in
        // chunks, each call returning how many rows went.
        daoSession.database.execSQL(
            """
            DELETE FROM CODE_TABLE_RECORD_DETAIL_DATA
            WHERE rowid IN (
                SELECT rowid
                FROM CODE_TABLE_RECORD_DETAIL_DATA
                WHERE DEVICE_ID=? AND TIMESTAMP=?
                LIMIT ?
            )
            """.trimIndent(),
            arrayOf(deviceId, timestamp, limit)
        )
        // SQLite changes() reports the rows changed by the last statement on this connection, so
        // it must run right after the delete. With 1200 matching rows and limit 500, successive
        // calls return 500, 500, 200, then 0.
        val deleted = daoSession.database.rawQuery("SELECT changes()", null).use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        }
        // When nothing was deleted, the revision and caches are left untouched.
        if (deleted > 0) {
            invalidateTrackDerivedDataCache(deviceId, timestamp)
        }
        return deleted
    }

    fun addOrUpdateDetailData(dataList: List<CodeTableRecordDetailData>) {
        detailDao.insertOrReplaceInTx(dataList)
        invalidateTrackDerivedDataCache(dataList)
    }

    private fun invalidateTrackDerivedDataCache(dataList: List<CodeTableRecordDetailData>) {
        // Points are collapsed to distinct (deviceId, timestamp) pairs. A list of 1000 points from
        // one ride therefore bumps and clears only once.
        dataList
            .asSequence()
            .map { it.deviceId to it.timestamp }
            .distinct()
            .forEach { (deviceId, timestamp) ->
                invalidateTrackDerivedDataCache(deviceId, timestamp)
            }
    }

    private fun invalidateTrackDerivedDataCache(deviceId: Long, timestamp: Long) {
        // For device 7 and timestamp 1700 the key is "7-1700". The heart-rate prefix "7-1700|"
        // keeps entries of ride "7-17000" from being removed by mistake.
        val key = "$deviceId-$timestamp"
        // The revision is bumped before the caches are cleared.
        TrackDetailRevisionRegistry.bump(deviceId, timestamp)
        trackDetailStatsCache.removeIf { cachedKey ->
            cachedKey == key
        }
        summaryHeartRateDataCache.removeIf { cachedKey ->
            cachedKey.startsWith("$key|")
        }
    }

    fun getOverviewDataByTimestamp(
        deviceId: Long,
        timestamp: Long
    ): CodeTableOverViewData? {
        // limit(1) means at most one row is loaded, and firstOrNull turns an empty result into
        // null.
        val codeTableOverViewData = overviewDao
            .queryBuilder()
            .where(CodeTableOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableOverViewDataDao.Properties.Timestamp.eq(timestamp))
            .limit(1)
            .list()
        return codeTableOverViewData.firstOrNull()
    }

    fun getUnclaimedOverviewDataByTimestamp(
        deviceId: Long,
        timestamp: Long
    ): CodeTableOverViewData? {
        // When no unclaimed row matches, the method returns null without building an overview.
        val unclaimedData = unclaimedOverViewDataDao
            .queryBuilder()
            .where(CodeTableUnclaimedOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableUnclaimedOverViewDataDao.Properties.Timestamp.eq(timestamp))
            .limit(1)
            .list()
            .firstOrNull()
            ?: return null

        // Copies the unclaimed row into the claimed overview type so callers handle both the same
        // way. Fields not listed here keep the defaults of a new CodeTableOverViewData.
        return CodeTableOverViewData().apply {
            this.deviceId = unclaimedData.deviceId
            this.timestamp = unclaimedData.timestamp
            this.allTime = unclaimedData.allTime
            this.rideTime = unclaimedData.rideTime
            this.distance = unclaimedData.distance
            this.heartRate = unclaimedData.heartRate
            this.unitType = unclaimedData.unitType
            this.calories = unclaimedData.calories
            this.climb = unclaimedData.climb
            this.startLatitude = unclaimedData.startLatitude
            this.startLongitude = unclaimedData.startLongitude
            this.endLatitude = unclaimedData.endLatitude
            this.endLongitude = unclaimedData.endLongitude
            this.avgSpeed = unclaimedData.avgSpeed
            this.maxSpeed = unclaimedData.maxSpeed
        }
    }

    fun getDetailDataListByTimestamp(
        deviceId: Long,
        timestamp: Long
    ): List<CodeTableRecordDetailData> {
        // Keeps only points whose coordinates are in range and not exactly 0, and whose speed is
        // under 6553.5.
        return detailDao
            .queryBuilder()
            .where(CodeTableRecordDetailDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableRecordDetailDataDao.Properties.Timestamp.eq(timestamp))
            .where(CodeTableRecordDetailDataDao.Properties.Latitude.ge(-90.0))
            .where(CodeTableRecordDetailDataDao.Properties.Latitude.le(90.0))
            .where(CodeTableRecordDetailDataDao.Properties.Latitude.notEq(0.0))
            .where(CodeTableRecordDetailDataDao.Properties.Longitude.ge(-180.0))
            .where(CodeTableRecordDetailDataDao.Properties.Longitude.le(180.0))
            .where(CodeTableRecordDetailDataDao.Properties.Longitude.notEq(0.0))
            .where(CodeTableRecordDetailDataDao.Properties.Speed.lt(6553.5))
            .where(
                WhereCondition.StringCondition(
                    "1 GROUP BY CASE WHEN LENGTH(RODE_TIME) >= 13 THEN RODE_TIME ELSE RODE_TIME * 1000 END"
                )
            )
            .orderAsc(CodeTableRecordDetailDataDao.Properties.RodeTime)
            .list()
    }

    fun getTrackPointBufferByTimestamp(
        deviceId: Long,
        timestamp: Long
    ): TrackPointBuffer {
        // Public entry point that delegates to the raw-cursor scan.
        return queryTrackPointBufferByTimestamp(deviceId, timestamp)
    }

    /**
     * Unlike getDetailDataListByTimestamp, every stored row is returned: nothing is filtered or
     * grouped here.
     */
    private fun queryTrackPointBufferByTimestamp(
        deviceId: Long,
        timestamp: Long
    ): TrackPointBuffer {
        val buffer = TrackPointBuffer()
        val startNs = System.nanoTime()
        // INDEXED BY makes SQLite use the named index, and the statement fails to prepare if that
        // index does not exist. Ordering by _id after RODE_TIME keeps points that share a rode
        // time in a fixed order.
        daoSession.database
            .rawQuery(
                """
                SELECT
                    _id,
                    TIMESTAMP,
                    RODE_TIME,
                    SPEED,
                    ALTITUDE,
                    TEMPERATURE,
                    HEART_RATE,
                    LATITUDE,
                    LONGITUDE,
                    GRADIENT,
                    RODE_DISTANCE,
                    VERSION,
                    CADENCE
                FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
                WHERE DEVICE_ID=? AND TIMESTAMP=?
                ORDER BY RODE_TIME ASC, _id ASC
                """.trimIndent(),
                arrayOf(deviceId.toString(), timestamp.toString())
            )
            .use { cursor ->
                while (cursor.moveToNext()) {
                    // Counts each row read, before the buffer sees it.
                    buffer.rawRowCount++
                    val id = cursor.getLong(0)
                    // NULL columns become sentinels so the buffer can hold primitives: NaN for
                    // doubles, Int.MIN_VALUE for altitude, temperature and gradient, -1 for heart
                    // rate and cadence, and 0 elsewhere. A null row timestamp falls back to the
                    // queried one.
                    val rowTimestamp = if (cursor.isNull(1)) timestamp else cursor.getLong(1)
                    val rodeTime = if (cursor.isNull(2)) 0L else cursor.getLong(2)
                    val speed = if (cursor.isNull(3)) Double.NaN else cursor.getDouble(3)
                    val altitude = if (cursor.isNull(4)) Int.MIN_VALUE else cursor.getInt(4)
                    val temperature = if (cursor.isNull(5)) Int.MIN_VALUE else cursor.getInt(5)
                    val heartRate = if (cursor.isNull(6)) -1 else cursor.getInt(6)
                    val latitude = if (cursor.isNull(7)) Double.NaN else cursor.getDouble(7)
                    val longitude = if (cursor.isNull(8)) Double.NaN else cursor.getDouble(8)
                    val gradient = if (cursor.isNull(9)) Int.MIN_VALUE else cursor.getInt(9)
                    val rodeDistance = if (cursor.isNull(10)) 0.0 else cursor.getDouble(10)
                    val version = if (cursor.isNull(11)) 0 else cursor.getInt(11)
                    val cadence = if (cursor.isNull(12)) -1 else cursor.getInt(12)
                    buffer.append(
                        id = id,
                        timestamp = rowTimestamp,
                        rodeTime = rodeTime,
                        speed = speed,
                        altitude = altitude,
                        temperature = temperature,
                        heartRate = heartRate,
                        latitude = latitude,
                        longitude = longitude,
                        gradient = gradient,
                        rodeDistance = rodeDistance,
                        version = version,
                        cadence = cadence
                    )
                }
            }
        // Nanoseconds are turned into milliseconds by integer division, so 12,500,000 ns is
        // recorded as 12.
        buffer.databaseScanCostMs = (System.nanoTime() - startNs) / 1_000_000L
        // Called once, after every row has been appended.
        buffer.finish()
        return buffer
    }

    /**
     * Applies the same validity filter as getDetailDataListByTimestamp, without grouping. LIMIT 1
     * stops at the first valid point found.
     */
    fun hasValidDetailDataByTimestamp(deviceId: Long, timestamp: Long): Boolean {
        daoSession.database
            .rawQuery(
                """
                SELECT 1
                FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
                WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                LIMIT 1
                """.trimIndent(),
                arrayOf(deviceId.toString(), timestamp.toString())
            )
            .use { cursor ->
                return cursor.moveToFirst()
            }
    }

    /**
     * Counts every stored row for the ride, valid or not. The cursor is closed when the block
     * returns.
     */
    fun countDetailDataByTimestamp(deviceId: Long, timestamp: Long): Int {
        daoSession.database
            .rawQuery(
                """
                SELECT COUNT(*) FROM CODE_TABLE_RECORD_DETAIL_DATA WHERE DEVICE_ID=? AND TIMESTAMP=?
                """.trimIndent(),
                arrayOf(deviceId.toString(), timestamp.toString())
            )
            .use { cursor ->
                return if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
    }

    /**
     * Returns true when the rows without a point key hold at least one valid point and
     * either form a complete CURRENT/TOTAL chunk series or all share a single CURRENT and INDEX.
     */
    fun isConfirmedLegacyDetailCache(deviceId: Long, timestamp: Long): Boolean {
        // The aggregate covers only rows whose POINT_KEY is NULL. The quotes around "INDEX" are
        // needed because INDEX is an SQL keyword.
        daoSession.database
            .rawQuery(
                """
                SELECT
                    COUNT(*),
                    SUM(CASE WHEN LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5 THEN 1 ELSE 0 END),
                    MAX(CURRENT),
                    MAX(TOTAL),
                    COUNT(DISTINCT CURRENT),
                    COUNT(DISTINCT "INDEX")
                FROM CODE_TABLE_RECORD_DETAIL_DATA
                WHERE DEVICE_ID=? AND TIMESTAMP=? AND POINT_KEY IS NULL
                """.trimIndent(),
                arrayOf(deviceId.toString(), timestamp.toString())
            )
            .use { cursor ->
                if (!cursor.moveToFirst()) return false

                val totalCount = cursor.getInt(0)
                val validCount = cursor.getInt(1)
                // MAX is NULL when there are no rows or the column is all NULL. Reading it as 0
                // makes the series check below fail.
                val currentChunkCount = if (cursor.isNull(2)) 0 else cursor.getInt(2)
                val totalChunkCount = if (cursor.isNull(3)) 0 else cursor.getInt(3)
                val distinctCurrentCount = cursor.getInt(4)
                val distinctIndexCount = cursor.getInt(5)
                // Only the largest values are compared: MAX(CURRENT)=5 with MAX(TOTAL)=5 matches,
                // but 3 with 5 does not. This does not check that each chunk from 1 to 5 is
                // present.
                val totalSeriesMatches = totalChunkCount > 0 && currentChunkCount == totalChunkCount
                // COUNT(DISTINCT) ignores NULLs, so a column that is NULL in every row gives 0 and
                // never counts as a single chunk.
                val oneChunkMatches =
                    distinctCurrentCount == 1 && distinctIndexCount == 1

                // At least one row and one valid point are required, whichever chunk test passes.
                return totalCount > 0 && validCount > 0 && (totalSeriesMatches || oneChunkMatches)
            }
    }

}
