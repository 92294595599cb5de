/*
 * The body of a failed reply: a message and the list of errors the server gives.
 */
package com.normevik.httplib.strava

data class ErrorResponse(
    val message: String? = null,
    val errors: List<Any>? = null,
)
