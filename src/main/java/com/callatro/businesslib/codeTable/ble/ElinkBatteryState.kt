/*
 * Byte codes for charging status: normal, charging or full.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 充电状态
 */
enum class ElinkBatteryState(val value: Byte) {
    NORMAL(0), // 正常
    CHARGING(1), // 充电中
    FULL(2) // 充满
}
