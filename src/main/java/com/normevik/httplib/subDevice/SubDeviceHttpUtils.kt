/*
 * Exposes three sub-device calls that never throw to their callers. Each one turns its request
 * object into a string map and sends it through the lazily built SubDeviceApiService. The outcome
 * becomes an ApiResponse: Success with the parsed body, Error with a message and sometimes an HTTP
 * code, or NetworkError. All three functions share the same branching, and the only shared state
 * is the service instance.
 */
package com.normevik.httplib.subDevice

import com.google.gson.Gson
import com.normevik.httplib.BaseKtHttpUtil
import com.normevik.httplib.RetrofitUtils
import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.BaseRespListBean
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.ErrorResponse
import com.normevik.httplib.subDevice.req.ReqAddOrUpdateSubDevice
import com.normevik.httplib.subDevice.req.ReqDeleteSubDevice
import com.normevik.httplib.subDevice.req.ReqSubDeviceList
import com.normevik.httplib.subDevice.resp.RespSubDevice
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

object SubDeviceHttpUtils : BaseKtHttpUtil() {

    /**
     * The service is built on first use, so RetrofitUtils is not touched until the first request;
     * Kotlin's default lazy initialisation is synchronized.
     */
    private val apiService: SubDeviceApiService by lazy {
        RetrofitUtils.getRetrofit().create(SubDeviceApiService::class.java)
    }

    /**
     * Fetches a page of sub-devices and turns every success, server failure and thrown exception
     * into an ApiResponse value.
     */
    suspend fun getSubDeviceList(
        req: ReqSubDeviceList,
    ): ApiResponse<BaseRespListBean<RespSubDevice>> {
        return try {
            // Whatever toMap returns becomes the query parameters, so a key left out of the map is
            // simply not sent.
            val response = apiService.getSubDeviceList(req.toMap())
            // isSuccessful covers HTTP codes 200 to 299 only; any other code goes to the error
            // branch.
            if (response.isSuccessful) {
                // A 2xx reply whose body converts to null, such as an empty body, becomes an Error
                // with no HTTP code.
                response.body()?.let {
                    ApiResponse.Success(it)
                } ?: ApiResponse.Error("Data is null.")
            } else {
                // string() consumes the error stream, so the body can be read only once.
                val errorBodyString = response.errorBody()?.string()
                // A non-JSON error body makes Gson throw; the exception is caught here so it falls
                // back to a generic message instead of reaching the outer Unknown error handler.
                val errorResponse = try {
                    errorBodyString?.let { Gson().fromJson(it, ErrorResponse::class.java) }
                } catch (e: Exception) { null }

                // For example, a 500 with body {"message":" "} yields "Server error.", code 500,
                // and a null detail when the errors list is absent or empty.
                val message = errorResponse?.message?.takeIf { it.isNotBlank() } ?: "Server error."
                ApiResponse.Error(message, response.code(), errorResponse?.errors?.firstOrNull())
            }
        } catch (networkError: UnknownHostException) {
            ApiResponse.NetworkError(message = "Unable to connect to the server, please check the network")
        } catch (timeoutError: SocketTimeoutException) {
            // A timeout is reported as Error, not NetworkError, so callers that look only for
            // NetworkError will not see timeouts there.
            ApiResponse.Error("Timeout error: ${timeoutError.message?.takeIf { it.isNotBlank() } ?: "Request timeout"}")
        } catch (ioException: IOException) {
            ApiResponse.NetworkError(message = "Network error: ${ioException.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure ends here, for example a converter exception while parsing a
            // successful body.
            ApiResponse.Error("Unknown error: ${e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred"}")
        }
    }

    /**
     * Sends one sub-device to be created or updated, following the same result mapping as
     * getSubDeviceList.
     */
    suspend fun saveOrUpdateSubDevice(
        req: ReqAddOrUpdateSubDevice,
    ): ApiResponse<BaseRespBean<RespSubDevice>> {
        return try {
            val response = apiService.saveOrUpdateSubDevice(req.toMap())
            if (response.isSuccessful) {
                response.body()?.let {
                    ApiResponse.Success(it)
                } ?: ApiResponse.Error("Data is null.")
            } else {
                val errorBodyString = response.errorBody()?.string()
                val errorResponse = try {
                    errorBodyString?.let { Gson().fromJson(it, ErrorResponse::class.java) }
                } catch (e: Exception) { null }

                val message = errorResponse?.message?.takeIf { it.isNotBlank() } ?: "Server error."
                ApiResponse.Error(message, response.code(), errorResponse?.errors?.firstOrNull())
            }
        } catch (networkError: UnknownHostException) {
            ApiResponse.NetworkError(message = "Unable to connect to the server, please check the network")
        } catch (timeoutError: SocketTimeoutException) {
            ApiResponse.Error("Timeout error: ${timeoutError.message?.takeIf { it.isNotBlank() } ?: "Request timeout"}")
        } catch (ioException: IOException) {
            ApiResponse.NetworkError(message = "Network error: ${ioException.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Error("Unknown error: ${e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred"}")
        }
    }

    /**
     * 删除子设备
     */
    suspend fun deleteSubDevice(
        req: ReqDeleteSubDevice,
    ): ApiResponse<BaseRespBean<Any>> {
        // Uses the same success, error-body and exception mapping as the other two calls.
        return try {
            // The body is typed as BaseRespBean<Any>, so any payload in it is left untyped for the
            // caller.
            val response = apiService.deleteSubDevice(req.toMap())
            if (response.isSuccessful) {
                response.body()?.let {
                    ApiResponse.Success(it)
                } ?: ApiResponse.Error("Data is null.")
            } else {
                val errorBodyString = response.errorBody()?.string()
                val errorResponse = try {
                    errorBodyString?.let { Gson().fromJson(it, ErrorResponse::class.java) }
                } catch (e: Exception) { null }

                val message = errorResponse?.message?.takeIf { it.isNotBlank() } ?: "Server error."
                ApiResponse.Error(message, response.code(), errorResponse?.errors?.firstOrNull())
            }
        } catch (networkError: UnknownHostException) {
            ApiResponse.NetworkError(message = "Unable to connect to the server, please check the network")
        } catch (timeoutError: SocketTimeoutException) {
            ApiResponse.Error("Timeout error: ${timeoutError.message?.takeIf { it.isNotBlank() } ?: "Request timeout"}")
        } catch (ioException: IOException) {
            ApiResponse.NetworkError(message = "Network error: ${ioException.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Error("Unknown error: ${e.message?.takeIf { it.isNotBlank() } ?: "An unexpected error occurred"}")
        }
    }
}
