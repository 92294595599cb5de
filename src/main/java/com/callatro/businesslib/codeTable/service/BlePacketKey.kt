/*
 * A private data class whose four fields together define equality and hashing.
 */
package com.callatro.businesslib.codeTable.service

private data class BlePacketKey(
    val deviceId: Long,
    val timestamp: Long,
    val current: Int,
    val total: Int
)
