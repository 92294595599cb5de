/*
 * Defines the value types that carry ride-chart and heart-rate summary results, with no logic of
 * its own. SummaryHeartRateData bundles a list of SummaryHeartRatePoint curve points with counts,
 * extremes, an average, zone times and an optional nested stats object. TrackChartPoint groups the
 * per-metric minimum and maximum values, each paired with the TrackChartDetailPoint it came from,
 * plus the first and last detail points. TrackChartMetric ties each chart metric to a column-name
 * string.
 */
package com.normevik.greendaolib.db

/**
 * A Kotlin object is a single shared instance, so it only serves as a namespace here, and its
 * nested types are referred to as DbCodeTableDeviceHelper.X.
 */
object DbCodeTableDeviceHelper {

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

    /**
     * 轨迹图表单点：各指标极值及对应的详情单点，以及首尾详情点。
     */
    class TrackChartPoint(
        /** 骑行里程 */
        private val rodeDistance: Double,
        /** 骑行时间（秒） */
        private val rideTimeSec: Long,
        /** 最高速度 */
        private val maxSpeed: Double,
        /** 最低海拔 */
        private val minAltitude: Int,
        /** 最高海拔 */
        private val maxAltitude: Int,
        /** 最低温度 */
        private val minTemperature: Int,
        /** 最高温度 */
        private val maxTemperature: Int,
        /** 最低坡度 */
        private val minGradient: Int,
        /** 最高坡度 */
        private val maxGradient: Int,
        /** 最高踏频 */
        private val maxCadence: Int?,
        /** 各指标对应的详情单点 */
        private val speedDetail: TrackChartDetailPoint?,
        private val altitudeDetail: TrackChartDetailPoint?,
        private val temperatureDetail: TrackChartDetailPoint?,
        private val gradientDetail: TrackChartDetailPoint?,
        private val cadenceDetail: TrackChartDetailPoint?,
        /** 最低速度 */
        private val minSpeed: Double,
        /** 最低踏频 */
        private val minCadence: Int?,
        private val minSpeedDetail: TrackChartDetailPoint?,
        private val maxSpeedDetail: TrackChartDetailPoint?,
        /** 各指标 min/max 对应的详情单点 */
        private val minAltitudeDetail: TrackChartDetailPoint?,
        private val maxAltitudeDetail: TrackChartDetailPoint?,
        private val minTemperatureDetail: TrackChartDetailPoint?,
        private val maxTemperatureDetail: TrackChartDetailPoint?,
        private val minGradientDetail: TrackChartDetailPoint?,
        private val maxGradientDetail: TrackChartDetailPoint?,
        private val minCadenceDetail: TrackChartDetailPoint?,
        private val maxCadenceDetail: TrackChartDetailPoint?,
        /** 首个详情点 */
        private val firstDetail: TrackChartDetailPoint?,
        /** 末个详情点 */
        private val lastDetail: TrackChartDetailPoint?,
    )

}
