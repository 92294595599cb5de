/*
 * Holds an optional lap total and sync time, both defaulting to null.
 */
package com.normevik.httplib.codeTable.resp

data class StrBak2Data(
    // 总计圈数
    val totalNumberLapsCadence:Long?=null,
    // 同步时间
    val syncTime:Long?=null
)
