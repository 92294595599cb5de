package com.callatro.businesslib.codeTable.ble

/**
 * 提示音类型
 */
enum class ElinkSoundType(val value: Byte) {

    /**
     * 系统音1
     */
    SYSTEM_1(0x01),

    /**
     * 系统音2
     */
    SYSTEM_2(0x02),

    /**
     * 自定义提示音
     */
    CUSTOM(0xFF.toByte()),

}
