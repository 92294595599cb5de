/*
 * Requests ephemeris data from the server for one device and feeds the result into the BLE sync
 * flow held by the callback. execute builds a request for the given type, then either passes
 * download URLs to the callback's downloadFile or downloadAllFiles, or ends the step. Every
 * failure path follows the same rule: if a manual real-time or predict sync flag is set, that flag
 * is cleared and processing stops with the matching error type; otherwise the callback carries on
 * with getRecord. These manual-sync flags are state on the callback that this class both reads and
 * resets.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.EphemerisTypes
import com.normevik.httplib.codeTable.req.ReqEphemerisData
import com.normevik.httplib.codeTable.req.SatelliteSystemTypes
import com.normevik.httplib.strava.ApiResponse

internal class GetEphemerisDataAction(
    private val type: EphemerisTypes,
    private val callback: ServiceCodeTableBleCallback,
    private val deviceId: Long,
) {

    suspend fun execute() {
        // Four satellite systems are requested only for predicted ephemeris on a device that does
        // not report single-ephemeris support. For example, PREDICT with isSupportSingleEphemeris
        // false gives BDS, GPS, GLILEO and QZSS, while REAL_TIME always gives just BDS and GPS.
        val supportMultiSys = type == EphemerisTypes.PREDICT && !callback.isSupportSingleEphemeris
        val params = ReqEphemerisData(
            appUserId = callback.appUserId,
            token = callback.token,
            ephemerisTypes = type,
            satelliteSystemTypes = if (supportMultiSys) {
                listOf(
                    SatelliteSystemTypes.BDS,
                    SatelliteSystemTypes.GPS,
                    SatelliteSystemTypes.GLILEO,
                    SatelliteSystemTypes.QZSS,
                )
            } else {
                listOf(SatelliteSystemTypes.BDS, SatelliteSystemTypes.GPS)
            },
            dayNum = 15,
        )
        // Error and NetworkError share one branch. After logging, the requested type decides which
        // manual flag is checked, and any type other than PREDICT or REAL_TIME goes straight to
        // getRecord.
        when (val response = CodeTableHttpUtils.getEphemerisData(params)) {
            is ApiResponse.Error, is ApiResponse.NetworkError -> {
                if (response is ApiResponse.Error) {
                    BleLog.e("获取星历Error: [${response.errorCode}]${response.message}")
                } else if (response is ApiResponse.NetworkError) {
                    BleLog.e("获取星历NetworkError: [${response.code}]${response.message}")
                }
                if (type == EphemerisTypes.PREDICT) {
                    // A manual sync must not continue past a failure, so its flag is cleared
                    // before setProcessing reports the error. An automatic sync instead moves on
                    // to fetching records.
                    if (callback.manualSyncPredictEphemeris) {
                        // 注意: 手动同步预测星历不能错误，同步退出
                        callback.manualSyncPredictEphemeris = false
                        callback.setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                    } else {
                        callback.getRecord()
                    }
                } else if (type == EphemerisTypes.REAL_TIME) {
                    if (callback.manualSyncRealtimeEphemeris) {
                        // 注意: 手动同步实时星历不能错误，同步退出
                        callback.manualSyncRealtimeEphemeris = false
                        callback.setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                    } else {
                        callback.getRecord()
                    }
                } else {
                    callback.getRecord()
                }
            }
            is ApiResponse.Success -> {
                val data = response.data
                if (!data.isOk) {
                    // Here the flags are checked in a fixed order, real-time first, whatever type
                    // was requested. If both flags are set, only the real-time one is cleared and
                    // reported.
                    if (callback.manualSyncRealtimeEphemeris) {
                        // 注意: 手动同步实时星历不能错误，同步退出
                        callback.manualSyncRealtimeEphemeris = false
                        callback.setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                    } else if (callback.manualSyncPredictEphemeris) {
                        // 注意: 手动同步预测星历不能错误，同步退出
                        callback.manualSyncPredictEphemeris = false
                        callback.setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                    } else {
                        callback.getRecord()
                    }
                    BleLog.e("获取星历失败: [${data.code}]${data.msg}")
                    return
                }
                val ephemerisData = data.data
                if (ephemerisData == null) {
                    fallback()
                    return
                }
                // A missing expireTime is passed on to the downloads as -1.
                val expireTime = data.data?.expireTime ?: -1L
                // The branch follows the type the server returned, compared by its value, not the
                // type that was requested. An unrecognised value falls through to getRecord.
                if (ephemerisData.ephemerisTypes == EphemerisTypes.REAL_TIME.value) {
                    // 实时星历
                    val fileUrl = ephemerisData.fileUrl
                    if (fileUrl == null) {
                        // 不能获取url，同步退出
                        if (callback.manualSyncRealtimeEphemeris) {
                            // 注意: 手动同步实时星历不能错误，同步退出
                            callback.manualSyncRealtimeEphemeris = false
                            callback.setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
                        } else {
                            callback.getRecord()
                        }
                    } else {
                        // 创建文件
                        val file = callback.createEphemerisFile(fileUrl, deviceId, 0)
                        callback.downloadFile(
                            url = fileUrl,
                            file = file,
                            type = ElinkFileType.EPHEMERIS,
                            password = data.data?.secretKey,
                            expiredTimestamp = expireTime,
                        )
                    }
                } else if (ephemerisData.ephemerisTypes == EphemerisTypes.PREDICT.value) {
                    // 预测星历
                    val fileUrl = ephemerisData.fileUrlFutureAll
                    // A non-empty fileUrlFutureAll is downloaded as a single file. Only when it is
                    // null or empty is fileUrlList used, and an empty list ends the sync as a
                    // failure.
                    if (!fileUrl.isNullOrEmpty()) {
                        // 单结星历
                        // 创建文件
                        val file = callback.createEphemerisFile(ephemerisData.fileUrlFutureAll!!, deviceId, 3)
                        callback.downloadFile(
                            url = ephemerisData.fileUrlFutureAll!!,
                            file = file,
                            type = ElinkFileType.PREDICT_EPHEMERIS,
                            password = data.data?.secretKey,
                            expiredTimestamp = expireTime,
                        )
                    } else if (ephemerisData.fileUrlList.isEmpty()) {
                        // 无法获取星历下载 url 直接同步退出
                        if (callback.manualSyncPredictEphemeris) {
                            // 注意: 手动同步预测星历不能错误，同步退出
                            callback.manualSyncPredictEphemeris = false
                            callback.setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
                        } else {
                            callback.getRecord()
                        }
                    } else {
                        // 多结星历
                        // 下载文件
                        callback.downloadAllFiles(ephemerisData.fileUrlList, data.data?.secretKey, expireTime)
                    }
                } else {
                    callback.getRecord()
                }
            }
        }
    }

    /**
     * Runs when a successful response carries no data. It uses the same flag order as the not-ok
     * branch, checking real-time before predict.
     */
    private fun fallback() {
        if (callback.manualSyncRealtimeEphemeris) {
            // 注意: 手动同步实时星历不能错误，同步退出
            callback.manualSyncRealtimeEphemeris = false
            callback.setProcessing(false, ElinkProcessType.SYNC_REALTIME_EPHEMERIS_ERROR)
        } else if (callback.manualSyncPredictEphemeris) {
            // 注意: 手动同步预测星历不能错误，同步退出
            callback.manualSyncPredictEphemeris = false
            callback.setProcessing(false, ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR)
        } else {
            callback.getRecord()
        }
    }
}
