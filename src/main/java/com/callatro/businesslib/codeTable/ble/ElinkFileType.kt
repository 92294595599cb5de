/*
 * Tags each transferable file kind with a distinct byte value from 1 to 8, and has no unknown
 * entry.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * @Description 码表传输文件类型
 */
enum class ElinkFileType(val value : Byte) {
     OTA(1),
     EPHEMERIS(2),
     PREDICT_EPHEMERIS(3),
     GPS_EPHEMERIS(4),
     BD_EPHEMERIS(5),
     GPS_BOOTLOADER(6),
    GPS_ROM1(7),
    GPS_ROM2(8),
}
