/*
 * Converts a cycling-record query into string parameters. appUserId and token are always sent, and
 * subUserId and deviceId only when non-null. The paging and sorting fields are always sent, using
 * their defaults when not given.
 */
package com.normevik.httplib.codeTable.req

/**
 * 骑行纪录请求参数。
 *
 * appUserId、token：必填。
 * subUserId、deviceId、maxId、pageSize、start、sortColumns：非必填，不传时使用默认值。
 */
data class ReqCyclingRecord(
    /** 用户id */
    val appUserId: Long,
    /** token */
    val token: String,
    /** 子用户ID */
    val subUserId: Long? = null,
    /** 设备ID */
    val deviceId: Long? = null,
    /** 最大ID，不传为0 */
    val maxId: Long = 0,
    /** 每页显示数量 */
    val pageSize: Int = 10000,
    /** 起始页（第几页） */
    val start: Int = 1,
    /** 排序 */
    var sortColumns: String = "createTime DESC"
) {
    fun toMap(): Map<String, String> {
        // mutableMapOf preserves insertion order, so parameters come out in the order they are
        // written below.
        val params = mutableMapOf<String, String>()
        params["appUserId"] = appUserId.toString()
        params["token"] = token
        subUserId?.let { params["subUserId"] = it.toString() }
        deviceId?.let { params["deviceId"] = it.toString() }
        params["maxId"] = maxId.toString()
        params["pageSize"] = pageSize.toString()
        params["start"] = start.toString()
        // sortColumns is a var, so any value assigned after construction is the one sent.
        params["sortColumns"] = sortColumns
        return params
    }
}
