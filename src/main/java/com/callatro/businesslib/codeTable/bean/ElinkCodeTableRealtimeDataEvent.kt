/*
 * A real-time update for one device, in which the battery state and the battery level may each be
 * null.
 */
package com.callatro.businesslib.codeTable.bean

import com.callatro.businesslib.codeTable.ble.ElinkBatteryState

data class ElinkCodeTableRealtimeDataEvent(
    val deviceId: Long,
    val batteryState: ElinkBatteryState? = null,
    val battery: Int? = null
)
