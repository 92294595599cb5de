/*
 * Downloads one ephemeris file into a file the callback creates from the url, device id and type,
 * and wraps a success as a TypedDownloadResult holding that file and its ElinkFileType.
 * Non-success responses pass through unchanged, and thrown exceptions other than cancellation
 * become ApiResponse.Error, so callers get a response instead of an exception.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.strava.ApiResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * 下载单个星历文件并映射到 ElinkFileType。
 *
 * 将每个下载结果归一到 `TypedDownloadResult`，便于统一处理各类型文件。
 */
internal class EphemerisDownloadTask(
    private val url: String,
    private val type: Int,
    private val callback: ServiceCodeTableBleCallback
) {
    suspend fun fetch(): ApiResponse<TypedDownloadResult> {
        return try {
            val file = callback.createEphemerisFile(url, callback.deviceId, type)
            val downloadResult = CodeTableHttpUtils.downloadFile(url, file)
            when (downloadResult) {
                is ApiResponse.Success -> {
                    // Type 1 maps to BD, 2 to GPS, and every other value, unknown ones included,
                    // to PREDICT_EPHEMERIS.
                    val elinkFileType = when (type) {
                        1 -> ElinkFileType.BD_EPHEMERIS
                        2 -> ElinkFileType.GPS_EPHEMERIS
                        else -> ElinkFileType.PREDICT_EPHEMERIS
                    }
                    ApiResponse.Success(
                        TypedDownloadResult(file, elinkFileType)
                    )
                }

                is ApiResponse.Error -> downloadResult
                is ApiResponse.NetworkError -> downloadResult
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Error(
                "Download failure: ${e.message?.takeIf { it.isNotBlank() } ?: "Download failed"}"
            )
        }
    }
}
