package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.bean.ElinkP0AutoData
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.httplib.meteo.MeteoUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.utils.toOneDecimal

/**
 * Fetches the current mean sea-level pressure at the given coordinates and sends it to the device
 * for altitude calibration, rounded to one decimal. It also stores the unrounded pressure with the
 * coordinates as P0 data for this device.
 */
internal suspend fun setAltitudeCalibrationCoroutine(
    latitude: Double,
    longitude: Double,
    callback: ServiceCodeTableBleCallback
) {
    when (val result = MeteoUtils.getForecast(latitude, longitude)) {
        is ApiResponse.Success -> {
            var pressure = result.data.current?.pressure_msl ?: 0.0
            BleLog.d("ServiceCodeTableBleCallback", "setAltitudeCalibration: $pressure")
            // A missing pressure becomes 0.0, and then nothing is sent, stored or retried.
            if (pressure > 0) {
                callback.setAltitudeRetryCount = 0
                callback.codeTableDevice?.setSeaLevelPressure(pressure.toOneDecimal)
                val old = ElinkP0AutoData(latitude, longitude)
                old.p0 = pressure
                callback.spCodeTable.setP0AutoData(callback.deviceId, old)
            }
        }

        else -> {
            // The count goes 1, 2, 3 on failures, so there are at most three failed attempts
            // before it resets and gives up.
            callback.setAltitudeRetryCount++
            if (callback.setAltitudeRetryCount < 3) {
                callback.setAltitudeCalibration()
            } else {
                callback.setAltitudeRetryCount = 0
                BleLog.w(
                    "ServiceCodeTableBleCallback",
                    "setAltitudeCalibration: forecast failed after retries, use default pressure"
                )
            }
        }
    }
}
