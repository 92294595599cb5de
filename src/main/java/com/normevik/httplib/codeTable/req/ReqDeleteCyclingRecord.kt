/*
 * Turns a delete request into three always-present string parameters: the id of the cycling record
 * to delete, appUserId and token.
 */
package com.normevik.httplib.codeTable.req

/**
 * 删除骑行纪录请求参数
 */
data class ReqDeleteCyclingRecord(
    /** 传入骑行纪录id，删除 */
    val id: Long,
    /** 用户id */
    val appUserId: Long,
    /** token */
    val token: String
) {
    fun toMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["id"] = id.toString()
        params["appUserId"] = appUserId.toString()
        params["token"] = token
        return params
    }
}
