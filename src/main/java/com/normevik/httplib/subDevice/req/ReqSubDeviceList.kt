/*
 * Builds paging parameters for listing a user's sub-devices, and toMap sends every field as a
 * string.
 */
package com.normevik.httplib.subDevice.req

data class ReqSubDeviceList(
    val appUserId: Long,
    val token: String,
    val start: Int = 1,
    val pageSize: Int = 20,
    val lastId: Long = 0,
    val sortColumns: String = "createTime DESC", // 排序,
) {

    /**
     * With all defaults, the map holds start "1", pageSize "20", maxId "0" (lastId) and sortColumns
     * "createTime DESC".
     */
    fun toMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["appUserId"] = appUserId.toString()
        params["token"] = token
        params["start"] = start.toString()
        params["pageSize"] = pageSize.toString()
        params["maxId"] = lastId.toString()
        params["sortColumns"] = sortColumns
        return params
    }
}
