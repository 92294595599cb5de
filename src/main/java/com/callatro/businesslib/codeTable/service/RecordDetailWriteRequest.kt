package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail

/**
 * 表计详细记录数据包写入请求
 */
data class RecordDetailWriteRequest(
    val sessionId: Long,
    val deviceId: Long,
    val timestamp: Long,
    val current: Int,
    val total: Int,
    val items: List<ElinkCodeTableRecordDetail>,
    val cid: Int,
    val isUnclaimedRecord: Boolean
) {
    /** 是否是最后一个数据包（current == total） */
    val isLastPacket: Boolean get() = current == total
}
