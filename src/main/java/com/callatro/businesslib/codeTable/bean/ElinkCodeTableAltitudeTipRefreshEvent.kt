/*
 * An event that carries only the id of the device concerned.
 */
package com.callatro.businesslib.codeTable.bean

data class ElinkCodeTableAltitudeTipRefreshEvent(
    val deviceId: Long
)
