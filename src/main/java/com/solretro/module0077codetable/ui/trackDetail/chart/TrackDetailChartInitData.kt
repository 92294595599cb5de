/*
 * Loads a track's chart points, either reusing the chart view model's cached list or fetching them
 * through a detail session, and turns them into axis and series data for the speed, altitude,
 * temperature, slope and cadence charts. TrackDetailChartInitData reads its settings and unit
 * flags from TrackDetailViewModel and writes every result into TrackDetailChartViewModel as posted
 * LiveData. A loading key on the chart view model stops a second load of the same key while one is
 * running, and the chartLoading flag is raised and lowered only by the run that owns the load.
 * Each chart is built in its own traced block, and a perf marker is closed with a reason string
 * and the chart sizes on every exit path, including early returns and exceptions.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMarker
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMonitor
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.view.ElinkAltitudeAxisBean
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.modulebase.utils.CodeTableUnitUtils
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.jvm.internal.Ref

/**
 * Holds one chart build request, run once through invoke. hasCachedChartPoints picks between
 * reusing viewModel.chartPointList and loading new points, and chartPointKey identifies the load
 * for the loading guard and the cache.
 */
internal class TrackDetailChartInitData(
    private val hasCachedChartPoints: Boolean,
    private val viewModel: TrackDetailChartViewModel,
    private val chartPointKey: String,
    private val detailViewModel: TrackDetailViewModel,
    private val deviceId: Long,
    private val timestamp: Long,
    private val marker: TrackDetailPerfMarker,
    private val targetPointCount: Int,
) {
    /**
     * The early returns set result and skip the remaining charts, but the outer finally still
     * lowers chartLoading when owned and closes the marker with that reason.
     */
    suspend operator fun invoke() {
        var result = "success"
        // Controls only whether the finally block posts chartLoading false. It is cleared on the
        // cached path, where true was never posted, and on the duplicate-load path, where the
        // running loader owns the flag.
        var hasChartPoints = true
        var sourceSize = 0
        var speedChartSize = 0
        var altitudeChartSize = 0
        var temperatureChartSize = 0
        var slopeChartSize = 0
        var cadenceChartSize = 0
        try {
            // On the cached path, sourceSize is the size of the list already held by the view
            // model.
            val chartPoints = if (hasCachedChartPoints) {
                hasChartPoints = false
                sourceSize = viewModel.chartPointList.size
                viewModel.chartPointList
            } else {
                // Another run is already loading this key, so this run stops without touching the
                // key or the loading flag.
                if (viewModel.loadingChartPointKey == chartPointKey) {
                    result = "chartLoading"
                    hasChartPoints = false
                    return
                }
                viewModel.loadingChartPointKey = chartPointKey
                // The loading key is released whether loading finished, was unavailable or failed
                try {
                    // Raised only on the loading path. hasChartPoints is still true here, so the
                    // outer finally posts false on every exit, including detailUnavailable.
                    viewModel.chartLoading.postValue(true)
                    val overviewData = detailViewModel.trackDetailData.value?.overviewData
                    if (!detailViewModel.ensureDetailDataReady(deviceId, timestamp, overviewData)) {
                        result = "detailUnavailable"
                        return
                    }
                    // overviewData is read again from trackDetailData rather than reusing the
                    // value passed to ensureDetailDataReady.
                    val session = detailViewModel.getTrackDetailSession(
                        deviceId,
                        timestamp,
                        detailViewModel.trackDetailData.value?.overviewData
                    )
                    TrackDetailPerfMonitor.traceSuspendBlock(
                        "ChartVM.loadSharedChartPoints",
                        details = { "pointSize=$sourceSize scanCount=${session.databaseScanCount()}" }
                    ) {
                        // The callback stores the raw point count in sourceSize, which the trace
                        // details and the final marker report.
                        loadChartPoints(session, viewModel, Ref.IntRef()).also { sourceSize = it.size }
                    }.also {
                        // The key and the list are stored together after a successful load, so the
                        // cached list always matches the key that produced it.
                        viewModel.cachedChartPointKey = chartPointKey
                        viewModel.chartPointList = it
                    }
                } finally {
                    // Clearing the key here, rather than only after success, lets a later call
                    // retry after a failure or an unavailable detail.
                    viewModel.loadingChartPointKey = null
                }
            }
            if (chartPoints.isEmpty()) {
                result = "emptyChartPoints"
                return
            }
            // Both unit flags are written to the view model before any chart is built, because the
            // conversion lambdas below read them from there.
            viewModel.dataUnitIsImperial = detailViewModel.trackDetailData.value?.dataUnitIsImperial == true
            viewModel.currentUnitIsImperial = detailViewModel.isImperial.value == true
            // Sorting by distance gives the first detail of the nearest point and the last detail
            // of the farthest point. These two endpoints are passed to every sampled chart.
            val sortedPoints = chartPoints.sortedBy { with(viewModel) { it.toDistanceMeters() } }
            val firstAlignedPoint = sortedPoints.firstOrNull()?.firstDetail
            val lastAlignedPoint = sortedPoints.lastOrNull()?.lastDetail
            viewModel.firstAlignedEndpoint = firstAlignedPoint
            viewModel.lastAlignedEndpoint = lastAlignedPoint
            // Cleared before any chart is built, so entries from an earlier build are not kept.
            viewModel.detailByDrawPoint.clear()
            val maxDistance = chartPoints.maxOf { with(viewModel) { it.toDistanceMeters() } }
            // A track whose farthest point is at 0 m or less cannot give an x-axis range, so no
            // chart is posted.
            if (maxDistance <= 0.0) {
                result = "invalidDistance"
                return
            }

            val xAxisValueList = buildTrackChartXAxisValues(maxDistance)
            // Used only as the step in the trace details: the second axis value, or maxDistance
            // when the list has fewer than two entries.
            val delay = xAxisValueList.getOrElse(1) { maxDistance }
            // Distance is in meters, so 1000.0 or more switches the axis to the larger unit, while
            // 999.0 stays in the smaller one.
            val xAxisUseKm = maxDistance >= 1000.0
            val xAxisDataUint = viewModel.getXAxisDataUnit(xAxisUseKm, viewModel.currentUnitIsImperial)
            TrackDetailPerfMonitor.traceBlock(
                "ChartVM.buildXAxis",
                details = { "pointSize=$sourceSize step=$delay rodeDistance=$maxDistance" }
            ) {
                viewModel.chartXAxisDataList.postValue(
                    xAxisValueList.map { value ->
                        ElinkAltitudeAxisBean(
                            value.toFloat(),
                            viewModel.getXAxisDataValue(
                                xAxisUseKm,
                                viewModel.currentUnitIsImperial,
                                value
                            ),
                            xAxisDataUint
                        )
                    }
                )
            }

            TrackDetailPerfMonitor.traceBlock(
                "ChartVM.buildSpeedChart",
                details = { "pointSize=$sourceSize chartSize=$speedChartSize" }
            ) {
                // Precomputed chartStats values win, then a scan of the points. For the minimum,
                // each point's speed detail is used, or its maxSpeed when that detail is absent.
                val minSpeed = viewModel.chartStats?.minSpeed ?: chartPoints.minOfOrNull { it.speedDetail?.speed ?: it.maxSpeed } ?: 0.0
                val maxSpeed = viewModel.chartStats?.maxSpeed ?: chartPoints.maxOfOrNull { it.maxSpeed } ?: 0.0
                val yAxisValueList = viewModel.buildYAxisData(
                    minSpeed,
                    maxSpeed,
                    { value ->
                        val speedKmh = if (viewModel.dataUnitIsImperial) value * 1.60934 else value
                        if (viewModel.currentUnitIsImperial) speedKmh / 1.60934 else speedKmh
                    },
                    { value ->
                        (if (viewModel.currentUnitIsImperial) floor(value * 10.0) / 10.0 else value)
                            .roundToInt()
                            .toString()
                    }
                )
                viewModel.speedChartYAxisDataList.postValue(yAxisValueList)
                // Both value lambdas apply the same speed conversion, so the aligned endpoints and
                // the sampled details land on one scale.
                val chartDataList = viewModel.buildSampledChartData(chartPoints, targetPointCount, { it.trackChartMetricDetails(DbCodeTableDeviceHelper.TrackChartMetric.SPEED) }, firstAlignedPoint, lastAlignedPoint, { CodeTableUnitUtils.getSpeedData(viewModel.dataUnitIsImperial, viewModel.currentUnitIsImperial, it.speed).toFloat() }) {
                    CodeTableUnitUtils.getSpeedData(
                        viewModel.dataUnitIsImperial,
                        viewModel.currentUnitIsImperial,
                        it.speed
                    ).toFloat()
                }
                speedChartSize = chartDataList.size
                viewModel.speedChartDataList.postValue(chartDataList)
            }

            TrackDetailPerfMonitor.traceBlock(
                "ChartVM.buildAltitudeChart",
                details = { "pointSize=$sourceSize chartSize=$altitudeChartSize" }
            ) {
                // The min and max come from chartStats first, then from a scan of the points, then
                // from the fixed defaults.
                val minAltitude = viewModel.chartStats?.minAltitude ?: chartPoints.minOfOrNull { it.minAltitude } ?: 30
                val maxAltitude = viewModel.chartStats?.maxAltitude ?: chartPoints.maxOfOrNull { it.maxAltitude } ?: 100
                val yAxisValueList = viewModel.buildYAxisData(
                    minAltitude.toDouble(),
                    maxAltitude.toDouble(),
                    { value ->
                        val altitudeMeters = if (viewModel.dataUnitIsImperial) value / 3.28084 else value
                        if (viewModel.currentUnitIsImperial) altitudeMeters * 3.28084 else altitudeMeters
                    },
                    { value ->
                        if (viewModel.currentUnitIsImperial) {
                            // Imperial labels are floored while metric labels are rounded, so
                            // 123.7 shows as "123" in feet and "124" in meters.
                            floor(value).toInt().toString()
                        } else {
                            value.roundToInt().toString()
                        }
                    }
                )
                viewModel.altitudeChartYAxisDataList.postValue(yAxisValueList)
                val chartDataList = viewModel.buildSampledChartData(chartPoints, targetPointCount, { it.trackChartMetricDetails(DbCodeTableDeviceHelper.TrackChartMetric.ALTITUDE) }, firstAlignedPoint, lastAlignedPoint, { CodeTableUnitUtils.getAltitudeData(viewModel.dataUnitIsImperial, viewModel.currentUnitIsImperial, it.altitude).toFloat() }) {
                    CodeTableUnitUtils.getAltitudeData(
                        viewModel.dataUnitIsImperial,
                        viewModel.currentUnitIsImperial,
                        it.altitude
                    ).toFloat()
                }
                altitudeChartSize = chartDataList.size
                viewModel.altitudeChartDataList.postValue(chartDataList)
            }

            TrackDetailPerfMonitor.traceBlock(
                "ChartVM.buildTemperatureChart",
                details = { "pointSize=$sourceSize chartSize=$temperatureChartSize" }
            ) {
                val minTemperature = viewModel.chartStats?.minTemperature ?: chartPoints.minOfOrNull { it.minTemperature } ?: 10
                val maxTemperature = viewModel.chartStats?.maxTemperature ?: chartPoints.maxOfOrNull { it.maxTemperature } ?: 40
                val yAxisValueList = viewModel.buildYAxisData(
                    minTemperature.toDouble(),
                    maxTemperature.toDouble(),
                    { value ->
                        val celsius = if (viewModel.dataUnitIsImperial) (value - 32.0) * 5.0 / 9.0 else value
                        if (viewModel.currentUnitIsImperial) celsius * 1.8 + 32.0 else celsius
                    },
                    { value ->
                        if (viewModel.currentUnitIsImperial) {
                            floor(value).toInt().toString()
                        } else {
                            // toInt truncates toward zero, so a metric -2.7 shows as "-2", while
                            // the imperial floor would give "-3".
                            value.toInt().toString()
                        }
                    }
                )
                viewModel.temperatureChartYAxisDataList.postValue(yAxisValueList)
                val chartDataList = viewModel.buildSampledChartData(chartPoints, targetPointCount, { it.trackChartMetricDetails(DbCodeTableDeviceHelper.TrackChartMetric.TEMPERATURE) }, firstAlignedPoint, lastAlignedPoint, { CodeTableUnitUtils.getTemperatureData(viewModel.dataUnitIsImperial, viewModel.currentUnitIsImperial, it.temperature).toFloat() }) {
                    CodeTableUnitUtils.getTemperatureData(
                        viewModel.dataUnitIsImperial,
                        viewModel.currentUnitIsImperial,
                        it.temperature
                    ).toFloat()
                }
                temperatureChartSize = chartDataList.size
                viewModel.temperatureChartDataList.postValue(chartDataList)
            }

            TrackDetailPerfMonitor.traceBlock(
                "ChartVM.buildSlopeChart",
                details = { "pointSize=$sourceSize chartSize=$slopeChartSize" }
            ) {
                val chartDataList = viewModel.buildSampledChartData(chartPoints, targetPointCount, { it.trackChartMetricDetails(DbCodeTableDeviceHelper.TrackChartMetric.GRADIENT) }, firstAlignedPoint, lastAlignedPoint, { it.gradient.toFloat() }) {
                    it.gradient.toFloat()
                }
                // Unlike the other charts, the slope axis is sized from the sampled values
                // themselves, and it falls back to 0.0 for both bounds when nothing was sampled.
                viewModel.slopeChartYAxisDataList.postValue(
                    viewModel.buildYAxisData(
                        chartDataList.minOfOrNull { it.y }?.toDouble() ?: 0.0,
                        chartDataList.maxOfOrNull { it.y }?.toDouble() ?: 0.0
                    )
                )
                slopeChartSize = chartDataList.size
                viewModel.slopeChartDataList.postValue(chartDataList)
            }
            TrackDetailPerfMonitor.traceBlock(
                "ChartVM.buildCadenceChart",
                details = { "pointSize=$sourceSize chartSize=$cadenceChartSize" }
            ) {
                // Only points that carry a cadence maximum are sampled, so the cadence chart can
                // be shorter than the other charts.
                val cadenceSourcePoints = chartPoints.filter { it.maxCadence != null }
                // An endpoint is kept only if its cadence is present and between 0 and 254.
                // Otherwise null is passed, and the endpoint lambda's checkNotNull is therefore
                // only ever given a non-null cadence.
                val cadenceFirstAlignedPoint = firstAlignedPoint?.takeIf {
                    val cadence = it.cadence
                    cadence != null && cadence in 0..254
                }
                val cadenceLastAlignedPoint = lastAlignedPoint?.takeIf {
                    val cadence = it.cadence
                    cadence != null && cadence in 0..254
                }
                val chartDataList = viewModel.buildSampledChartData(cadenceSourcePoints, targetPointCount, { it.trackChartMetricDetails(DbCodeTableDeviceHelper.TrackChartMetric.CADENCE) }, cadenceFirstAlignedPoint, cadenceLastAlignedPoint, { checkNotNull(it.cadence).toFloat() }) { detail ->
                    (detail.cadence ?: 0).toFloat()
                }
                // If every sample is 0 or there are no samples, the axis falls back to 0..100.
                // Otherwise it spans from the smallest sample to the largest source maxCadence.
                val cadenceYAxisMinValue = if (chartDataList.any { it.y > 0f }) {
                    chartDataList.minOf { it.y }.toDouble()
                } else {
                    0.0
                }
                val cadenceYAxisMaxValue = if (chartDataList.any { it.y > 0f }) {
                    cadenceSourcePoints.maxOfOrNull { it.maxCadence ?: 0 }?.toDouble() ?: 0.0
                } else {
                    100.0
                }
                viewModel.cadenceChartYAxisDataList.postValue(
                    viewModel.buildYAxisData(
                        cadenceYAxisMinValue,
                        cadenceYAxisMaxValue
                    )
                )
                cadenceChartSize = chartDataList.size
                viewModel.cadenceChartDataList.postValue(chartDataList)
            }
        } catch (e: Exception) {
            // The exception's class name is recorded for the marker and the exception is then
            // rethrown, so callers still see the failure.
            result = "error=${e::class.java.simpleName}"
            throw e
        } finally {
            if (hasChartPoints) {
                viewModel.chartLoading.postValue(false)
            }
            // Any chart size that was never assigned is still 0, which shows how far the build got
            // before it returned or threw.
            marker.end {
                "reason=$result sourceSize=$sourceSize targetSize=$targetPointCount " +
                        "speedSize=$speedChartSize altitudeSize=$altitudeChartSize " +
                        "temperatureSize=$temperatureChartSize slopeSize=$slopeChartSize " +
                        "cadenceSize=$cadenceChartSize"
            }
        }
    }
}
