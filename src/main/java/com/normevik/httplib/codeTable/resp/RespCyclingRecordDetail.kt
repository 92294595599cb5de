package com.normevik.httplib.codeTable.resp

/**
 * 骑行详细数据类
 * @param rodeTime 时间
 * @param speed 速度
 * @param altitude 海拔
 * @param temperature 温度
 * @param heartRate 心率
 * @param latitude 纬度
 * @param longitude 经度
 * @param gradient 坡度
 * @param rodeDistance 骑行距离
 * @param version 版本
 * @param cadence 踏频
 */
data class RespCyclingRecordDetail(
    val rodeTime: Long,
    val speed: Double,
    val altitude: Int,
    val temperature: Int,
    val heartRate: Int? = null,
    val latitude: Double,
    val longitude: Double,
    val gradient: Int,
    val rodeDistance: Double,
    val version: Int = 0,
    val cadence: Int? = null
)
