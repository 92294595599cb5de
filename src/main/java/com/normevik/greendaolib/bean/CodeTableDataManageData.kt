package com.normevik.greendaolib.bean

/**
 * 数据管理数据类
 *
 * 用于记录数据管理相关的信息
 *
 * @param timestamp 时间戳
 * @param deviceId 设备ID
 * @param claimed 是否已认领
 * @param saved 是否已保存，默认值为 true
 */
data class CodeTableDataManageData(
    val timestamp: Long,
    val deviceId: Long,
    var claimed: Boolean,
    var saved: Boolean = true
)
