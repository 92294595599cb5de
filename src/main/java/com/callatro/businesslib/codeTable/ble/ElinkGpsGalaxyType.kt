/*
 * Maps satellite system kinds to byte codes 0 to 5, with UNKNOWN set to -1.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description gps 卫星类型
 */
enum class ElinkGpsGalaxyType(val value: Byte) {
    GPS(0),
    BDS(1),
    GAL(2),
    GLO(3),
    NAVIC(4),
    QZSS(5),
    UNKNOWN(-1),
}
