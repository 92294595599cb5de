/*
 * Strava: the authorize address the user opens, the exchange of the code it returns for a token,
 * token refresh, deauthorization and the upload of a FIT activity file. Each call returns an
 * ApiResponse through safeApiCall.
 */
package com.normevik.httplib.strava

import android.net.Uri
import com.normevik.httplib.BaseKtHttpUtil
import com.normevik.httplib.strava.resp.RespStravaToken
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object StravaUtils : BaseKtHttpUtil() {
    private const val BASE_URL = "https://www.strava.example/"
    private const val CLIENT_ID = "YOUR_STRAVA_CLIENT_ID"
    private const val CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET"
    private const val REDIRECT_URI = "elink://strava.auth"

    private val apiService by lazy {
        provideRetrofit(BASE_URL).create(StravaApiService::class.java)
    }

    /**
     * The page where the user allows the app to upload activities; it redirects to REDIRECT_URI
     * with the code.
     */
    fun buildAuthorizeUri(): Uri = Uri.parse(BASE_URL + "oauth/mobile/authorize").buildUpon()
        .appendQueryParameter("client_id", CLIENT_ID)
        .appendQueryParameter("redirect_uri", REDIRECT_URI)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("approval_prompt", "auto")
        .appendQueryParameter("scope", "activity:write,read")
        .build()

    suspend fun exchangeCodeForToken(code: String): ApiResponse<RespStravaToken> = safeApiCall {
        apiService.token(
            mapOf(
                "client_id" to CLIENT_ID,
                "client_secret" to CLIENT_SECRET,
                "code" to code,
                "grant_type" to "authorization_code",
            )
        )
    }

    suspend fun refreshToken(refreshToken: String): ApiResponse<RespStravaToken> = safeApiCall {
        apiService.token(
            mapOf(
                "client_id" to CLIENT_ID,
                "client_secret" to CLIENT_SECRET,
                "refresh_token" to refreshToken,
                "grant_type" to "refresh_token",
            )
        )
    }

    suspend fun handleDeauthorization(accessToken: String): ApiResponse<Any> = safeApiCall {
        apiService.deauthorize(accessToken)
    }

    /**
     * Uploads the FIT file at filePath to the account of the token.
     */
    suspend fun uploadActivity(accessToken: String?, filePath: String?): ApiResponse<Any> {
        if (accessToken.isNullOrBlank() || filePath.isNullOrBlank() || !File(filePath).isFile) {
            return ApiResponse.Error("No token or no activity file: $filePath")
        }
        val file = File(filePath)
        return safeApiCall {
            apiService.uploadActivity(
                "Bearer $accessToken",
                MultipartBody.Part.createFormData(
                    "file", file.name, file.asRequestBody("application/octet-stream".toMediaType())
                ),
                "fit".toRequestBody("text/plain".toMediaType()),
            )
        }
    }
}
