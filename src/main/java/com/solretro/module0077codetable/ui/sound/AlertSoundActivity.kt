/*
 * Hosts the alert sound screen: start passes the device id and connection flag as intent extras,
 * and getFragment hands them, with AlertSoundFragment's class, to
 * BaseCodeTableBindingFragment.newInstance.
 */
package com.solretro.module0077codetable.ui.sound

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class AlertSoundActivity : BaseFragEmptyVMActivity() {

    companion object {

        fun start(context: Context, deviceId: Long, connectState: Boolean) {
            context.startActivity(
                Intent(context, AlertSoundActivity::class.java).also {
                    it.putExtra("device_id", deviceId)
                    it.putExtra("DEVICE_CONNECT_STATUS", connectState)
                }
            )
        }
    }

    override fun getFragment(): Fragment {
        // Missing extras fall back to an id of -1 and a disconnected state.
        return BaseCodeTableBindingFragment.newInstance(
            AlertSoundFragment::class.java,
            intent.getLongExtra("device_id", -1L),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        )
    }


    override fun getFlag(): String = "AlertSoundActivity"
}
