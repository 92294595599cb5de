/*
 * Hosts the sound settings screen for one device and passes the device id and connection state it
 * was started with to a SoundSetFragment. The start helper writes the extras that getFragment
 * reads back, so their keys must match in both places.
 */
package com.solretro.module0077codetable.ui.soundSet

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class SoundSetActivity : BaseFragEmptyVMActivity() {

    override fun getFlag(): String = "SoundSetActivity"

    /**
     * A missing id falls back to -1, and a missing status falls back to disconnected.
     */
    override fun getFragment(): Fragment =
        BaseCodeTableBindingFragment.newInstance(
            SoundSetFragment::class.java,
            intent.getLongExtra("device_id", -1),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        )

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            context.startActivity(
                Intent(context, SoundSetActivity::class.java).putExtra(
                    "device_id",
                    deviceId
                ).putExtra("DEVICE_CONNECT_STATUS", connected)
            )
        }
    }
}
