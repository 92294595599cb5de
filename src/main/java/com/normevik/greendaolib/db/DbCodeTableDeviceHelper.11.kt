/*
 * Defines data types for exporting ride track rows. A per-point detail normalizes timestamps that
 * may be in seconds or milliseconds, then derives ride seconds and FIT record time according to
 * version. A fingerprint summarizes a set of source rows.
 */
package com.normevik.greendaolib.db

/**
 * Only nests the export types; it holds no state and no methods.
 */
class DbCodeTableDeviceHelper {

    /**
     * 详细导出结果
     */
    data class TrackExportDetail(
        val timestamp: Long,       // 时间戳
        val rodeTime: Long,        // 骑行时间
        val speed: Double,         // 速度
        val altitude: Int,         // 海拔
        val temperature: Int,      // 温度
        val heartRate: Int?,       // 心率
        val latitude: Double,
        val longitude: Double,
        val gradient: Int,         // 斜度
        val rodeDistance: Double,  // 骑行距离
        val version: Int,          // 版本号
        val cadence: Int?          // 踏频
    ) {
        // 💡 获取绝对的毫秒时间戳 (小于 1000000000000 的值按秒处理并换算为毫秒)
        val realTimestamp: Long get() = if (timestamp >= 1000000000000L) timestamp else timestamp * 1000
        /**
         * Uses the same 10^12 threshold as realTimestamp, so a rodeTime of 1700000000 becomes
         * 1700000000000 ms, while larger values pass through unchanged.
         */
        val realRodeTime: Long get() = if (rodeTime >= 1000000000000L) rodeTime else rodeTime * 1000

        // 💡 骑行秒数：版本 1 用绝对时间差，其他版本用 DB 累加值
        val rideTime: Int
            get() = (if (version == 1) (realRodeTime - realTimestamp) / 1000 else rodeTime).toInt()

        // 💡 FIT 记录的毫秒时间：版本 1 直接用骑行时间，其他版本用起始时间加累加秒数
        val fitTimeMs: Long
            get() = if (version == 1) realRodeTime else realTimestamp + (rodeTime * 1000L)
    }

    /**
     * Summarizes source rows by count, the min and max of normalized ride time, and the highest
     * row id; those three fields are nullable.
     */
    data class TrackExportFingerprint(
        val sourceRowCount: Long,
        val minRealRodeTime: Long?,
        val maxRealRodeTime: Long?,
        val maxRowId: Long?,
    )

}
