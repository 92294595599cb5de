package com.normevik.greendaolib.bean

/**
 * 本地记录数据类
 *
 * 用于记录本地记录相关的信息
 *
 * @param timestamp 时间戳
 * @param deviceId 设备ID
 * @param isClaim 是否认领
 * @param distance 距离
 * @param rideTime 骑行时间
 */
data class CodeTableLocalRecord(
    val timestamp: Long,
    val deviceId: Long,
    val isClaim: Boolean,
    val distance: Double,
    val rideTime: Long
)
