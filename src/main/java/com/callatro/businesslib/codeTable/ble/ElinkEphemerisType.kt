/*
 * Maps each ephemeris download result to a byte code, with UNKNOWN set to -1.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 星历下载结果
 */
enum class ElinkEphemerisType(val value: Byte) {
    REALTIME(1),
    PREDICT(2),
    UNKNOWN(-1);
}
