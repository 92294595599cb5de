/*
 * Extension properties and converters for the cycling code-table feature. The User getters turn
 * raw, nullable string profile fields into gender, age, weight, height and maximum heart rate, and
 * fall back to fixed defaults when a field is unset. The mapper functions copy fields between BLE
 * records, greenDAO database beans and HTTP response types, so ride data can flow from the device
 * or the server into the database and back out to the server. Detail rows get a pointKey that
 * records whether they came from BLE or the cloud. The realTimestamp and realRodeTime getters
 * scale second-based values to milliseconds before rideTime subtracts them.
 */
package com.callatro.businesslib.codeTable.utils

import android.content.Context

import com.callatro.businesslib.ScanDevicesBean
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkGender
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.greendaolib.bean.CodeTableLocationRecordData
import com.normevik.greendaolib.bean.CodeTableOverViewData
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData
import com.normevik.greendaolib.bean.User
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.codeTable.resp.RespCyclingRecordDetail
import com.normevik.httplib.codeTable.resp.RespServerLocationRecord
import com.normevik.modulebase.utils.AllUnitUtils
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.TimeUtils

/**
 * 在[User.sex: Int]的基础上转为[ElinkGender] <br/>
 * (null -> ElinkGender.UNSET) <br/>
 * (1 -> ElinkGender.MALE) <br/>
 * else(0) -> ElinkGender.FEMALE
 */
val User.gender: ElinkGender
    get() {
        val sex = this.sex
        return when {
            // A null sex is the only case that yields UNSET, so isInfoIncomplete treats exactly
            // this case as missing.
            sex == null -> ElinkGender.UNSET
            // Only the value 1 maps to MALE, so 0, 2 or any other non-null number falls through to
            // FEMALE.
            sex == 1 -> ElinkGender.MALE
            else -> ElinkGender.FEMALE
        }
    }

/**
 * 用户是否设置过生日 <br/>
 * null || "" || "1900-01-01" 都返回false
 */
val User.isSetBirthday: Boolean
    get() = this.birthday?.let {
        // A non-null birthday also counts as unset when it equals the one excluded literal, so
        // such a user reads as having no birthday.
        it.isNotEmpty() && it != "1900-01-01"
    } ?: false

/**
 * 用户体重是否已经设置过 <br/>
 * null || "" || "0" || "0.0" 都返回false
 */
val User.isSetWeight: Boolean
    get() = this.weight?.let {
        // The weight is stored as a string, so both the integer form and the decimal form of zero
        // have to be excluded here.
        it.isNotEmpty() && it != "0" && it != "0.0"
    } ?: false

/**
 * 用户身高是否已经设置过 <br/>
 * null || "" || "0" || "0.0" 都返回false
 */
val User.isSetHeight: Boolean
    get() = this.height?.let {
        // This uses the same rule as isSetWeight: null, empty, "0" and "0.0" all count as unset.
        it.isNotEmpty() && it != "0" && it != "0.0"
    } ?: false

/**
 * 获取用户年龄 <br/>
 * 若未设置过生日，就返回20
 */
val User.age: Int
    get() = if (!isSetBirthday) {
        // This branch uses the same rule as isSetBirthday, so only a set birthday goes on to
        // TimeUtils.getAge.
        20 //没有生日默认为20岁
    } else {
        TimeUtils.getAge(this.birthday)
    }

/**
 * 获取用户体重
 * 若未设置过体重或体重单位，就返回65.0
 */
val User.weightKg: Float
    get() = if (weight.isNullOrEmpty() || weight == "0" || weight == "0.0") {
        // A missing or zero weight gives the fixed 65 kg default, so weight-based calculations
        // always receive a usable number.
        65f
    } else if (weightUnit.isNullOrEmpty()) {
        // A weight without a unit cannot be converted, so it also falls back to 65 kg.
        65f
    } else {
        //这里用的AllUnitUtils的库把重量转为千克
        AllUnitUtils.getWeightToKg(weightUnit!!.toInt(), this.weight, 1).toFloat()
    }

/**
 * 用户身高
 * 若未设置过身高或身高单位，就返回165
 */
val User.heightCm: Int
    get() {
        // This mirrors weightKg: a missing or zero height gives the fixed default of 165 cm.
        return if (height.isNullOrEmpty() || height == "0" || height == "0.0") {
            165 //默认165身高
        } else if (heightUnit.isNullOrEmpty()) {
            165
        } else {
            // The unit string must parse as an Int, or toInt throws NumberFormatException. The
            // converted value is then truncated to whole centimetres.
            AllUnitUtils.getHeightToCm(heightUnit!!.toInt(), this.height, 0).toInt()
        }
    }

/**
 * 用户信息是否不完整
 */
val User.isInfoIncomplete: Boolean
    get() = sex == null || !isSetBirthday || !isSetWeight || !isSetHeight

/**
 * 用户最大心率
 * 若未设置过生日，将返回200
 */
val User.maxHeartRate: Int
    get() = if (isSetBirthday) {
        // This uses the 220 minus age rule. For example, age 30 gives 220 - 30 = 190 bpm.
        TimeUtils.getAge(this.birthday).let { 220 - it }
    } else {
        // Without a usable birthday, the age is unknown, so a flat 200 bpm is returned.
        200
    }

/**
 * 数据单位是否为imperial
 */
val CodeTableOverViewData.dataUnitIsImperial: Boolean
    get() = unitType?.let {
        // A null unitType is treated as not imperial. The stored Int is compared with the enum's
        // value after converting that value with toInt.
        it == ElinkUnitType.IMPERIAL.value.toInt()
    } ?: false

/**
 * 未认领数据的单位是否为imperial
 */
val CodeTableUnclaimedOverViewData.dataUnitIsImperial: Boolean
    get() = unitType?.let {
        // This is the same check as the claimed overview, applied to the unclaimed-record table.
        it == ElinkUnitType.IMPERIAL.value.toInt()
    } ?: false

/**
 * Builds a claimed overview row. deviceId comes from the caller because the BLE overview does not
 * carry it, and every ride field is copied unchanged.
 */
fun ElinkCodeTableRecordOverview.toDbRecordOverview(deviceId: Long): CodeTableOverViewData =
    CodeTableOverViewData().apply {
        this@apply.deviceId = deviceId
        this@apply.timestamp = this@toDbRecordOverview.timestamp
        this@apply.allTime = this@toDbRecordOverview.allTime
        this@apply.rideTime = this@toDbRecordOverview.rideTime
        this@apply.distance = this@toDbRecordOverview.distance
        this@apply.heartRate = this@toDbRecordOverview.heartRate
        this@apply.unitType = this@toDbRecordOverview.unitType
        this@apply.calories = this@toDbRecordOverview.calories
        this@apply.climb = this@toDbRecordOverview.climb
        this@apply.startLatitude = this@toDbRecordOverview.startLatitude
        this@apply.startLongitude = this@toDbRecordOverview.startLongitude
        this@apply.endLatitude = this@toDbRecordOverview.endLatitude
        this@apply.endLongitude = this@toDbRecordOverview.endLongitude
        this@apply.avgSpeed = this@toDbRecordOverview.avgSpeed
        this@apply.maxSpeed = this@toDbRecordOverview.maxSpeed
        this@apply.totalCadence = this@toDbRecordOverview.totalCadence
    }

/**
 * This matches toDbRecordOverview field for field, but writes to the separate unclaimed table, so
 * the caller decides which table a BLE overview lands in.
 */
fun ElinkCodeTableRecordOverview.toDbUnclaimedRecordOverview(deviceId: Long): CodeTableUnclaimedOverViewData =
    CodeTableUnclaimedOverViewData().apply {
        this@apply.deviceId = deviceId
        this@apply.timestamp = this@toDbUnclaimedRecordOverview.timestamp
        this@apply.allTime = this@toDbUnclaimedRecordOverview.allTime
        this@apply.rideTime = this@toDbUnclaimedRecordOverview.rideTime
        this@apply.distance = this@toDbUnclaimedRecordOverview.distance
        this@apply.heartRate = this@toDbUnclaimedRecordOverview.heartRate
        this@apply.unitType = this@toDbUnclaimedRecordOverview.unitType
        this@apply.calories = this@toDbUnclaimedRecordOverview.calories
        this@apply.climb = this@toDbUnclaimedRecordOverview.climb
        this@apply.startLatitude = this@toDbUnclaimedRecordOverview.startLatitude
        this@apply.startLongitude = this@toDbUnclaimedRecordOverview.startLongitude
        this@apply.endLatitude = this@toDbUnclaimedRecordOverview.endLatitude
        this@apply.endLongitude = this@toDbUnclaimedRecordOverview.endLongitude
        this@apply.avgSpeed = this@toDbUnclaimedRecordOverview.avgSpeed
        this@apply.maxSpeed = this@toDbUnclaimedRecordOverview.maxSpeed
        this@apply.totalCadence = this@toDbUnclaimedRecordOverview.totalCadence
    }

/**
 * The caller supplies the record timestamp and the current, total and index position, because a
 * BLE detail point does not carry its own position.
 */
fun ElinkCodeTableRecordDetail.toDbRecordDetail(
    deviceId: Long,
    timestamp: Long,
    current: Int,
    total: Int,
    index: Int
): CodeTableRecordDetailData = CodeTableRecordDetailData().apply {
    this.deviceId = deviceId
    this.timestamp = timestamp
    this.current = current
    this.total = total
    this.index = index
    this.rodeTime = this@toDbRecordDetail.rodeTime
    this.speed = this@toDbRecordDetail.speed
    this.altitude = this@toDbRecordDetail.altitude
    this.temperature = this@toDbRecordDetail.temperature
    this.heartRate = this@toDbRecordDetail.heartRate
    this.latitude = this@toDbRecordDetail.latitude
    this.longitude = this@toDbRecordDetail.longitude
    this.gradient = this@toDbRecordDetail.gradient
    this.rodeDistance = this@toDbRecordDetail.rodeDistance
    this.version = this@toDbRecordDetail.version
    this.cadence = this@toDbRecordDetail.cadence
    // A prefix marks BLE-sourced points. For example, current 2, total 5 and index 17 give
    // "ble:2:5:17"; cloud points use a different format.
    this.pointKey = "ble:${current}:${total}:${index}"
}

/**
 * 服务器[RespCyclingRecord]数据转[CodeTableRecordData]
 */
fun RespCyclingRecord.toDbRecordData(): CodeTableRecordData = CodeTableRecordData().apply {
    this.aerobicStress = this@toDbRecordData.aerobicStress
    this.anaerobicStress = this@toDbRecordData.anaerobicStress
    this.appUserId = this@toDbRecordData.appUserId
    this.appUserIdFriend = this@toDbRecordData.appUserIdFriend
    this.bpm = this@toDbRecordData.bpm
    this.bpmMax = this@toDbRecordData.bpmMax
    this.createTime = this@toDbRecordData.createTime
    this.dataFrom = this@toDbRecordData.dataFrom
    this.deviceId = this@toDbRecordData.deviceId
    this.distanceAll = this@toDbRecordData.distanceAll
    this.distanceTravelled = this@toDbRecordData.distanceTravelled
    // Both directions pass the descent total through toCumulativeDescentMagnitude, so stored and
    // uploaded descents go through the same conversion.
    this.elevationDownTotal = this@toDbRecordData.elevationDownTotal?.toCumulativeDescentMagnitude()
    this.elevationMax = this@toDbRecordData.elevationMax
    this.elevationMin = this@toDbRecordData.elevationMin
    this.elevationUpTotal = this@toDbRecordData.elevationUpTotal
    this.fileUrl = this@toDbRecordData.fileUrl
    this.id = this@toDbRecordData.id
    this.kcal = this@toDbRecordData.kcal
    this.recoveryTime = this@toDbRecordData.recoveryTime
    this.remark = this@toDbRecordData.remark
    this.speedAll = this@toDbRecordData.speedAll
    this.speedMax = this@toDbRecordData.speedMax
    this.speedTravelled = this@toDbRecordData.speedTravelled
    this.strBak1 = this@toDbRecordData.strBak1
    this.strBak2 = this@toDbRecordData.strBak2
    this.strBak3 = this@toDbRecordData.strBak3
    this.subUserId = this@toDbRecordData.subUserId
    this.subUserIdFriend = this@toDbRecordData.subUserIdFriend
    this.temp = this@toDbRecordData.temp
    this.tempMax = this@toDbRecordData.tempMax
    this.timeAll = this@toDbRecordData.timeAll
    this.timeEnd = this@toDbRecordData.timeEnd
    this.timeStart = this@toDbRecordData.timeStart
    this.timeTravelled = this@toDbRecordData.timeTravelled
    this.updateTime = this@toDbRecordData.updateTime
    // The server sends uploadTime as a string, and it is parsed into the Long database field. A
    // null value throws here, and a non-numeric one throws NumberFormatException.
    this.uploadTime = this@toDbRecordData.uploadTime!!.toLong()
}

/**
 * 服务器[RespCyclingRecordDetail]转[CodeTableRecordDetailData]
 */
fun RespCyclingRecordDetail.toDbRecordDetailData(
    deviceId: Long, timestamp: Long, current: Int, total: Int, index: Int
): CodeTableRecordDetailData = CodeTableRecordDetailData().apply {
    this.deviceId = deviceId
    this.timestamp = timestamp
    this.current = current
    this.total = total
    this.index = index
    this.rodeTime = this@toDbRecordDetailData.rodeTime
    this.speed = this@toDbRecordDetailData.speed
    this.altitude = this@toDbRecordDetailData.altitude
    this.temperature = this@toDbRecordDetailData.temperature
    this.heartRate = this@toDbRecordDetailData.heartRate
    this.latitude = this@toDbRecordDetailData.latitude
    this.longitude = this@toDbRecordDetailData.longitude
    this.gradient = this@toDbRecordDetailData.gradient
    this.rodeDistance = this@toDbRecordDetailData.rodeDistance
    this.version = this@toDbRecordDetailData.version
    this.cadence = this@toDbRecordDetailData.cadence
    // Cloud points are keyed only by index with a "cloud:" prefix, so they never share a key with
    // BLE points that use "ble:current:total:index".
    this.pointKey = "cloud:${index}"
}

/**
 * [CodeTableRecordData]转[RespCyclingRecord]
 */
fun CodeTableRecordData.toRecyclingRecordData(): RespCyclingRecord = RespCyclingRecord(
    aerobicStress = aerobicStress,
    anaerobicStress = anaerobicStress,
    appUserId = appUserId!!,
    appUserIdFriend = appUserIdFriend,
    bpm = bpm,
    bpmMax = bpmMax,
    dataFrom = dataFrom!!,
    deviceId = deviceId,
    distanceAll = distanceAll,
    distanceTravelled = distanceTravelled,
    elevationDownTotal = elevationDownTotal?.toCumulativeDescentMagnitude(),
    elevationMax = elevationMax,
    elevationMin = elevationMin,
    elevationUpTotal = elevationUpTotal,
    fileUrl = fileUrl,
    kcal = kcal,
    recoveryTime = recoveryTime,
    remark = remark,
    speedAll = speedAll,
    speedMax = speedMax,
    speedTravelled = speedTravelled,
    strBak1 = strBak1,
    strBak2 = strBak2,
    strBak3 = strBak3,
    subUserId = subUserId,
    subUserIdFriend = subUserIdFriend,
    temp = temp,
    tempMax = tempMax,
    timeAll = timeAll,
    timeEnd = timeEnd,
    timeStart = timeStart,
    timeTravelled = timeTravelled,
    uploadTime = uploadTime.toString()
)

/**
 * deviceName comes from the cid through DeviceTypeUtils rather than from the advertised name,
 * which is kept separately in bleName.
 */
fun BleValueBean.toScanDevicesBean(context: Context): ScanDevicesBean {
    val scanDevice = ScanDevicesBean()
    scanDevice.deviceName = DeviceTypeUtils.getDeviceBindName(context, cid)
    scanDevice.mac = mac
    scanDevice.type = cid
    scanDevice.pid = pid
    scanDevice.vid = vid
    // The signal strength (rssi) is stored in the bledb field.
    scanDevice.bledb = rssi
    scanDevice.bleName = name
    scanDevice.manufacturerData = manufacturerData
    return scanDevice
}

/**
 * 返回详细数据的精准时间戳（毫秒）
 * 如果timestamp小于13位数，则视为秒并乘以1000
 */
val CodeTableRecordDetailData.realTimestamp: Long
    get() = if (timestamp.toString().length < 13) {
        // A 10-digit seconds value such as 1600000000 has fewer than 13 digits, so it becomes
        // 1600000000000 ms. Values that are already 13 digits pass through unchanged.
        timestamp!! * 1000
    } else {
        timestamp
    }

/**
 * 返回详细数据的精准骑行时间戳<br/>
 * 同[realTimestamp]
 */
val CodeTableRecordDetailData.realRodeTime: Long
    get() = if (rodeTime.toString().length < 13) {
        // This uses the same digit-count rule as realTimestamp, so both values share one
        // millisecond scale before they are subtracted.
        rodeTime!! * 1000
    } else {
        rodeTime
    }

/**
 * 骑行时间，单位：秒
 * version为1时由骑行时间戳与时间戳之差计算，否则直接取rodeTime
 */
val CodeTableRecordDetailData.rideTime: Int
    get() = when (version) {
        // For version 1, rodeTime is an absolute time. For example, timestamp 1600000000 and
        // rodeTime 1600000090 both scale to milliseconds, and (1600000090000 - 1600000000000) /
        // 1000 gives 90 seconds.
        1 -> (realRodeTime - realTimestamp) / 1000
        else -> rodeTime!!
    }.toInt()

/**
 * Returns null for a null receiver instead of evaluating rideTime.
 */
val CodeTableRecordDetailData?.rideTimeOrNull: Int?
    /**
     * @see [rideTime]
     */
    get() = this?.rideTime

/**
 * Returns everything after the last 'S'. If there is no 'S', lastIndexOf gives -1 and the whole
 * string is returned.
 */
val String.version: String
    /**
     * 获取ota中的版本号
     * "NBFU_V1.0.5_S0000000" -> "0000000"
     */
    get() = this.substring(lastIndexOf("S") + 1)

/**
 * 固件的版本号
 * 去除版本号中的“.”和“_”后转为数字，转换失败时返回0
 */
val String.versionCodeDefault: Long
    get() = try {
        // Stripping dots and underscores turns "1.0.5" into "105", which gives 105. Any other
        // character, such as a leading 'V', makes toLong fail.
        replace(".", "")
            .replace("_", "")
            .toLong()
    } catch (e: Exception) {
        // Any parse failure, including an empty result, gives 0, so callers comparing versions
        // treat unparsable input as the lowest version.
        0L
    }

/**
 * deviceId is supplied by the caller, while position, duration and timestamp are copied from the
 * BLE location record.
 */
fun ElinkLocationRecord.toDbData(deviceId: Long): CodeTableLocationRecordData =
    CodeTableLocationRecordData().also {
        it.deviceId = deviceId
        it.latitude = this@toDbData.latitude
        it.longitude = this@toDbData.longitude
        it.duration = this@toDbData.duration
        it.timestamp = this@toDbData.timestamp
    }

fun CodeTableLocationRecordData.toServerLocationRecord(
    appUserId: Long,
    subUserId: Long? = null,
    deviceId: Long,
    cid: Int? = null,
    vid: Int? = null,
    pid: Int? = null,
    mac: String? = null,
    firmwareVersion: String? = null
): RespServerLocationRecord {
    // dataFrom is always the same constant. duration is sent times 1000, so the duration is sent in
    // milliseconds. duration, longitude and latitude must be non-null, or the !! operators throw.
    return RespServerLocationRecord(
        appUserId = appUserId,
        subUserId = subUserId,
        dataFrom = 119,
        uploadTime = timestamp,
        deviceId = deviceId,
        firmwareVersion = firmwareVersion,
        cid = cid,
        pid = pid,
        duration = duration!! * 1000,
        mac = mac,
        vid = vid,
        longitude = longitude!!,
        latitude = latitude!!
    )
}
