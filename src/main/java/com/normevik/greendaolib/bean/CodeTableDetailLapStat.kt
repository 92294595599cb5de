package com.normevik.greendaolib.bean

/**
 * 详情圈统计
 *
 * 用于记录详情圈统计信息
 *
 * @param lapNumber 当前圈数
 * @param distance 距离
 * @param duration 时长
 * @param avgSpeed 平均速度
 * @param climb 爬升
 * @param avgAltitude 平均海拔
 * @param avgTemperature 平均温度
 * @param avgHeartRate 平均心率
 * @param avgCadence 平均踏频
 * @param calories 消耗卡路里，默认值为 0
 */
data class CodeTableDetailLapStat(
    val lapNumber: Int,
    val distance: Double,
    val duration: Int,
    val avgSpeed: Double,
    val climb: Int,
    val avgAltitude: Int,
    val avgTemperature: Double,
    val avgHeartRate: Double,
    val avgCadence: Double,
    val calories: Int = 0
)
