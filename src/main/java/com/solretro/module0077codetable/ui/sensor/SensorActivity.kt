/*
 * Hosts SensorFragment, passing it the device id and connection flag that start put into the
 * launching intent. The extra keys written by start must match those read in getFragment.
 */
package com.solretro.module0077codetable.ui.sensor

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity
import kotlin.jvm.JvmStatic

class SensorActivity : BaseFragEmptyVMActivity() {
    override fun getFragment(): Fragment {
        // A missing device id arrives as -1 and a missing flag as false, and both are passed on
        // unchecked.
        val deviceId = intent.getLongExtra("device_id", -1)
        val deviceConnected = intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return BaseCodeTableBindingFragment.newInstance(SensorFragment::class.java, deviceId, deviceConnected)
    }

    override fun getFlag(): String = "SensorActivity"

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, SensorActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }
}
