/*
 * Refreshes the Strava token, stores the new token and then uploads the activity file at filePath
 * with the new access token. If the refresh fails, the error is logged and the file is not
 * uploaded.
 */
package com.callatro.businesslib.codeTable.service

import android.util.Log

import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.StravaUtils
import com.normevik.httplib.strava.resp.RespStravaToken

internal suspend fun refreshTokenCoroutine(
    stravaToken: RespStravaToken,
    callback: ServiceCodeTableBleCallback,
    filePath: String
) {
    when (val result = StravaUtils.refreshToken(stravaToken.refreshToken)) {
        is ApiResponse.Success -> {
            Log.d(
                "ServiceCodeTableBleCallback",
                "refreshToken: token refreshed"
            )
            // The token is saved before the upload so that later calls read the refreshed token.
            callback.spCodeTable.setStravaToken(result.data)
            callback.uploadActivity(result.data.accessToken, filePath)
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
