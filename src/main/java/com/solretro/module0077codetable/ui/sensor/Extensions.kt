/*
 * Converts sensor records between the BLE firmware info, the server's add-or-update request and
 * response, the local database row, and the BLE sensor model. Data goes from firmware info to a
 * server request, from a server response to a database row, and from that row back to a sensor or
 * firmware info. The mac type travels inside the request as a JSON config string and is read back
 * from the response's deviceConf.
 */
package com.solretro.module0077codetable.ui.sensor

import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.callatro.businesslib.codeTable.ble.formatMac
import com.callatro.businesslib.codeTable.ble.parseMacToByteArray
import com.callatro.businesslib.codeTable.ble.toElinkSensorType
import com.google.gson.Gson
import com.normevik.greendaolib.bean.SubDevice
import com.normevik.httplib.subDevice.req.ReqAddOrUpdateSubDevice
import com.normevik.httplib.subDevice.req.RqeAddOrUpdateSubDeviceConfig
import com.normevik.httplib.subDevice.resp.RespSubDevice
import java.util.Date

/**
 * A null sensor type is sent as the HEART_RATE type value for cid. The mac type, 1 by default, is
 * wrapped in a config object and serialized with Gson, so deviceConf holds a JSON string, not a
 * number.
 */
fun ElinkSensorFirmwareInfo.toReqSubDevice(
    id: Long? = null,
    appUserId: Long,
    token: String,
    name: String,
    deviceParentId: Long? = null,
    macType: Byte = 1,
) = ReqAddOrUpdateSubDevice(
    id = id,
    appUserId = appUserId,
    token = token,
    deviceParentId = deviceParentId,
    deviceName = name,
    version = version,
    deviceModel = model,
    companyName = manufacturer,
    mac = mac.formatMac(),
    cid = (type ?: ElinkSensorType.HEART_RATE).value.toInt(),
    deviceConf = RqeAddOrUpdateSubDeviceConfig(macType = macType.toInt()).let { Gson().toJson(it) }
)

fun RespSubDevice.toDbSubDevice(): SubDevice {
    val subDevice = SubDevice()
    subDevice.id = id
    subDevice.createTime = createTime
    subDevice.appUserId = appUserId
    subDevice.deviceParentId = deviceParentId
    subDevice.companyName = companyName
    subDevice.deviceModel = deviceModel
    subDevice.deviceName = deviceName
    subDevice.mac = mac
    subDevice.version = version
    subDevice.cid = cid
    // Reads macType back from the JSON deviceConf; a null or empty config gives 1, the same
    // default toReqSubDevice sends.
    subDevice.macType = deviceConf?.takeIf { it.isNotEmpty() }?.let {
        Gson().fromJson(
            it,
            RqeAddOrUpdateSubDeviceConfig::class.java
        ).macType.toInt()
    } ?: 1
    // updateTime is set to the moment of conversion, not taken from the response.
    subDevice.updateTime = Date()
    return subDevice
}

/**
 * cid is narrowed to a Byte before lookup, so values above 127 wrap (200 becomes -56). A null
 * macType falls back to 1.
 */
fun SubDevice.toElinkSensor() = ElinkSensor(
    type = cid.toByte().toElinkSensorType(),
    macType = (macType ?: 1).toByte(),
    mac = mac.parseMacToByteArray(),
    name = deviceName
)

/**
 * Null text fields become empty strings, which the firmware binding adapters then show as "--".
 */
fun SubDevice.toElinkSensorFirmwareInfo() = ElinkSensorFirmwareInfo(
    type = cid.toByte().toElinkSensorType(),
    mac = mac.parseMacToByteArray(),
    version = version ?: "",
    model = deviceModel ?: "",
    manufacturer = companyName ?: ""
)
