/*
 * Maps each GPS mode choice to a byte code from 0 to 4, with no unknown entry.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description gps模式
 */
enum class ElinkGpsMode(val value: Byte) {
    AUTO(0),
    GPS_BD(1),
    GPS_GAL_BD(2),
    GPS_GAL_QZSS(3),
    GPS_GAL_GLONASS_QZSS(4),
}
