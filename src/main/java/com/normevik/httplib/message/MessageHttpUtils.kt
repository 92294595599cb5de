/*
 * Wraps the message endpoints so callers get an ApiResponse instead of exceptions or raw Retrofit
 * responses. Each call turns its request into a query map, calls the lazily created service, and
 * sorts the outcome into Success, Error or NetworkError. Both methods branch the same way: HTTP
 * status, then body presence, then error-body parsing, with thrown exceptions mapped last.
 */
package com.normevik.httplib.message

import com.google.gson.Gson
import com.normevik.httplib.BaseKtHttpUtil
import com.normevik.httplib.RetrofitUtils
import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.BaseRespListBean
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.ErrorResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

object MessageHttpUtils : BaseKtHttpUtil() {
    /**
     * Built on first access from the shared Retrofit instance, so the service is created only when
     * a request is first made.
     */
    private val apiService: MessageApiService by lazy {
        RetrofitUtils.getRetrofit().create(MessageApiService::class.java)
    }

    /**
     * Add or update message
     */
    suspend fun addOrUpdateMessage(req: MessageData): ApiResponse<BaseRespBean<MessageData>> {
        return try {
            val response = apiService.addOrUpdateMessage(req.toMap())
            // isSuccessful covers 2xx codes; a 2xx reply with no body still becomes an Error
            // saying the data is null.
            if (response.isSuccessful) {
                response.body()?.let { ApiResponse.Success(it) }
                    ?: ApiResponse.Error("Data is " + "null.")
            } else {
                // For non-2xx replies the error body is read as text and parsed as ErrorResponse;
                // malformed JSON yields null instead of throwing, so the fallback message applies.
                val errorResponse = response.errorBody()?.string()
                    ?.let {
                        try {
                            Gson().fromJson(it, ErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                // A missing or blank server message falls back to fixed text, e.g. a 500 with body
                // {"message":""} gives Error("Server error.", 500, first listed error or null).
                val msg =
                    errorResponse?.message?.takeIf { it.isNotBlank() } ?: "Server error."
                ApiResponse.Error(msg, response.code(), errorResponse?.errors?.firstOrNull())
            }
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as NetworkError; this catch and the timeout catch
            // must stay ahead of the IOException catch, which would otherwise absorb both
            // subclasses.
            ApiResponse.NetworkError(message = "Unable to connect to the server, " + "please check the network")
        } catch (e: SocketTimeoutException) {
            // A timeout is returned as a plain Error, not NetworkError, with the exception message
            // or a default appended.
            ApiResponse.Error(
                "Timeout error: ${
                    e.message?.takeIf { it.isNotBlank() } ?: "Request timeout"
                }"
            )
        } catch (e: IOException) {
            ApiResponse.NetworkError(
                message = "Network error: ${
                    e.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"
                }"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown; any other Exception becomes an Error carrying its message or a default.
            if (e is CancellationException) throw e
            ApiResponse.Error(
                "Unknown error: " + "${
                    e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred"
                }"
            )
        }
    }

    /**
     * Get message list
     */
    suspend fun getMessageList(req: ReqMessageList): ApiResponse<BaseRespListBean<MessageData>> {
        return try {
            // Same handling as addOrUpdateMessage; only the request type and the list-shaped body
            // differ.
            val response = apiService.getMessageList(req.toMap())
            if (response.isSuccessful) {
                response.body()?.let { ApiResponse.Success(it) }
                    ?: ApiResponse.Error("Data is " + "null.")
            } else {
                val errorResponse = response.errorBody()?.string()
                    ?.let {
                        try {
                            Gson().fromJson(it, ErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                val msg =
                    errorResponse?.message?.takeIf { it.isNotBlank() } ?: "Server error."
                ApiResponse.Error(msg, response.code(), errorResponse?.errors?.firstOrNull())
            }
        } catch (e: UnknownHostException) {
            ApiResponse.NetworkError(message = "Unable to connect to the server, " + "please check the network")
        } catch (e: SocketTimeoutException) {
            ApiResponse.Error(
                "Timeout error: ${
                    e.message?.takeIf { it.isNotBlank() } ?: "Request timeout"
                }"
            )
        } catch (e: IOException) {
            ApiResponse.NetworkError(
                message = "Network error: ${
                    e.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"
                }"
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResponse.Error(
                "Unknown error: " + "${
                    e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred"
                }"
            )
        }
    }
}
