/*
 * Builds the data behind a ride's share page from the local record tables: the summary record,
 * heart-rate and cadence averages, the map route, a filtered list of detail points, and a cached
 * GPX export. Every entry point except getRecordData first checks that the record's track detail
 * is CACHED, and returns an empty result if it is not. The synchronous entry points block on
 * Dispatchers.IO for database and cache work. The GPX export streams points from the database into
 * a temp file, then commits that file into a per-record cache directory. All steps run inside
 * traceCost, which writes debug timing logs only when the perf switch resolves to enabled.
 */
package com.solretro.morego.fluttermodule.dataShare

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import android.util.Log
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.callatro.businesslib.codeTable.utils.TrackDetailPerfConfig
import com.callatro.businesslib.codeTable.utils.TrackShareFileCacheUtils
import com.solretro.morego.fluttermodule.DataShareRecordData
import com.solretro.morego.fluttermodule.DataShareRecordDetailData
import com.solretro.morego.fluttermodule.DataShareRouteData
import com.solretro.morego.fluttermodule.DataShareStatsData
import com.solretro.morego.fluttermodule.DataSummaryLatLng
import com.solretro.morego.fluttermodule.base.BaseFlutterViewModel
import com.solretro.morego.fluttermodule.extensions.toShareDetailData
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.formatDecimalString
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.time.Instant
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * View model that Flutter-facing code calls for share-page data. Only the companion constants are
 * shared, and no mutable state is kept between calls.
 */
class DataShareViewModel : BaseFlutterViewModel() {
    /**
     * Read once on first use. Every later query in this instance uses the same user id, even if
     * the stored value changes afterwards.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }
    private val dbDeviceHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    private val dbCodeTableHelper by lazy { DBHelper.getDbCodeTableHelper() }
    private val dbHelper by lazy { DBHelper.getInstance() }

    /**
     * 获取分享页的记录数据
     */
    fun getRecordData(
        context: Context,
        deviceId: Long,
        timestamp: Long,
        currentUnitIsImperial: Boolean,
    ): DataShareRecordData {
        // Because traceCost is inline, the result of the lambda's last expression,
        // DataShareRecordData, is what this method returns.
        return traceCost(
            context,
            "DataShareVM.getShareData",
            messageBuilder = { "deviceId=$deviceId timestamp=$timestamp" },
        ) {
            // This is a captured var rather than the block's return value so that the
            // messageBuilder, which runs after the block, can report whether a record was found.
            var codeTableRecordData: CodeTableRecordData? = null
            traceCost(
                context,
                "DataShareVM.queryShareOverview",
                messageBuilder = {
                    "hasOverview=${codeTableRecordData != null}"
                },
            ) {
                codeTableRecordData = dbCodeTableHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
            }

            val mainUser = traceCost(
                context,
                "DataShareVM.queryShareUser",
                messageBuilder = { "" },
            ) {
                dbHelper.findUserMain()
            }

            // Each missing or unparsable field falls back to zero, so a timestamp with no record
            // still yields a filled object with no avatar or nickname. timeAll is used only when
            // it is positive. For example, a timeAll of 0 gives 0L, not a negative or odd value.
            DataShareRecordData(
                mainUser?.photo,
                mainUser?.nickname,
                timestamp,
                codeTableRecordData?.distanceAll?.toDoubleOrNull() ?: 0.0,
                codeTableRecordData?.timeTravelled ?: 0L,
                codeTableRecordData?.speedTravelled?.toDoubleOrNull() ?: 0.0,
                codeTableRecordData?.kcal?.toLongOrNull() ?: 0L,
                codeTableRecordData?.elevationMax?.toLong() ?: 0L,
                codeTableRecordData?.elevationUpTotal?.toLong() ?: 0L,
                null,
                null,
                false,
                currentUnitIsImperial,
                codeTableRecordData?.timeAll?.takeIf { it > 0 }?.toLong() ?: 0L,
                emptyList()
            )
        }
    }

    /**
     * 共享界面需要的心率和踏频统计。
     */
    fun getShareStatsData(
        context: Context,
        deviceId: Long,
        timestamp: Long,
    ): DataShareStatsData {
        // Blocks until the sync coordinator reports availability. Any state other than CACHED
        // returns empty stats without touching the stats query.
        if (!isTrackCacheReadyBlocking(context, deviceId, timestamp)) {
            return DataShareStatsData()
        }
        // Written inside the inner block and read by both messageBuilders. Those builders run in
        // traceCost's finally step, so they log the final value.
        var hasStats = false
        return traceCost(
            context,
            "DataShareVM.getShareStatsData",
            messageBuilder = { "deviceId=$deviceId timestamp=$timestamp hasStats=$hasStats" },
        ) {
            val trackDetailStats = traceCost(
                context,
                "DataShareVM.loadSharedStats",
                messageBuilder = { "hasStats=$hasStats" },
            ) {
                // The DAO call is moved onto the IO dispatcher while the calling thread waits for
                // it.
                runBlocking(Dispatchers.IO) {
                    DBHelper.getDbCodeTableDeviceHelper().getTrackDetailStatsByTimestamp(deviceId, timestamp)
                        .also { hasStats = it != null }
                }
            }

            // Rounds to the nearest whole beat. A null stats row or a null average leaves the
            // field null.
            val avgHeartRate = trackDetailStats?.avgHeartRate?.roundToLong()

            // The cadence is turned into text with zero decimals and then parsed back. Any result
            // that is not a whole number becomes null.
            val avgCadence = trackDetailStats?.avgCadence
                ?.formatDecimalString(0)
                ?.toLongOrNull()

            DataShareStatsData(
                avgHr = avgHeartRate,
                avgCadence = avgCadence,
            )
        }
    }

    /**
     * 共享界面需要的路线数据。
     */
    fun getShareRouteData(
        context: Context,
        deviceId: Long,
        timestamp: Long,
    ): DataShareRouteData {
        // An uncached track gives an empty route with zero riding time rather than a partial
        // route.
        if (!isTrackCacheReadyBlocking(context, deviceId, timestamp)) {
            return DataShareRouteData(
                allTime = 0L,
                latLngList = emptyList(),
            )
        }
        // These counters exist only for the log lines. They are filled in as each stage finishes
        // and read by the messageBuilders afterwards.
        var rawPointSize = 0
        var filteredPointSize = 0
        var mapPointSize = 0
        var latLngSize = 0
        return traceCost(
            context,
            "DataShareVM.getShareRouteData",
            messageBuilder = {
                "deviceId=$deviceId timestamp=$timestamp rawPointSize=$rawPointSize filteredPointSize=$filteredPointSize mapPointSize=$mapPointSize latLngSize=$latLngSize"
            },
        ) {
            var codeTableRecordData: CodeTableRecordData? = null
            traceCost(
                context,
                "DataShareVM.queryShareRouteOverview",
                messageBuilder = { "" },
            ) {
                codeTableRecordData = dbCodeTableHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
            }
            val trackMapData = traceCost(
                context,
                "DataShareVM.loadSharedRoutePoints",
                messageBuilder = {
                    "rawPointSize=$rawPointSize filteredPointSize=$filteredPointSize mapPointSize=$mapPointSize"
                },
            ) {
                runBlocking(Dispatchers.IO) {
                    // The track session gives the display points and the last real ride time; the
                    // raw and filtered point counts are only logged.
                    val rawCount = Ref.IntRef()
                    val filteredCount = Ref.IntRef()
                    val mapCount = Ref.IntRef()
                    loadShareRouteMapData(deviceId, timestamp, context, rawCount, filteredCount, mapCount)
                        .also {
                            rawPointSize = rawCount.element
                            filteredPointSize = filteredCount.element
                            mapPointSize = mapCount.element
                        }
                }
            }
            val dataSummaryLatLngList = traceCost(
                context,
                "DataShareVM.buildShareRoutePoints",
                messageBuilder = { "latLngSize=$latLngSize mapPointSize=${trackMapData.displayPoints.size}" },
            ) {
                // A single converter, set to GPS input, is reused for every point. Each
                // coord(...).convert() call maps one WGS-84 point into the AMap map coordinate
                // system.
                val coordinateConverter = CoordinateConverter(context)
                    .from(CoordinateConverter.CoordType.GPS)
                trackMapData.displayPoints.map { point ->
                    coordinateConverter.coord(
                        LatLng(
                            point.latitude,
                            point.longitude
                        )
                    ).convert()
                        .let { DataSummaryLatLng(it.latitude, it.longitude) }
                }.also { latLngSize = it.size }
            }
            // 骑行时长优先使用记录表里的总时长；没有记录时再回退到轨迹最后一个真实时间。
            val timestampMs = if (timestamp.toString().length >= 13) timestamp else timestamp * 1000
            // If there is no positive timeAll, the time is the distance from the start to
            // lastRealRodeTime, in seconds and never below 0. For example, a start of
            // 1700000000000 ms and a last time of 1700000600000 ms give 600.
            val ridingTime = codeTableRecordData?.timeAll?.takeIf { it > 0 }?.toLong()
                ?: trackMapData.lastRealRodeTime?.let { ((it - timestampMs) / 1000).coerceAtLeast(0L) }
                ?: 0L

            DataShareRouteData(
                allTime = ridingTime,
                latLngList = dataSummaryLatLngList,
            )
        }
    }

    /**
     * 获取详细数据
     */
    fun getDetailDataList(
        context: Context,
        deviceId: Long,
        timestamp: Long
    ): List<DataShareRecordDetailData> {
        // Returns an empty list if the detail cache is not ready, so the filter never runs on
        // partial data.
        if (!isTrackCacheReadyBlocking(context, deviceId, timestamp)) {
            return emptyList()
        }
        // The whole query and filter run on IO while the caller blocks. This includes the
        // coordinate conversions inside filterAdjacentPoints.
        return runBlocking(Dispatchers.IO) {
            val detailDataList = dbDeviceHelper.getDetailDataListByTimestamp(
                deviceId,
                timestamp
            )
            filterAdjacentPoints(context, detailDataList)
        }
    }

    /**
     * Returns the absolute path of a complete GPX file, or an empty string when there is no cached
     * track, no fingerprint, no valid point or a failed commit. Cancellation is checked while
     * writing, and a cancelled or failing write deletes its temp file and rethrows the error.
     */
    suspend fun getGpxFilePath(
        context: Context,
        deviceId: Long,
        timestamp: Long,
    ): String {
        if (!isTrackCacheReady(context, deviceId, timestamp)) {
            return ""
        }
        // Taken once so the per-point callback, which is not itself a suspend context, can still
        // check for cancellation.
        val job = coroutineContext[Job]
        var coroutineCheckCounter = 0
        var writtenPointCount = 0
        var cacheHit = false
        var fileSize = 0L
        var cachePath = ""

        // The early `return` statements inside these inline traceCost blocks leave getGpxFilePath
        // itself. The finally step still logs cost and the captured counters.
        return traceCost(
            context,
            "DataShareVM.generateGpxFile",
            messageBuilder = {
                "deviceId=$deviceId timestamp=$timestamp cacheHit=$cacheHit writeCount=$writtenPointCount fileSize=$fileSize path=$cachePath"
            },
        ) {
            // The cache directory key combines GPX_CACHE_VERSION, deviceId and timestamp. Changing
            // the version therefore points every record at a new directory.
            val cacheFile = buildGpxCacheFile(context, deviceId, timestamp)
            cachePath = cacheFile.absolutePath
            // With no fingerprint there is nothing to describe the source rows by, so no file is
            // produced.
            val fingerprint = dbDeviceHelper.getTrackExportFingerprintByTimestamp(deviceId, timestamp)
                ?: return ""
            // The metadata includes the source row count, time range and max row id. Any change to
            // those rows produces different metadata for the cache check.
            val cacheMetadata = buildGpxCacheMetadata(deviceId, timestamp, fingerprint)
            traceCost(
                context,
                "DataShareVM.checkGpxFileCache",
                messageBuilder = { "cacheHit=$cacheHit fileSize=${cacheFile.length()} path=${cacheFile.absolutePath}" },
            ) {
                // The hit decision is made by TrackShareFileCacheUtils, given the expected
                // metadata and the tail check isGpxFileComplete.
                cacheHit = TrackShareFileCacheUtils.isCacheValid(
                    file = cacheFile,
                    expectedMetadata = cacheMetadata,
                    extraValidator = ::isGpxFileComplete
                )
            }
            // On a hit the existing file is returned as it is, and nothing is read from the
            // database.
            if (cacheHit) {
                fileSize = cacheFile.length()
                return cacheFile.absolutePath
            }

            // Points are written to a temp file next to the cache file. The cache file itself is
            // replaced only through commitTempFile.
            val tempFile = TrackShareFileCacheUtils.createTempFile(cacheFile)
            var committed = false
            try {
                // Last point that passed the filter. The speed check measures each new point
                // against this point, not against the point just read.
                var lastAcceptedLatitude = 0.0
                var lastAcceptedLongitude = 0.0
                var lastAcceptedRealRodeTime = 0L
                var hasAcceptedPoint = false
                // Points collect in this builder and go to the writer in large chunks, not once
                // per point.
                val pointBuffer = StringBuilder(GPX_POINT_BUFFER_FLUSH_SIZE)
                BufferedWriter(
                    OutputStreamWriter(
                        tempFile.outputStream().buffered(GPX_WRITE_BUFFER_SIZE),
                        Charsets.UTF_8,
                    ),
                    GPX_WRITE_BUFFER_SIZE,
                ).use { bufferedWriter ->
                    bufferedWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                    bufferedWriter.write(
                        "<gpx version=\"1.1\" creator=\"Elink\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:gpxtpx=\"http://www.garmin.com/xmlschemas/TrackPointExtension/v2\">"
                    )
                    bufferedWriter.write("<trk><name>Cycling</name><trkseg>")
                    var readCount = 0
                    traceCost(
                        context,
                        "DataShareVM.writeGpxTrackPoints",
                        messageBuilder = { "readCount=$readCount writeCount=$writtenPointCount" },
                    ) {
                        // Streams points from the database through the callback and returns how
                        // many were read. That count includes points the filter rejects.
                        readCount = dbDeviceHelper.forEachGpxExportPointByTimestamp(deviceId, timestamp) { point ->
                            // 每 1024 个点检查一次协程是否已取消
                            if ((coroutineCheckCounter++ and 0x3FF) == 0) {
                                job?.ensureActive()
                            }
                            // A point at exactly 0,0 is treated as having no fix. It is dropped
                            // without becoming the new reference point.
                            if (point.latitude == 0.0 && point.longitude == 0.0) {
                                return@forEachGpxExportPointByTimestamp
                            }
                            if (hasAcceptedPoint) {
                                // Whole seconds between this point and the last kept one. Gaps
                                // under 1000 ms round to 0 and are rejected.
                                val elapsedSeconds = (point.realRodeTime - lastAcceptedRealRodeTime) / 1_000
                                // A point is kept only if distance ≤ seconds × 100 m/s. For
                                // example, 10 s allows up to 1000 m. The negated comparison also
                                // rejects a NaN distance. The first valid point skips this test.
                                if (elapsedSeconds <= 0 || !(calculateDistanceMeters(
                                        lastAcceptedLatitude,
                                        lastAcceptedLongitude,
                                        point.latitude,
                                        point.longitude
                                    ) <= elapsedSeconds * GPX_MAX_REASONABLE_SPEED_MPS)
                                ) {
                                    return@forEachGpxExportPointByTimestamp
                                }
                            }
                            appendGpxTrackPoint(pointBuffer, point)
                            // Flushes once the builder reaches the flush size in characters.
                            // Whatever remains is flushed after the loop.
                            if (pointBuffer.length >= GPX_POINT_BUFFER_FLUSH_SIZE) {
                                flushGpxPointBuffer(bufferedWriter, pointBuffer)
                            }
                            hasAcceptedPoint = true
                            lastAcceptedLatitude = point.latitude
                            lastAcceptedLongitude = point.longitude
                            lastAcceptedRealRodeTime = point.realRodeTime
                            writtenPointCount++
                        }
                        flushGpxPointBuffer(bufferedWriter, pointBuffer)
                    }
                    // One last cancellation check before the closing tag. A cancelled export
                    // therefore never ends with a valid closing tag.
                    job?.ensureActive()
                    bufferedWriter.write(GPX_CLOSING_TAG)
                }
                // A track whose points are all filtered out leaves no cache file behind.
                if (writtenPointCount == 0) {
                    tempFile.delete()
                    return ""
                }
                traceCost(
                    context,
                    "DataShareVM.commitGpxFileCache",
                    messageBuilder = {
                        "commitResult=$committed fileSize=${cacheFile.length()} path=${cacheFile.absolutePath}"
                    },
                ) {
                    // Hands the temp file, the metadata and the completeness check to the helper,
                    // which reports whether the cache file was committed.
                    committed = TrackShareFileCacheUtils.commitTempFile(
                        tempFile = tempFile,
                        targetFile = cacheFile,
                        metadata = cacheMetadata,
                        extraValidator = ::isGpxFileComplete,
                    )
                }
                if (committed) {
                    // Only after a successful commit are old record directories under the GPX root
                    // trimmed to GPX_CACHE_MAX_COUNT, always keeping the current directory.
                    TrackShareFileCacheUtils.trimCacheRoot(
                        rootDir = File(context.cacheDir, GPX_CACHE_DIR),
                        keepEntry = cacheFile.parentFile,
                        maxCount = GPX_CACHE_MAX_COUNT,
                    )
                    fileSize = cacheFile.length()
                    return cacheFile.absolutePath
                }
                // A commit that was not accepted returns an empty string.
                return ""
            } catch (error: Exception) {
                tempFile.delete()
                throw error
            }
        }
    }

    /**
     * True only for the CACHED state of this device and timestamp. The application context is
     * passed so the coordinator does not hold the caller's context.
     */
    private suspend fun isTrackCacheReady(
        context: Context,
        deviceId: Long,
        timestamp: Long,
    ): Boolean {
        return RecordDetailSyncCoordinator.getAvailability(
            context.applicationContext,
            RecordKey(deviceId, timestamp),
        ) == TrackDetailAvailability.CACHED
    }

    /**
     * Blocking wrapper used by the non-suspend entry points. It waits on the calling thread for
     * the IO lookup to finish.
     */
    private fun isTrackCacheReadyBlocking(
        context: Context,
        deviceId: Long,
        timestamp: Long,
    ): Boolean {
        return runBlocking(Dispatchers.IO) {
            isTrackCacheReady(context, deviceId, timestamp)
        }
    }

    private fun buildGpxCacheFile(
        context: Context,
        deviceId: Long,
        timestamp: Long,
    ): File {
        // The file name is built from the day and time parts of the timestamp, formatted by
        // TimeUtils with empty separators.
        return TrackShareFileCacheUtils.buildCacheFile(
            rootDir = File(context.cacheDir, GPX_CACHE_DIR),
            cacheKey = "gpx_${GPX_CACHE_VERSION}_${deviceId}_$timestamp",
            fileName = "bike_record_${TimeUtils.getTimeDayAll(timestamp, "")}_${
                TimeUtils.getTimeSecond(
                    timestamp,
                    ""
                )
            }.gpx",
        )
    }

    /**
     * 元数据同时记录缓存版本和源记录指纹。
     */
    private fun buildGpxCacheMetadata(
        deviceId: Long,
        timestamp: Long,
        fingerprint: DbCodeTableDeviceHelper.TrackExportFingerprint,
    ): Map<String, String> {
        // Null fingerprint fields are written as "0", so a missing min, max or row id compares the
        // same as a zero value.
        return mapOf(
            "format" to "gpx",
            "cacheVersion" to GPX_CACHE_VERSION,
            "deviceId" to deviceId.toString(),
            "timestamp" to timestamp.toString(),
            "sourceRowCount" to fingerprint.sourceRowCount.toString(),
            "sourceMinRealRodeTime" to (fingerprint.minRealRodeTime ?: 0L).toString(),
            "sourceMaxRealRodeTime" to (fingerprint.maxRealRodeTime ?: 0L).toString(),
            "sourceMaxRowId" to (fingerprint.maxRowId ?: 0L).toString(),
        )
    }

    /**
     * 读取文件末尾最多 128 字节，去掉尾部空白后检查是否以 GPX 闭合标签结尾。
     */
    private fun isGpxFileComplete(file: File): Boolean {
        // The file must be strictly longer than the 21-byte closing tag, so a file holding only
        // the tag fails.
        if (!file.exists() || !file.isFile || file.length() <= GPX_CLOSING_TAG.toByteArray(Charsets.UTF_8).size) {
            return false
        }
        // Any I/O or decoding error counts as incomplete rather than escaping to the cache helper.
        return runCatching {
            // Reads at most the last 128 bytes. Trailing whitespace is trimmed before the suffix
            // is compared.
            val tailSize = minOf(file.length(), 128L).toInt()
            val tailBytes = ByteArray(tailSize)
            RandomAccessFile(file, "r").use { randomAccessFile ->
                randomAccessFile.seek(file.length() - tailSize)
                randomAccessFile.readFully(tailBytes)
            }
            tailBytes.toString(Charsets.UTF_8)
                .trimEnd()
                .endsWith(GPX_CLOSING_TAG)
        }.getOrDefault(false)
    }

    /**
     * Called on every traceCost and perfLog. It refreshes the config's default from the app's
     * debuggable flag before resolving the effective switch.
     */
    private fun isPerfLogEnabled(context: Context): Boolean {
        val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        TrackDetailPerfConfig.updateDefaultEnabled(isDebug)
        return TrackDetailPerfConfig.resolveEnabled(isDebug)
    }

    private fun perfLog(context: Context, message: String) {
        if (!isPerfLogEnabled(context)) return
        Log.d(PERF_TAG, message)
    }

    /**
     * When logging is off, the block runs directly and messageBuilder is never called. Otherwise
     * the cost is logged even when the block throws or returns non-locally.
     */
    private inline fun <T> traceCost(
        context: Context,
        sectionName: String,
        messageBuilder: () -> String = { "" },
        block: () -> T,
    ): T {
        if (!isPerfLogEnabled(context)) {
            return block()
        }
        val startAt = SystemClock.elapsedRealtime()
        Log.d(PERF_TAG, "$sectionName start")
        try {
            return block()
        } finally {
            val costMs = SystemClock.elapsedRealtime() - startAt
            // Runs after the block, so captured counters show their final values. A builder that
            // throws only drops the extra text.
            val extraMessage = runCatching { messageBuilder() }.getOrDefault("")
            Log.d(
                PERF_TAG,
                buildString {
                    append(sectionName)
                    append(" cost=")
                    append(costMs)
                    append("ms")
                    if (extraMessage.isNotBlank()) {
                        append(' ')
                        append(extraMessage)
                    }
                },
            )
        }
    }

    /**
     * 按字段逐段拼接一个 GPX 轨迹点。
     */
    private fun appendGpxTrackPoint(
        builder: StringBuilder,
        point: DbCodeTableDeviceHelper.GpxExportPoint,
    ) {
        // Writes latitude, longitude and altitude as Kotlin Double text. Time is written as the
        // ISO-8601 UTC text that Instant produces from gpxTimeMs.
        builder.append("<trkpt lat=\"")
            .append(point.latitude)
            .append("\" lon=\"")
            .append(point.longitude)
            .append("\"><ele>")
            .append(point.altitude)
            .append("</ele><time>")
            .append(Instant.ofEpochMilli(point.gpxTimeMs))
            .append("</time></trkpt>")
    }

    /**
     * An empty buffer is skipped. After writing, the builder's length is reset so its capacity can
     * be reused.
     */
    private fun flushGpxPointBuffer(
        writer: BufferedWriter,
        buffer: StringBuilder,
    ) {
        if (buffer.isEmpty()) {
            return
        }
        writer.append(buffer)
        buffer.setLength(0)
    }

    /**
     * Haversine great-circle distance in metres on a sphere of EARTH_RADIUS_METERS.
     */
    private fun calculateDistanceMeters(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
    ): Double {
        val fromLatitudeRadians = Math.toRadians(fromLatitude)
        val toLatitudeRadians = Math.toRadians(toLatitude)
        val latitudeDistance = Math.toRadians(toLatitude - fromLatitude)
        val longitudeDistance = Math.toRadians(toLongitude - fromLongitude)
        val sinHalfLatitude = sin(latitudeDistance / 2)
        val sinHalfLongitude = sin(longitudeDistance / 2)
        val haversine =
            sinHalfLatitude * sinHalfLatitude +
                    cos(fromLatitudeRadians) *
                    cos(toLatitudeRadians) *
                    sinHalfLongitude * sinHalfLongitude
        // The clamp keeps rounding error from pushing the value outside asin's domain.
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(haversine.coerceIn(0.0, 1.0)))
    }

    /**
     * 过滤相邻点：跳过开头经纬度为 0 的点；之后的点与上一个保留点比较，
     * 时间间隔大于 0 且距离不超过 100 米/秒时才保留；经纬度为 0 的点之后的第一个有效点直接保留。
     */
    fun filterAdjacentPoints(
        context: Context,
        detailDataList: List<CodeTableRecordDetailData>
    ): List<DataShareRecordDetailData> {
        // Returns detail points converted for sharing. It keeps every point the GPX export would
        // keep, and also keeps the first valid point after a run of 0,0 points without any speed
        // test.
        if (detailDataList.isEmpty()) return emptyList()
        var index = 0

        // 忽略开头为0的经纬度点
        for (i in detailDataList.indices) {
            if ((detailDataList[i].latitude ?: 0.0) != 0.0 || (detailDataList[i].longitude ?: 0.0) != 0.0) {
                index = i
                break
            } else {
                index = -1
            }
        }
        if (index == -1) return emptyList()
        // A single valid point at the end of the list is returned alone, without any conversion.
        if (index == detailDataList.size - 1) return listOf(detailDataList[index].toShareDetailData())

        var startPoint = detailDataList[index]
        // The reference position is kept in map coordinates, and the distance uses AMap's line
        // distance between converted points.
        var lastLatLng = CoordinateConverter(
            context
        )
            .coord(
                LatLng(
                    startPoint.latitude!!, startPoint.longitude!!
                )
            ).from(CoordinateConverter.CoordType.GPS)
            .convert()

        val list = mutableListOf<DataShareRecordDetailData>().apply {
            add(startPoint.toShareDetailData())
        }

        // Set when a 0,0 point is seen after the start. The next valid point is then accepted
        // without the speed check.
        var skip = false
        // Reference time in milliseconds. getRealRodeTime requires a non-null rodeTime.
        var startTime = getRealRodeTime(startPoint)

        // 逐个点检查并过滤
        for (i in index + 1..<detailDataList.size) {
            val currentPoint = detailDataList[i]
            val latitude = currentPoint.latitude ?: 0.0
            val longitude = currentPoint.longitude ?: 0.0

            // 跳过0.0的经纬度数据
            if (latitude == 0.0 && longitude == 0.0) {
                skip = true
                continue
            }

            // A new converter is built for every point.
            val newLatLng = CoordinateConverter(
                context
            )
                .coord(
                    LatLng(
                        latitude, longitude
                    )
                )
                .from(CoordinateConverter.CoordType.GPS)
                .convert()

            val endTime = getRealRodeTime(currentPoint)
            // 以秒为单位
            val time = ((endTime - startTime) / 1000)

            val distance = AMapUtils.calculateLineDistance(lastLatLng, newLatLng)

            // 前面有 0 点位被跳过时，直接保留当前点
            if (skip) {
                skip = false
                list.add(currentPoint.toShareDetailData())
                lastLatLng = newLatLng
                startTime = endTime
                continue
            }

            // 检查速度和时间间隔
            if (time > 0 && distance <= time * 100) {
                list.add(currentPoint.toShareDetailData())
                lastLatLng = newLatLng
                startTime = endTime
            }
        }

        return list
    }

    private fun getRealRodeTime(it: CodeTableRecordDetailData): Long {
        // Uses the same digit-count rule as the route: fewer than 13 digits means seconds and is
        // multiplied by 1000.
        return if (it.rodeTime.toString().length >= 13) {
            it.rodeTime!!
        } else {
            it.rodeTime!! * 1000
        }
    }

    companion object {
        /**
         * 256 KiB buffers for both the byte stream and the character writer.
         */
        private const val GPX_WRITE_BUFFER_SIZE = 256 * 1024
        /**
         * Threshold in characters for the point builder, and also its starting capacity.
         */
        private const val GPX_POINT_BUFFER_FLUSH_SIZE = 256 * 1024
        /**
         * Written last in every export. isGpxFileComplete checks for it to tell a whole file from
         * a partial one.
         */
        private const val GPX_CLOSING_TAG = "</trkseg></trk></gpx>"
        private const val GPX_CACHE_DIR = "track_share_gpx"
        // GPX 缓存最多保留的数量
        private const val GPX_CACHE_MAX_COUNT = 5
        /**
         * Part of both the cache key and the metadata. Bumping it leaves older entries unused
         * until trimming removes them.
         */
        private const val GPX_CACHE_VERSION = "v3"
        // 相邻两点之间允许的最大速度（米/秒），超过则丢弃该点
        private const val GPX_MAX_REASONABLE_SPEED_MPS = 100.0
        /**
         * Mean Earth radius in metres used by calculateDistanceMeters.
         */
        private const val EARTH_RADIUS_METERS = 6_371_008.8
        private const val PERF_TAG = "TrackDetailPerf"
    }
}
