/*
 * Holds the raw and calibrated air pressure readings and altitude readings, plus GPS altitude.
 */
package com.callatro.businesslib.codeTable.ble

import com.normevik.modulebase.utils.formatDecimal

/**
 * @Description 原始气压、校准气压、原始海拔、校准海拔、GPS海拔
 */
data class ElinkAirPressure(
    val originalAirPressure: Double,
    val calibrationAirPressure: Double,
    val originalAltitude: Int,
    val calibratedAltitude: Int,
    val gpsAltitude: Int
) {
    /**
     * Adds the calibration offset to the raw pressure, then formats the sum with formatDecimal.
     */
    val calibratedAirPressure get() = (originalAirPressure + calibrationAirPressure).formatDecimal()
}
