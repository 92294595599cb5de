/*
 * Byte codes for auto page turning; UNKNOWN is -1, outside 0–3.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 自动翻页
 */
enum class ElinkAutoPageTurningType(val value: Byte) {
    CLOSE(0),
    SLOW(1),
    NORMAL(2),
    AUTO_HOME(3),
    UNKNOWN(-1)
}
