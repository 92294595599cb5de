/*
 * Starts one EphemerisDownloadTask per urlMap entry in the receiver scope, waits for all of them,
 * then branches on whether every download succeeded. On any failure it logs the first non-success
 * result and either ends a manual predict-ephemeris sync with an error state or moves on to
 * getRecord. On full success it stores each file's bytes in ephemerisDataMap, records the sync
 * time and expiry, then either sends the secret key to the device or calls getRecord.
 */
package com.callatro.businesslib.codeTable.service

import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.httplib.strava.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 管理并发下载所有星历文件并处理结果。
 *
 * 采用异步并发方式拉取所有类型的星历，并根据结果更新缓存和流程。
 */
internal class AllEphemerisDownloader(
    private val urlMap: Map<Int, String>,
    private val callback: ServiceCodeTableBleCallback,
    private val expiredTimestamp: Long,
    private val secretKey: String?
) {
    /**
     * 并发下载所有星历并处理结果。
     */
    suspend fun CoroutineScope.download() {
        // 关键流程：并发拉取各类型星历，统一通过 ApiResponse 回收结果。
        val fileResults = urlMap.map {
            // Each async runs in the receiver scope, so downloads run concurrently, and awaitAll
            // returns results in urlMap order.
            async {
                EphemerisDownloadTask(it.value, it.key, callback).fetch()
            }
        }.awaitAll()
        fileResults.firstOrNull { it !is ApiResponse.Success }?.let {
            when (it) {
                is ApiResponse.Error -> {
                    BleLog.e("下载所有星历文件Error: [${it.errorCode}]${it.message}")
                }

                is ApiResponse.NetworkError -> {
                    BleLog.e("下载所有星历文件NetworkError: [${it.code}]${it.message}")
                }

                else -> {

                }
            }

            if (callback.manualSyncPredictEphemeris) {
                callback.manualSyncPredictEphemeris = false
                callback.setProcessing(
                    false,
                    ElinkProcessType.SYNC_PREDICT_EPHEMERIS_ERROR
                )
            } else {
                callback.getRecord()
            }
        } ?: run {
            // This branch runs only when every result is Success, so the cast cannot fail; an
            // empty urlMap also lands here, storing nothing but still updating the times.
            fileResults.forEach {
                val res = it as ApiResponse.Success
                callback.ephemerisDataMap[res.data.elinkFileType] = callback.readFileToByteArray(res.data.file.path)
            }

            callback.syncEphemerisTime = System.currentTimeMillis()
            callback.predictEphemerisExpiredTimestamp = expiredTimestamp
            BleLog.d(
                "ServiceCodeTableBleCallback",
                "downloadAllFiles fileResults: $fileResults"
            )
            BleLog.d(
                "ServiceCodeTableBleCallback",
                "downloadAllFiles ephemerisDataMap: ${callback.ephemerisDataMap.map { "${it.key}: ${it.value.size}" }}"
            )

            // If codeTableDevice is null, or the call itself yields null, the elvis runs getRecord
            // instead.
            if (secretKey != null) {
                callback.codeTableDevice?.setPredictEphemerisKey(secretKey) ?:
                callback.getRecord()
            } else {
                callback.getRecord()
            }
        }

    }
}
