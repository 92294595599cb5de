/*
 * Opens the message-notification screen for one device. start puts the device id and connection
 * flag into the launch intent, and getFragment reads them back to build the fragment through
 * BaseCodeTableBindingFragment.newInstance.
 */
package com.solretro.module0077codetable.ui.msgNotification

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class MsgNotificationActivity : BaseFragEmptyVMActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, MsgNotificationActivity::class.java)
            // These extra keys must match the ones read in getFragment. A missing or misspelled
            // key falls back to -1 and false.
            intent.putExtra("device_id", deviceId)
            intent.putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): Fragment =
        BaseCodeTableBindingFragment.newInstance(
            MsgNotificationFragment::class.java,
            intent.getLongExtra("device_id", -1),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        )

    override fun getFlag(): String = "MsgNotificationActivity"
}
