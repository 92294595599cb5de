/*
 * Holds one cycling record in which nearly every field is optional, and flattens it into string
 * key-value pairs through toMap. The three non-nullable properties, appUserId, dataFrom and
 * deviceId, must be given at construction, and every other one defaults to null. toMap only reads
 * the properties and changes nothing, so equal records always yield equal maps.
 */
package com.normevik.httplib.codeTable.resp

/**
 * Because this is a data class, equality, hashCode and copy cover every constructor property, so
 * copy(bpm = null) is a way to drop a single key from toMap's output.
 */
data class RespCyclingRecord(
    val aerobicStress: String? = null,// 有氧负荷
    val anaerobicStress: String? = null,// 无氧负荷
    val appUserId: Long,// app用户id
    val appUserIdFriend: Long? = null,// 互动好友id
    val bpm: Int? = null,// 平均bpm
    val bpmMax: Int? = null,// 最大bpm
    val createTime: Long? = null,// 创建时间
    val dataFrom: Int,// 数据来源
    val deviceId: Long,// 设备id
    val distanceAll: String? = null,// 总距离(M)
    val distanceTravelled: String? = null,// 运动距离（平路距离）
    val elevationDownTotal: Int? = null,// 总下坡(m)
    val elevationMax: Int? = null,// 最大海拔（m）
    val elevationMin: Int? = null,// 最小海拔（m）
    val elevationUpTotal: Int? = null,// 总爬坡(m)
    val fileUrl: String? = null,// 运动轨迹地址
    val id: Long? = null, // 主键id
    val kcal: String? = null,// 卡路里
    val recoveryTime: Int? = null,// 恢复时间
    val remark: String? = null, // 备注
    val speedAll: String? = null,// 总平均速度(km/h)
    val speedMax: String? = null,// 最大速度(km/h)
    val speedTravelled: String? = null,// 运动平均速度(km/h)
    val strBak1: String? = null,
    val strBak2: String? = null,
    val strBak3: String? = null,
    val subUserId: Long? = null,// 子用户id
    val subUserIdFriend: Long? = null,// 互动好友id
    val temp: String? = null,// 平均温度
    val tempMax: String? = null,// 最大温度
    val timeAll: Int? = null,// 总时长(s)
    val timeEnd: String? = null,// 结束时间
    val timeStart: String? = null,//开始时间
    val timeTravelled: Long? = null,//运动时长(s)
    val updateTime: Long? = null,// 修改时间
    val uploadTime: String? = null// 数据同步时间
) {
    // Builds the map one property at a time, each under a key spelled exactly like the property.
    // Nullable properties go in only when they are non-null, numbers are turned into text with
    // toString, and strings go in unchanged. For example, bpm = 150 adds "bpm" -> "150", while bpm
    // = null adds no "bpm" key at all.
    fun toMap(): Map<String, String> {
        // mutableMapOf keeps insertion order, so the keys come out in the order of the statements
        // below.
        val map: MutableMap<String, String> = mutableMapOf()
        aerobicStress?.let {
            map["aerobicStress"] = it
        }
        anaerobicStress?.let {
            map["anaerobicStress"] = it
        }
        // appUserId cannot be null, and neither can dataFrom or deviceId below, so these three
        // keys are always present.
        map["appUserId"] = appUserId.toString()
        appUserIdFriend?.let {
            map["appUserIdFriend"] = it.toString()
        }
        bpm?.let {
            map["bpm"] = it.toString()
        }
        bpmMax?.let {
            map["bpmMax"] = it.toString()
        }
        createTime?.let {
            map["createTime"] = it.toString()
        }
        map["dataFrom"] = dataFrom.toString()
        map["deviceId"] = deviceId.toString()

        distanceAll?.let {
            map["distanceAll"] = it
        }
        distanceTravelled?.let {
            map["distanceTravelled"] = it
        }
        elevationDownTotal?.let {
            map["elevationDownTotal"] = it.toString()
        }
        elevationMax?.let {
            map["elevationMax"] = it.toString()
        }
        elevationMin?.let {
            map["elevationMin"] = it.toString()
        }
        elevationUpTotal?.let {
            map["elevationUpTotal"] = it.toString()
        }
        fileUrl?.let {
            map["fileUrl"] = it
        }
        id?.let {
            map["id"] = it.toString()
        }
        kcal?.let {
            map["kcal"] = it
        }
        recoveryTime?.let {
            map["recoveryTime"] = it.toString()
        }
        remark?.let {
            map["remark"] = it
        }
        speedAll?.let {
            map["speedAll"] = it
        }
        speedMax?.let {
            map["speedMax"] = it
        }
        speedTravelled?.let {
            map["speedTravelled"] = it
        }
        strBak1?.let {
            map["strBak1"] = it
        }
        strBak2?.let {
            map["strBak2"] = it
        }
        strBak3?.let {
            map["strBak3"] = it
        }
        subUserId?.let {
            map["subUserId"] = it.toString()
        }
        subUserIdFriend?.let {
            map["subUserIdFriend"] = it.toString()
        }
        temp?.let {
            map["temp"] = it
        }
        tempMax?.let {
            map["tempMax"] = it
        }
        timeAll?.let {
            map["timeAll"] = it.toString()
        }
        timeEnd?.let {
            map["timeEnd"] = it
        }
        timeStart?.let {
            map["timeStart"] = it
        }
        // Long values such as timeTravelled become decimal text with no unit added, so 3600 gives
        // "3600".
        timeTravelled?.let {
            map["timeTravelled"] = it.toString()
        }
        updateTime?.let {
            map["updateTime"] = it.toString()
        }
        uploadTime?.let {
            map["uploadTime"] = it
        }
        // Each call builds a new map, so results are never shared between calls.
        return map
    }
}
