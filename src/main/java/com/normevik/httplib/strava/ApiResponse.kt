/*
 * The outcome of a suspend call: Success with the reply, Error when the server answered with a
 * failure or the reply could not be used, NetworkError when the server could not be reached.
 */
package com.normevik.httplib.strava

sealed class ApiResponse<out T> {

    data class Success<out T>(val data: T) : ApiResponse<T>()

    /**
     * errorCode is the HTTP status when there was one; errorDetails the first error the server
     * listed.
     */
    data class Error(
        val message: String,
        val errorCode: Int? = null,
        val errorDetails: Any? = null,
    ) : ApiResponse<Nothing>() {
        /**
         * The same error for callers that name the status and details code and details (or
         * serverError).
         */
        constructor(message: String, code: Int?, details: Any? = null, serverError: Any? = null) :
            this(message, code, details ?: serverError)
    }

    data class NetworkError(val message: String, val code: Int? = null) : ApiResponse<Nothing>()
}
