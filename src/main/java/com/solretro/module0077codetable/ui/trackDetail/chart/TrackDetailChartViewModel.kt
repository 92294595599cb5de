/*
 * Holds the observable axis, point and selection data for five track charts (speed, altitude,
 * temperature, slope, cadence) and turns stored track detail points into drawable chart points.
 * initData builds a key from the device and timestamp, shows the loading flag when needed, and
 * hands the real work to TrackDetailChartInitData via launchOnIo, passing this view model so
 * the action can fill the internal fields below. buildSampledChartData orders, samples and
 * converts detail points, and records each drawn point in detailByDrawPoint. When a chart point is
 * tapped, the select methods map it back to a detail record, first by identity and otherwise by
 * nearest search, and publish it to the matching selected-data LiveData.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMonitor
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.view.ElinkAltitudeAxisBean
import com.solretro.view.ElinkAltitudeDataBean
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper.TrackChartMetric
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.formatDecimalString
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.math.roundToInt
import kotlin.math.abs
import kotlin.math.ceil

class TrackDetailChartViewModel : BaseViewModel() {

    val chartXAxisDataList: MutableLiveData<List<ElinkAltitudeAxisBean>> = MutableLiveData(emptyList())
    val speedChartYAxisDataList: MutableLiveData<List<ElinkAltitudeAxisBean>> = MutableLiveData(emptyList())
    val speedChartDataList: MutableLiveData<List<ElinkAltitudeDataBean>> = MutableLiveData(emptyList())
    val speedSelectedData: MutableLiveData<CodeTableRecordDetailData?> = MutableLiveData()
    val altitudeChartYAxisDataList: MutableLiveData<List<ElinkAltitudeAxisBean>> = MutableLiveData(emptyList())
    val altitudeChartDataList: MutableLiveData<List<ElinkAltitudeDataBean>> = MutableLiveData(emptyList())
    val altitudeSelectedData: MutableLiveData<CodeTableRecordDetailData?> = MutableLiveData()
    val temperatureChartYAxisDataList: MutableLiveData<List<ElinkAltitudeAxisBean>> = MutableLiveData(emptyList())
    val temperatureChartDataList: MutableLiveData<List<ElinkAltitudeDataBean>> = MutableLiveData(emptyList())
    val temperatureSelectedData: MutableLiveData<CodeTableRecordDetailData?> = MutableLiveData()
    val slopeChartYAxisDataList: MutableLiveData<List<ElinkAltitudeAxisBean>> = MutableLiveData(emptyList())
    val slopeChartDataList: MutableLiveData<List<ElinkAltitudeDataBean>> = MutableLiveData(emptyList())
    val slopeSelectedData: MutableLiveData<CodeTableRecordDetailData?> = MutableLiveData()
    val cadenceChartYAxisDataList: MutableLiveData<List<ElinkAltitudeAxisBean>> = MutableLiveData(emptyList())
    val cadenceChartDataList: MutableLiveData<List<ElinkAltitudeDataBean>> = MutableLiveData(emptyList())
    val cadenceSelectedData: MutableLiveData<CodeTableRecordDetailData?> = MutableLiveData()

    val chartLoading= MutableLiveData<Boolean>(false)
    /**
     * Cleared back to null whenever a load for a new key starts, so stale stats from another track
     * are not shown.
     */
    internal var chartStats: DbCodeTableDeviceHelper.TrackDetailStats? = null
    internal var chartPointList: List<DbCodeTableDeviceHelper.TrackChartPoint> = emptyList()
    /**
     * Key of the track whose points are in chartPointList; the loading key marks a load in
     * progress, so repeated calls for the same track do not reset the state again.
     */
    internal var cachedChartPointKey: String? = null
    internal var loadingChartPointKey: String? = null
    internal var firstAlignedEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint? = null
    internal var lastAlignedEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint? = null
    /**
     * Source unit of the stored values, while the next flag is the display unit; every conversion
     * below passes both to CodeTableUnitUtils.
     */
    internal var dataUnitIsImperial: Boolean = false
    internal var currentUnitIsImperial: Boolean = false
    // Maps each drawn chart point (by identity) back to the detail it was built from
    internal val detailByDrawPoint: MutableMap<ElinkAltitudeDataBean, DbCodeTableDeviceHelper.TrackChartDetailPoint> =
        Collections.synchronizedMap(IdentityHashMap())

    /**
     * Does nothing; loading starts only through the overload that takes a device id and timestamp.
     */
    override fun initData() {

    }

    fun initData(
        context: Context,
        detailViewModel: TrackDetailViewModel,
        deviceId: Long,
        timestamp: Long,
        targetPointCount: Int
    ) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        // For example, device 12 and timestamp 5000 give the key "12-5000".
        val key = "$deviceId-$timestamp"
        val hasReadyData = cachedChartPointKey == key && chartPointList.isNotEmpty()
        // Stats are cleared and the spinner shown only when neither cached points nor an ongoing
        // load exist for this key; a second call for the same key keeps the current state.
        if (!hasReadyData && loadingChartPointKey != key) {
            chartStats = null
            chartLoading.value=true
        }
        val perfToken = TrackDetailPerfMonitor.beginAsync("ChartVM.initData")
        // The action is launched even when data is ready; it receives hasReadyData and decides
        // what to reuse.
        launchOnIo {
            TrackDetailChartInitData(
                hasCachedChartPoints = hasReadyData,
                viewModel = this@TrackDetailChartViewModel,
                chartPointKey = key,
                detailViewModel = detailViewModel,
                deviceId = deviceId,
                timestamp = timestamp,
                marker = perfToken,
                targetPointCount = targetPointCount
            )()
        }
    }
    /**
     * Tick values come from buildIosTrackChartYAxisValues in raw units; each is passed through
     * valueConverter, and that converted value is both the bean position and the label input, so
     * with the defaults a tick of 12.6 is placed at 12.6 and labelled "13".
     */
    internal fun buildYAxisData(
    minValue: Double,
    maxValue: Double,
    valueConverter: (Double) -> Double = { it },
    labelFormatter: (Double) -> String = { it.roundToInt().toString() }
): List<ElinkAltitudeAxisBean> {
    return buildIosTrackChartYAxisValues(minValue, maxValue)
        .map {
            val axisValue = valueConverter(it)
            ElinkAltitudeAxisBean(axisValue.toFloat(), labelFormatter(axisValue))
        }
}

    //X轴值
  internal fun getXAxisDataValue(isDistanceKm: Boolean, currentUnitIsImperial: Boolean, data: Double): String {
        if (isDistanceKm) {//距离km
            return if (currentUnitIsImperial) {
                CodeTableUnitUtils.m2Mi(data).formatDecimalString(1)
            } else {
                CodeTableUnitUtils.m2Km(data).formatDecimalString(1)
            }
        } else {//距离m
            return if (currentUnitIsImperial) {
                CodeTableUnitUtils.m2Ft(data).formatDecimalString(0)
            } else {
                data.formatDecimalString(0)
            }
        }
    }

    //X轴值单位
   internal fun getXAxisDataUnit(isDistanceKm: Boolean, currentUnitIsImperial: Boolean): String {
        return when {
            isDistanceKm -> {
                if (currentUnitIsImperial) "mi" else "km"
            }

            else -> {
                if (currentUnitIsImperial) "ft" else "m"
            }
        }
    }

internal fun buildSampledChartData(
    chartPointList: List<DbCodeTableDeviceHelper.TrackChartPoint>,
    targetPointCount: Int,
    detailSelector: (DbCodeTableDeviceHelper.TrackChartPoint) -> List<DbCodeTableDeviceHelper.TrackChartDetailPoint>,
    firstEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint? = null,
    lastEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint? = null,
    endpointValueSelector: ((DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float)? = null,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float
): List<ElinkAltitudeDataBean> {
    // Details shared by several chart points are merged by distinct, then ordered by distance and,
    // for equal distances, by ride time, so samples stay in x order.
    val orderedDetails = chartPointList
        .flatMap(detailSelector)
        .distinct()
        .sortedWith(
            compareBy<DbCodeTableDeviceHelper.TrackChartDetailPoint> { it.rodeDistance }
                .thenBy { it.rodeTime }
        )

    if (orderedDetails.isEmpty()) {
        return emptyList()
    }

    // Reserve sample slots for endpoints that are not already part of the data
    val endpointBudget = if (endpointValueSelector == null) {
        0
    } else {
        listOfNotNull(firstEndpoint, lastEndpoint)
            .distinct()
            .count { !orderedDetails.contains(it) }
    }
    // For example, a target of 100 with two outside endpoints samples 98 details; the floor of 2
    // keeps both ends of the data even when the target is 0 or 1.
    val sampleTargetCount = (targetPointCount - endpointBudget).coerceAtLeast(2)

    // Each sampled detail is paired with its display value so valueSelector runs once per point.
    val sampledDetails = extremaSampleTrackChartDetails(orderedDetails, sampleTargetCount, valueSelector)
        .map { it to valueSelector(it) }

    // Building each point also stores it in detailByDrawPoint as a side effect, which later lets a
    // tap resolve it by identity.
    val result = sampledDetails.map { (point, value) ->
        point.toChartDrawPoint(value)
    }
    if (endpointValueSelector == null) {
        return result
    }
    // The detailToPoint lambda goes through toChartDrawPoint, so endpoint points added here are
    // registered in the map too.
    return alignTrackChartEndpoints(
        result,
        firstEndpoint = firstEndpoint,
        lastEndpoint = lastEndpoint,
        distanceSelector = { detail -> detail.rodeDistance.toDistanceMeters().toFloat() },
        valueSelector = endpointValueSelector,
        pointFactory = { detail ->
            detail.toChartDrawPoint(endpointValueSelector(detail))
        }
    )
}

/**
 * X is the distance in meters and Y the value already converted for display.
 */
private fun DbCodeTableDeviceHelper.TrackChartDetailPoint.toChartDrawPoint(
    displayValue: Float
): ElinkAltitudeDataBean {
    return ElinkAltitudeDataBean(
        rodeDistance.toDistanceMeters().toFloat(),
        displayValue
    ).also { point ->
        detailByDrawPoint[point] = this
    }
}

/**
 * The identity lookup answers directly for points built here; otherwise every detail of the chart
 * for this metric plus the aligned endpoints is searched lazily.
 */
private fun ElinkAltitudeDataBean.findNearestChartDetail(
    metric: TrackChartMetric
): DbCodeTableDeviceHelper.TrackChartDetailPoint? {
    detailByDrawPoint[this]?.let { return it }

    // Aligned endpoints only count for cadence when they carry a valid cadence
    val candidates = chartPointList.asSequence().flatMap { point ->
            point.trackChartMetricDetails(metric).asSequence()
        }
        .plus(
            sequenceOf(firstAlignedEndpoint, lastAlignedEndpoint)
                .filterNotNull()
                .filter { detail ->
                    metric != TrackChartMetric.CADENCE ||
                        detail.cadence?.let { it in 0..254 } == true
                }
        )

    // Candidate values use chartMetricDisplayValue, the same display units as the drawn Y, so the
    // search compares like with like.
    return findNearestTrackChartDetailByDrawPoint(
        bean = this,
        details = candidates,
        distanceSelector = { detail -> detail.rodeDistance.toDistanceMeters().toFloat() },
        valueSelector = { detail -> detail.chartMetricDisplayValue(metric) }
    )
}

/**
 * Speed, altitude and temperature are converted from the data unit to the display unit; gradient
 * is taken as stored, and a null cadence becomes -1.
 */
private fun DbCodeTableDeviceHelper.TrackChartDetailPoint.chartMetricDisplayValue(
    metric: TrackChartMetric
): Float {
    return when (metric) {
        TrackChartMetric.SPEED ->
            CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, currentUnitIsImperial, speed).toFloat()
        TrackChartMetric.ALTITUDE ->
            CodeTableUnitUtils.getAltitudeData(dataUnitIsImperial, currentUnitIsImperial, altitude).toFloat()
        TrackChartMetric.TEMPERATURE ->
            CodeTableUnitUtils.getTemperatureData(dataUnitIsImperial, currentUnitIsImperial, temperature).toFloat()
        TrackChartMetric.GRADIENT -> gradient.toFloat()
        TrackChartMetric.CADENCE -> (cadence ?: -1).toFloat()
    }
}

/**
 * When no detail is found, the target keeps its previous value.
 */
private fun selectChartData(
    point: ElinkAltitudeDataBean,
    metric: TrackChartMetric,
    target: MutableLiveData<CodeTableRecordDetailData?>
) {
    point.findNearestChartDetail(metric)?.let { target.value = it.toDetailData() }
}

/**
 * Copies the detail fields into a new record, so observers never receive the chart's internal
 * point.
 */
private fun DbCodeTableDeviceHelper.TrackChartDetailPoint.toDetailData(): CodeTableRecordDetailData {
    return CodeTableRecordDetailData().apply {
        version=this@toDetailData.version
        timestamp=this@toDetailData.timestamp
        rodeTime=this@toDetailData.rodeTime
        rodeDistance=this@toDetailData.rodeDistance
        speed=this@toDetailData.speed
        altitude=this@toDetailData.altitude
        temperature=this@toDetailData.temperature
        gradient=this@toDetailData.gradient
        cadence=this@toDetailData.cadence
    }
}

/**
 * Uses the same meter conversion as the chart x axis.
 */
internal fun DbCodeTableDeviceHelper.TrackChartPoint.toDistanceMeters(): Double = rodeDistance.toDistanceMeters()

/**
 * Passing false as the display flag always yields the metric value, and the factor of 1000 turns
 * it into meters whatever the display unit is.
 */
private fun Double.toDistanceMeters(): Double {
    return CodeTableUnitUtils.getDistanceData(dataUnitIsImperial, false, this) * 1000
}


    /**
     * Each chart tap handler feeds the tapped point and its metric into selectChartData, which
     * publishes to that chart's own selected-data LiveData.
     */
    fun selectSpeedData(bean: ElinkAltitudeDataBean) =
        selectChartData(bean, TrackChartMetric.SPEED, speedSelectedData)

    fun selectAltitudeData(bean: ElinkAltitudeDataBean) =
        selectChartData(bean, TrackChartMetric.ALTITUDE, altitudeSelectedData)

    fun selectTemperatureData(bean: ElinkAltitudeDataBean) =
        selectChartData(bean, TrackChartMetric.TEMPERATURE, temperatureSelectedData)

    fun selectSlopeData(bean: ElinkAltitudeDataBean) =
        selectChartData(bean, TrackChartMetric.GRADIENT, slopeSelectedData)

    fun selectCadenceData(bean: ElinkAltitudeDataBean) =
        selectChartData(bean, TrackChartMetric.CADENCE, cadenceSelectedData)
   /**
    * Min and max come from the first and last Y axis beans; both are null while the axis list is
    * still empty.
    */
   public fun getAltitudeDataMinY(): Float? = altitudeChartYAxisDataList.value?.firstOrNull()?.index
   public fun getAltitudeDataMaxY(): Float? = altitudeChartYAxisDataList.value?.lastOrNull()?.index

}

/*
 * Stateless helpers for track charts. They pull per-metric detail points from a chart point, thin
 * long detail series while keeping their peaks, map a drawn bean back to its nearest detail, and
 * pin endpoint beans onto chart data. The last two compare details with beans through
 * caller-supplied distance and value selectors.
 */
fun DbCodeTableDeviceHelper.TrackChartPoint.trackChartMetricDetails(
    metric: DbCodeTableDeviceHelper.TrackChartMetric,
): List<DbCodeTableDeviceHelper.TrackChartDetailPoint> {
    val point = this
    // The min detail comes first, then the max detail, or the plain detail when max is null; nulls
    // are dropped, so zero to two entries remain.
    val rawDetails = when (metric) {
        DbCodeTableDeviceHelper.TrackChartMetric.SPEED -> listOfNotNull(
            point.minSpeedDetail,
            point.maxSpeedDetail ?: point.speedDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.ALTITUDE -> listOfNotNull(
            point.minAltitudeDetail,
            point.maxAltitudeDetail ?: point.altitudeDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.TEMPERATURE -> listOfNotNull(
            point.minTemperatureDetail,
            point.maxTemperatureDetail ?: point.temperatureDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.GRADIENT -> listOfNotNull(
            point.minGradientDetail,
            point.maxGradientDetail ?: point.gradientDetail,
        )
        DbCodeTableDeviceHelper.TrackChartMetric.CADENCE -> listOfNotNull(
            point.minCadenceDetail,
            point.maxCadenceDetail ?: point.cadenceDetail,
        )
    }
    // Removes the second entry when it equals the first, leaving one point.
    return rawDetails.distinct()
}

// Keeps the first and last point and, for each bucket in between, its minimum and maximum in index order.
fun extremaSampleTrackChartDetails(
    points: List<DbCodeTableDeviceHelper.TrackChartDetailPoint>,
    targetPointCount: Int,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
): List<DbCodeTableDeviceHelper.TrackChartDetailPoint> {
    // A target below 4 leaves no room for two endpoints plus one min/max pair.
    if (points.size <= targetPointCount || targetPointCount < 4) return points

    val middleTarget = targetPointCount - 2
    // Each bucket yields up to two points, so the middle budget is halved; a target of 10 gives 8
    // and then 4 buckets.
    val bucketCount = (middleTarget / 2).coerceAtLeast(1)
    // With 102 points, the 100 inner points divide into ceil(100 / 4) = 25 per bucket, covering
    // indices 1–25, 26–50, 51–75 and 76–100.
    val bucketSize = ceil((points.size - 2).toDouble() / bucketCount).toInt().coerceAtLeast(1)
    val sampled = ArrayList<DbCodeTableDeviceHelper.TrackChartDetailPoint>(targetPointCount)
    sampled += points.first()

    for (start in 1 until points.lastIndex step bucketSize) {
        // end is exclusive and capped at lastIndex, so the last point never falls inside a bucket
        // and is added only once, after the loop.
        val end = (start + bucketSize).coerceAtMost(points.lastIndex)
        var minIndex = start
        var maxIndex = start
        var minValue = valueSelector(points[start])
        var maxValue = minValue

        for (index in start + 1 until end) {
            val value = valueSelector(points[index])
            if (value < minValue) {
                minIndex = index
                minValue = value
            }
            if (value > maxValue) {
                maxIndex = index
                maxValue = value
            }
        }

        // The extreme with the lower index is added first, which keeps index order; a bucket whose
        // values are all equal adds just one point.
        if (minIndex <= maxIndex) {
            sampled += points[minIndex]
            if (maxIndex != minIndex) {
                sampled += points[maxIndex]
            }
        } else {
            sampled += points[maxIndex]
            sampled += points[minIndex]
        }
    }

    sampled += points.last()
    return sampled
}

fun findNearestTrackChartDetailByDrawPoint(
    bean: ElinkAltitudeDataBean,
    details: Sequence<DbCodeTableDeviceHelper.TrackChartDetailPoint>,
    distanceSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
): DbCodeTableDeviceHelper.TrackChartDetailPoint? {
    // Ranks by the gap to bean.x, then the gap to bean.y, then the lowest rodeTime; an empty
    // sequence gives null.
    return details.minWithOrNull(
        compareBy<DbCodeTableDeviceHelper.TrackChartDetailPoint> {
            abs(distanceSelector(it) - bean.x)
        }.thenBy {
            abs(valueSelector(it) - bean.y)
        }.thenBy { it.rodeTime },
    )
}

// Puts the endpoint beans at both ends, dropping an existing first/last entry equal to them.
fun alignTrackChartEndpoints(
    chartData: List<ElinkAltitudeDataBean>,
    firstEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint?,
    lastEndpoint: DbCodeTableDeviceHelper.TrackChartDetailPoint?,
    distanceSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
    valueSelector: (DbCodeTableDeviceHelper.TrackChartDetailPoint) -> Float,
    pointFactory: ((DbCodeTableDeviceHelper.TrackChartDetailPoint) -> ElinkAltitudeDataBean?)? = null,
): List<ElinkAltitudeDataBean> {
    if (chartData.isEmpty()) return chartData
    val startBean = firstEndpoint?.let {
        // A missing pointFactory, or one that returns null, falls back to a bean built from the
        // two selectors.
        pointFactory?.invoke(it) ?: ElinkAltitudeDataBean(distanceSelector(it), valueSelector(it))
    }
    val endBean = lastEndpoint?.let {
        pointFactory?.invoke(it) ?: ElinkAltitudeDataBean(distanceSelector(it), valueSelector(it))
    }
    // Matching uses the bean's equals, so the first entry is skipped when it equals the start
    // bean.
    val startIndex = if (startBean != null && startBean == chartData.first()) 1 else 0
    val endIndex = if (endBean != null && endBean == chartData.last()) chartData.lastIndex else chartData.size
    return buildList(chartData.size + 2) {
        startBean?.let(::add)
        // A single entry equal to both endpoints gives startIndex 1 and endIndex 0, so this check
        // skips subList.
        if (startIndex < endIndex) {
            addAll(chartData.subList(startIndex, endIndex))
        }
        endBean?.let(::add)
    }
}
