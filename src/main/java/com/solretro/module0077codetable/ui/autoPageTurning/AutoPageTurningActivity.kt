/*
 * Opens the auto page turning screen for one device by hosting AutoPageTurningFragment. A caller
 * uses start, which packs the device id and connection state into the launch intent. When the base
 * activity asks for its fragment, getFragment reads those two values back and hands them to the
 * fragment factory. The extra keys written in start and read in getFragment must stay identical.
 */
package com.solretro.module0077codetable.ui.autoPageTurning

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

/**
 * 自动翻页页面
 */
class AutoPageTurningActivity : BaseFragEmptyVMActivity() {
    companion object {
        /**
         * Launches the screen from any Context. If the caller cannot supply a device, the id is
         * still required here, so callers must pass one.
         */
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, AutoPageTurningActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

    override fun getFlag(): String {
        return AutoPageTurningActivity::class.java.simpleName
    }

    override fun getFragment(): Fragment {
        // A missing extra yields -1 for the id and false for the connection, so a bare intent
        // opens the screen disconnected.
        val deviceId = intent.getLongExtra("device_id", -1)
        val connected = intent.getBooleanExtra(
            "DEVICE_CONNECT_STATUS", false
        )
        return BaseCodeTableBindingFragment.newInstance(
            AutoPageTurningFragment::class.java,
            deviceId,
            connected
        )
    }
}
