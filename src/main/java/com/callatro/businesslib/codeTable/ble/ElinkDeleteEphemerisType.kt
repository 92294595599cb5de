/*
 * Maps each ephemeris delete choice to a byte code, with UNKNOWN set to -1.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 删除星历类型
 */
enum class ElinkDeleteEphemerisType(val value: Byte) {
    REALTIME(1),
    PREDICT(2),
    ALL(3),
    UNKNOWN(-1);
}
