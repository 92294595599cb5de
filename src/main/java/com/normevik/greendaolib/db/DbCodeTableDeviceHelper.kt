/*
 * Provides keyset paging for track export and the track rules shared with SQL.
 * consumeTrackExportPages repeatedly asks a caller-supplied query for the page after a cursor, and
 * it checks each page with isAfter. Timestamp normalisation exists both as SQL text and as a
 * Kotlin function that apply the same threshold.
 */
package com.normevik.greendaolib.db

/**
 * Returns how many items onEach accepted. A false result is not counted, but it does not stop the
 * loop. The first query gets a null cursor. With pageSize 4096, pages of 4096, 4096 and 10 rows
 * take three queries, and the short page ends the loop. Exactly 8192 rows take a third query that
 * returns empty.
 */
internal fun <T> consumeTrackExportPages(
    pageSize: Int,
    queryPage: (TrackExportPageKey?) -> List<TrackExportPageItem<T>>,
    onEach: (T) -> Boolean,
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
            if (onEach(item.value)) {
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
