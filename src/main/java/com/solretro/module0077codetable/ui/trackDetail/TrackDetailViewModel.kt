/*
 * Loads one stored cycling track record for a detail screen and publishes its unit setting,
 * device, overview row, detail rows, map points and summary statistics through LiveData from IO
 * coroutines in viewModelScope. initData drives the main path: it posts the overview first, waits
 * for ensureDetailDataReady, reads map and derived data from a shared TrackDetailSession, then
 * hands the map points to the static-map PNG upload. The session is rebuilt only when its
 * TrackDetailRequest changes and is released in onCleared. shareFitFile encodes the detail rows
 * into a FIT file cached under a fingerprint of the source rows. The context-taking initData must
 * run before the others, because ensureDetailDataReady returns false until
 * detailApplicationContext is set.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.callatro.businesslib.codeTable.track.TrackDetailDataRepository
import com.callatro.businesslib.codeTable.track.TrackDetailRequest
import com.callatro.businesslib.codeTable.track.TrackDetailSession
import com.callatro.businesslib.codeTable.track.TrackLapConfig
import com.callatro.businesslib.codeTable.track.TrackRecordKey
import com.callatro.businesslib.codeTable.track.TrackSingleLapOverview
import com.callatro.businesslib.codeTable.utils.CodeTableConnLogCache
import com.callatro.businesslib.codeTable.utils.FitFileUtils
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.TrackShareFileCacheUtils
import com.google.gson.Gson
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DbCodeTableHelper
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.codeTable.resp.CyclingRecordLap
import com.normevik.httplib.oss.OssUploadFilesUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.isBetaVersion
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most LiveData here is written with postValue from IO threads while other coroutines read .value.
 * .value only changes once the main thread delivers a pending post, so a read right after a post
 * can still see the older value.
 */
class TrackDetailViewModel : BaseViewModel() {

    companion object {
        /**
         * Part of both the FIT cache key and its metadata, so changing it turns every earlier
         * cached FIT file into a miss.
         */
        private const val FIT_CACHE_VERSION = "v10"
        private const val FIT_CACHE_DIR = "track_share_fit"
        /**
         * Bound passed to trimCacheRoot after each successful commit into FIT_CACHE_DIR.
         */
        private const val FIT_CACHE_MAX_COUNT = 5
        /**
         * Passed to the FIT encoder and also stored as limitRecordMessages in the cache metadata,
         * so flipping it invalidates files encoded under the other setting.
         */
        private const val SHARE_FIT_LIMIT_RECORD_MESSAGES = false
    }

    // 设备信息
    val device: MutableLiveData<Device> = MutableLiveData<Device>()
    /**
     * Stays false until the unit query in initData posts the stored setting.
     */
    val isImperial: MutableLiveData<Boolean> = MutableLiveData(false) // 是否英制单位
    val currentUser: MutableLiveData<User> = MutableLiveData<User>()
    /**
     * retryDetailData and applySummaryStatsData read this together with timestamp. Stats for any
     * other record key are dropped, so both must hold the record on screen.
     */
    val deviceId: MutableLiveData<Long> = MutableLiveData<Long>() // 设备ID
    val timestamp: MutableLiveData<Long> = MutableLiveData<Long>() // 记录时间戳

    val isBetaVersion: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read from SP once on first use and then fixed for this ViewModel. It is used in every
     * overview query and in the OSS key of the map PNG.
     */
    internal val appUserId by lazy { SP.getInstance().appUserId }
    internal val dbDeviceHelper by lazy { DBHelper.getDbCodeTableDeviceHelper() }
    internal val dbHelper by lazy { DBHelper.getDbCodeTableHelper() }
    val loading = MutableLiveData<Boolean>()
    val trackDetailData = MutableLiveData<TrackDetailData>()
    val trackMapPoints = MutableLiveData<List<DbCodeTableDeviceHelper.MapPoint>>()
    /**
     * Cleared synchronously at the start of initData. It is set to true only when initData throws
     * before the map points have been handed on.
     */
    val trackMapDataLoadFailed = MutableLiveData<Boolean>()
    val trackDetailAvailability = MutableLiveData<TrackDetailAvailability>()
    /**
     * Guards lastPublishedTrackDetailAvailability, which publishTrackDetailAvailability writes and
     * ensureDetailDataReady reads from different coroutines.
     */
    private val trackDetailAvailabilityLock = Any()
    val trackMapDistanceKm = MutableLiveData<Double>()

    // 汇总页与数据统计页独立加载状态
    val summaryStatsLoading = MutableLiveData(false)
    val dataStatsLoading = MutableLiveData(false)

    /**
     * Does a device lookup for each log line to attach the MAC and writes "unknown" when no device
     * row exists. Call it off the main thread, as the map code does.
     */
    internal fun trackDetailMapLog(context: Context, deviceId: Long, step: String, msg: String) {
        val mac = DBHelper.getInstance().findDevice(deviceId)?.mac ?: "unknown"
        CodeTableConnLogCache.appendTrackDetailMapBeta(context,deviceId, mac, step, msg)
    }

    /**
     * Set by initData. While it is null, ensureDetailDataReady cannot reach the sync coordinator
     * and reports the details as not ready.
     */
    private var detailApplicationContext: Context? = null
    /**
     * The open session and the request it was opened for are read and replaced only under
     * trackDetailSessionLock, so concurrent jobs cannot open two sessions for one request.
     */
    private var trackDetailSession: TrackDetailSession? = null
    private var trackDetailSessionRequest: TrackDetailRequest? = null
    private val trackDetailSessionLock = Any()
    /**
     * Last availability posted. It also serves as a shortcut in ensureDetailDataReady: once it is
     * CACHED, the coordinator is no longer asked.
     */
    private var lastPublishedTrackDetailAvailability: TrackDetailAvailability? = null
    /**
     * Kept so a new initData call can cancel the previous load before starting its own.
     */
    private var initDataJob: Job? = null

    private var detailLoadJob: Job? = null

    private var statsLoadJob: Job? = null

    val screenshotPath = MutableLiveData<String>() // 截图保存路径（LiveData，用于通知View更新按钮勾号）
    val fitFilePath = MutableLiveData<String>() // FIT文件保存路径（LiveData，用于通知View更新按钮勾号）
    /**
     * Cancelled and replaced on every updateRecordMapPng call, so only the latest map point set
     * goes on to the check, download and upload.
     */
    private var mapPngJob: Job? = null // 记录静态地图同步任务，避免重复创建

    //地图图片是否下载完成
    val summaryReadyForScreenshot = MutableLiveData<Boolean>()


    /**
     * Compares against the last published value and stores the new one under the lock, so a
     * repeated value is posted once. For example, two CACHED results in a row produce one post,
     * and two threads cannot both post the same change.
     */
    internal fun publishTrackDetailAvailability(availability: TrackDetailAvailability) {
        synchronized(trackDetailAvailabilityLock) {
            if (lastPublishedTrackDetailAvailability == availability) {
                return
            }
            lastPublishedTrackDetailAvailability = availability
            trackDetailAvailability.postValue(availability)
        }
    }

    /**
     * The no-argument variant only loads the main user from the database on IO and posts it to
     * currentUser.
     */
    override fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            val findUserMain = DBHelper.getInstance().findUserMain()
            currentUser.postValue(findUserMain)
        }
    }

    /**
     * 初始化数据：获取单位、设备信息、概览数据和地图数据
     *
     * @param deviceId 设备ID
     * @param timestamp 时间戳
     */
    fun initData(context: Context, deviceId: Long, timestamp: Long) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        detailApplicationContext = context.applicationContext
        // Uses setValue, so this overload must be called on the main thread.
        isBetaVersion.setValue(context.isBetaVersion)

        // Cleared before the job starts so a retry hides an earlier failure state at once.
        trackMapDataLoadFailed.value = false

        val initDataMarker = TrackDetailPerfMonitor.beginAsync(
            "ViewModel.initData",
            "deviceId=$deviceId timestamp=$timestamp"
        )

        // Used heap is sampled here and again in finally. The logged delta can be negative if
        // garbage collection runs while the job is working.
        val memoryRuntime = Runtime.getRuntime()
        val heapBefore = memoryRuntime.totalMemory() - memoryRuntime.freeMemory()

        // Only the newest call may post results. The older job stops at its next suspension point
        // or ensureActive check.
        initDataJob?.cancel()
        initDataJob = viewModelScope.launch(Dispatchers.IO) {
            // Becomes true just before the PNG handoff. After that point an exception no longer
            // sets trackMapDataLoadFailed, because the map points have already been posted.
            var builderHandoffStarted = false
            var reason = "success"
            var sharedMapPointSize = 0

            try {
                // 1. 获取单位设置（在 IO 线程中调用）
                val isEnglish =
                    TrackDetailPerfMonitor.traceBlock("ViewModel.queryUnit") {
                        SPCodeTable.getInstance(context).getUnitEnglish(appUserId)
                    }
                isImperial.postValue(isEnglish)

                // 2. 获取设备信息
                val device =
                    TrackDetailPerfMonitor.traceBlock("ViewModel.queryDevice") {
                        DBHelper.getInstance().findDevice(deviceId)
                    }
                this@TrackDetailViewModel.device.postValue(device)

                // 3. 获取概览表数据
                var hasOverviewData = false
                // Null when no overview row matches this timestamp, user and device. The following
                // steps then work with a null overview.
                val overviewData =
                    TrackDetailPerfMonitor.traceBlock(
                        "ViewModel.queryOverview",
                        { "hasOverview=$hasOverviewData" }
                    ) {
                        dbHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
                            .also { hasOverviewData = it != null }
                    }

                TrackDetailPerfMonitor.traceBlock(
                    "ViewModel.postTrackDetailData",
                    { "detailSize=0 hasOverview=${overviewData != null}" }
                ) {
                    // Posts the overview at once with no details and no stats, so the summary can
                    // render before the detail sync finishes.
                    this@TrackDetailViewModel.trackDetailData.postValue(
                        TrackDetailData(
                            overviewData,
                            emptyList(),
                            null
                        )
                    )
                }

                //详情数据是否准备好先
                val detailReady = TrackDetailPerfMonitor.traceSuspendBlock(
                    "ViewModel.syncDetailForMap",
                    { "hasFileUrl=${!overviewData?.fileUrl.isNullOrEmpty()}" }
                ) {
                    // Suspends until the detail rows are cached locally or a sync attempt ends. It
                    // returns false, among other cases, when no context has been stored yet.
                    ensureDetailDataReady(deviceId, timestamp, overviewData)
                }
                // Stops a job that was cancelled during the sync before it posts stale map data.
                ensureActive()
                // An empty list tells the map that there is nothing to draw, while
                // trackMapDataLoadFailed stays false, so a record without synced details does not
                // count as an error.
                if (!detailReady) {
                    trackMapPoints.postValue(emptyList())
                    return@launch
                }

                // Reuses the open session when the request built from this overview equals the
                // last one; otherwise the old session is released and a new one is opened.
                val session =
                    getTrackDetailSession(deviceId, timestamp, overviewData)

                //详情数据准备好后，读取地图数据
                val mapData =
                    TrackDetailPerfMonitor.traceSuspendBlock(
                        "ViewModel.loadSharedMapData",
                        {
                            "detailReady=$detailReady mapPointSize=$sharedMapPointSize scanCount=${session.databaseScanCount()}"
                        }
                    ) {
                        loadMapResult(session, context, Ref.IntRef())
                    }
                // Recorded for the marker detail before the points are posted, so the end log
                // reports the count even if a later step throws.
                sharedMapPointSize = mapData.displayPoints.size
                ensureActive()
                trackMapPoints.postValue(mapData.displayPoints)
                trackMapDistanceKm.postValue(mapData.distanceKm)

                // 从 overviewData 中获取 fileUrl（为空时 updateRecordMapPng 会跳过）
                val overviewDataFileUrl = overviewData?.fileUrl
                builderHandoffStarted = true
                // Starts its own job and returns at once. It skips the work on its own when the
                // file URL or the point list is empty.
                updateRecordMapPng(
                    context,
                    deviceId,
                    timestamp,
                    overviewDataFileUrl,
                    mapData.displayPoints
                )

                val sharedDerivedData =
                    TrackDetailPerfMonitor.traceSuspendBlock(
                        "ViewModel.preloadSharedDerivedData",
                        { "scanCount=${session.databaseScanCount()}" }
                    ) {
                        loadTrackDerivedData(session)
                    }
                val stats = sharedDerivedData.stats
                // Stats are merged into whatever trackDetailData currently holds, so details
                // loaded meanwhile by loadDetailDataIfNeeded are kept. If .value has not caught up
                // yet, the overview read here is used.
                if (stats != null) {
                    val currentData = this@TrackDetailViewModel.trackDetailData.value
                    this@TrackDetailViewModel.trackDetailData.postValue(
                        TrackDetailData(
                            currentData?.overviewData ?: overviewData,
                            currentData?.detailDataList ?: emptyList(),
                            stats
                        )
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation still propagates; the reason only labels the perf
                // marker.
                reason = "cancelled"
                throw e
            } catch (e: Exception) {
                reason = "error=${e.javaClass.simpleName}"
                // Only failures before the map handoff flag the map as failed. The exception is
                // rethrown in both cases.
                if (!builderHandoffStarted) {
                    trackMapDataLoadFailed.postValue(true)
                }
                throw e
            } finally {
                val heapAfter = memoryRuntime.totalMemory() - memoryRuntime.freeMemory()
                val heapDelta = heapAfter - heapBefore
                initDataMarker.end {
                    "reason=$reason mapPointSize=$sharedMapPointSize heapDelta=$heapDelta"
                }
            }
        }
    }

    /**
     * Repeats initData for the record stored in deviceId and timestamp. It does nothing if either
     * one is unset.
     */
    fun retryDetailData(context: Context) {
        val deviceId = this.deviceId.value ?: return
        val timestamp = this.timestamp.value ?: return
        initData(context, deviceId, timestamp)
    }

    /**
     * Builds the TrackDetailRequest from the overview and returns a session for it. Each value is
     * clamped or dropped: timeTravelled 5_000_000_000 becomes Int.MAX_VALUE, speedAll "-3", "abc"
     * or "NaN" becomes null, and kcal "12.7" becomes 12. A non-empty strBak1 that is not valid
     * JSON makes Gson throw, and the exception reaches the caller.
     */
    fun getTrackDetailSession(
        deviceId: Long,
        timestamp: Long,
        overviewData: CodeTableRecordData?
    ): TrackDetailSession {
        // strBak1 holds the lap settings as CyclingRecordLap JSON. A null or empty value means the
        // request has no lap config.
        val laps = overviewData
            ?.strBak1
            ?.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, CyclingRecordLap::class.java) }
        val request = TrackDetailRequest(
            key = TrackRecordKey(deviceId, timestamp),
            lapConfig = laps?.let {
                TrackLapConfig(it.lapType, it.lapValue.toDouble())
            },
            singleLapOverview = overviewData?.let {
                TrackSingleLapOverview(
                    durationSeconds = it.timeTravelled?.coerceIn(0L, Int.MAX_VALUE.toLong())?.toInt(),
                    averageSpeed = it.speedAll?.toDoubleOrNull()
                        ?.takeIf { value -> value.isFinite() && value >= 0.0 },
                    climb = it.elevationUpTotal?.coerceAtLeast(0),
                    calories = it.kcal?.toDoubleOrNull()?.coerceIn(0.0, Int.MAX_VALUE.toDouble())?.toInt()
                )
            }
        )
        // A request that differs (by equals) from the stored one, or a missing session, releases
        // the old session before a new one is opened, so at most one session is held at a time.
        return synchronized(trackDetailSessionLock) {
            if (trackDetailSessionRequest != request || trackDetailSession == null) {
                trackDetailSession?.release()
                trackDetailSessionRequest = request
                trackDetailSession = TrackDetailDataRepository.openSession(request)
            }
            // A session is always assigned in the branch above, so this only narrows the type.
            requireNotNull(trackDetailSession)
        }
    }

    /**
     * 加载当前详情数据（按需加载）。
     *
     * @param deviceId 设备ID
     * @param timestamp 时间戳
     */
    fun loadDetailDataIfNeeded(
        context: Context,
        deviceId: Long,
        timestamp: Long,
        reason: String = "unknown"
    ) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        val currentData = this.trackDetailData.value
        val list = currentData?.detailDataList
        // Details that were already loaded are never reloaded here; a new initData call is the
        // only path that clears them.
        if (list != null && !list.isEmpty()) {
            return
        }
        val current = detailLoadJob
        // While a load is running, further calls return without queuing, including calls for
        // another record key.
        if (current != null && current.isActive) {
            return
        }

        val loadMarker = TrackDetailPerfMonitor.beginAsync(
            "ViewModel.loadDetailDataIfNeeded",
            "deviceId=$deviceId timestamp=$timestamp reason=$reason"
        )
        // Set only inside the launched job and read by the marker in its finally block.
        var finishReason = "success"
        var detailSize = 0

        detailLoadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Shows loading for the whole job; finally turns it off on success, failure and
                // cancellation.
                loading.postValue(true)

                // 概览表数据：优先使用 trackDetailData 中已有的 overviewData，避免不必要的查询
                val overviewData = this@TrackDetailViewModel.trackDetailData.value?.overviewData
                    ?: dbHelper.getRecordByUploadTime(timestamp, this@TrackDetailViewModel.appUserId, deviceId)

                //详情数据
                val detailDataList =
                    this@TrackDetailViewModel.queryOrDownloadDetailData(deviceId, timestamp,overviewData)
                detailSize = detailDataList.size

                // A job cancelled while it was downloading posts nothing.
                ensureActive()

                //更新数据
                val statsData = this@TrackDetailViewModel.trackDetailData.value
                    ?.statsData

                // Keeps whatever stats are current, so details arriving after the stats do not
                // erase them.
                this@TrackDetailViewModel.trackDetailData.postValue(
                    TrackDetailData(
                        overviewData,
                        detailDataList,
                        statsData
                    )
                )

            } catch (e: CancellationException) {
                finishReason = "cancelled"
                throw e
            } catch (e: Exception) {
                finishReason = "error=${e.javaClass.simpleName}"
                throw e
            } finally {
                // loading is turned off here in every case, so the error branch does not need its
                // own reset.
                loading.postValue(false)
                loadMarker.end {
                    "reason=$finishReason detailSize=$detailSize requestReason=$reason"
                }
            }
        }
    }

    /**
     * 统计数据按需加载：汇总页与数据统计页分别维护加载状态
     */
    fun loadStatsDataIfNeeded(
        context: Context,
        deviceId: Long,
        timestamp: Long,
        reason: String = "unknown"
    ) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)

        // The reason prefix selects which page's flag this call drives: "summary..." drives
        // summaryStatsLoading, "data..." drives dataStatsLoading, and "unknown" drives neither.
        val isSummaryStatsCall = reason.startsWith("summary")
        val isDataStatsCall = reason.startsWith("data")

        val currentData = trackDetailData.value
        // With stats already present, the caller's flag is cleared and no work starts.
        if (currentData?.statsData != null) {
            if (isSummaryStatsCall) summaryStatsLoading.postValue(false)
            if (isDataStatsCall) dataStatsLoading.postValue(false)
            return
        }

        val current = statsLoadJob
        // A running stats job is reused: this caller is marked as loading and no second job is
        // launched.
        if (current != null && current.isActive) {
            if (isSummaryStatsCall) summaryStatsLoading.postValue(true)
            if (isDataStatsCall) dataStatsLoading.postValue(true)
            return
        }

        val loadMarker = TrackDetailPerfMonitor.beginAsync(
            "ViewModel.loadStatsDataIfNeeded",
            "deviceId=$deviceId timestamp=$timestamp reason=$reason"
        )

        statsLoadJob = viewModelScope.launch(Dispatchers.IO) {
            var finishReason = "success"
            var statsScanCount = 0

            try {
                TrackDetailPerfMonitor
                    .traceSuspendBlock("ViewModel.ensureStatsDataReady") {
                        // Its boolean result is not checked; the session is opened next in either
                        // case.
                        ensureDetailDataReady(
                            deviceId = deviceId,
                            timestamp = timestamp,
                            overviewData = trackDetailData.value?.overviewData
                        )
                    }

                val session: TrackDetailSession =
                    TrackDetailPerfMonitor.traceSuspendBlock("ViewModel.loadSummaryStats") {
                        getTrackDetailSession(
                            deviceId = deviceId,
                            timestamp = timestamp,
                            overviewData = trackDetailData.value?.overviewData
                        )
                    }

                val summaryStats =
                    TrackDetailPerfMonitor.traceSuspendBlock("ViewModel.loadSummaryStats") {
                       loadStatsData(session, Ref.BooleanRef())
                    }

                // A cancelled job leaves trackDetailData unchanged.
                ensureActive()
                // The deviceId and timestamp captured for this job are passed on, so stats for a
                // record that is no longer shown are dropped. A record without stats posts nothing.
                summaryStats?.let { applySummaryStatsData(deviceId, timestamp, it) }

            } catch (e: CancellationException) {
                finishReason = "cancelled"
                throw e

            } catch (e: Exception) {
                finishReason = "error=${e.javaClass.simpleName}"
                // The error branch resets the flags before rethrowing; finally resets them once
                // more, which has no further effect.
                loading.postValue(false)
                if (isSummaryStatsCall)
                    summaryStatsLoading.postValue(false)
                if (isDataStatsCall)
                    dataStatsLoading.postValue(false)
                throw e

            } finally {
                // Only the flags of the call that launched this job are cleared here.
                if (isSummaryStatsCall)
                    summaryStatsLoading.postValue(false)
                if (isDataStatsCall)
                    dataStatsLoading.postValue(false)

                loadMarker.end {
                    "reason=$finishReason statsScanCount=$statsScanCount requestReason=$reason"
                }
            }
        }
    }

    /**
     * Applies stats only when the key matches deviceId and timestamp and trackDetailData already
     * holds a value. It posts only when the stats differ from the current ones, which avoids a
     * redundant UI update.
     */
    fun applySummaryStatsData(
        deviceId: Long,
        timestamp: Long,
        statsData: DbCodeTableDeviceHelper.TrackDetailStats
    ) {
        if (this.deviceId.value != deviceId || this.timestamp.value != timestamp) {
            return
        }
        val currentData = this.trackDetailData.value ?: return
        if (currentData.statsData != statsData) {
            this.trackDetailData.postValue(currentData.copy(statsData = statsData))
        }
    }

    /**
     * 确保详情数据就绪后查询详情列表，未就绪时返回空列表。
     */
    private suspend fun queryOrDownloadDetailData(
        deviceId: Long,
        timestamp: Long,
        overviewData: CodeTableRecordData?
    ): List<CodeTableRecordDetailData> {
        // Without ready details the detail query is not run and an empty list is returned.
        if (!ensureDetailDataReady(deviceId, timestamp, overviewData)) {
            return emptyList()
        }
        var detailSize = 0
        return TrackDetailPerfMonitor.traceBlock(
            "ViewModel.queryDetailList",
            { "detailSize=$detailSize" }
        ) {
            // The detail row count is stored for the marker detail through also.
            dbDeviceHelper.getDetailDataListByTimestamp(deviceId, timestamp)
                .also { detailSize = it.size }
        }
    }

    /**
     * Decides readiness in order: a published CACHED state, then the coordinator's availability
     * for this device and timestamp, then a sync whose boolean result is returned. Every
     * availability the coordinator reports is published, CACHED or not.
     */
    suspend fun ensureDetailDataReady(
        deviceId: Long,
        timestamp: Long,
        overviewData: CodeTableRecordData?
    ): Boolean {
        // Read under the same lock that publishTrackDetailAvailability uses for its writes.
        val publishedAvailability = synchronized(trackDetailAvailabilityLock) {
            lastPublishedTrackDetailAvailability
        }
        // This shortcut is held per ViewModel and is not tied to a record key, so it answers true
        // for any deviceId and timestamp once CACHED has been published.
        if (publishedAvailability == TrackDetailAvailability.CACHED) {
            return true
        }
        // A missing overview is queried here before the context check, so the query still runs
        // when the method then returns false.
        val data = overviewData
            ?: dbHelper.getRecordByUploadTime(timestamp, appUserId, deviceId)
        val recordKey = RecordKey(
            deviceId = deviceId,
            timestamp = timestamp
        )
        // Without a stored application context, the method reports not ready and publishes
        // nothing.
        val context = detailApplicationContext ?: return false
        val availability =
            RecordDetailSyncCoordinator.getAvailability(context, recordKey)
        publishTrackDetailAvailability(availability)
        if (availability == TrackDetailAvailability.CACHED) {
            return true
        }
        var ready = false
        return TrackDetailPerfMonitor.traceSuspendBlock(
            "ViewModel.ensureDetailDataReady",
            {
                "deviceId=$deviceId timestamp=$timestamp detailReady=$ready " +
                        "availability=$availability"
            }
        ) {
            // The coordinator fetches and stores the detail rows from the overview's file URL and
            // publishes the availability. Its result is kept in ready for the marker.
            ensureDetailReady(
                context,
                recordKey,
                data,
                Ref.BooleanRef()
            ).also { ready = it }
        }
    }

    /**
     * 若 overviewFileUrl 与 mapPoints 均有效，后台生成/检测静态地图 PNG 并后台上传到 OSS：
     */
    private fun updateRecordMapPng(
        context: Context,
        deviceId: Long,
        timestamp: Long,
        overviewFileUrl: String?,
        mapPoints: List<DbCodeTableDeviceHelper.MapPoint>
    ) {
        // Returns at once: the check, download and upload run in mapPngJob, which replaces any
        // earlier PNG job.
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        val taskMarker = TrackDetailPerfMonitor.beginAsync(
            "ViewModel.updateRecordMapPng",
            "deviceId=$deviceId timestamp=$timestamp mapPointSize=${mapPoints.size}"
        )
        var finishReason = "success"
        // Cancelling an earlier PNG job here means two point sets never race to upload the same
        // key.
        mapPngJob?.cancel()
        mapPngJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // 服务器上不存在同名 PNG 时，生成静态地图 PNG 并上传
                ensureRecordMapPngGeneratedAndUploadedIfMissing(
                    context,
                    deviceId,
                    timestamp,
                    overviewFileUrl,
                    mapPoints
                )
            } catch (e: CancellationException) {
                finishReason = "cancelled"
                throw e
            } catch (e: Exception) {
                finishReason = "error=${e.javaClass.simpleName}"
                throw e
            } finally {
                taskMarker.end { "reason=$finishReason mapPointSize=${mapPoints.size}" }
            }
        }
    }

    /**
     *   服务器上不存在同名 PNG 时，重新生成静态地图 PNG 并上传 OSS：
     *   - 从 overviewFileUrl 提取文件名
     *   - 本地 PNG 路径：cacheDir/json/{deviceId}/{baseFile}.png
     *   - OSS PNG key：HttpConfig.appId/appUserId/deviceId/{baseFile}.png
     */
    private suspend fun ensureRecordMapPngGeneratedAndUploadedIfMissing(
        context: Context,
        deviceId: Long,
        timestamp: Long,
        overviewFileUrl: String?,
        mapPoints: List<DbCodeTableDeviceHelper.MapPoint>
    ) {
        // mapPoints为空，直接返回，不进行处理
        if (mapPoints.isEmpty()) {
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "skip: mapPoints empty, timestamp=$timestamp"
            )
            return
        }

        //fileUrl 为空则不能生成目录，直接返回，不进行处理
        if (overviewFileUrl.isNullOrEmpty()) {
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "skip: overviewFileUrl empty, timestamp=$timestamp"
            )
            return
        }

        // 从 fileUrl 的最后一个 "/" 到扩展名分隔点 "." 之间的“文件名”（不含扩展名）的文件名
        val baseFile = overviewFileUrl
            .substringAfterLast("/")
            .substringBeforeLast(".")
        // Takes the name between the last "/" and the last ".", so ".../a/rec_12.json" gives
        // "rec_12". A URL ending in "/" gives an empty name and the method returns.
        if (baseFile.isEmpty()) {
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "skip: fileName empty, url=$overviewFileUrl, timestamp=$timestamp"
            )
            return
        }

        //把服务器JSON地址转化为静态地图PNG的url地址
        val serverPngUrl = overviewFileUrl.replace(".json", ".png")

        // 检查服务器上是否已存在同名的 PNG 文件
        val serverPngExists = TrackDetailPerfMonitor.traceBlock(
            "ViewModel.checkServerMapPng",
            { "url=$serverPngUrl" }
        ) {
            // Every ".json" in the URL is replaced, so "rec_12.json" is probed as "rec_12.png",
            // while a URL without ".json" is probed unchanged. The probe blocks on network I/O.
            isServerResourceAvailable(serverPngUrl)
        }
        // An existing server PNG ends the work: nothing is downloaded or uploaded.
        if (serverPngExists) {
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "skip: server png already exists $serverPngUrl, timestamp=$timestamp"
            )
            return
        }

        //local png 地址
        val localPngPath = context.cacheDir.toString() + "/json/" + deviceId + "/" + baseFile + ".png"
        val localPngFile = File(localPngPath)
        localPngFile.parentFile?.let { dir ->
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }

        // OSS PNG key：appId/appUserId/deviceId/baseFile.png
        val ossKey =
            HttpConfig.appId.toString() + "/" + appUserId + "/" + deviceId + "/" + baseFile + ".png"
        //概览 json 地址
        val localJsonPath = overviewFileUrl

        // 根据 mapPoints 获取静态地图 URL
        var mapUrlEmpty = true
        // An empty URL from the point list skips the download; it is logged after the regenerate
        // line below.
        val mapUrl = TrackDetailPerfMonitor.traceBlock(
            "ViewModel.buildStaticMapUrl",
            {
                "mapPointSize=${mapPoints.size} mapUrlEmpty=$mapUrlEmpty"
            }
        ) {
            MapUtils.getMapUrlByPoints(context, mapPoints).also { mapUrlEmpty = it.isEmpty() }
        }

        trackDetailMapLog(context,
            deviceId,
            "ensureRecordMapPng",
            "regenerate png: timestamp=$timestamp mapUrl=$mapUrl json=$overviewFileUrl ossPng=$ossKey localPng=$localPngPath"
        )

        if (mapUrl.isEmpty()) {
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "map image download skipped: empty mapUrl json=$overviewFileUrl timestamp=$timestamp"
            )
            return
        }
        // 下载静态地图 PNG 到本地指定路径
        var downloadResultText = ""
        // The detail lambda reports the file's size after the download, using the result class
        // name that also records.
        val downloadResult = TrackDetailPerfMonitor.traceSuspendBlock(
            "ViewModel.downloadStaticMapPng",
            {
                "result=$downloadResultText fileExists=${localPngFile.exists()} fileSize=${localPngFile.length()}"
            }
        ) {
            downloadMapResult(mapUrl, localPngFile, Ref.ObjectRef()).also { downloadResultText = it.javaClass.simpleName }
        }

        // 下载成功再上传 OSS；若下载失败，仅记录日志
        if (downloadResult is ApiResponse.Success) {
            // Only a Success result leads to an upload of the downloaded file under ossKey. The
            // marker, the JSON URL and the key go to ossListener.
            val uploadMarker = TrackDetailPerfMonitor.beginAsync(
                "ViewModel.uploadStaticMapPng",
                "oss=$ossKey fileSize=${localPngFile.length()}"
            )
            OssUploadFilesUtils().upAvatarOss(
                context,
                ossKey,
                localPngPath,
                MapPngUploadListener(
                    uploadMarker,
                    this@TrackDetailViewModel,
                    context,
                    deviceId,
                    ossKey,
                    localJsonPath,
                    timestamp
                )
            )
        } else if (downloadResult is ApiResponse.Error) {
            // Download errors are only logged. ApiResponse subtypes not matched here end the
            // method without a log.
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "map image download failed: ${downloadResult.errorCode} ${downloadResult.message} mapUrl=$mapUrl json=$overviewFileUrl timestamp=$timestamp"
            )
        } else if (downloadResult is ApiResponse.NetworkError) {
            trackDetailMapLog(context,
                deviceId,
                "ensureRecordMapPng",
                "map image download failed: network ${downloadResult.code} ${downloadResult.message} mapUrl=$mapUrl json=$overviewFileUrl timestamp=$timestamp"
            )
        }
    }

    /**
     * 判断服务器上的指定 URL 资源是否可用（文件是否存在）
     *
     * 约定：
     * - HTTP 状态码在 200-299 之间，视为资源存在
     * - 其他状态码或请求异常，统一视为资源不存在（等价于 404）
     *
     * 实现方式：
     * - 首先使用 HEAD 请求，快速探测资源可用性；
     * - 当服务器不支持 HEAD（例如返回 405 或 -1）时，再降级使用 GET 请求；
     * - 仅通过响应码判断，不主动读取响应内容，避免无意义的 body 下载。
     */
    private fun isServerResourceAvailable(url: String): Boolean {
        // Makes up to two blocking requests, each with a 5 s connect and a 5 s read timeout. For
        // example, HEAD 405 then GET 200 gives true, while HEAD 404 gives false with no GET.
        return try {
            // 第一步：尝试 HEAD 请求
            val headConnection = URL(url).openConnection() as HttpURLConnection
            headConnection.requestMethod = "HEAD"
            headConnection.connectTimeout = 5_000
            headConnection.readTimeout = 5_000
            // Redirects are followed, so the code after the last hop is judged. HttpURLConnection
            // does not follow redirects that switch between http and https.
            headConnection.instanceFollowRedirects = true

            // responseCode throws on I/O failure and returns -1 for a reply that is not valid
            // HTTP. Both cases become -1 and lead to the GET attempt.
            val headCode = runCatching { headConnection.responseCode }.getOrDefault(-1)
            headConnection.disconnect()

            when {
                // Case 1: HEAD 是支持的，并返回了明确的状态码
                headCode in 200..299 -> true              // 文件存在（比如 200 OK）
                headCode == -1 || headCode == 405 -> {
                    // Case 2: -1 代表请求失败，405 代表“不支持 HEAD 方法”
                    // 这种情况下，再用 GET 兜底一次，确认资源是否可用
                    val getConnection = URL(url).openConnection() as HttpURLConnection
                    getConnection.requestMethod = "GET"
                    getConnection.connectTimeout = 5_000
                    getConnection.readTimeout = 5_000
                    getConnection.instanceFollowRedirects = true

                    val getCode =
                        runCatching { getConnection.responseCode }.getOrDefault(-1)
                    getConnection.disconnect()

                    // A GET that also fails or times out counts as missing, so the PNG is
                    // generated and uploaded.
                    getCode in 200..299  // GET 也成功，才认为资源存在
                }
                // Case 3: 其他 HEAD 返回码（如 404、403、500 等）
                else -> false                            // 明确不存在或无权限
            }
        } catch (e: Exception) {
            // Case 4: 任何异常（DNS 失败、连接拒绝、超时等）
            // 保守策略：认为资源不可用，避免误判“已存在”导致不上传
            false
        }
    }

    /**
     * 删除数据：调用接口删除数据
     */
    fun deleteData(callback: (Boolean) -> Unit) {
        // With no overview loaded yet, the callback gets false at once on the calling thread.
        val overviewData = trackDetailData.value?.overviewData
        if (overviewData == null) {
            callback(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            deleteDataAndNotify(overviewData, callback)
        }
    }

    /**
     * Main.immediate runs the callback on the main thread and does not dispatch again when it is
     * already there.
     */
    internal suspend fun notifyDeleteResult(callback: (Boolean) -> Unit, success: Boolean) {
        withContext(Dispatchers.Main.immediate) {
            callback(success)
        }
    }

    /**
     * 构建分享用 FIT 缓存文件路径
     */
    private fun buildFitCacheFile(context: Context, deviceId: Long, recordTimestamp: Long): File {
        // The cache key joins the cache version, device, record timestamp and the fixed "full"
        // variant. The shared file name is built from the record's day and time strings.
        val storageVariant = "full"
        val cacheKey = "fit_${FIT_CACHE_VERSION}_${deviceId}_${recordTimestamp}_$storageVariant"
        val fileName = "bike_record_${TimeUtils.getTimeDayAll(recordTimestamp,"")}_${TimeUtils.getTimeSecond(recordTimestamp,"")}.fit"
        return TrackShareFileCacheUtils.buildCacheFile(
            File(context.cacheDir, FIT_CACHE_DIR),
            cacheKey,
            fileName
        )
    }

    /**
     * The same map goes to isCacheValid and commitTempFile, so a file committed for one overview
     * and source fingerprint is checked against the map built on the next share. Null times and
     * ids become 0 and a null URL becomes "", so a missing value compares equal to zero.
     */
    private fun buildFitCacheMetadata(
        deviceId: Long,
        recordTimestamp: Long,
        overviewData: CodeTableRecordData,
        fingerprint: DbCodeTableDeviceHelper.TrackExportFingerprint
    ): Map<String, String> {
        return mapOf(
            "format" to "fit",
            "cacheVersion" to FIT_CACHE_VERSION,
            "deviceId" to deviceId.toString(),
            "timestamp" to recordTimestamp.toString(),
            "limitRecordMessages" to SHARE_FIT_LIMIT_RECORD_MESSAGES.toString(),
            "overviewUploadTime" to overviewData.uploadTime.toString(),
            "overviewUpdateTime" to (overviewData.updateTime ?: 0L).toString(),
            "overviewFileUrl" to (overviewData.fileUrl ?: ""),
            "sourceRowCount" to fingerprint.sourceRowCount.toString(),
            "sourceMinRealRodeTime" to (fingerprint.minRealRodeTime ?: 0L).toString(),
            "sourceMaxRealRodeTime" to (fingerprint.maxRealRodeTime ?: 0L).toString(),
            "sourceMaxRowId" to (fingerprint.maxRowId ?: 0L).toString()
        )
    }

    /**
     * 分享时生成 FIT 文件并回调路径，失败时回调空字符串
     */
    fun shareFitFile(
        context: Context,
        deviceId: Long,
        callback: (String) -> Unit
    ) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        val detailSize = trackDetailData.value?.detailDataList?.size ?: 0
        val shareMarker = TrackDetailPerfMonitor.beginAsync(
            "ViewModel.shareFitFile",
            "deviceId=$deviceId detailSize=$detailSize"
        )
        var finishReason = "success"
        var sharedDetailSize = 0
        // Declared outside the block so both catch branches can delete a partly written temp file.
        var tempFile: File? = null
        launchOnIo({
            try {
                sharedDetailSize = trackDetailData.value?.detailDataList?.size ?: 0
                // Falls back to the current time when no timestamp is set, which usually matches
                // no record and ends with an empty callback.
                val recordTimestamp = timestamp.value ?: System.currentTimeMillis()

                // 0. 优先用已加载的 overviewData，避免重复 DB 查询
                val overviewData = trackDetailData.value?.overviewData
                    ?: dbHelper.getRecordByUploadTime(recordTimestamp, appUserId, deviceId)
                // Each failure exit sets a reason for the marker and calls back with "" before
                // returning.
                if (overviewData == null) {
                    finishReason = "emptyData"
                    callback("")
                    return@launchOnIo
                }

                val detailReady = ensureDetailDataReady(deviceId, recordTimestamp, overviewData)
                val exportFingerprint = dbDeviceHelper.getTrackExportFingerprintByTimestamp(deviceId, recordTimestamp)
                // A FIT file is produced only when the details are ready and the helper returns a
                // fingerprint of the source rows.
                if (!detailReady || exportFingerprint == null) {
                    finishReason = "emptyDetail"
                    callback("")
                    return@launchOnIo
                }

                // The row count is clamped to Int before it is reported.
                sharedDetailSize = exportFingerprint.sourceRowCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

                //活动fit 文件存储地址
                val finalFile = buildFitCacheFile(context, deviceId, recordTimestamp)

                val metadata = buildFitCacheMetadata(
                    deviceId,
                    recordTimestamp,
                    overviewData,
                    exportFingerprint
                )

                var isCacheValid = false
                //fit文件缓存是否可用
                isCacheValid = TrackDetailPerfMonitor.traceBlock(
                    "ViewModel.checkFitFileCache",
                    {
                        "cacheHit=$isCacheValid fileSize=${finalFile.length()} path=${finalFile.absolutePath}"
                    }
                ) {
                    TrackShareFileCacheUtils.isCacheValid(finalFile, metadata) { cacheFile ->
                        FitFileUtils.isFitFileComplete(cacheFile.absolutePath)
                    }.also { isCacheValid = it }
                }

                // A valid cached file is returned as-is and no encoding runs.
                if (isCacheValid) {
                    finishReason = "cacheHit"
                    callback(finalFile.absolutePath)
                    return@launchOnIo
                }

                //临时fit 文件存储
                val candidate = TrackShareFileCacheUtils.createTempFile(finalFile)
                // Encoding writes only to this temporary candidate; finalFile changes only through
                // commitTempFile.
                tempFile = candidate

                var encodeSuccess = false
                encodeSuccess = TrackDetailPerfMonitor.traceBlock(
                    "ViewModel.encodeFitFileStream",
                    {
                        "detailSize=$sharedDetailSize result=$encodeSuccess fileSize=${tempFile?.length() ?: 0L} path=${tempFile?.absolutePath ?: ""}"
                    }
                ) {
                    // The rows are streamed from the database into detailConsumer instead of being
                    // loaded as one list. The streamed count then replaces sharedDetailSize.
                    FitFileUtils.encodeExportDetailsToFitFile(
                        candidate.absolutePath,
                        overviewData,
                        TrackDetailPerfMonitor,
                        SHARE_FIT_LIMIT_RECORD_MESSAGES
                    ) { detailConsumer ->
                        sharedDetailSize = dbDeviceHelper.forEachExportDetailByTimestamp(
                            deviceId,
                            recordTimestamp,
                            detailConsumer
                        )
                    }.also { encodeSuccess = it }
                }
                if (!encodeSuccess) {
                    finishReason = "encodeFailed"
                    // A failed encode deletes its partial output before calling back with "".
                    candidate.delete()
                    callback("")
                    return@launchOnIo
                }
                var isCommitted = false
                isCommitted = TrackDetailPerfMonitor.traceBlock(
                    "ViewModel.commitFitFileCache",
                    {
                        "commitResult=$isCommitted fileSize=${finalFile.length()} path=${finalFile.absolutePath}"
                    }
                ) {
                    TrackShareFileCacheUtils.commitTempFile(
                        candidate,
                        finalFile,
                        metadata
                    ) { cacheFile ->
                        FitFileUtils.isFitFileComplete(cacheFile.absolutePath)
                    }.also { isCommitted = it }
                }
                // A commit rejected by the completeness check calls back with "".
                if (!isCommitted) {
                    finishReason = "commitFailed"
                    callback("")
                    return@launchOnIo
                }
                //清理缓存文件
                TrackShareFileCacheUtils.trimCacheRoot(
                    File(context.cacheDir, FIT_CACHE_DIR),
                    finalFile.parentFile,
                    FIT_CACHE_MAX_COUNT
                )

                // Reached only after a commit and a trim of the cache root down to
                // FIT_CACHE_MAX_COUNT.
                callback(finalFile.absolutePath)
            } catch (e: CancellationException) {
                // On cancellation the temp file is removed and the exception rethrown; the
                // callback is not invoked.
                finishReason = "cancelled"
                tempFile?.delete()
                throw e
            } catch (e: Exception) {
                // Any other exception is caught here and not rethrown: the callback gets "" and
                // the temp file is deleted.
                finishReason = "error=${e.javaClass.simpleName}"
                tempFile?.delete()
                callback("")
            } finally {
                shareMarker.end { "reason=$finishReason detailSize=$sharedDetailSize" }
            }
        })
    }

    /**
     * All jobs are cancelled first, then the session is released under its lock and both fields
     * are cleared, so a late getTrackDetailSession call opens a fresh session.
     */
    override fun onCleared() {
        initDataJob?.cancel()
        detailLoadJob?.cancel()
        statsLoadJob?.cancel()
        mapPngJob?.cancel()
        synchronized(trackDetailSessionLock) {
            trackDetailSession?.release()
            trackDetailSession = null
            trackDetailSessionRequest = null
        }
        super.onCleared()
    }

}
