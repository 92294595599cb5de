package com.callatro.businesslib.codeTable.ble

/**
 * 定位类型
 */
enum class ElinkPositioningType(val value: Byte) {

    /**
     * 启动过程
     */
    STARTUP(0x00),

    /**
     * 骑行过程
     */
    RIDE(0x01),

    /**
     * 未知
     */
    UNKNOWN(0xFF.toByte());

}
