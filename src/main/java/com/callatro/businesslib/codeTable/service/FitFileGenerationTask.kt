/*
 * Reloads the record by upload time, app user and device, encodes its export details into a FIT
 * file in the app cache directory, and on success hands the file path and Strava token to
 * refreshToken. When no record is found, nothing happens.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.utils.FitFileUtils
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.httplib.strava.resp.RespStravaToken

/**
 * 生成 FIT 文件并刷新 Strava Token。
 *
 * 根据记录数据生成 FIT 文件，并触发 Strava 相关刷新流程。
 */
internal class FitFileGenerationTask(
    private val callback: ServiceCodeTableBleCallback,
    private val data: CodeTableRecordData,
    private val stravaToken: RespStravaToken
) {
    fun run() {
        val recordData = callback.codeTableDBHelper.getRecordByUploadTime(
            data.uploadTime,
            callback.appUserId,
             callback.deviceId
        )

        recordData?.let { recordData ->
            val filePath =
                "${recordData.deviceId}_${System.currentTimeMillis()}.fit".let {
                    "${callback.context.cacheDir}/${it}"
                }

            val isSuccess =
                FitFileUtils.encodeExportDetailsToFitFile(filePath, recordData) {
                    // The encoder supplies a per-detail consumer, and the DB helper feeds it each
                    // export detail for this device and upload time.
                    callback.codeTableDeviceDBHelper.forEachExportDetailByTimestamp(
                        recordData.deviceId,
                        data.uploadTime,
                        it
                    )
                }

            if (isSuccess) {
                callback.refreshToken(filePath, stravaToken)
            }
        }
    }
}
