/*
 * Both extensions read the adapter from the system BluetoothManager service and return whether
 * Bluetooth is currently switched on.
 */
package com.callatro.businesslib

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context

fun Context.isBleEnable() : Boolean
{

    val bluetoothManager = getSystemService(BluetoothManager::class.java)
    val adapter = bluetoothManager?.adapter
    return adapter?.isEnabled == true;
}

/**
 * The same check, for an Activity receiver.
 */
fun Activity.isBleEnable() : Boolean
{

    val bluetoothManager = getSystemService(BluetoothManager::class.java)
    val adapter = bluetoothManager?.adapter
    return adapter?.isEnabled == true
}
