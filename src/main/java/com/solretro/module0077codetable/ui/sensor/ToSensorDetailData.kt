/*
 * Carries a sensor, its device id and connection state as one value.
 */
package com.solretro.module0077codetable.ui.sensor

import com.callatro.businesslib.codeTable.ble.ElinkSensor

data class ToSensorDetailData(
    val sensor: ElinkSensor,
    val deviceId: Long,
    val connected: Boolean
)
