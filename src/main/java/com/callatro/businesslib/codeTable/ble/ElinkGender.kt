package com.callatro.businesslib.codeTable.ble

/**
 * @Description 性别
 */
enum class ElinkGender(val value: Byte) {
    /**
     * 女
     */
    FEMALE(0),

    /**
     * 男
     */
    MALE(1),

    /**
     * 未设置
     */
    UNSET(-1),
}
