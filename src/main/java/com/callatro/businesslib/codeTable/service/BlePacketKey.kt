/*
 * A data class whose four fields together define equality and hashing; the write queue keys
 * the packets it has already written by it.
 */
package com.callatro.businesslib.codeTable.service

internal data class BlePacketKey(
    val deviceId: Long,
    val timestamp: Long,
    val current: Int,
    val total: Int
)
