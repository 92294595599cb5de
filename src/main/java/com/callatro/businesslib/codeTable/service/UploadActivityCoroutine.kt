/*
 * Uploads the activity file with the given access token and only logs the outcome, with no retry
 * and no return value.
 */
package com.callatro.businesslib.codeTable.service

import android.util.Log

import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.StravaUtils

internal suspend fun uploadActivityCoroutine(token: String, filePath: String) {
    when (val result = StravaUtils.uploadActivity(token, filePath)) {
        is ApiResponse.Success -> {
            Log.d("ServiceCodeTableBleCallback", "uploadActivity: ${result.data}")
        }

        is ApiResponse.Error -> {
            Log.e(
                "ServiceCodeTableBleCallback",
                "Error: ${result.message}, ${result.errorDetails}"
            )
        }

        is ApiResponse.NetworkError -> {
            Log.e(
                "ServiceCodeTableBleCallback",
                "Network error: Please check your internet connection."
            )
        }
    }
}
