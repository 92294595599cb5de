/*
 * The app's Nordic DFU service: the library's DfuBaseService, which runs the firmware transfer,
 * with this app's firmware screen as the target of its notification. Declared in the manifest.
 */
package com.solretro.ota.dfu

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService
import com.solretro.ota.ui.FirmwareUpgradeActivity

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = FirmwareUpgradeActivity::class.java
}
