/*
 * Opens the altitude calibration screen for one device. start packs the device id and connection
 * flag into the Intent, and getFragment reads them back to build AltitudeCalibrationFragment
 * through the shared BaseCodeTableBindingFragment factory. The extra keys used in start and
 * getFragment must stay identical.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class AltitudeCalibrationActivity : BaseFragEmptyVMActivity() {

    override fun getFragment(): Fragment {
        // A missing id reads as -1, and a missing status reads as false, meaning not connected.
        val uuid = intent.getLongExtra("device_id", -1L)
        val connected = intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return BaseCodeTableBindingFragment.newInstance(AltitudeCalibrationFragment::class.java, uuid, connected)
    }

    override fun getFlag(): String {
        return AltitudeCalibrationActivity::class.java.simpleName
    }

    companion object {

        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, AltitudeCalibrationActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

}
