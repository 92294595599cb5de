package com.callatro.businesslib.codeTable.ble

/**
 * 传感器类型
 */
enum class ElinkSensorType(val value: Byte) {

    /**
     * 心率传感器
     */
    HEART_RATE(0x01),

    /**
     * 踏频传感器
     */
    CADENCE(0x02),

    /**
     * 速度传感器
     */
    SPEED(0x03),

    /**
     * 气压计
     */
    PRESSURE(0x04),

}
