/*
 * Progress of a record sync: a status code, overall and detail counters, and an optional list of
 * overview records; every number defaults to zero.
 */
package com.callatro.businesslib.codeTable.bean

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview

data class ElinkCodeTableRecordSyncDataEvent(
    val syncRecordStatus: Int = 0,
    val total: Int = 0,
    val current: Int = 0,
    val detailTotal: Int = 0,
    val detailCurrent: Int = 0,
    val overviewList: List<ElinkCodeTableRecordOverview>? = null
)
