package com.callatro.businesslib.codeTable.ble

/**
 * 导航信息方向
 */
enum class ElinkNavigationDirection(val value: Byte) {

    /**
     * 直行
     */
    STRAIGHT(0x00),

    /**
     * 左转弯
     */
    TURN_LEFT(0x01),

    /**
     * 右转弯
     */
    TURN_RIGHT(0x02),

    /**
     * 左掉头
     */
    LEFT_U_TURN(0x03),

    /**
     * 右掉头
     */
    RIGHT_U_TURN(0x04),

    /**
     * 未知
     */
    UNKNOWN(0xFF.toByte());


}
