/*
 * Names one record by device id and timestamp, and data-class equality lets it serve as a map key.
 */
package com.callatro.businesslib.codeTable.sync

data class RecordKey(
    val deviceId: Long,
    val timestamp: Long,
)
