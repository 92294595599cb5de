/*
 * Maintains and reads the CODE_TABLE_RECORD_DETAIL_DATA table with raw SQL on the DaoSession's
 * database. It offers a windowed cleanup that deletes exact duplicate rows lacking POINT_KEY, a
 * partial unique index on point keys, and streaming readers for track export. Every export reader
 * follows the same pattern: capture the table's current maximum _id, page through one track's
 * valid-coordinate rows ordered by RODE_TIME then _id via queryTrackExportPage, and drop repeated
 * ride times before calling back. The cleanup is meant to be called repeatedly, feeding each
 * result's nextCursor back in as afterRowId until completed is true.
 */
package com.normevik.greendaolib.db

import android.database.Cursor
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.dao.DaoSession

/**
 * All work goes through daoSession.database, and the helper keeps no state between calls, so each
 * method runs on the caller's thread and connection.
 */
class DbCodeTableDeviceHelper private constructor(
        private val daoSession: DaoSession
) {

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
                nextCursor = afterRowId,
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
        // nextCursor is the inclusive window end, which serves as the exclusive lower bound on the
        // next call.
        return DuplicateCleanupResult(
                nextCursor = cursorRowId,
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
                    pointCount = cursor.getLong(0),
                    firstRodeTimeMs = if (cursor.isNull(1)) null else cursor.getLong(1),
                    lastRodeTimeMs = if (cursor.isNull(2)) null else cursor.getLong(2),
                    maxRowId = if (cursor.isNull(3)) null else cursor.getLong(3)
            )
        }
    }
    /**
     * 读取当前轨迹合法坐标点中最大的骑行时间（统一换算为毫秒）。
     */
    fun getLastValidRealRodeTimeByTimestamp(deviceId: Long, timestamp: Long): Long? {
        // Uses the same row filter and millisecond conversion as the fingerprint query, so it
        // agrees with that query's lastRodeTimeMs for an unchanged track.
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
            onEach: (CodeTableRecordDetailData) -> Unit,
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
                pageSize = 4096,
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
                        CADENCE
                    """.trimIndent(),
                            mapper = { cursor -> getDetailDao().readEntity(cursor, 2) }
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
                                        normalizedRodeTime = normalizedRodeTime
                                )
                        )
                        onEach(data)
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
        // realRodeTime is the raw RODE_TIME from column 1, without the millisecond conversion, and
        // deduplication compares that raw value.
        return consumeTrackExportPages(
                pageSize = 4096,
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
                                        displayTimestamp = if (cursor.isNull(2)) timestamp else cursor.getLong(2),
                                        realRodeTime = if (cursor.isNull(1)) 0L else cursor.getLong(1),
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
                pageSize = 4096,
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
                                        displayTimestamp = if (!cursor.isNull(2)) cursor.getLong(2) else timestamp,
                                        realRodeTime = if (cursor.isNull(1)) 0L else cursor.getLong(1),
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

}
