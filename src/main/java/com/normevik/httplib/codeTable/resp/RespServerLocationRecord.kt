/*
 * Holds one location record for a device and turns it into string key-value pairs. The required
 * fields and coordinateType are always in the map. Each nullable field is added only when it has a
 * value, so an absent field is left out rather than written as "null".
 */
package com.normevik.httplib.codeTable.resp

data class RespServerLocationRecord(
    // 主键ID (可为null)
    val id: Long? = null,

    // 创建时间 (非必填)
    val createTime: Long? = null,

    // App用户ID
    val appUserId: Long,

    // 子用户ID (非必填)
    val subUserId: Long? = null,

    // 数据来源 (必填)
    val dataFrom: Int,

    // 上传时间 (必填)
    val uploadTime: Long,

    // 设备唯一标识 (必填)
    val deviceId: Long,

    // CID (非必填)
    val cid: Int? = null,

    // VID (非必填)
    val vid: Int? = null,

    // PID (非必填)
    val pid: Int? = null,

    // 设备MAC 地址（非必填）
    val mac: String? = null,

    // 时长 (必填)
    val duration: Int,

    // 固件版本 (非必填)
    val firmwareVersion: String? = null,

    // 定位方式 (非必填)
    val positionMethod: Int? = null,

    // 经度 (必填)
    val longitude: Double,

    // 纬度 (必填)
    val latitude: Double,

    // 坐标系类型 (默认=1)
    val coordinateType: Int = 1,

    // 位置地址描述 (非必填)
    val locationAddress: String? = null,

    // 预留字段1 (非必填)
    val strBak1: String? = null,

    // 预留字段2 (非必填)
    val strBak2: String? = null,

    // 预留字段3 (非必填)
    val strBak3: String? = null
) {

    /**
     * Builds a new mutable map on each call. Numbers are converted with toString, so a longitude
     * of 113.5 becomes "113.5".
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()

        id?.let { map["id"] = it.toString() }
        createTime?.let { map["createTime"] = it.toString() }

        map["appUserId"] = appUserId.toString()
        subUserId?.let { map["subUserId"] = it.toString() }

        map["dataFrom"] = dataFrom.toString()
        map["uploadTime"] = uploadTime.toString()
        map["deviceId"] = deviceId.toString()
        cid?.let { map["cid"] = it.toString() }
        vid?.let { map["vid"] = it.toString() }
        pid?.let { map["pid"] = it.toString() }

        // mac, firmwareVersion, locationAddress and the strBak fields are already strings, so they
        // are stored as given, including an empty string.
        mac?.let { map["mac"] = it }
        map["duration"] = duration.toString()
        firmwareVersion?.let { map["firmwareVersion"] = it }

        positionMethod?.let { map["positionMethod"] = it.toString() }
        map["longitude"] = longitude.toString()
        map["latitude"] = latitude.toString()
        // coordinateType defaults to 1, so it is written even when the caller never set it.
        map["coordinateType"] = coordinateType.toString()
        locationAddress?.let { map["locationAddress"] = it }

        strBak1?.let { map["strBak1"] = it }
        strBak2?.let { map["strBak2"] = it }
        strBak3?.let { map["strBak3"] = it }

        return map
    }
}
