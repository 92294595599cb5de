/*
 * Holds one location point whose Gson JSON keys are fixed by @SerializedName, so renaming a
 * property does not change the keys. The time field is a readable string that, unless it is passed
 * in, is formatted from timestamp by TimeUtils.getTimeSecondAll.
 */
package com.callatro.businesslib.codeTable.ble

import com.google.gson.annotations.SerializedName
import com.normevik.modulebase.utils.TimeUtils

/**
 * @Description 码表位置信息.
 *
 * 子项:
 * - timestamp 时间戳
 * - latitude 纬度
 * - longitude 经度
 * - duration 定位后目标距离上一次的持续时间
 * - time 时间
 */
data class ElinkLocationRecord(
    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("time")
    val time: String = TimeUtils.getTimeSecondAll(timestamp),
) {
    /**
     * Four-value constructor that fills time by formatting timestamp, the same way as the primary
     * constructor's default.
     */
    constructor(timestamp: Long, latitude: Double, longitude: Double, duration: Int) : this(
        timestamp,
        latitude,
        longitude,
        duration,
        TimeUtils.getTimeSecondAll(timestamp)
    )
}
