/*
 * Byte codes that choose the sensor output: automatic, heart rate or cadence.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * 传感器数据设置输出
 */
enum class ELinkSensorSettingType(val value: Byte) {
    AUTO(0),
    HEART_RATE(1),
    CADENCE(2),
}
