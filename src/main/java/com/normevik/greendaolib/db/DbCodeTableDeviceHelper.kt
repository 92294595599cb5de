/*
 * Provides keyset paging for track export and the track rules shared with SQL.
 * consumeTrackExportPages repeatedly asks a caller-supplied query for the page after a cursor, and
 * it checks each page with isAfter. Timestamp normalisation exists both as SQL text and as a
 * Kotlin function that apply the same threshold. The class DbCodeTableDeviceHelper below holds the
 * ride overview, detail-point, track, chart, lap, export and cleanup queries, each section headed
 * by its own description, and the value types they return.
 */
package com.normevik.greendaolib.db

import android.database.Cursor
import android.location.Location
import android.util.Log
import com.normevik.greendaolib.bean.CodeTableDataManageData
import com.normevik.greendaolib.bean.CodeTableDetailLapStat
import com.normevik.greendaolib.bean.CodeTableLocalRecord
import com.normevik.greendaolib.bean.CodeTableOverViewData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData
import com.normevik.greendaolib.dao.CodeTableOverViewDataDao
import com.normevik.greendaolib.dao.CodeTableRecordDetailDataDao
import com.normevik.greendaolib.dao.CodeTableUnclaimedOverViewDataDao
import com.normevik.greendaolib.dao.DaoSession
import org.greenrobot.greendao.query.WhereCondition


/**
 * Returns how many items shouldAccept accepted. A false result is not counted, but it does not stop the
 * loop. The first query gets a null cursor. With pageSize 4096, pages of 4096, 4096 and 10 rows
 * take three queries, and the short page ends the loop. Exactly 8192 rows take a third query that
 * returns empty.
 */
internal fun <T> consumeTrackExportPages(
    pageSize: Int,
    queryPage: (TrackExportPageKey?) -> List<TrackExportPageItem<T>>,
    shouldAccept: (T) -> Boolean,
): Int {
    require(pageSize > 0) { "pageSize must be greater than 0" }
    var cursor: TrackExportPageKey? = null
    var consumed = 0
    while (true) {
        val page = queryPage(cursor)
        if (page.isEmpty()) return consumed
        check(page.size <= pageSize) { "queryPage returned more rows than pageSize" }
        val nextCursor = page.last().key
        // This guards against a query that ignores the cursor, which would otherwise loop forever.
        check(cursor == null || nextCursor.isAfter(cursor)) { "track export page key did not advance" }
        page.forEach { item ->
            if (shouldAccept(item.value)) {
                consumed++
            }
        }
        if (page.size < pageSize) return consumed
        cursor = nextCursor
    }
}

/**
 * Orders keys with null rodeTime before any non-null rodeTime. Ties on rodeTime, and the case
 * where both are null, fall back to rowId.
 */
private fun TrackExportPageKey.isAfter(other: TrackExportPageKey): Boolean = when {
    rodeTime == null && other.rodeTime == null -> rowId > other.rowId
    other.rodeTime == null -> true
    rodeTime == null -> false
    rodeTime != other.rodeTime -> rodeTime > other.rodeTime
    else -> rowId > other.rowId
}

/**
 * SQL form of normalizeTrackRodeTime, so that queries order and filter on millisecond values.
 */
private const val NORMALIZED_RODE_TIME_SQL =
    "CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END"

/**
 * Keeps only rows whose coordinates are in range and non-zero and whose speed is below the limit.
 */
private const val VALID_TRACK_DETAIL_SQL =
    "LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 " +
        "AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 " +
        "AND SPEED < 6553.5"

private const val TRACK_DERIVED_CACHE_MAX_COUNT = 3

private const val TRACK_EXPORT_PAGE_SIZE = 4096

// 小于该值的 RODE_TIME 视为秒级时间戳，需换算为毫秒
private const val MILLISECOND_TIMESTAMP_THRESHOLD = 1_000_000_000_000L

internal fun normalizeTrackRodeTime(rodeTime: Long): Long =
    if (rodeTime >= MILLISECOND_TIMESTAMP_THRESHOLD) rodeTime else rodeTime * 1000L

/*
 * Stores, deletes and reads a device's recorded rides, keyed by device id and ride timestamp,
 * across three greenDAO tables: claimed overviews, unclaimed overviews and per-point detail rows.
 * Writes and deletes of detail rows also bump the ride's revision in TrackDetailRevisionRegistry
 * and drop that ride's entries from two in-memory caches. Overview writes leave the caches alone.
 * Reads either go through greenDAO query builders, which filter out bad points and merge duplicate
 * ones, or through raw SQL. Raw SQL fills a primitive TrackPointBuffer, answers existence and
 * count checks, and classifies older detail rows that have no point key.
 */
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
        // chunks, each call returning how many rows went. The delete and changes() share one
        // transaction: with write-ahead logging a lone query may run on another pooled connection,
        // whose changes() is 0.
        daoSession.database.beginTransaction()
        val deleted = try {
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
            arrayOf<Any>(deviceId, timestamp, limit)
        )
        // SQLite changes() reports the rows changed by the last statement on this connection, so
        // it must run right after the delete. With 1200 matching rows and limit 500, successive
        // calls return 500, 500, 200, then 0.
        daoSession.database.rawQuery("SELECT changes()", null).use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        }.also { daoSession.database.setTransactionSuccessful() }
        } finally {
            daoSession.database.endTransaction()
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
                        rowId = id,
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


    /*
     * Maintains and reads the CODE_TABLE_RECORD_DETAIL_DATA table with raw SQL on the DaoSession's
     * database. It offers a windowed cleanup that deletes exact duplicate rows lacking POINT_KEY, a
     * partial unique index on point keys, and streaming readers for track export. Every export reader
     * follows the same pattern: capture the table's current maximum _id, page through one track's
     * valid-coordinate rows ordered by RODE_TIME then _id via queryTrackExportPage, and drop repeated
     * ride times before calling back. The cleanup is meant to be called repeatedly, feeding each
     * result's lastScannedRowId back in as afterRowId until completed is true.
     */
    /**
     * 在 afterRowId 之后最多 scanLimit 行的窗口内，删除与更早行完全相同且没有 POINT_KEY 的详情点。
     */
    fun deleteExactDuplicateDetailsInWindow(
            afterRowId: Long,
            scanLimit: Int,
    ): DuplicateCleanupResult {
        // scanLimit - 1 is used as the OFFSET below, so the window must hold at least one row;
        // zero or negative values throw IllegalArgumentException.
        require(scanLimit > 0) { "scanLimit must be greater than 0" }

        // 窗口终点取第 scanLimit 行；剩余不足时取剩余行中的最大行号
        var windowEndRowId = daoSession.database
                .rawQuery(
                        """
            SELECT _id
            FROM CODE_TABLE_RECORD_DETAIL_DATA
            WHERE _id > ?
            ORDER BY _id ASC
            LIMIT 1 OFFSET ${scanLimit - 1}
        """.trimIndent(),
                        arrayOf(afterRowId.toString()),
                )
                .use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else null
                }

        // Fewer than scanLimit rows remain after afterRowId, so the window shrinks to the largest
        // remaining _id. For example, afterRowId 100 and scanLimit 500 with only 30 later rows
        // ends the window at the highest of those 30.
        if (windowEndRowId == null) {
            windowEndRowId = daoSession.database
                    .rawQuery(
                            "SELECT MAX(_id) FROM CODE_TABLE_RECORD_DETAIL_DATA WHERE _id > ?",
                            arrayOf(afterRowId.toString()),
                    )
                    .use { cursor ->
                        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
                    }
        }

        // With no rows after afterRowId there is nothing to scan, so the cursor stays put and the
        // pass reports completion.
        val cursorRowId = windowEndRowId ?: return DuplicateCleanupResult(
                lastScannedRowId = afterRowId,
                deletedCount = 0,
                completed = true,
        )

        val database = daoSession.database
        // The DELETE and the changes() read share one transaction, which keeps the count tied to
        // this DELETE; any other write between them on the connection would change what changes()
        // reports.
        database.beginTransaction()
        val deletedCount = try {
            // Only rows in (afterRowId, cursorRowId] with NULL POINT_KEY are candidates. A
            // candidate is removed when a row with a smaller _id, inside or before the window,
            // matches it on every listed column. IS treats NULL as equal to NULL, so shared NULLs
            // still count as identical. The lowest _id of an identical group always survives,
            // because nothing earlier matches it.
            database.execSQL(
                    """
DELETE FROM CODE_TABLE_RECORD_DETAIL_DATA
WHERE _id IN (
    SELECT duplicate._id
    FROM CODE_TABLE_RECORD_DETAIL_DATA AS duplicate
    WHERE duplicate._id > ? AND duplicate._id <= ?
      AND duplicate.POINT_KEY IS NULL
      AND EXISTS (
        SELECT 1
        FROM CODE_TABLE_RECORD_DETAIL_DATA AS original
        WHERE original._id < duplicate._id
          AND original.DEVICE_ID IS duplicate.DEVICE_ID
          AND original.TIMESTAMP IS duplicate.TIMESTAMP
          AND original.RODE_TIME IS duplicate.RODE_TIME
          AND original.SPEED IS duplicate.SPEED
          AND original.ALTITUDE IS duplicate.ALTITUDE
          AND original.TEMPERATURE IS duplicate.TEMPERATURE
          AND original.HEART_RATE IS duplicate.HEART_RATE
          AND original.LATITUDE IS duplicate.LATITUDE
          AND original.LONGITUDE IS duplicate.LONGITUDE
          AND original.GRADIENT IS duplicate.GRADIENT
          AND original.RODE_DISTANCE IS duplicate.RODE_DISTANCE
          AND original.VERSION IS duplicate.VERSION
          AND original.CADENCE IS duplicate.CADENCE
        LIMIT 1
      )
)""".trimIndent(),
                    arrayOf<Any>(afterRowId, cursorRowId),
            )
            // Read before setTransactionSuccessful, so the count reflects the DELETE just
            // executed.
            val deleted = queryLastChanges()
            database.setTransactionSuccessful()
            deleted
        } finally {
            // Always ending the transaction releases it even if the DELETE throws; without
            // setTransactionSuccessful the delete rolls back and the exception propagates.
            database.endTransaction()
        }

        // Probes past the window end, so completed is false whenever any larger _id exists,
        // including rows inserted during this pass.
        val hasMore = daoSession.database
                .rawQuery(
                        "SELECT 1 FROM CODE_TABLE_RECORD_DETAIL_DATA WHERE _id > ? LIMIT 1",
                        arrayOf(cursorRowId.toString()),
                )
                .use { cursor -> cursor.moveToFirst() }
        // lastScannedRowId is the inclusive window end, which serves as the exclusive lower bound on the
        // next call.
        return DuplicateCleanupResult(
                lastScannedRowId = cursorRowId,
                deletedCount = deletedCount,
                completed = !hasMore,
        )
    }

    /**
     * SQLite's changes() counts rows touched by the most recent INSERT, UPDATE or DELETE on this
     * connection; an empty cursor yields 0.
     */
    private fun queryLastChanges(): Int {
        return daoSession.database
                .rawQuery("SELECT changes()", emptyArray<String>())
                .use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
    }

    fun ensurePointKeyUniqueIndex() {
        // A partial index: rows with NULL POINT_KEY are excluded and may repeat, while (DEVICE_ID,
        // TIMESTAMP, POINT_KEY) must be unique whenever the key is set. IF NOT EXISTS makes repeat
        // calls no-ops, but creation fails if existing keyed rows already collide.
        daoSession.database.execSQL(
                """
CREATE UNIQUE INDEX IF NOT EXISTS
IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_POINT_KEY
ON CODE_TABLE_RECORD_DETAIL_DATA (DEVICE_ID, TIMESTAMP, POINT_KEY)
WHERE POINT_KEY IS NOT NULL""".trimIndent()
        )
    }
    /**
     * 一次读取外部导出所需的最小轨迹特征。
     */
    fun getTrackExportFingerprintByTimestamp(
            deviceId: Long,
            timestamp: Long
    ): TrackExportFingerprint? {
        // One scan yields all four aggregates over the track's valid rows: latitude and longitude
        // within range and not exactly 0.0, and SPEED below 6553.5. RODE_TIME values below
        // 1000000000000 are multiplied by 1000, so 1200 becomes 1200000 while 1500000000000 stays
        // unchanged. INDEXED BY makes the statement fail to prepare if that index is absent.
        return daoSession.database.rawQuery(
                """
            SELECT COUNT(*), MIN(CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END), MAX(CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END), MAX(_id)
            FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
            WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
        """.trimIndent(),
                arrayOf(deviceId.toString(), timestamp.toString())
        ).use { cursor ->
            if (!cursor.moveToFirst() || cursor.getLong(0) <= 0L) return null
            // Reached only when at least one row matched. MIN and MAX can still be NULL if every
            // matching RODE_TIME is NULL, so each is read as nullable.
            return TrackExportFingerprint(
                    sourceRowCount = cursor.getLong(0),
                    minRealRodeTime = if (cursor.isNull(1)) null else cursor.getLong(1),
                    maxRealRodeTime = if (cursor.isNull(2)) null else cursor.getLong(2),
                    maxRowId = if (cursor.isNull(3)) null else cursor.getLong(3)
            )
        }
    }
    /**
     * 读取当前轨迹合法坐标点中最大的骑行时间（统一换算为毫秒）。
     */
    fun getLastValidRealRodeTimeByTimestamp(deviceId: Long, timestamp: Long): Long? {
        // Uses the same row filter and millisecond conversion as the fingerprint query, so it
        // agrees with that query's maxRealRodeTime for an unchanged track.
        return daoSession.database.rawQuery(
                """
            SELECT MAX(CASE WHEN RODE_TIME >= 1000000000000 THEN RODE_TIME ELSE RODE_TIME * 1000 END)
            FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
            WHERE DEVICE_ID=? AND TIMESTAMP=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
        """.trimIndent(),
                arrayOf(deviceId.toString(), timestamp.toString())
        ).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) {
                cursor.getLong(0)
            } else {
                // MAX returns a single NULL row when nothing matches, so an empty track gives null
                // rather than 0.
                null
            }
        }
    }
    /**
     * 分页读取当前轨迹的详情点，按归一化后的骑行时间去重，再逐点回调。
     */
    fun forEachExportDetailDataByTimestamp(
            deviceId: Long,
            timestamp: Long,
            pageIterator: (CodeTableRecordDetailData) -> Unit,
            onStats: ((RecordSyncStats) -> Unit)? = null,
            onMapPoints: ((List<MapPoint>) -> Unit)? = null
    ): Int {
        // Rows inserted while the export runs lie above this snapshot _id and are never returned.
        // A null maximum means the table is empty, and 0 is returned at once.
        val snapshotMaxRowId = getTrackExportSnapshotMaxRowId() ?: return 0
        val hasMixedRodeTimeUnits = hasMixedRodeTimeUnits(deviceId, timestamp)
        // With the set, a normalized ride time is rejected if it was accepted anywhere earlier in
        // the export. Without it, only a value equal to the immediately preceding accepted one is
        // rejected, which relies on rows arriving in RODE_TIME order.
        val seenRodeTimes = if (hasMixedRodeTimeUnits) HashSet<Long>() else null
        var lastNormalizedRodeTime: Long? = null
        // Accumulators exist only when the matching callback is supplied, so callers that omit
        // onStats or onMapPoints skip that work.
        val statsAccumulator = onStats?.let { RecordSyncStatsAccumulator(timestamp) }
        val mapPointAccumulator = onMapPoints?.let { linkedMapOf<MapCoordinateKey, MapPoint>() }
        // readEntity gets offset 2 because queryTrackExportPage puts _id and RODE_TIME in columns
        // 0 and 1, ahead of the payload.
        val totalCount = consumeTrackExportPages(
                pageSize = TRACK_EXPORT_PAGE_SIZE,
                queryPage = { afterKey ->
                    queryTrackExportPage(
                            deviceId = deviceId,
                            timestamp = timestamp,
                            snapshotMaxRowId = snapshotMaxRowId,
                            afterKey = afterKey,
                            payloadColumns =
                                    """
                        _id,
                        DEVICE_ID,
                        TIMESTAMP,
                        CURRENT,
                        TOTAL,
                        "INDEX",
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
                        CADENCE,
                        POINT_KEY
                    """.trimIndent(),
                            mapper = { cursor -> detailDao.readEntity(cursor, 2) }
                    )
                },
                shouldAccept = { data ->
                    val normalizedRodeTime = normalizeTrackRodeTime(data.rodeTime ?: 0L)
                    val shouldAccept = if (seenRodeTimes != null) {
                        // add returns false for a value already present, and that false is the
                        // rejection.
                        seenRodeTimes.add(normalizedRodeTime)
                    } else {
                        // For example, normalized times 1000, 1000, 2000 in sequence accept only
                        // the first and third rows.
                        normalizedRodeTime != lastNormalizedRodeTime
                    }
                    if (shouldAccept) {
                        // Updated only on acceptance, so a rejected duplicate never becomes the
                        // comparison base.
                        lastNormalizedRodeTime = normalizedRodeTime
                        statsAccumulator?.add(data)
                        // putIfAbsent keeps the first point at each exact coordinate, and the
                        // linked map preserves first-seen order in the emitted list.
                        mapPointAccumulator?.putIfAbsent(
                                MapCoordinateKey(data.latitude ?: 0.0, data.longitude ?: 0.0),
                                MapPoint(
                                        latitude = data.latitude ?: 0.0,
                                        longitude = data.longitude ?: 0.0,
                                        realRodeTime = normalizedRodeTime
                                )
                        )
                        pageIterator(data)
                    }
                    shouldAccept
                }
        )
        // Stats and map points are delivered once, after all pages are consumed, not per page.
        statsAccumulator?.build()?.let { stats -> onStats?.invoke(stats) }
        mapPointAccumulator?.let { accumulator -> onMapPoints?.invoke(accumulator.values.toList()) }
        return totalCount
    }
    /**
     * 分页读取轻量导出明细字段，按骑行时间去重后逐点回调。
     */
    fun forEachExportDetailByTimestamp(
            deviceId: Long,
            timestamp: Long,
            onEach: (TrackExportDetail) -> Unit
    ): Int {
        val snapshotMaxRowId = getTrackExportSnapshotMaxRowId() ?: return 0
        val seenRealRodeTimes = if (hasMixedRodeTimeUnits(deviceId, timestamp)) HashSet<Long>() else null
        var previousRealRodeTime: Long? = null
        // Payload columns begin at index 2, running from TIMESTAMP at 2 to CADENCE at 12.
        // rodeTime is the raw RODE_TIME from column 1, and deduplication compares its millisecond
        // form realRodeTime.
        return consumeTrackExportPages(
                pageSize = TRACK_EXPORT_PAGE_SIZE,
                queryPage = { afterKey ->
                    queryTrackExportPage(
                            deviceId = deviceId,
                            timestamp = timestamp,
                            snapshotMaxRowId = snapshotMaxRowId,
                            afterKey = afterKey,
                            payloadColumns =
                                    """
                TIMESTAMP,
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
            """.trimIndent(),
                            mapper = { cursor ->
                                TrackExportDetail(
                                        timestamp = if (cursor.isNull(2)) timestamp else cursor.getLong(2),
                                        rodeTime = if (cursor.isNull(1)) 0L else cursor.getLong(1),
                                        speed = if (cursor.isNull(3)) 0.0 else cursor.getDouble(3),
                                        altitude = if (cursor.isNull(4)) 0 else cursor.getInt(4),
                                        temperature = if (cursor.isNull(5)) 0 else cursor.getInt(5),
                                        heartRate = if (cursor.isNull(6)) null else cursor.getInt(6),
                                        latitude = if (cursor.isNull(7)) 0.0 else cursor.getDouble(7),
                                        longitude = if (cursor.isNull(8)) 0.0 else cursor.getDouble(8),
                                        gradient = if (cursor.isNull(9)) 0 else cursor.getInt(9),
                                        rodeDistance = if (cursor.isNull(10)) 0.0 else cursor.getDouble(10),
                                        version = if (cursor.isNull(11)) 0 else cursor.getInt(11),
                                        cadence = if (cursor.isNull(12)) null else cursor.getInt(12)
                                )
                            }
                    )
                },
                shouldAccept = { detail ->
                    val normalizedRodeTime = detail.realRodeTime
                    val shouldAccept = if (seenRealRodeTimes != null) {
                        // A value already present in the set makes add return false, which skips
                        // the row.
                        seenRealRodeTimes.add(normalizedRodeTime)
                    } else {
                        // Only consecutive equal raw ride times are dropped on this path.
                        normalizedRodeTime != previousRealRodeTime
                    }
                    if (!shouldAccept) return@consumeTrackExportPages false
                    previousRealRodeTime = normalizedRodeTime
                    onEach(detail)
                    true
                }
        )
    }
    /**
     * 分页读取 GPX 导出所需坐标字段，并按骑行时间去重。
     */
    fun forEachGpxExportPointByTimestamp(
            deviceId: Long,
            timestamp: Long,
            onEach: (GpxExportPoint) -> Unit
    ): Int {
        val snapshotMaxRowId = getTrackExportSnapshotMaxRowId() ?: return 0
        val seenRealRodeTimes = if (hasMixedRodeTimeUnits(deviceId, timestamp)) HashSet<Long>() else null
        var previousRealRodeTime: Long? = null
        // Payload indices follow _id and RODE_TIME: TIMESTAMP 2, ALTITUDE 3, LATITUDE 4, LONGITUDE
        // 5, VERSION 6. NULLs fall back to the track timestamp or zero.
        return consumeTrackExportPages(
                pageSize = TRACK_EXPORT_PAGE_SIZE,
                queryPage = { afterKey ->
                    queryTrackExportPage(
                            deviceId = deviceId,
                            timestamp = timestamp,
                            snapshotMaxRowId = snapshotMaxRowId,
                            afterKey = afterKey,
                            payloadColumns =
                                    """
                TIMESTAMP,
                ALTITUDE,
                LATITUDE,
                LONGITUDE,
                VERSION
            """.trimIndent(),
                            mapper = { cursor ->
                                GpxExportPoint(
                                        timestamp = if (!cursor.isNull(2)) cursor.getLong(2) else timestamp,
                                        rodeTime = if (cursor.isNull(1)) 0L else cursor.getLong(1),
                                        altitude = if (cursor.isNull(3)) 0 else cursor.getInt(3),
                                        latitude = if (cursor.isNull(4)) 0.0 else cursor.getDouble(4),
                                        longitude = if (!cursor.isNull(5)) cursor.getDouble(5) else 0.0,
                                        version = if (!cursor.isNull(6)) cursor.getInt(6) else 0
                                )
                            }
                    )
                },
                shouldAccept = { point ->
                    val normalizedRodeTime = point.realRodeTime
                    val shouldAccept = if (seenRealRodeTimes != null) {
                        seenRealRodeTimes.add(normalizedRodeTime)
                    } else {
                        normalizedRodeTime != previousRealRodeTime
                    }
                    if (!shouldAccept) return@consumeTrackExportPages false
                    previousRealRodeTime = normalizedRodeTime
                    onEach(point)
                    true
                }
        )
    }
    /**
     * 按骑行时间和行号排序的游标分页查询。
     */
    private fun <T> queryTrackExportPage(
            deviceId: Long,
            timestamp: Long,
            snapshotMaxRowId: Long,
            afterKey: TrackExportPageKey?,
            payloadColumns: String,
            mapper: (Cursor) -> T
    ): List<TrackExportPageItem<T>> {
        // Argument order must match placeholder order in the final SQL: the three fixed WHERE
        // values first, then whatever the pagination clause appends.
        val args = mutableListOf(
                deviceId.toString(),
                timestamp.toString(),
                snapshotMaxRowId.toString()
        )
        val paginationClause = when {
            afterKey == null -> ""
            // SQLite sorts NULL before any value in ascending order. After a key with NULL
            // RODE_TIME, the next page therefore holds the remaining NULL rows with a larger _id,
            // followed by all non-NULL rows.
            afterKey.rodeTime == null -> {
                args.add(afterKey.rowId.toString())
                "AND ((RODE_TIME IS NULL AND _id > ?) OR RODE_TIME IS NOT NULL)"
            }
            else -> {
                // Keyset continuation on (RODE_TIME, _id): after a last key of (5000, 42), the
                // page resumes at RODE_TIME 5000 with _id above 42, then moves to larger times.
                // rodeTime fills two placeholders, so it is added twice.
                args.add(afterKey.rodeTime.toString())
                args.add(afterKey.rodeTime.toString())
                args.add(afterKey.rowId.toString())
                "AND RODE_TIME IS NOT NULL AND (RODE_TIME > ? OR (RODE_TIME = ? AND _id > ?))"
            }
        }
        // payloadColumns is spliced into the SQL text rather than bound. LIMIT 4096 is fixed here
        // and matches the pageSize every caller passes.
        return daoSession.database.rawQuery(
                """
            SELECT
                _id,
                RODE_TIME,
                $payloadColumns
            FROM CODE_TABLE_RECORD_DETAIL_DATA INDEXED BY IDX_CODE_TABLE_RECORD_DETAIL_DATA_DEVICE_ID_TIMESTAMP_RODE_TIME
            WHERE DEVICE_ID=? AND TIMESTAMP=? AND _id<=? AND LATITUDE >= -90.0 AND LATITUDE <= 90.0 AND LATITUDE <> 0.0 AND LONGITUDE >= -180.0 AND LONGITUDE <= 180.0 AND LONGITUDE <> 0.0 AND SPEED < 6553.5
                $paginationClause
            ORDER BY RODE_TIME ASC, _id ASC
            LIMIT 4096
        """.trimIndent(),
                args.toTypedArray()
        ).use { cursor ->
            val items = mutableListOf<TrackExportPageItem<T>>()
            // Each item carries its (RODE_TIME, _id) key, so a page's last item can serve as the
            // next afterKey.
            while (cursor.moveToNext()) {
                items.add(
                        TrackExportPageItem(
                                key = TrackExportPageKey(
                                        rodeTime = if (cursor.isNull(1)) null else cursor.getLong(1),
                                        rowId = cursor.getLong(0)
                                ),
                                value = mapper(cursor)
                        )
                )
            }
            return items
        }
    }
    /**
     * 读取导出开始时整张表的最大行号，导出只读取不超过该行号的点。
     */
    private fun getTrackExportSnapshotMaxRowId(): Long? {
        // MAX over an empty table returns one NULL row, which becomes null here.
        return daoSession.database.rawQuery(
                "SELECT MAX(_id) FROM CODE_TABLE_RECORD_DETAIL_DATA",
                emptyArray<String>()
        ).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        }
    }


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

    /**
     * Map points of one ride for the share page: rawPoints as getMapPointsByTimestamp returns them,
     * filteredPoints without points whose ride time does not advance by a second or that jump
     * faster than 100 m/s from the last kept point, and displayPoints sampled from those to at most
     * 1200 points, first and last kept.
     */
    fun getTrackMapDataByTimestamp(deviceId: Long, timestamp: Long): TrackMapData {
        val rawPoints = getMapPointsByTimestamp(deviceId, timestamp)
        val filteredPoints = ArrayList<MapPoint>(rawPoints.size)
        val distance = FloatArray(1)
        for (point in rawPoints) {
            val last = filteredPoints.lastOrNull()
            if (last != null) {
                val seconds = (point.realRodeTime - last.realRodeTime) / 1000L
                if (seconds <= 0L) continue
                Location.distanceBetween(last.latitude, last.longitude, point.latitude, point.longitude, distance)
                if (!(distance[0] <= seconds * 100.0)) continue
            }
            filteredPoints.add(point)
        }
        return TrackMapData(rawPoints, filteredPoints, sampleSummaryHeartRatePoints(filteredPoints, 1200))
    }

    private fun <T> sampleSummaryHeartRatePoints(
        points: List<T>,
        targetSize: Int
    ): List<T> {
        // A non-positive target or a list already small enough is returned unchanged, the same
        // instance and not a copy.
        if (targetSize <= 0 || points.size <= targetSize) {
            return points
        }
        if (targetSize == 1) {
            return listOf(points.first())
        }

        val result = ArrayList<T>(targetSize)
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
                MIN(SPEED) AS minSpeed,
                COUNT(*) AS rowCount
            FROM filtered
        """.trimIndent()
        database.rawQuery(sql, arrayOf(deviceId.toString(), timestamp.toString())).use { cursor ->
            if (!cursor.moveToFirst() || cursor.getLong(20) <= 0L) {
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
                        rideTimeSec = normalizedRodeTime,
                        realRodeTime = realRodeTime,
                        heartRate = heartRate,
                        isDisconnect = previousHeartRate != null && previousHeartRate == 0xFF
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
                lastRealRodeTime = maxRealRodeTime,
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
                        rideTimeSec = cursor.getLong(1),
                        maxSpeed = cursor.getDouble(2),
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
        return detailDao.run {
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
    companion object {
        private const val TAG = "DbCodeTableDeviceHelper"
    }

    // ================= CodeTable 数据表操作=================

    private fun getExistedDetailData(detailData: CodeTableRecordDetailData): CodeTableRecordDetailData? {
        // A detail row counts as already stored only when device, timestamp, current, total and
        // index all match; the first such row is returned, or null if none matches.
        return detailDao.queryBuilder()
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
                unclaimedOverViewDataDao.readEntity(cursor,  0)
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
        return unclaimedOverViewDataDao.queryBuilder()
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
        val data = unclaimedOverViewDataDao.queryBuilder()
            .where(CodeTableUnclaimedOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableUnclaimedOverViewDataDao.Properties.Timestamp.eq(timestamp))
            .limit(1)
            .list()
            .firstOrNull()
        // When no row matches, nothing is written.
        data?.appUserId = appUserId
        data?.let {
            unclaimedOverViewDataDao.update(it)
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
        return (recordDataList + overViewDataList).sortedByDescending { it.timestamp }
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
        return overviewDao.queryBuilder()
            .where(CodeTableOverViewDataDao.Properties.DeviceId.eq(deviceId))
            .orderDesc(CodeTableOverViewDataDao.Properties.Timestamp)
            .list()
            .map { CodeTableLocalRecord(it.timestamp, it.deviceId, false, it.distance, it.rideTime) }
    }

    /*
     * Turns stored ride overview rows for one device into local records, and holds the value types
     * used when working with ride detail data: GPX export points with normalised times, map points,
     * and per-record summary statistics. Detail rows are fed one at a time into
     * RecordSyncStatsAccumulator.add, in the order the caller supplies. build then turns the running
     * totals into a single RecordSyncStats.
     */
    /**
     * Rows come back newest first by Timestamp, and every record gets true as its third argument.
     * A device with no rows yields an empty list.
     */
    fun getAllUnclaimedOverviewDataByDeviceId(deviceId: Long): List<CodeTableLocalRecord> {
        return unclaimedOverViewDataDao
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

    data class TrackMapData(
        val rawPoints: List<MapPoint>,
        val filteredPoints: List<MapPoint>,
        val displayPoints: List<MapPoint>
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

    /*
     * Defines the value types that carry ride-chart and heart-rate summary results, with no logic of
     * its own. SummaryHeartRateData bundles a list of SummaryHeartRatePoint curve points with counts,
     * extremes, an average, zone times and an optional nested stats object. TrackChartPoint groups the
     * per-metric minimum and maximum values, each paired with the TrackChartDetailPoint it came from,
     * plus the first and last detail points. TrackChartMetric ties each chart metric to a column-name
     * string.
     */
    /**
     * Being a data class, it compares by value and supports copy. The minimum, maximum and average
     * heart rates are nullable so they can be absent, while validHeartRateCount and the five zone
     * times are always non-null numbers.
     */
    data class SummaryHeartRateData(
        /** 曲线散点 */
        val chartPoints: List<SummaryHeartRatePoint>,
        /** 有效心率点数量 */
        val validHeartRateCount: Int,
        /** 最低有效心率 */
        val minHeartRate: Int?,
        /** 最高有效心率 */
        val maxHeartRate: Int?,
        /** 平均有效心率 */
        val avgHeartRate: Double?,
        /** 最大骑行时间（秒） */
        val maxRideTimeSec: Long,
        /** 极限负荷心率区时间 */
        val extremeTime :Int,
        /** 无氧耐力心率区时间 */
        val anaerobicTime: Int,
        /** 有氧耐力心率区时间 */
        val aerobicTime: Int,
        /** 燃脂心率区时间 */
        val burningTime: Int,
        /** 热身心率区时间 */
        val warmTime: Int,
        /** 内嵌的 [TrackDetailStats]，可为 null */
        val statsData: DbCodeTableDeviceHelper.TrackDetailStats?,
    )

    /**
     * 总结页心率曲线单点。
     * @property rideTimeSec 骑行时间（秒）
     * @property realRodeTime 库中骑行时间
     * @property heartRate 心率
     * @property isDisconnect 是否为断联点
     */
    data class SummaryHeartRatePoint(
        val rideTimeSec: Long,
        val realRodeTime: Long,
        val heartRate: Int,
        val isDisconnect: Boolean
    )

    /**
     * 轨迹图表详情单点；[cadence] 可为 null。
     */
    data class TrackChartDetailPoint(
        val timestamp: Long,
        val rodeTime: Long,
        val speed: Double,
        val altitude: Int,
        val temperature: Int,
        val gradient: Int,
        val rodeDistance: Double,
        val version: Int,
        val cadence: Int?,
    )

    /**
     * [TrackChartPoint] 中取极值单点的指标；[sqlColumn] 为对应列名。
     * Chooses the column the detail lookup sorts by. sqlColumn is pasted straight into the ORDER
     * BY text, so each value must exactly match a column name of the detail table.
     */
    enum class TrackChartMetric(internal val sqlColumn: String) {
        /**
         * Each entry's column string is the same as its own name, for example CADENCE maps to
         * "CADENCE". Because sqlColumn is internal, only code in the same module can read it.
         */
        SPEED("SPEED"),
        ALTITUDE("ALTITUDE"),
        TEMPERATURE("TEMPERATURE"),
        GRADIENT("GRADIENT"),
        CADENCE("CADENCE"),

    }



    /*
     * Defines the track chart summary record: one ride's distance, duration and value extremes, plus
     * the detail point where each extreme occurs. Kotlin evaluates default arguments in order, so
     * later parameters can borrow earlier ones. Omitting minSpeed with maxSpeed 42.5 yields minSpeed
     * 42.5, minCadence copies maxCadence, and firstDetail and lastDetail both copy altitudeDetail.
     */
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


    /*
     * Defines two immutable value types for ride track data: one summary for a chart, with low and
     * high bounds for each metric plus matching detail records, and one set of optional aggregate
     * statistics. As data classes, their equality, copy and destructuring follow constructor parameter
     * order.
     */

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

    /*
     * Defines data types for exporting ride track rows. A per-point detail normalizes timestamps that
     * may be in seconds or milliseconds, then derives ride seconds and FIT record time according to
     * version. A fingerprint summarizes a set of source rows.
     */
    /**
     * 详细导出结果
     */
    data class TrackExportDetail(
        val timestamp: Long,       // 时间戳
        val rodeTime: Long,        // 骑行时间
        val speed: Double,         // 速度
        val altitude: Int,         // 海拔
        val temperature: Int,      // 温度
        val heartRate: Int?,       // 心率
        val latitude: Double,
        val longitude: Double,
        val gradient: Int,         // 斜度
        val rodeDistance: Double,  // 骑行距离
        val version: Int,          // 版本号
        val cadence: Int?          // 踏频
    ) {
        // 💡 获取绝对的毫秒时间戳 (小于 1000000000000 的值按秒处理并换算为毫秒)
        val realTimestamp: Long get() = if (timestamp >= 1000000000000L) timestamp else timestamp * 1000
        /**
         * Uses the same 10^12 threshold as realTimestamp, so a rodeTime of 1700000000 becomes
         * 1700000000000 ms, while larger values pass through unchanged.
         */
        val realRodeTime: Long get() = if (rodeTime >= 1000000000000L) rodeTime else rodeTime * 1000

        // 💡 骑行秒数：版本 1 用绝对时间差，其他版本用 DB 累加值
        val rideTime: Int
            get() = (if (version == 1) (realRodeTime - realTimestamp) / 1000 else rodeTime).toInt()

        // 💡 FIT 记录的毫秒时间：版本 1 直接用骑行时间，其他版本用起始时间加累加秒数
        val fitTimeMs: Long
            get() = if (version == 1) realRodeTime else realTimestamp + (rodeTime * 1000L)
    }

    /**
     * Summarizes source rows by count, the min and max of normalized ride time, and the highest
     * row id; those three fields are nullable.
     */
    data class TrackExportFingerprint(
        val sourceRowCount: Long,
        val minRealRodeTime: Long?,
        val maxRealRodeTime: Long?,
        val maxRowId: Long?,
    )

}
