/*
 * Event payload that carries a fall-alert test count.
 */
package com.callatro.businesslib.codeTable.bean

data class ElinkFallAlertTestDataEvent(
    val testCount: Int,
)
