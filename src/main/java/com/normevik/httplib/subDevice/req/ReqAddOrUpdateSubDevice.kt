/*
 * Holds the fields for adding or updating a sub-device and flattens them into string form
 * parameters. appUserId, token and cid are always sent. Each nullable field is sent only when set,
 * so a null id leaves the id key out entirely.
 */
package com.normevik.httplib.subDevice.req

data class ReqAddOrUpdateSubDevice(
    val id: Long? = null,
    val appUserId: Long,
    val token: String,
    val deviceParentId: Long? = null,
    val deviceName: String? = null,
    val version: String? = null,
    val deviceModel: String? = null,
    val companyName: String? = null,
    val mac: String? = null,
    val cid: Int,
    val deviceConf: String? = null
) {
    fun toMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["appUserId"] = appUserId.toString()
        params["token"] = token
        id?.let { params["id"] = it.toString() }
        deviceParentId?.let { params["deviceParentId"] = it.toString() }
        deviceName?.let { params["deviceName"] = it }
        mac?.let { params["mac"] = it }
        deviceModel?.let { params["deviceModel"] = it }
        version?.let { params["version"] = it }
        companyName?.let { params["companyName"] = it }
        params["cid"] = cid.toString()
        deviceConf?.let { params["deviceConf"] = it }
        return params
    }
}
