/*
 * Hosts a RideRecordFragment for a single device: start() puts the device id into the launching
 * intent under "device_id", and getFragment() reads it back with -1 as the fallback when the extra
 * is absent.
 */
package com.solretro.module0077codetable.ui.rideRecord

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class RideRecordActivity: BaseFragEmptyVMActivity() {
    override fun getFragment(): Fragment {
        return RideRecordFragment.newInstance(intent.getLongExtra("device_id",-1L))
    }

    override fun getFlag(): String {
        return "RideRecordActivity"
    }

    companion object{
        @JvmStatic
        fun start(context: Context, deviceId: Long) {
            context.startActivity(Intent(context, RideRecordActivity::class.java).apply {
                putExtra("device_id", deviceId)
            })
        }
    }
}
