/*
 * Pairs a stored device with its current Bluetooth connection state.
 */
package com.callatro.businesslib.codeTable.bean

import com.normevik.greendaolib.bean.Device
import com.normevik.modulebase.listener.BleState

data class ElinkBleStateDataEvent(
    val device: Device,
    val bleState: BleState
)
