/*
 * Converts location records between the server response, the local database entity and the
 * ElinkLocationRecord type. The caller supplies the deviceId when a response is converted, and the
 * deviceId is not passed on to ElinkLocationRecord.
 */
package com.solretro.module0077codetable.utils

import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.normevik.greendaolib.bean.CodeTableLocationRecordData
import com.normevik.httplib.codeTable.resp.RespLocationRecord

fun RespLocationRecord.toDbData(deviceId: Long): CodeTableLocationRecordData {
    return CodeTableLocationRecordData().also {
        it.deviceId = deviceId
        it.latitude = this.latitude
        it.longitude = this.longitude
        it.duration = this.duration
        it.timestamp = this.timestamp
    }
}

fun CodeTableLocationRecordData.toElinkLocationRecord(): ElinkLocationRecord {
    return ElinkLocationRecord(
        timestamp = this.timestamp,
        latitude = this.latitude,
        longitude = this.longitude,
        duration = this.duration
    )
}
