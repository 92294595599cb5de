package com.callatro.businesslib.codeTable.ble

/**
 * 单位类型
 */
enum class ElinkUnitType(val value: Byte) {

    /**
     * 公制
     */
    METRIC(0x00),

    /**
     * 英制
     */
    IMPERIAL(0x01),

}
