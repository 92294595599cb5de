/*
 * Pairs a device id with a timestamp as a value-equal key.
 */
package com.callatro.businesslib.codeTable.track

data class TrackRecordKey(
    val deviceId: Long,
    val timestamp: Long
)
