/*
 * A cycling record sync ends either with a count of changed records, or with a code that may be
 * null plus a message.
 */
package com.normevik.elink.activity.main

/**
 * 同步结果流转模型
 */
sealed interface CyclingRecordSyncResult {
    data class Success(val changedCount: Int) : CyclingRecordSyncResult
    data class Failure(val code: Int?, val message: String) : CyclingRecordSyncResult
}
