package com.normevik.httplib

import com.google.gson.Gson
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.ErrorResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

abstract class BaseKtHttpUtil {

    fun <T : Any> Response<T>.handleResponse(): ApiResponse<T> {
        if (isSuccessful) {
            val data = body()
            return if (data != null) {
                ApiResponse.Success(data)
            } else {
                ApiResponse.Error("Data is null.")
            }
        } else {
            val errorString = errorBody()?.string()
            val strapiErrorResponse =
                errorString?.let {
                    try {
                        Gson().fromJson(
                            it, ErrorResponse::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
            val message = strapiErrorResponse?.message?.takeIf { !it.isNullOrBlank() } ?: "Server error."
            return ApiResponse.Error(
                message, code(), strapiErrorResponse?.errors?.getOrNull(0)
            )
        }
    }


    /**
     * Parse the error response content. You can customize the JSON-to-object parsing method according to your needs.
     */
    inline fun <reified E> String?.parseErrorResponse(): E? {
        return try {
            this?.let {
                val gson = Gson()
                gson.fromJson(it, E::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Generic function for handling network requests.
     */
    suspend fun <T : Any> safeApiCall(
        apiCall: suspend () -> Response<T>
    ): ApiResponse<T> {
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    ApiResponse.Success(data)
                } else {
                    ApiResponse.Error("Data is null.")
                }
            } else {
                val errorString = response.errorBody()?.string()
                val strapiErrorResponse =
                    errorString?.let {
                        try {
                            Gson().fromJson(
                                it, ErrorResponse::class.java
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                val message = strapiErrorResponse?.message?.takeIf { !it.isNullOrBlank() } ?: "Server error."
                ApiResponse.Error(
                    message, response.code(), strapiErrorResponse?.errors?.getOrNull(0)
                )
            }
        } catch (e: UnknownHostException) {
            // Network connection error: DNS resolution failed or the network is disconnected.
            ApiResponse.NetworkError(
                message = "Unable to connect to the server, please check the network"
            )
        } catch (e: SocketTimeoutException) {
            // Connection timeout
            val message = e.message?.takeIf { !it.isNullOrBlank() } ?: "Request timeout"
            ApiResponse.Error("Timeout error: $message")
        } catch (e: IOException) {
            // General network IO error.
            val message = e.message?.takeIf { !it.isNullOrBlank() } ?: "Network connection failed"
            ApiResponse.NetworkError(
                message = "Network error: $message"
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Capture other unknown errors.
            val message = e.message?.takeIf { !it.isNullOrBlank() } ?: "An unexpected error occurred"
            ApiResponse.Error("Unknown error: $message")
        }
    }

    /**
     * Build a plaintext form request body.
     *
     * @param params The dictionary containing the parameters (Key: Value)
     * @return the form-urlencoded request body
     */
    fun buildPlainFormBody(params: Map<String, String>): RequestBody {
        val formBodyBuilder = StringBuilder()

        // Iterate over the dictionary of parameters, using a counter to determine if it is the last one.
        params.entries.forEachIndexed { index, entry ->
            val key = URLEncoder.encode(entry.key, "UTF-8")
            val value = URLEncoder.encode(entry.value, "UTF-8")

            // Append key=value, but do not append '&' after the last one.
            formBodyBuilder.append("$key=$value")

            if (index < params.size - 1) {
                formBodyBuilder.append("&")
            }
        }

        // Here, create a RequestBody of type application/x-www-form-urlencoded.
        return formBodyBuilder.toString().toRequestBody("application/x-www-form-urlencoded".toMediaType())
    }

    fun buildMultipartParams(params: Map<String, String>): Map<String, RequestBody> {
        // Here, create a RequestBody of type text/plain.
        return params.mapValues { it.value.toRequestBody("text/plain".toMediaType()) }
    }
}
