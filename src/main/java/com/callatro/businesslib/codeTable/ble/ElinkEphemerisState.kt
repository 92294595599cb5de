/*
 * Maps each ephemeris download state to a byte code, with UNKNOWN set to -1.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 星历下载状态
 */
enum class ElinkEphemerisState(val value: Byte) {
    NOT_NEED(0),
    REALTIME(1),
    PREDICT(2),
    UNKNOWN(-1);
}
