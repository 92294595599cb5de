/*
 * Hosts a BatteryManageFragment. start packs the device id and connection flag into the Intent,
 * and getFragment reads them back under the same keys. It then hands them to newInstance, which
 * copies them into the fragment's arguments.
 */
package com.solretro.module0077codetable.ui.batteryManage

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class BatteryManageActivity : BaseFragEmptyVMActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            context.startActivity(
                Intent(context, BatteryManageActivity::class.java)
                    .putExtra("device_id", deviceId)
                    .putExtra("DEVICE_CONNECT_STATUS", connected)
            )
        }
    }

    override fun getFlag(): String = "BatteryManageActivity"

    override fun getFragment(): Fragment {
        // Falls back to -1 and false when the Intent lacks these extras, for example when start
        // was not used to launch the activity.
        val deviceId = intent.getLongExtra("device_id", -1L)
        val connected = intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return BaseCodeTableBindingFragment.newInstance(BatteryManageFragment::class.java, deviceId, connected)
    }
}
