/*
 * Hosts AutoLapFragment for one device. start() puts the device id into the Intent, and
 * getFragment() reads it back under the same key, defaulting to -1.
 */
package com.solretro.module0077codetable.ui.autoLap

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class AutoLapActivity : BaseFragEmptyVMActivity() {

    override fun getFragment(): Fragment {
        val deviceId = intent.getLongExtra("device_id", -1L)
        return AutoLapFragment.Companion.newInstance(deviceId)
    }

    override fun getFlag(): String {
        return "AutoLapActivity"
    }

    companion object {
        fun start(context: Context, deviceId: Long) {
            val intent = Intent(context, AutoLapActivity::class.java)
            intent.putExtra("device_id", deviceId)
            context.startActivity(intent)
        }
    }
}
