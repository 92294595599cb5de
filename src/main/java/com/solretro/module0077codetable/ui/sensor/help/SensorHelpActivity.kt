/*
 * Opens the sensor help screen for a device: start packs the device id and connection flag into
 * intent extras, and getFragment reads them back to build the help fragment.
 */
package com.solretro.module0077codetable.ui.sensor.help

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class SensorHelpActivity : BaseFragEmptyVMActivity() {

    companion object {

        @JvmStatic
        /**
         * @param deviceId 设备id
         * @param connectState 连接状态
         */
        fun start(context: Context, deviceId: Long = -1L, connectState: Boolean) {
            context.startActivity(
                Intent(context, SensorHelpActivity::class.java).also {
                    it.putExtra("device_id", deviceId)
                    it.putExtra("DEVICE_CONNECT_STATUS", connectState)
                }
            )
        }
    }

    /**
     * Missing extras fall back to -1 and false; an id of -1, which is also start's default, later
     * hides the fragment's confirm button.
     */
    override fun getFragment(): Fragment {
        return SensorHelpFragment.newInstance(
            intent.getLongExtra("device_id", -1L),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        )
    }

    override fun getFlag(): String = "SensorHelpActivity"
}
