/*
 * Pairs a list of cycling records with the user id and token, and flattens them into string pairs
 * for a save request.
 */
package com.normevik.httplib.codeTable.req

import com.google.gson.Gson
import com.normevik.httplib.codeTable.resp.RespCyclingRecord

data class ReqSaveCyclingRecordList(val appUserId: Long, val token: String, val cyclingRecordList: List<RespCyclingRecord>){
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["appUserId"] = appUserId.toString()
        map["token"] = token
        // Gson turns the whole list into one JSON array string under a single key; an empty list
        // is sent as "[]".
        map["deDataCyclingListJson"] = Gson().toJson(cyclingRecordList)
        return map
    }
}
