/*
 * Saves location records read from the device, then uploads every record for this device that is
 * not yet uploaded. Each pending record is turned into a server record with the stored device
 * details and sent one at a time. A record is marked uploaded, by timestamp and device id, only
 * when the server replies OK. Any other result is just logged, so the record stays in the
 * unuploaded query for a later call.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.utils.toDbData
import com.callatro.businesslib.codeTable.utils.toServerLocationRecord
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.strava.ApiResponse

internal suspend fun onLocationRecordCoroutine(
    list: List<ElinkLocationRecord>,
    callback: ServiceCodeTableBleCallback
) {
    val helper = DBHelper.getDbCodeTableLocationRecordHelper()
    if (list.isNotEmpty()) {
        val dbList = list.map { it.toDbData(callback.deviceId) }
        helper.insertLocationRecord(dbList)
        // The device's copy is cleared only after the batch has been written to the database.
        callback.codeTableDevice?.clearLocationRecord()
    }

    // This runs even when the list is empty, so records left from earlier failed uploads are tried
    // again.
    val unuploadedRecords = helper.getUnuploadedRecordsByDeviceId(callback.deviceId)
    if (unuploadedRecords.isEmpty()) return

    // The device is looked up once for the whole loop; if it is not found, every device field
    // passed below is null.
    val device = DBHelper.getInstance().findDevice(callback.deviceId)
    for (record in unuploadedRecords) {
        val serverRecord = record.toServerLocationRecord(
            callback.appUserId,
            callback.subUserId,
            callback.deviceId,
            device?.type,
            device?.vid,
            device?.pid,
            device?.mac,
            device?.version
        )
        when (val result = CodeTableHttpUtils.saveOrUpdateDeDataPosition(serverRecord)) {
            is ApiResponse.Success -> {
                if (result.data.isOk) {
                    helper.updateUploaded(
                        record.timestamp,
                        record.deviceId,
                        result.data.data!!.id!!
                    )
                } else {
                    BleLog.e("ServiceCodeTableBleCallback", "上传位置记录失败: ${result.data.code} ${result.data.msg}")
                }
            }

            is ApiResponse.Error -> {
                BleLog.e(
                    "ServiceCodeTableBleCallback",
                    "上传位置记录Error: ${result.errorCode} ${result.message}"
                )
            }

            is ApiResponse.NetworkError -> {
                BleLog.e(
                    "ServiceCodeTableBleCallback",
                    "上传位置记录NetworkError: ${result.code} ${result.message}"
                )
            }
        }
    }
}
