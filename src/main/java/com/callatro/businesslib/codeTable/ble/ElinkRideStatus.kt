package com.callatro.businesslib.codeTable.ble

/**
 * 骑行状态
 */
enum class ElinkRideStatus(val value: Byte) {

    /**
     * 普通骑行
     */
    NORMAL(0x00),

    /**
     * 骑行中
     */
    RIDING(0x01),

    /**
     * 停止骑行
     */
    STOP_RINDING(0x02),

    /**
     * 传感器未就绪
     */
    NO_SENS_SYNC(0x03),

    /**
     * 未知
     */
    UNKNOWN(0xFF.toByte());

}
