/*
 * Opens a help screen that hosts AltitudeCalibrationHelpFragment. start puts the device id and
 * connection flag into the intent, and getFragment reads them back and passes them on as fragment
 * arguments. Both sides default to -1L and false, so a call with no device id leads to the
 * fragment's no-device layout.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration.help

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class AltitudeCalibrationHelpActivity : BaseFragEmptyVMActivity() {

    companion object {
        fun start(context: Context, deviceId: Long = -1L, connected: Boolean = false) {
            val intent = Intent(context, AltitudeCalibrationHelpActivity::class.java).apply {
                putExtra("device_id", deviceId)
                putExtra("DEVICE_CONNECT_STATUS", connected)
            }
            context.startActivity(intent)
        }
    }

    override fun getFlag() = "AltitudeCalibrationHelpActivity"

    override fun getFragment(): Fragment {
        // The extra keys must match the ones written in start; otherwise the defaults are used
        // silently.
        val deviceId = intent.getLongExtra("device_id", -1L)
        val connected = intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return AltitudeCalibrationHelpFragment.newInstance(deviceId, connected)
    }
}
