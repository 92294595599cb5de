/*
 * Fetches the current mean sea-level pressure for a coordinate and always returns an ApiResponse
 * instead of throwing. A lazily built Retrofit service makes the call; success, HTTP errors and
 * exceptions each map to a distinct ApiResponse case.
 */
package com.normevik.httplib.meteo

import com.google.gson.Gson
import com.normevik.httplib.BaseKtHttpUtil
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.ErrorResponse
import com.normevik.httplib.strava.provideRetrofit
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

object MeteoUtils : BaseKtHttpUtil() {
    private const val BASE_URL = "https://api.open-meteo.com/"
    /**
     * Built on first use, then reused by every later call.
     */
    private val apiService by lazy {
        provideRetrofit(BASE_URL).create(MeteoApiService::class.java)
    }

    /**
     * 获取 当前大气压
     */
    suspend fun getForecast(
        latitude: Double, longitude: Double
    ): ApiResponse<RespMeteoForecast> = try {
        val fields = "pressure_msl"

        val response = apiService.getForecast(latitude, longitude, fields)

        if (response.isSuccessful) {
            // A 2xx response with no body still yields Error, not Success.
            response.body()?.let { body ->
                ApiResponse.Success(body)
            } ?: ApiResponse.Error(message = "Data is null.")
        } else {
            val errorBody = response.errorBody()?.string()

            // Parse Open-Meteo error response
            val errorResponse = errorBody?.let {
                // A malformed or non-JSON error body becomes null, so the fallback message below
                // applies.
                try {
                    Gson().fromJson(it, ErrorResponse::class.java)
                } catch (e: Exception) {
                    null
                }
            }

            // A blank or missing message falls back to "Server error." while the HTTP status, e.g.
            // 400, is kept.
            ApiResponse.Error(
                message = errorResponse?.message?.takeIf { it.isNotBlank() }
                    ?: "Server error.",
                code = response.code(),
                details = errorResponse?.errors?.firstOrNull()
            )
        }
    } catch (e: UnknownHostException) {
        // UnknownHostException and SocketTimeoutException are both IOException subtypes, so they
        // must stay above the IOException branch to get their own messages.
        ApiResponse.NetworkError(message = "Unable to connect to the server, please check the network")
    } catch (e: SocketTimeoutException) {
        ApiResponse.Error(
            message = "Timeout error: " + (e.message?.takeIf { it.isNotBlank() } ?: "Request timeout")
        )
    } catch (e: IOException) {
        ApiResponse.NetworkError(
            message = "Network error: " + (e.message?.takeIf { it.isNotBlank() } ?: "Network connection failed")
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResponse.Error(
            message = "Unknown error: " + (e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred")
        )
    }
}
