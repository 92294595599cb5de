/*
 * Maps fall alert kinds, stationary or riding, to byte codes, with UNKNOWN set to -1.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 摔倒报警类型
 */
enum class ElinkFallAlertType(val value: Byte) {
    // 静止时摔倒
    STATIONARY_STATE(1),

    // 骑行中摔倒
    DURING_RIDING(2),

    UNKNOWN(-1);
}
