/*
 * Carries the user, token and sub-device id for a delete call, and toMap always sends all three as
 * strings.
 */
package com.normevik.httplib.subDevice.req

data class ReqDeleteSubDevice(
    val appUserId: Long,
    val token: String,
    val id: Long,
) {
    fun toMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["appUserId"] = appUserId.toString()
        params["token"] = token
        params["id"] = id.toString()
        return params
    }
}
