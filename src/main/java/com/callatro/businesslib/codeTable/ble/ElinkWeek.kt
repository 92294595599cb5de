package com.callatro.businesslib.codeTable.ble

/**
 * 星期枚举
 */
enum class ElinkWeek(val value: Byte) {

    /**
     * 星期一
     */
    MONDAY(0x00),

    /**
     * 星期二
     */
    TUESDAY(0x01),

    /**
     * 星期三
     */
    WEDNESDAY(0x02),

    /**
     * 星期四
     */
    THURSDAY(0x03),

    /**
     * 星期五
     */
    FRIDAY(0x04),

    /**
     * 星期六
     */
    SATURDAY(0x05),

    /**
     * 星期日
     */
    SUNDAY(0x06),

}
