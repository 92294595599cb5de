/*
 * Reports whether a Bluetooth sync step succeeded and which process type ran.
 */
package com.callatro.businesslib.codeTable.bean

import com.callatro.businesslib.codeTable.service.ElinkProcessType

data class ElinkBleSyncResult(
    val success: Boolean,
    val type: ElinkProcessType
)
