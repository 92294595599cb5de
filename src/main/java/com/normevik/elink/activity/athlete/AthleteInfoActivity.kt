/*
 * Hosts AthleteInfoFragment for one device. start packs the device id and the bind-to-set flag
 * into intent extras. getFragment reads them back under the same keys, so those keys must stay
 * identical in both places. When the flag is set, initViews also changes how back is handled.
 */
package com.normevik.elink.activity.athlete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solretro.module0077codetable.ui.sound.AlertSoundActivity
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class AthleteInfoActivity : BaseFragEmptyVMActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, isBindToSet: Boolean = false) {
            val intent = Intent(context, AthleteInfoActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("EXTRA_IS_BIND_TO_SET", isBindToSet)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): Fragment {
        // A missing extra yields -1 as the device id.
        val deviceId = intent.getLongExtra("device_id", -1L)
        val isBindToSet = intent.getBooleanExtra("EXTRA_IS_BIND_TO_SET", false)
        return AthleteInfoFragment.newInstance(deviceId, isBindToSet)
    }

    override fun getFlag(): String {
        return AlertSoundActivity::class.java.simpleName
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        if (intent.getBooleanExtra("EXTRA_IS_BIND_TO_SET", false))
            // After the base setup, an empty block replaces the back action when arriving from
            // binding.
            setBackAction { }
    }
}
