/*
 * Converts between the Device entity and DeviceModel, and turns Device objects, ride records and
 * their detail rows into maps and into summary or share types. Numeric fields go through toInt in
 * one direction and toLong in the other. wifiName and shareRole exist only on Device, so they are
 * lost on a round trip through DeviceModel.
 */
package com.solretro.morego.fluttermodule.extensions

import com.callatro.businesslib.codeTable.utils.rideTime
import com.solretro.morego.fluttermodule.DataShareRecordDetailData
import com.solretro.morego.fluttermodule.DataSummaryLatLng
import com.solretro.morego.fluttermodule.DataSummaryRecordData
import com.solretro.morego.fluttermodule.DeviceModel
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.Device

/**
 * Non-null name or version arguments override the model's own deviceName and version.
 */
fun DeviceModel.toDevice(
    name: String? = null,
    version: String? = null
) = Device(
    deviceId,
    roomId,
    subUserId,
    appUserId,
    name ?: deviceName,
    mac,
    createTime,
    type.toInt(),
    vid?.toInt(),
    pid?.toInt(),
    supportUnit,
    version ?: this.version,
    unit1?.toInt(),
    unit2?.toInt(),
    unit3?.toInt(),
    attach,
    shareId,
    iconUrl,
    bindUrl,
    deviceUnit,
    imei,
    // wifiName and shareRole are not carried by DeviceModel
    null,
    null,
)

fun Device.toDeviceModel() = DeviceModel(
    deviceId,
    roomId,
    subUserId,
    appUserId,
    deviceName,
    mac,
    createTime,
    type.toLong(),
    vid?.toLong(),
    pid?.toLong(),
    supportUnit,
    version,
    unit1?.toLong(),
    unit2?.toLong(),
    unit3?.toLong(),
    attach,
    shareId,
    iconUrl,
    bindUrl,
    deviceUnit,
    imei,
)

/**
 * Keys match the Device property names, and unlike toDeviceModel this keeps wifiName and
 * shareRole.
 */
fun Device.toMap() = mapOf(
    "deviceId" to deviceId,
    "roomId" to roomId,
    "subUserId" to subUserId,
    "appUserId" to appUserId,
    "deviceName" to deviceName,
    "mac" to mac,
    "createTime" to createTime,
    "type" to type,
    "vid" to vid,
    "pid" to pid,
    "supportUnit" to supportUnit,
    "version" to version,
    "unit1" to unit1,
    "unit2" to unit2,
    "unit3" to unit3,
    "attach" to attach,
    "shareId" to shareId,
    "iconUrl" to iconUrl,
    "bindUrl" to bindUrl,
    "deviceUnit" to deviceUnit,
    "imei" to imei,
    "wifiName" to wifiName,
    "shareRole" to shareRole,
)

/**
 * Absent distance and time default to "0" and 0L. Numeric strings are parsed leniently, so
 * unparseable text becomes null. A kcal of "12.7" is read as 12.7 and then truncated to 12.
 */
fun CodeTableRecordData.toSummaryData(latLngList: List<DataSummaryLatLng>? = null) =
    DataSummaryRecordData(
        deviceId,
        uploadTime,
        distanceAll ?: "0",
        timeTravelled ?: 0L,
        elevationMax?.toLong(),
        fileUrl,
        speedAll?.toDoubleOrNull(),
        kcal?.toDoubleOrNull()?.toLong(),
        speedMax?.toDoubleOrNull(),
        elevationUpTotal?.toLong(),
        strBak1?.toLongOrNull(),
        strBak2?.toLongOrNull(),
        latLngList
    )

/**
 * Of the converted fields only cadence is nullable, and a null cadence stays null.
 */
fun CodeTableRecordDetailData.toShareDetailData() = DataShareRecordDetailData(
    timestamp,
    rideTime.toLong(),
    speed,
    altitude.toLong(),
    temperature.toLong(),
    heartRate.toLong(),
    latitude,
    longitude,
    gradient.toLong(),
    rodeDistance,
    cadence?.toLong(),
)
