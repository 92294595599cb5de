/*
 * Hosts the heart-rate range screen and passes the "device_id" extra from the launching intent to
 * HeartRateRangeFragment.
 */
package com.normevik.elink.activity.athlete.range

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class HeartRateRangeActivity : BaseFragEmptyVMActivity() {

    override fun getFlag(): String {
        return HeartRateRangeActivity::class.java.simpleName
    }

    override fun getFragment(): Fragment {
        // -1 is used when the intent has no such extra.
        val deviceId = intent.getLongExtra("device_id", -1L)
        return HeartRateRangeFragment.newInstance(deviceId)
    }
}
