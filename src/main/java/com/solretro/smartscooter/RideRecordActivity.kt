/*
 * Opens a single-fragment screen showing ride history for one device: start() puts the device id
 * into the launching Intent, and getFragment() reads it back to build the HistoryFragment.
 */
package com.solretro.smartscooter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.callatro.navigation.lib.base.BaseFragActivity
import com.solretro.smartscooter.Fragment.HistoryFragment

class RideRecordActivity : BaseFragActivity() {


    companion object {
        private const val TAG = "RideRecordActivity"

        fun start(context: Context, deviceId: Long) {
            val intent = Intent(context, RideRecordActivity::class.java)
            intent.putExtra("device_id", deviceId)
            context.startActivity(intent)
        }
    }


    override fun getFragment(): Fragment {
        // A missing extra yields -1.
        return HistoryFragment.newInstance(intent.getLongExtra("device_id",-1L))
    }

    override fun getFlag(): String {
        return TAG
    }




}
