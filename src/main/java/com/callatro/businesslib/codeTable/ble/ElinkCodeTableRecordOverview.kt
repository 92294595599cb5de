package com.callatro.businesslib.codeTable.ble

/**
 * @Description 码表运动记录概览
 *
 * @param timestamp 开始时间时间戳
 * @param allTime 运动总时间（秒）（新运动记录有，旧运动记录可能无）
 * @param rideTime 骑行时间（秒）
 * @param distance 骑行距离（米）
 * @param heartRate 心率（次/分钟）
 * @param unitType 单位类型
 * @param calories 卡路里（千卡/大卡）
 * @param climb 爬升（米/英尺）
 * @param startLatitude 开始纬度
 * @param startLongitude 开始经度
 * @param endLatitude 结束纬度
 * @param endLongitude 结束经度
 */
data class ElinkCodeTableRecordOverview(
    val timestamp: Long,
    val allTime: Int? = null,
    val rideTime: Long,
    val distance: Double,
    val heartRate: Int,
    val unitType: Int,
    val calories: Long,
    val climb: Int,
    val startLatitude: Double,
    val startLongitude: Double,
    val endLatitude: Double,
    val endLongitude: Double,
    val avgSpeed: Double = 0.0,
    val maxSpeed: Double = 0.0,
    val totalCadence: Long? = null,
    var saved: Boolean = false
)
