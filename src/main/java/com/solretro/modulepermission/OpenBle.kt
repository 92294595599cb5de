@file:JvmName("OpenBle")

package com.solretro.modulepermission

import android.app.Activity
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils

/**
 * Asks the system to switch Bluetooth on (the answer comes to the activity's onActivityResult
 * with CheckBluetoothPermissionUtils.REQUEST_BLUETOOTH).
 */
fun Activity.openBle() {
    CheckBluetoothPermissionUtils.requestBluetooth(this)
}

/** The same, for callers that hand the activity in. */
@JvmName("openBleOf")
fun openBle(activity: Activity) {
    activity.openBle()
}
