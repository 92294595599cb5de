/*
 * Loads one track's heart-rate summary on an IO coroutine and publishes the results through
 * LiveData for the summary screen. The results are chart points, axis ticks, zone durations and
 * ring shares, average and max heart rate, a training-progress score and a recovery time. initData
 * reads the track and user from the shared TrackDetailViewModel and derives five zone thresholds
 * from stored settings or a max heart rate. It asks the track session for a downsampled summary
 * and sends its stats back to that view model. A string key of device, timestamp and point count
 * stops duplicate or repeated loads. selectHeartRateData relies on the points and timestamp kept
 * by the last initData run, and clearHeartRateData resets every chart output when no usable detail
 * exists.
 */
package com.solretro.module0077codetable.ui.trackDetail.summary

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.businesslib.codeTable.utils.maxHeartRate
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMonitor
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.module0077codetable.ui.trackDetail.chart.buildIosHeartRateYAxisValues
import com.solretro.view.ElinkAltitudeAxisBean
import com.solretro.view.ElinkAltitudeDataBean
import com.solretro.view.ElinkRingChartDataBean
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper.SummaryHeartRatePoint
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.formatDecimal
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

class TrackDetailSummaryViewModel : BaseViewModel() {
    /**
     * Holds the track file URL with ".json" replaced by ".png", or null when the overview has no
     * file URL.
     */
    val mapUrl = MutableLiveData<String>()

    val heartRateChartXAxisDataList = MutableLiveData<List<ElinkAltitudeAxisBean>>(emptyList())
    val heartRateChartYAxisDataList = MutableLiveData<List<ElinkAltitudeAxisBean>>(emptyList())
    val heartRateChartDataList = MutableLiveData<List<ElinkAltitudeDataBean>>(emptyList())
    /**
     * True only while the session load runs; the inner finally in initData and clearHeartRateData
     * both set it back to false.
     */
    val heartRateDataLoading = MutableLiveData(false)
    /**
     * Stays "--" until a summary with an average is posted, and returns to "--" when the data is
     * cleared.
     */
    val summaryAvgHeartRate = MutableLiveData("--")
    val summaryMaxHeartRate = MutableLiveData("--")

    private val appUserId by lazy { SP.getInstance().appUserId }
    /**
     * Set just before the session load and cleared in its finally, so a second call with the same
     * key returns early while a load is still running.
     */
    private var loadingHeartRateDataKey: String? = null
    /**
     * Set only after a load completes, even one that yields no points, so repeat calls with the
     * same key return without reloading; clearHeartRateData does not reset it.
     */
    private var loadedHeartRateDataKey: String? = null
    /**
     * Written early in initData, before any load succeeds, and stamped onto the records built by
     * selectHeartRateData.
     */
    private var selectedTrackTimestamp = 0L
    /**
     * Comes from the last load, or is emptied by clearHeartRateData; selectHeartRateData searches
     * it for the nearest point.
     */
    private var summaryHeartRatePoints = emptyList<SummaryHeartRatePoint>()

    val extremeTime = MutableLiveData(0)
    val anaerobicTime = MutableLiveData(0)
    val aerobicTime = MutableLiveData(0)
    val burningTime = MutableLiveData(0)
    val warmTime = MutableLiveData(0)
    val ringChartDataList = MutableLiveData<List<ElinkRingChartDataBean>>(emptyList())
    val showMapDistance = MutableLiveData(false)
    val showRecoverTime = MutableLiveData(false)
    /**
     * Ranges from 1.0 to 6.0 as produced by getProgress, posted rounded to one decimal.
     */
    val trainProgress = MutableLiveData(0.0)
    val trainLevel = MutableLiveData(0)
    val recoveryTime = MutableLiveData(0)

    val heartrateSelectedData = MutableLiveData<CodeTableRecordDetailData>()
    val hrSelectedData = MutableLiveData<ElinkAltitudeDataBean>()

    /**
     * Chart x values are minutes, so each point's rideTimeSec is turned into minutes and the point
     * nearest bean.x wins; on a tie the earlier point is kept. For example, x = 2.5 with points at
     * 120 s and 180 s gives two distances of 0.5, so the 120 s point is chosen. An empty point
     * list sets null. It assigns .value, so it must be called on the main thread.
     */
    fun selectHeartRateData(bean: ElinkAltitudeDataBean) {
        hrSelectedData.value = bean
        val point = summaryHeartRatePoints.minByOrNull { abs(it.rideTimeSec / 60f - bean.x) }
        heartrateSelectedData.value = point?.toDetailData(selectedTrackTimestamp)
    }


    /**
     * Needs trackDetailData with overviewData already set on detailViewModel and a user, or it
     * stops early. It posts from the IO thread. Every early return still passes through the outer
     * finally, so the reason string and counts always reach marker.end.
     */
    fun initData(context: Context, detailViewModel: TrackDetailViewModel, targetPointCount: Int) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        val marker = TrackDetailPerfMonitor.beginAsync("SummaryVM.initData")
        launchOnIo {
            var reason = "success"
            var detailCount = 0
            var heartRateCount = 0
            var heartRatePointCount = 0
            try {
                val db = SPCodeTable.getInstance(context)
                // Prefers the user held by the detail view model and only queries the database
                // when that is null.
                val user = detailViewModel.currentUser.value
                    ?: DBHelper.getInstance().findUserMain()
                if (user == null) {
                    reason = "userNull"
                    return@launchOnIo
                }
                val detailData = detailViewModel.trackDetailData.value
                val overviewData = detailData?.overviewData
                if (detailData == null || overviewData == null) {
                    reason = "overviewNull"
                    return@launchOnIo
                }
                detailCount = detailData.detailDataList.size
                // Explicit device id and timestamp on the detail view model override the
                // overview's own values; the pair also forms part of the cache key.
                val deviceId = detailViewModel.deviceId.value ?: overviewData.deviceId
                val timestamp = detailViewModel.timestamp.value ?: overviewData.uploadTime
                selectedTrackTimestamp = timestamp
                mapUrl.postValue(overviewData.fileUrl?.replace(".json", ".png"))

                // The readiness result is checked only after the thresholds are computed and
                // showRecoverTime is posted, so those steps run even when detail data is
                // unavailable.
                val detailDataReady = detailViewModel.ensureDetailDataReady(
                    deviceId = deviceId,
                    timestamp = timestamp,
                    overviewData = overviewData
                )

                // 计算最大心率
                var maxHeartRate = db.getMaxHeartRate(appUserId)
                if (maxHeartRate == -1) {
                    maxHeartRate = user.maxHeartRate
                }
                // 无氧区间
                var heartRateAnaerobic = db.getHeartRateAnaerobic(appUserId) * 1.0
                if (heartRateAnaerobic == -1.0) {
                    heartRateAnaerobic = getData(90, maxHeartRate)
                }
                // 有氧区间
                var heartRateAerobic = db.getHeartRateAerobic(appUserId) * 1.0
                if (heartRateAerobic == -1.0) {
                    heartRateAerobic = getData(80, maxHeartRate)
                }
                // 燃脂区间
                var heartRateBurning = db.getHeartRateBurning(appUserId) * 1.0
                if (heartRateBurning == -1.0) {
                    heartRateBurning = getData(70, maxHeartRate)
                }
                // 热身区间
                var heartRateWarm = db.getHeartRateWarm(appUserId) * 1.0
                if (heartRateWarm == -1.0) {
                    heartRateWarm = getData(60, maxHeartRate)
                }
                // 基础区间
                var heartRateNormal = db.getHeartRateNormal(appUserId) * 1.0
                if (heartRateNormal == -1.0) {
                    heartRateNormal = getData(50, maxHeartRate)
                }

                // Recovery time is shown only for rides of at least 1200 units of timeTravelled. A
                // null timeTravelled hides it.
                showRecoverTime.postValue(overviewData.timeTravelled?.let { it >= 20 * 60 } == true)
                if (!detailDataReady) {
                    clearHeartRateData()
                    reason = "detailUnavailable"
                    return@launchOnIo
                }
                // A non-empty detail list in which no heart rate falls in 1..254 clears the
                // outputs. An empty list passes on to the session load.
                if (detailData.detailDataList.isNotEmpty() && detailData.detailDataList.none {
                        val heartRate = it.heartRate ?: return@none false
                        heartRate in 1..254
                    }) {
                    clearHeartRateData()
                    reason = "emptyHeartRateDetail"
                    return@launchOnIo
                }

                // Including targetPointCount means a different chart width forces a fresh load of
                // the same track.
                val dataKey = "${deviceId}-${timestamp}-${targetPointCount}"
                if (loadedHeartRateDataKey == dataKey) {
                    reason = "heartRateCached"
                    return@launchOnIo
                }
                if (loadingHeartRateDataKey == dataKey) {
                    reason = "heartRateLoading"
                    return@launchOnIo
                }
                // Claimed before the try so overlapping calls see it; the inner finally releases
                // it even when the load throws.
                loadingHeartRateDataKey = dataKey

                val summaryHeartRateData = try {
                    heartRateDataLoading.postValue(true)
                    val session = detailViewModel.getTrackDetailSession(
                        deviceId, timestamp, overviewData
                    )
                    // The message lambda reads heartRateCount and heartRatePointCount by
                    // reference, so it reports the values that the apply block below fills in.
                    TrackDetailPerfMonitor.traceSuspendBlock(
                        "SummaryVM.loadSharedSummaryHeartRateData",
                        {
                            "heartRateSize=$heartRateCount chartSize=$heartRatePointCount " +
                                    "scanCount=${session.databaseScanCount()}"
                        }
                    ) {
                        session.loadSummaryHeartRateData(
                            heartRateNormal,
                            heartRateWarm,
                            heartRateBurning,
                            heartRateAerobic,
                            heartRateAnaerobic,
                            targetPointCount
                        ).apply {
                            heartRateCount = validHeartRateCount
                            heartRatePointCount = chartPoints.size
                        }
                    }
                } finally {
                    loadingHeartRateDataKey = null
                    heartRateDataLoading.postValue(false)
                }

                heartRateCount = summaryHeartRateData.validHeartRateCount
                heartRatePointCount = summaryHeartRateData.chartPoints.size
                loadedHeartRateDataKey = dataKey
                // Stats computed during the summary load are handed back to the detail view model
                // for this device and timestamp.
                summaryHeartRateData.statsData?.let { statsData ->
                    detailViewModel.applySummaryStatsData(deviceId, timestamp, statsData)
                }

                // Kept before the empty check, so selection searches whatever the load returned.
                summaryHeartRatePoints = summaryHeartRateData.chartPoints
                // This branch empties only the chart and ring lists; the axes, averages and zone
                // times keep what was posted before.
                if (summaryHeartRateData.validHeartRateCount == 0 || summaryHeartRateData.chartPoints.isEmpty()) {
                    heartRateChartDataList.postValue(emptyList())
                    ringChartDataList.postValue(emptyList())
                    reason = "emptyHeartRate"
                    return@launchOnIo
                }
                val chartDatas = TrackDetailPerfMonitor.traceBlock(
                    "SummaryVM.buildHeartRateChart",
                    { "heartRateSize=$heartRateCount chartSize=$heartRatePointCount" }
                ) {
                    // rideTimeSec is divided by 60 so x is in minutes, matching the axis ticks and
                    // selectHeartRateData.
                    summaryHeartRateData.chartPoints.map {
                        ElinkAltitudeDataBean(
                            x = it.rideTimeSec / 60f,
                            y = it.heartRate.toFloat(),
                            isDisconnect = it.isDisconnect
                        )
                    }
                }
                var bestMaxHeartRate: Int? = null
                var bestMinHeartRate: Int? = null
                TrackDetailPerfMonitor.traceBlock(
                    "SummaryVM.computeHeartRateRange",
                    {
                        "detailSize=$detailCount minHeartRate=$bestMinHeartRate " +
                                "maxHeartRate=$bestMaxHeartRate"
                    }
                ) {
                    bestMaxHeartRate = summaryHeartRateData.maxHeartRate
                    bestMinHeartRate = summaryHeartRateData.minHeartRate
                }

                // Rounded up to whole minutes. For 1750 s, 29.17 becomes 30, the step is 6 and the
                // ticks are 0, 6 … 30. For 1000 s, 16.67 becomes 17, the step is 4, the max is
                // raised to 20 and the ticks are 0, 4 … 20.
                val maxXAxis = ceil(summaryHeartRateData.maxRideTimeSec / 60.0).toInt()
                if (maxXAxis <= 0) {
                    reason = "invalidRodeTime"
                    return@launchOnIo
                }
                var xAxisStep = ceil(maxXAxis / 5.0).toInt() // X 轴刻度间隔
                if (xAxisStep <= 0) {
                    xAxisStep = 1
                }
                var xAxisMax = maxXAxis
                // When the step is 1, that is with five minutes or less, the axis ends exactly at
                // maxXAxis instead of being padded to five steps.
                if (xAxisStep != 1 && xAxisMax < xAxisStep * 5) {
                    xAxisMax = xAxisStep * 5
                }

                TrackDetailPerfMonitor.traceBlock(
                    "SummaryVM.postHeartRateData",
                    {
                        "chartSize=$heartRatePointCount " +
                                "totalZoneTime=${summaryHeartRateData.extremeTime + summaryHeartRateData.anaerobicTime + summaryHeartRateData.aerobicTime + summaryHeartRateData.burningTime + summaryHeartRateData.warmTime}"
                    }
                ) {
                    heartRateChartXAxisDataList.postValue((0..xAxisMax step xAxisStep).map { ElinkAltitudeAxisBean(it.toFloat(), it.toString()) })
                    // Tick values come from the shared heart-rate axis builder; labels drop any
                    // fraction through toInt.
                    heartRateChartYAxisDataList.postValue(
                        buildIosHeartRateYAxisValues(
                            minHeartRate = bestMinHeartRate,
                            maxHeartRate = bestMaxHeartRate
                        ).map { ElinkAltitudeAxisBean(it.toDouble().toFloat(), it.toInt().toString()) }
                    )

                    heartRateChartDataList.postValue(chartDatas)
                    summaryAvgHeartRate.postValue(
                        summaryHeartRateData.avgHeartRate?.roundToInt()?.toString() ?: "--"
                    )
                    summaryMaxHeartRate.postValue(summaryHeartRateData.maxHeartRate?.toString() ?: "--")

                    // 心率区间时间
                    val allTime = summaryHeartRateData.extremeTime + summaryHeartRateData.anaerobicTime +
                            summaryHeartRateData.aerobicTime + summaryHeartRateData.burningTime + summaryHeartRateData.warmTime
                    extremeTime.postValue(summaryHeartRateData.extremeTime)
                    anaerobicTime.postValue(summaryHeartRateData.anaerobicTime)
                    aerobicTime.postValue(summaryHeartRateData.aerobicTime)
                    burningTime.postValue(summaryHeartRateData.burningTime)
                    warmTime.postValue(summaryHeartRateData.warmTime)

                    ringChartDataList.postValue(
                        listOf(
                            ElinkRingChartDataBean(
                                R.color.color_F31129,
                                if (allTime == 0) 0f else (summaryHeartRateData.extremeTime.toFloat() / allTime.toFloat())
                            ),
                            ElinkRingChartDataBean(
                                R.color.color_F85F08,
                                if (allTime == 0) 0f else (summaryHeartRateData.anaerobicTime.toFloat() / allTime.toFloat())
                            ),
                            ElinkRingChartDataBean(
                                R.color.color_FAB40C,
                                if (allTime == 0) 0f else (summaryHeartRateData.aerobicTime.toFloat() / allTime.toFloat())
                            ),
                            ElinkRingChartDataBean(
                                R.color.color_3BC438,
                                if (allTime == 0) 0f else (summaryHeartRateData.burningTime.toFloat() / allTime.toFloat())
                            ),
                            ElinkRingChartDataBean(
                                R.color.color_1596F1,
                                if (allTime == 0) 0f else (summaryHeartRateData.warmTime.toFloat() / allTime.toFloat())
                            )
                        )
                    )
                }

                //计算恢复时间
                TrackDetailPerfMonitor.traceBlock(
                    "SummaryVM.computeRecovery",
                    {
                        "heartRateSize=$heartRateCount " +
                                "maxHeartRate=${bestMaxHeartRate ?: maxHeartRate}"
                    }
                ) {
                    // Progress places the average heart rate within the range 60 to the profile
                    // max. With max 190, an average of 125 gives 50 percent and progress 1.0, and
                    // an average of 151 gives 70 percent and progress 3.0. A null average falls
                    // back to maxHeartRate.
                    val maxHeart = user.maxHeartRate
                    val avgHeart = summaryHeartRateData.avgHeartRate?.toInt() ?: maxHeartRate
                    val heartY = maxHeart - 60
                    val pre = (avgHeart - 60) / (heartY * 1.0) * 100
                    val progress = getProgress(pre)
                    trainProgress.postValue(progress.formatDecimal(1))

                    // c - a equals b, which is half of (maxHeart1 - 60). With maxHeart1 180, b is
                    // 60; 1.5 hours at progress 3.0 gives (3 + 1.5) × 3 = 13.5, which rounds up to
                    // 14.
                    val a = 60.0
                    val maxHeart1 = bestMaxHeartRate ?: maxHeartRate
                    val b = (maxHeart1 - 60) * 0.5
                    val c = a + b

                    // timeTravelled is converted to hours, with the summary's longest ride time as
                    // the fallback.
                    val trainingTime =
                        (overviewData.timeTravelled ?: summaryHeartRateData.maxRideTimeSec) / 60.0 / 60.0
                    // Short, light rides use only the product. Progress 1.5 over 0.25 hours gives
                    // 0.375, which rounds up to 1.
                    val dat = if (progress < 2.0 && trainingTime < 1 / 2.0) {
                        progress * trainingTime
                    } else {
                        (maxHeart1 / (c - a) + trainingTime) * progress
                    }

                    val time = ceil(dat).toInt()
                    // A result of zero or less is still posted as 1.
                    recoveryTime.postValue(if (time <= 0) 1 else time)
                }
            } catch (e: Exception) {
                // Records the exception's class name for the perf marker and rethrows, so the
                // failure still reaches the coroutine.
                reason = "error=${e.javaClass.simpleName}"
                throw e
            } finally {
                marker.end {
                    "reason=$reason detailSize=$detailCount heartRateSize=$heartRateCount " +
                            "chartSize=$heartRatePointCount"
                }
            }

        }
    }

    /**
     * Resets the chart, zone, progress and selection outputs to their initial defaults. It leaves
     * mapUrl, showRecoverTime and the cache keys untouched.
     */
    private fun clearHeartRateData() {
        heartRateDataLoading.postValue(false)
        summaryHeartRatePoints = emptyList()
        heartRateChartXAxisDataList.postValue(emptyList())
        heartRateChartYAxisDataList.postValue(emptyList())
        heartRateChartDataList.postValue(emptyList())
        summaryAvgHeartRate.postValue("--")
        summaryMaxHeartRate.postValue("--")
        ringChartDataList.postValue(emptyList())
        extremeTime.postValue(0)
        anaerobicTime.postValue(0)
        aerobicTime.postValue(0)
        burningTime.postValue(0)
        warmTime.postValue(0)
        trainProgress.postValue(0.0)
        trainLevel.postValue(0)
        recoveryTime.postValue(0)
        heartrateSelectedData.postValue(null)
        hrSelectedData.postValue(null)
    }

    /**
     * Builds a minimal record for the selection UI: version 1, the track timestamp, the point's
     * realRodeTime and its heart rate.
     */
    private fun SummaryHeartRatePoint.toDetailData(timestamp: Long): CodeTableRecordDetailData {
        return CodeTableRecordDetailData().also {
            it.version = 1
            it.timestamp = timestamp
            it.rodeTime = realRodeTime
            it.heartRate = heartRate
        }
    }

    /**
     * Left empty; the loading work is in the overload that takes a context and the detail view
     * model.
     */
    override fun initData() {
    }

    /**
     * Returns percent of max as a Double, so 80 and 190 give 152.0.
     */
    private fun getData(percent: Int, max: Int): Double = max * percent * 1.0 / 100


    /**
     * Each ten-point band from 50 to 90 maps linearly onto n to n + 0.9, so 75 gives 3.45. The
     * band 90 to 100 maps onto 5 to 6. Anything below 50 gives 1.0. Values above 100 and NaN fall
     * through to 6.0.
     */
    private fun getProgress(percentage: Double): Double = when {
        percentage >= 50.0 && percentage < 60.0 -> 1.0 + 0.9 * (percentage - 50) / 10
        percentage >= 60.0 && percentage < 70.0 -> 2.0 + 0.9 * (percentage - 60) / 10
        percentage >= 70.0 && percentage < 80.0 -> 3.0 + 0.9 * (percentage - 70) / 10
        percentage >= 80.0 && percentage < 90.0 -> 4.0 + 0.9 * (percentage - 80) / 10
        percentage >= 90.0 && percentage <= 100.0 -> 5.0 + 1.0 * (percentage - 90) / 10
        percentage < 50.0 -> 1.0
        else -> 6.0
    }
}
