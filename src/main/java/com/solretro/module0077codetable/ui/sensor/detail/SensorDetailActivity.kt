/*
 * Opens a screen that hosts the sensor detail fragment. createIntent stores the sensor, device id
 * and connection flag as intent extras, and getFragment reads them back under the same keys, so
 * any key change must be made in both places.
 */
package com.solretro.module0077codetable.ui.sensor.detail

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class SensorDetailActivity : BaseFragEmptyVMActivity() {
    companion object {
        const val EXTRA_ELINK_SENSOR = "EXTRA_ELINK_SENSOR"
        fun createIntent(
            context: Context,
            sensor: ElinkSensor,
            deviceId: Long,
            connected: Boolean
        ): Intent {
            return Intent(context, SensorDetailActivity::class.java).apply {
                putExtra(EXTRA_ELINK_SENSOR, sensor)
                // These keys are plain string literals, unlike the sensor key, and must match the
                // reads in getFragment.
                putExtra("device_id", deviceId)
                putExtra("DEVICE_CONNECT_STATUS", connected)
            }
        }
    }

    /**
     * If an extra is missing, the sensor is null, the device id falls back to -1 and the
     * connection flag to false.
     */
    override fun getFragment(): Fragment = SensorDetailFragment.newInstance(
        intent.getParcelableExtra(EXTRA_ELINK_SENSOR),
        intent.getLongExtra("device_id", -1L),
        intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
    )

    override fun getFlag(): String = SensorDetailActivity::class.java.simpleName
}
