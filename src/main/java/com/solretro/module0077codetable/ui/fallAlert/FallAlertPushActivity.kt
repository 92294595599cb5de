/*
 * Hosts FallAlertPushFragment. Start packs the device id and connection flag into the intent, and
 * getFragment reads them back under the same keys to build the fragment through the base binding
 * fragment factory. Unlike FallAlertActivity, it binds no service.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class FallAlertPushActivity : BaseFragEmptyVMActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            Intent(context, FallAlertPushActivity::class.java).apply {
                putExtra("device_id", deviceId)
                putExtra("DEVICE_CONNECT_STATUS", connected)
                context.startActivity(this)
            }
        }
    }

    override fun getFragment(): Fragment {
        // If the extras are missing, the device id is -1 and the status is disconnected.
        val deviceId = intent.getLongExtra("device_id", -1L)
        val connectStatus =
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return BaseCodeTableBindingFragment.newInstance(
            FallAlertPushFragment::class.java,
            deviceId, connectStatus,
        )
    }

    override fun getFlag(): String {
        return "FallAlertPushActivity"
    }



}
