/*
 * Turns a stored ride record into the strings and numbers the track detail screen shows. Three
 * sources feed it: the overview record, the list of per-sample detail rows, and precomputed stats.
 * Most metrics prefer the overview value, then values computed from the detail rows, then the
 * stats, and show "--" when none of them is present. Values that carry units are converted from
 * dataUnitIsImperial to the caller's isImperial unit through CodeTableUnitUtils. All getters
 * recompute on every call, so results always follow the current contents of the three constructor
 * values.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.callatro.businesslib.codeTable.utils.calculateCumulativeDescent
import com.callatro.businesslib.codeTable.utils.realRodeTime
import com.solretro.module0077codetable.ui.rideRecord.formatTime
import com.google.gson.Gson
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.httplib.codeTable.resp.StrBak2Data
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.TimeUtils
import com.normevik.modulebase.utils.formatDecimalString
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * 轨迹详情数据模型
 *
 * 负责从数据库读取的原始数据转换为UI层需要的格式
 * 处理所有数据格式化、单位转换、数据计算等逻辑
 */
data class TrackDetailData(
    val overviewData: CodeTableRecordData? = null,  // 运动记录概览数据
    val detailDataList: List<CodeTableRecordDetailData> = emptyList(),  // 运动记录详情数据列表
    val statsData: DbCodeTableDeviceHelper.TrackDetailStats? = null     // 轨迹统计信息
) {

    // 数据单位是否为英制，默认false
    var dataUnitIsImperial: Boolean = false
        /**
         * Only this class can assign it. Every unit conversion below passes it as the source unit
         * and the caller's isImperial as the target.
         */
        private set

    /**
     * 解析 strBak2 扩展字段（踏频圈数、同步时间等）
     */
    private val strBak2Data: StrBak2Data? = overviewData?.strBak2
        ?.takeIf { it.isNotBlank() }
        ?.let {
            // Runs once, at construction. A blank strBak2 string or JSON that Gson cannot parse
            // leaves this null, so the cadence-lap and sync-time getters fall back to "--" instead
            // of throwing.
            runCatching {
                Gson().fromJson(it, StrBak2Data::class.java)
            }.getOrNull()
        }

    /**
     * 获取运动开始时间戳（毫秒）
     */
    private val overviewStartTimeMs: Long
        get() = overviewData?.timeStart?.toLongOrNull()?.let { startTime ->
            if (startTime >= 1_000_000_000_000L) {
                // Values of at least 1_000_000_000_000 are already in milliseconds. Smaller values
                // are treated as seconds, so 1_700_000_000 becomes 1_700_000_000_000.
                startTime
            } else {
                startTime * 1000
            }
        } ?: 0L

    /**
     * 记录上传时间（毫秒），明细缺少时间戳时兜底
     */
    private val overviewTimestampMs: Long
        get() = overviewData?.uploadTime?.let { uploadTime ->
            if (uploadTime >= 1_000_000_000_000L) {
                uploadTime
            } else {
                uploadTime * 1000
            }
        } ?: 0L

    /**
     * 获取运动开始时间（格式化后）
     */
    val startTimeFormat: String
        get() {
            // A missing or unparsable timeStart gives 0 from overviewStartTimeMs, which is shown
            // as "--".
            if (overviewStartTimeMs <= 0L) {
                return "--"
            }
            return TimeUtils.getTimeMinuteAll(overviewStartTimeMs)
        }

    /**
     * 获取运动结束时间戳（毫秒）
     *
     * 优先使用 startTime + timeAll 计算；缺少总时长时使用最后一条明细真实骑行时间；
     * 仍拿不到时回退到统计信息中的 lastRealRodeTime。
     */
    val endTime: Long
        get() {
            // A null timeStart returns 0 even when detail rows or stats could supply an end time.
            if (overviewData?.timeStart == null) return 0L

            // timeAll is in seconds. For example, a start of 1_700_000_000 s and a timeAll of 3600
            // give 1_700_000_000_000 + 3_600_000 ms.
            overviewData?.timeAll?.takeIf { it > 0 }?.let {
                return overviewStartTimeMs + it * 1000L
            }

            // Used only when timeAll is missing or not positive. getRealRodeTime is applied to the
            // last detail row.
            detailDataList.lastOrNull()?.let {
                return it.realRodeTime
            }

            // Used only when there are no detail rows.
            return statsData?.lastRealRodeTime ?: 0L
        }

    /**
     * 获取运动结束时间（格式化后）
     */
    val endTimeFormat: String
        get() {
            // Zero or a negative value from any of the fallbacks in endTime is shown as "--".
            if (endTime <= 0L) {
                return "--"
            }
            return TimeUtils.getTimeMinuteAll(endTime)
        }

    /**
     * 获取运动总时间（格式化后）
     */
    val allTimeFormat: String
        get() {
            // A positive overview total in seconds wins. Otherwise the duration is derived from
            // timestamps.
            overviewData?.timeAll?.takeIf { it > 0 }?.let {
                return it.formatTime()
            }

            // The end point is the last detail row's real ride time, or else the stats value. When
            // both are missing, null leads to "--".
            val lastRealTimeMs = detailDataList.lastOrNull()?.let {
                it.realRodeTime
            } ?: statsData?.lastRealRodeTime

            // Detail timestamps below 1_000_000_000_000 are scaled from seconds to milliseconds.
            // With no detail rows, the record's upload time is used instead.
            val firstDetailTimeMs = detailDataList.firstOrNull()?.timestamp?.let {
                if (it < 1_000_000_000_000L) it * 1000 else it
            } ?: overviewTimestampMs

            // A missing end, a start that is not positive, or an end earlier than the start all
            // give "--" rather than a negative duration.
            if (lastRealTimeMs == null || firstDetailTimeMs <= 0L || lastRealTimeMs < firstDetailTimeMs) return "--"

            // The millisecond difference is turned into whole seconds for formatTime. For example,
            // 5_430_000 ms becomes 5430.
            return ((lastRealTimeMs - firstDetailTimeMs) / 1000).formatTime()
        }

    /**
     * 获取骑行时间（格式化后）
     */
    val rideTimeFormat: String
        get() = overviewData?.timeTravelled?.let { it.formatTime() } ?: "--"

    /**
     * 获取运动距离（格式化后）
     */
    fun getDistance(isImperial: Boolean): String {
        // A distanceAll string that cannot be parsed is converted as 0.0, not shown as "--".
        return overviewData?.distanceAll?.let {
            val isImperialDistance = dataUnitIsImperial
            val distance = CodeTableUnitUtils.getDistanceData(isImperialDistance, isImperial, it.toDoubleOrNull() ?: 0.0)
            // Above 100 the value keeps one decimal rounded down, so 123.456 gives "123.4". Up to
            // 100 it keeps two decimals.
            if (distance > 100) {
                distance.formatDecimalString(1, RoundingMode.DOWN)
            } else {
                distance.formatDecimalString(2)
            }
        } ?: "--"
    }

    /**
     * 获取运动平均速度（图表用整数）
     */
    fun getAvgSpeedChart(isImperial: Boolean): Int {
        // toInt truncates the converted speed, so 23.9 becomes 23 on the chart.
        val rawSpeed = rawAverageSpeed ?: return 0
        return CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, isImperial, rawSpeed).toInt()
    }

    /**
     * 获取运动平均速度
     */
    fun getAvgSpeed(isImperial: Boolean): String {
        val rawSpeed = rawAverageSpeed ?: return "--"
        return CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, isImperial, rawSpeed).toString()
    }

    private val rawAverageSpeed: Double?
        get() {
            // A non-empty overview string wins even when it fails to parse, giving 0.0. The detail
            // rows are not consulted in that case.
            overviewData?.speedTravelled?.takeIf { it.isNotEmpty() }?.let { speedStr ->
                return speedStr.toDoubleOrNull() ?: 0.0
            }

            // With detail rows, the average is the plain mean of every row's speed. Without them,
            // the stats average is used, which may be null.
            return if (detailDataList.isEmpty()) {
                statsData?.avgSpeed
            } else {
                detailDataList.map { it.speed }.average()
            }
        }

    /**
     * 获取运动最大速度
     */
    fun getMaxSpeed(isImperial: Boolean): String {
        // As with the average, a non-empty overview string wins, and an unparsable one yields 0.0.
        overviewData?.speedMax?.takeIf { it.isNotEmpty() }?.let { speedStr ->
            val speed = speedStr.toDoubleOrNull() ?: 0.0
            return CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, isImperial, speed).toString()
        }

        // maxOf is called only when the list is non-empty, so it cannot throw. A null stats
        // maxSpeed ends in "--".
        val maxRawSpeed = if (detailDataList.isEmpty()) {
            statsData?.maxSpeed
        } else {
            detailDataList.maxOf { it.speed }
        } ?: return "--"

        return CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, isImperial, maxRawSpeed).toString()
    }

    /**
     * 获取起始海拔（格式化后）
     */
    fun getAltitude(isImperial: Boolean): String {
        // The starting altitude is the first detail row's altitude, or the stats firstAltitude
        // when there are no rows.
        val firstAltitude = if (detailDataList.isEmpty()) {
            statsData?.firstAltitude
        } else {
            detailDataList.first().altitude
        }

        return firstAltitude?.let {
            val isImperialAltitude = dataUnitIsImperial
            CodeTableUnitUtils.getAltitudeData(isImperialAltitude, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 获取最低海拔
     */
    fun getMinAltitude(isImperial: Boolean): String {
        // There is no overview source for the minimum; it comes from the detail rows or the stats
        // only.
        val altitude = if (detailDataList.isEmpty()) {
            statsData?.minAltitude
        } else {
            detailDataList.minOf { it.altitude }
        }

        return altitude?.let {
            val isImperialAltitude = dataUnitIsImperial
            CodeTableUnitUtils.getAltitudeData(isImperialAltitude, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 获取最高海拔
     */
    fun getMaxAltitude(isImperial: Boolean): String {
        // The overview elevationMax comes first. The rows or the stats are used only when it is
        // null.
        val altitude = overviewData?.elevationMax ?: run {
            if(detailDataList.isEmpty()) {
                statsData?.maxAltitude
            } else {
                detailDataList.maxOf { it.altitude }
            }
        }

        return altitude?.let {
            val isImperialAltitude = dataUnitIsImperial
            CodeTableUnitUtils.getAltitudeData(isImperialAltitude, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 获取海拔范围
     */
    fun getAltitudeRange(isImperial: Boolean): String {
        // Returns "--" only when there are no rows and no stats minimum. Otherwise either half may
        // still read "--", for example when only a maximum exists.
        if (detailDataList.isEmpty() && statsData?.minAltitude == null) return "--"
        val minAlt = getMinAltitude(isImperial)
        val maxAlt = getMaxAltitude(isImperial)
        return "$minAlt ~ $maxAlt"
    }

    /**
     * 热量，只显示概览数据，不显示详情数据
     */
    fun getCalories(): String = overviewData?.kcal?.toString() ?: "--"

    /**
     * 累计爬升
     */
    fun getClimb(isImperial: Boolean): String {
        // Reads the same elevationUpTotal and conversion as getCumulativeClimb, so both return
        // identical strings.
        return overviewData?.elevationUpTotal?.let {
            val isImperialClimb = dataUnitIsImperial
            CodeTableUnitUtils.getAltitudeData(isImperialClimb, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 累计爬升
     */
    fun getCumulativeClimb(isImperial: Boolean): String {
        return overviewData?.elevationUpTotal?.let {
            val isImperialClimb = dataUnitIsImperial
            CodeTableUnitUtils.getAltitudeData(isImperialClimb, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 累计下降
     * 由起点海拔、终点海拔和累计爬升计算
     */
    fun getCumulativeDescent(isImperial: Boolean): String {
        val firstAlt = if (detailDataList.isEmpty()) {
            statsData?.firstAltitude
        } else {
            detailDataList.first().altitude
        }
        val lastAlt = if (detailDataList.isEmpty()) {
            statsData?.lastAltitude
        } else {
            detailDataList.last().altitude
        }
        // The descent needs all three inputs: the first altitude, the last altitude (each from
        // rows or stats), and the overview climb. If any is missing, the result is "--".
        val elevationUpTotal = overviewData?.elevationUpTotal
        return if (elevationUpTotal != null && firstAlt != null && lastAlt != null) {
            val descent = calculateCumulativeDescent(
                firstAlt,
                lastAlt,
                elevationUpTotal
            )
            // descent 的单位由 CodeTableUnitUtils 根据两个单位参数自动处理，所以这里可以直接传入 descent
            val isImperialDescent = dataUnitIsImperial
            CodeTableUnitUtils.getAltitudeData(isImperialDescent, isImperial, descent).toString()
        } else "--"
    }

    /**
     * 获取有效心率值的 List（忽略 0、>=255）
     */
    private fun getHeartRateList(): List<Int> {
        // Only heart rates from 1 to 254 count. Null, 0 and 255 or above are dropped, so a row
        // list of only zeros falls through to the stats and overview values.
        return detailDataList
            .filter { (it.heartRate ?: 0) in 1..254 }
            .map { it.heartRate }
    }

    /**
     * True when either the overview average or the overview maximum heart rate is in the valid
     * 1..254 range.
     */
    fun hasOverviewHeartRate(): Boolean {
        return isValidHeartRate(overviewData?.bpm) || isValidHeartRate(overviewData?.bpmMax)
    }

    /**
     * True only when the parsed extension data holds a positive cadence lap count. A missing or
     * unparsable strBak2 gives false.
     */
    fun hasOverviewCadence(): Boolean {
        return (strBak2Data?.totalNumberLapsCadence ?: 0L) > 0L
    }

    /**
     * True only when there are neither detail rows nor stats. In that case the metrics that read
     * only rows or stats would all give "--".
     */
    fun shouldLoadSummaryStats(): Boolean {
        return detailDataList.isEmpty() && statsData == null
    }

    /**
     * 获取运动平均心率
     */
    fun getAvgHeartRate(): String {
        // The order is: the mean of the valid row values, rounded with roundToInt (122.5 becomes
        // 123), then the stats average, then the overview bpm if it is valid.
        return if (getHeartRateList().isNotEmpty()) {
            getHeartRateList().average().roundToInt().toString()
        } else {
            statsData?.avgHeartRate?.let { it.roundToInt().toString() }
                ?: overviewData?.bpm?.takeIf { isValidHeartRate(it) }?.toString()
                ?: "--"
        }
    }

    /**
     * 获取运动最大心率
     */
    fun getMaxHeartRate(): String {
        // The order is: the largest valid row value, then the stats maximum, then the overview
        // bpmMax if it is valid.
        return if (getHeartRateList().isNotEmpty()) {
            getHeartRateList().max().toString()
        } else {
            statsData?.maxHeartRate?.toString()
                ?: overviewData?.bpmMax?.takeIf { isValidHeartRate(it) }?.toString()
                ?: "--"
        }
    }

    /**
     * 获取运动最小心率
     */
    fun getMinHeartRate(): String {
        // Unlike the average and the maximum, the minimum has no overview fallback.
        return if (getHeartRateList().isEmpty()) {
            statsData?.minHeartRate?.toString() ?: "--"
        } else {
            getHeartRateList().min().toString()
        }
    }

    /**
     * 获取运动平均温度
     */
    fun getAvgTemperature(isImperial: Boolean): String {
        // The mean temperature is truncated by toInt, so 21.7 becomes 21 before the unit
        // conversion.
        val temp = if (detailDataList.isEmpty()) {
            statsData?.avgTemperature?.toInt()
        } else {
            detailDataList.map { it.temperature }.average().toInt()
        }

        return temp?.let {
            val isImperialTemp = dataUnitIsImperial
            CodeTableUnitUtils.getTemperatureData(isImperialTemp, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 获取运动最大温度
     */
    fun getMaxTemperature(isImperial: Boolean): String {
        val temp = if (detailDataList.isEmpty()) {
            statsData?.maxTemperature
        } else {
            detailDataList.maxOf { it.temperature }
        }

        return temp?.let {
            val isImperialTemp = dataUnitIsImperial
            CodeTableUnitUtils.getTemperatureData(isImperialTemp, isImperial, it).toString()
        } ?: "--"
    }

    /**
     * 获取运动最大坡度
     */
    fun getMaxSlope(): String {
        // Rows with a null gradient are skipped. If every row's gradient is null, maxOrNull gives
        // null and the result is "--".
        val maxGradient = if (detailDataList.isEmpty()) {
            statsData?.maxGradient
        } else {
            detailDataList.mapNotNull { it.gradient }.maxOrNull()
        }

        return maxGradient?.toString() ?: "--"
    }

    /**
     * 获取运动平均坡度
     */
    fun getAvgSlope(): String {
        // takeIf keeps an all-null gradient list from being averaged. The result is "--" instead.
        val avgGradient = if (detailDataList.isEmpty()) {
            statsData?.avgGradient
        } else {
            detailDataList.mapNotNull { it.gradient }
                .takeIf { it.isNotEmpty() }
                ?.average()
        }

        return avgGradient?.let { it.formatDecimalString(0) } ?: "--"
    }

    /**
     * 获取踏频列表，忽略负数或255
     */
    fun getCadenceList(): List<Int> {
        // With no rows, the result is a one-element list holding 0 when the stats report a
        // positive cadenceCount, and an empty list otherwise. Callers that only test emptiness see
        // cadence as present.
        if (detailDataList.isEmpty()) {
            return if ((statsData?.cadenceCount ?: 0) > 0) listOf(0) else emptyList()
        }

        // Null, negative and 0xFF values are dropped. Zero is kept, so idle samples lower the
        // average.
        return detailDataList
            .filter { it.cadence != null && it.cadence >= 0 && it.cadence != 0xFF }
            .map { it.cadence }
    }

    /**
     * 最大踏频
     */
    val maxCadence: String
        get() {
            // With no rows, the stats maximum is used directly instead of the one-element list
            // from getCadenceList.
            if (detailDataList.isEmpty()) {
                return statsData?.maxCadence?.toString() ?: "--"
            }

            return getCadenceList().maxOrNull()?.toString() ?: "--"
        }

    /**
     * 平均踏频
     */
    val avgCadence: String
        get() {
            // The stats average is formatted with zero decimals, the same way as the value
            // computed from the rows.
            if (detailDataList.isEmpty()) {
                return statsData?.avgCadence?.let { it.formatDecimalString(0) } ?: "--"
            }

            return if (getCadenceList().isEmpty()) {
                "--"
            } else {
                getCadenceList().average().formatDecimalString(0)
            }
        }

    /**
     * Shared by the overview checks and the heart-rate fallbacks. The valid range is 1..254
     * inclusive.
     */
    private fun isValidHeartRate(value: Int?): Boolean {
        return value != null && value in 1..254
    }

    /**
     * 踏频总圈数
     */
    val countCadence: String
        get() = strBak2Data?.totalNumberLapsCadence?.toString() ?: "--"

    /**
     * 同步时间（格式化后）
     */
    val syncTimeFormat: String
        get() {
            // Zero, a negative value or a missing syncTime gives "--".
            val syncTime = strBak2Data?.syncTime
            val value = if (syncTime == null || syncTime <= 0L) {
                "--"
            } else {
                // A value with fewer than 13 digits is taken as seconds and scaled to
                // milliseconds. A 13-digit value is used as is.
                TimeUtils.getTimeMinuteAll(
                    if (syncTime.toString().length < 13) {
                        syncTime * 1000
                    } else {
                        syncTime
                    }
                )
            }
            return value ?: "--"
        }

    /**
     * 获取距离单位字符串
     */
    fun getDistanceUnit(isImperial: Boolean): String {
        // The unit label depends only on the requested unit, not on dataUnitIsImperial.
        return CodeTableUnitUtils.getDistanceUnit(isImperial)
    }

    /**
     * 获取速度单位类型字符串
     */
    fun getSpeedUnit(isImperial: Boolean): String {
        return CodeTableUnitUtils.getSpeedUnit(isImperial)
    }

    /**
     * 获取海拔单位类型字符串
     */
    fun getAltitudeUnit(isImperial: Boolean): String {
        return CodeTableUnitUtils.getAltitudeUnit(isImperial)
    }

    /**
     * 获取温度单位类型字符串
     */
    fun getTemperatureUnit(isImperial: Boolean): String {
        return CodeTableUnitUtils.getTemperatureUnit(isImperial)
    }
}

/*
 * Extension functions that return a record sample's distance, speed, altitude and temperature in
 * metric units. Each one passes the data's unit flag, with false as the target flag, to
 * CodeTableUnitUtils. Only distance is scaled further, by 1000, so a converted 1.5 km becomes
 * 1500.0 m.
 */
private const val MILLISECOND_TIMESTAMP_THRESHOLD = 1000000000000L

/** 距离（米）：换算为公制后 *1000，用 Double。 */
fun CodeTableRecordDetailData.distanceM(dataUnitIsImperial: Boolean): Double =
    CodeTableUnitUtils.getDistanceData(dataUnitIsImperial, false, this.rodeDistance) * 1000

/** 速度（km/h）：换算为公制，用 Double。 */
fun CodeTableRecordDetailData.speedKmH(dataUnitIsImperial: Boolean): Double =
    CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, false, this.speed)

/** 海拔（m）：换算为公制，用 Int。 */
fun CodeTableRecordDetailData.altitudeM(dataUnitIsImperial: Boolean): Int =
    CodeTableUnitUtils.getAltitudeData(dataUnitIsImperial, false, this.altitude)

/** 温度（C）：换算为公制，用 Int。 */
fun CodeTableRecordDetailData.temperatureC(dataUnitIsImperial: Boolean): Int =
    CodeTableUnitUtils.getTemperatureData(dataUnitIsImperial, false, this.temperature)
