package com.callatro.businesslib.codeTable.ble

/**
 * rodeTime: 骑行时间
 * speed: 实时速度
 * altitude: 海拔
 * gradient: 坡度
 * rodeDistance: 骑行距离
 */
data class ElinkCodeTableRecordDetail(
    val rodeTime: Long,
    val speed: Double,
    val altitude: Int,
    val temperature: Int,
    val heartRate: Int,
    val latitude: Double,
    val longitude: Double,
    val gradient: Int,
    val rodeDistance: Double,
    val version: Int = 0,
    val cadence: Int? = null
)
