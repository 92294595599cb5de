/*
 * Hosts the manual altitude calibration screen. start() puts a device id and a connection flag
 * into the Intent, and getFragment() reads them back to build ManualCalibrationFragment through
 * the shared BaseCodeTableBindingFragment factory.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration.manual

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class ManualCalibrationActivity : BaseFragEmptyVMActivity() {

    override fun getFragment(): Fragment {
        // If an extra is missing the id falls back to -1 and the flag to false, so these keys must
        // match the ones written in start().
        val deviceId = intent.getLongExtra("device_id", -1L)
        val connected = intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return BaseCodeTableBindingFragment.Companion.newInstance(
            ManualCalibrationFragment::class.java,
            deviceId,
            connected
        )
    }

    override fun getFlag(): String {
        return "ManualCalibrationActivity"
    }

    companion object {
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, ManualCalibrationActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }
}
