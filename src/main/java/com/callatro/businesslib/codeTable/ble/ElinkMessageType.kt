/*
 * Maps call and SMS message kinds to byte codes 1 to 4.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 码表消息类型
 */
enum class ElinkMessageType(val value: Byte) {
    PHONE(1),
    SMS(2),
    HANG_UP(3),
    ANSWER(4),
}
