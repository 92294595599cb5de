/*
 * Serves the Flutter data summary screens by reading the current user's sport records from the
 * code-table database and mapping them into summary objects. Every public getter gets the user
 * from shared preferences, queries DBHelper, converts the rows with toSummaryData and logs how
 * long the call took. Week, month and year summaries go through one SummaryDataCache. getAllData
 * also builds preview tracks for the best records. It reads their cached track details
 * concurrently, samples the points and converts them from GPS before they reach Flutter.
 */
package com.solretro.morego.fluttermodule.dataSummary

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.callatro.businesslib.codeTable.track.TrackDetailDataRepository
import com.callatro.businesslib.codeTable.track.TrackDetailRequest
import com.callatro.businesslib.codeTable.track.TrackRecordKey
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.solretro.morego.fluttermodule.DataSummaryAllData
import com.solretro.morego.fluttermodule.DataSummaryLatLng
import com.solretro.morego.fluttermodule.DataSummaryRecordData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthWeekData
import com.solretro.morego.fluttermodule.base.BaseFlutterViewModel
import com.solretro.morego.fluttermodule.extensions.toSummaryData
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.modulebase.utils.SP
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DataSummaryViewModel : BaseFlutterViewModel() {

    private companion object {
        const val TAG = "DataSummaryVM"
        /** 最终返回给 Flutter 的最大坐标点数量 */
        const val MAX_POINTS_FOR_FILTER = 800
    }

    /**
     * Created on first use, so the database helper is not touched until a query runs.
     */
    private val dbHelper by lazy { DBHelper.getDbCodeTableHelper() }

    /**
     * One cache instance per view model, shared by the week, month and year getters; its entries
     * hold lists that are already converted.
     */
    private val summaryDataCache = SummaryDataCache<List<DataSummaryRecordData>>()

    /**
     * Read from SP on every access, so a change of user is picked up by the next call instead of
     * being fixed at construction.
     */
    private val appUserId: Long
        get() = SP.getInstance().appUserId

    fun getRecentData(pageSize: Int, page: Int): List<DataSummaryRecordData> {
        // This method does its own timing, the same way logCost does, and the finally block logs
        // even when the query throws.
        val startTime = SystemClock.elapsedRealtime()
        val operation = "getRecentData(pageSize=$pageSize,page=$page)"
        return try {
            dbHelper.getRecentData(appUserId, pageSize, page)
                .map { it.toSummaryData() }
        } finally {
            Log.d(TAG, "$operation cost=${SystemClock.elapsedRealtime() - startTime}ms")
        }
    }

    fun getRecentDataAll(): List<DataSummaryRecordData> = logCost("getRecentDataAll") {
        dbHelper.getRecentDataAll(appUserId)
            .map { it.toSummaryData() }
    }

    fun getYearAndMonthData(): List<DataSummaryYearAndMonthData> = logCost("getYearAndMonthData") {
        dbHelper.getYearAndMonthData(appUserId).map { entry ->
            DataSummaryYearAndMonthData(entry.key.toLong(), entry.value.map { it.toLong() })
        }
    }

    fun getWeekData(): List<DataSummaryRecordData> = logCost("getWeekData") {
        // The user id is read once, so the cache key and the query inside the lambda always refer
        // to the same user.
        val userId = appUserId
        getCachedSummaryData(userId, SummaryDataPeriod.WEEK) {
            dbHelper.getWeekData(userId).map { it.toSummaryData() }
        }
    }

    fun getMonthData(): List<DataSummaryRecordData> = logCost("getMonthData") {
        val userId = appUserId
        getCachedSummaryData(userId, SummaryDataPeriod.MONTH) {
            dbHelper.getMonthData(userId).map { it.toSummaryData() }
        }
    }

    fun getYearData(): List<DataSummaryRecordData> = logCost("getYearData") {
        val userId = appUserId
        getCachedSummaryData(userId, SummaryDataPeriod.YEAR) {
            dbHelper.getYearData(userId).map { it.toSummaryData() }
        }
    }

    private fun getCachedSummaryData(
        userId: Long,
        period: SummaryDataPeriod,
        query: () -> List<DataSummaryRecordData>
    ): List<DataSummaryRecordData> {
        // The device's current default time zone id is handed to the cache together with the user
        // and the period.
        val timeZone = TimeZone.getDefault().id
        return summaryDataCache.getOrLoad(
            userId = userId,
            period = period,
            timeZoneId = timeZone,
            revisionProvider = dbHelper::getSummaryDataRevision,
            loader = query
        )
    }

    fun getWeekTimes(): List<DataSummaryYearAndMonthWeekData> = logCost("getWeekTimes") {
        // The first and second parts of each entry's key become the first two constructor
        // arguments, and the entry's value becomes the third.
        dbHelper.getWeekTimes(appUserId).map {
            DataSummaryYearAndMonthWeekData(
                it.key.first.toLong(),
                it.key.second.toLong(),
                it.value
            )
        }
    }

    fun getYearTimes(): List<Long> = logCost("getYearTimes") {
        dbHelper.getYearTimes(appUserId).map { it.toLong() }
    }

    fun getAllData(context: Context): DataSummaryAllData = logCost("getAllData") {
        val userId = appUserId
        val dbStart = SystemClock.elapsedRealtime()
        // The totals and the best records are read one after the other before any track work
        // starts.
        val allRecord = dbHelper.getAllData(userId)
        val bestDatas = dbHelper.getBestRecords(userId)
        Log.d(TAG, "getAllData.db cost=${SystemClock.elapsedRealtime() - dbStart}ms records=${bestDatas.size}")
        val totalData = allRecord.toSummaryData()

        // 最优记录轨迹：并发读取各记录的本地缓存轨迹
        val fetchStart = SystemClock.elapsedRealtime()
        // runBlocking on Dispatchers.IO blocks the calling thread until every track fetch has
        // finished. Each device/upload-time pair gets its own async job, and the results are
        // collected into a map keyed by that pair.
        val latLngMap = runBlocking(Dispatchers.IO) {
            coroutineScope {
                // distinct() makes a record that fills several best slots load its track only
                // once. For example, five slots drawn from three records start three jobs.
                bestDatas.map { it.deviceId to it.uploadTime }.distinct()
                    .map { key ->
                        async {
                            key to fetchBestPreviewLatLngList(
                                context,
                                key.first,
                                key.second
                            )
                        }
                    }.associate { it.await() }
            }
        }
        Log.d(TAG, "getAllData.fetchLatLng cost=${SystemClock.elapsedRealtime() - fetchStart}ms mapSize=${latLngMap.size}")

        // Looks up the preview by the same pair. A null value means the detail is still
        // downloading, and it is passed on unchanged.
        fun CodeTableRecordData.withLatLng(): DataSummaryRecordData =
            toSummaryData(latLngMap[deviceId to uploadTime])

        // The five slots are filled from indexes 0 to 4 of the best records list, in that order; a
        // slot the list does not reach (a user with fewer qualifying rides) gets an empty record.
        DataSummaryAllData(
            totalData,
            (bestDatas.getOrNull(0) ?: CodeTableRecordData()).withLatLng(),
            (bestDatas.getOrNull(1) ?: CodeTableRecordData()).withLatLng(),
            (bestDatas.getOrNull(2) ?: CodeTableRecordData()).withLatLng(),
            (bestDatas.getOrNull(3) ?: CodeTableRecordData()).withLatLng(),
            (bestDatas.getOrNull(4) ?: CodeTableRecordData()).withLatLng()
        )
    }

    /**
     * 仅读取最优记录展示所需的本地缓存。
     *
     * 只有 CACHED 状态才会读取轨迹；失败或其他状态返回空列表。
     * 返回 null 表示详情正在下载中。
     */
    internal suspend fun fetchBestPreviewLatLngList(
        context: Context,
        deviceId: Long,
        timestamp: Long
    ): List<DataSummaryLatLng>? {
        val key = RecordKey(deviceId, timestamp)
        val availability = RecordDetailSyncCoordinator.getAvailability(context, key)
        val state = DBHelper.getRecordDetailSyncStore().get(deviceId, timestamp)
        // The order of the branches matters. CACHED wins even when the stored status is FAILED.
        // FAILED is checked before the downloading case, so a failed record gives an empty list
        // rather than null. For example, DOWNLOADING with status PENDING returns null, while
        // DOWNLOADING with no stored state returns an empty list.
        return when {
            availability == TrackDetailAvailability.CACHED ->
                fetchLatLngList(context, deviceId, timestamp)

            state?.status == DetailSyncStatus.FAILED -> emptyList()

            availability == TrackDetailAvailability.DOWNLOADING &&
                (state?.status == DetailSyncStatus.PENDING ||
                    state?.status == DetailSyncStatus.DOWNLOADING) -> null

            else -> emptyList()
        }
    }

    /**
     * 通过 TrackDetailDataRepository 加载轨迹点，采样后进行坐标转换。
     */
    private suspend fun fetchLatLngList(
        context: Context,
        deviceId: Long,
        timestamp: Long
    ): List<DataSummaryLatLng> {
        val start = SystemClock.elapsedRealtime()
        // 1. 通过 repository 加载轨迹数据
        var t = SystemClock.elapsedRealtime()
        // A new session is opened on every call, and loadMapData suspends inside the caller's
        // coroutine.
        val session = TrackDetailDataRepository.openSession(
            TrackDetailRequest(TrackRecordKey(deviceId, timestamp))
        )
        val model = session.loadMapData(context)
        val dbCost = SystemClock.elapsedRealtime() - t

        // 2. 采样并进行 GPS 坐标转换
        t = SystemClock.elapsedRealtime()
        // One converter, set for GPS input, is reused for every point; coord() followed by
        // convert() maps each point into AMap's coordinate system.
        val converter = CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)

        // Display points are sampled with a limit of MAX_POINTS_FOR_FILTER before conversion,
        // which keeps the number of converter calls tied to that limit rather than to the track
        // length.
        val result = MapUtils.sampleMapPoints(model.displayPoints, MAX_POINTS_FOR_FILTER).map { point ->
            val converted = converter.coord(LatLng(point.latitude, point.longitude)).convert()
            DataSummaryLatLng(converted.latitude, converted.longitude)
        }
        val filterCost = SystemClock.elapsedRealtime() - t

        val total = SystemClock.elapsedRealtime() - start
        // 仅在耗时较长时打印日志
        if (total >= 500) {
            Log.d(
                TAG,
                "fetchLatLngList deviceId=$deviceId ts=$timestamp cost=${total}ms " +
                    "db=${dbCost}ms filter=${filterCost}ms " +
                    "rawPoints=${model.rawPointCount} filteredPoints=${model.filteredPointCount} result=${result.size}"
            )
        }
        return result
    }

    /**
     * Inline, so the block runs in the caller's frame. The finally block logs the cost even when
     * block throws, and the exception still reaches the caller.
     */
    private inline fun <T> logCost(operation: String, block: () -> T): T {
        val startTime = SystemClock.elapsedRealtime()
        return try {
            block()
        } finally {
            val cost = SystemClock.elapsedRealtime() - startTime
            Log.d(TAG, "$operation cost=${cost}ms")
        }
    }
}
