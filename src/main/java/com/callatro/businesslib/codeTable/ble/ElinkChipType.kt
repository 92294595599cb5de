/*
 * Byte codes for chip type; UNKNOWN is -1.
 */
package com.callatro.businesslib.codeTable.ble

enum class ElinkChipType(val value: Byte) {
    XIN_YU_WU(1), //新宇无
    UNKNOWN(-1),
}
