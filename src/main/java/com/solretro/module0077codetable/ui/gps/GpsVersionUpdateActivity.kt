/*
 * Hosts the GPS version update screen. start() puts the device id and connection flag into the
 * launch Intent, and getFragment() reads them back under the same keys to build the fragment
 * through BaseCodeTableBindingFragment.newInstance.
 */
package com.solretro.module0077codetable.ui.gps

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class GpsVersionUpdateActivity:BaseFragEmptyVMActivity() {
    companion object{
        fun start(context: Context, deviceId:Long, connected: Boolean) {
            val intent = Intent(context, GpsVersionUpdateActivity::class.java)
                .putExtra("device_id", deviceId)
                .putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): Fragment {
        return BaseCodeTableBindingFragment.newInstance(
            GpsVersionUpdateFragment::class.java,
            intent.getLongExtra(
                "device_id", -1L
            ),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false))
    }

    override fun getFlag(): String {
        return "GpsVersionUpdateActivity"
    }

}
