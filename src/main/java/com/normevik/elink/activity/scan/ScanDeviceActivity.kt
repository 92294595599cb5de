/*
 * Hosts the scan screen with an empty view model. start() or ToScanDeviceContract put a cid array
 * in the launch intent, and getFragment() passes it on to ScanDeviceFragment.
 */
package com.normevik.elink.activity.scan

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.normevik.modulebase.base.BaseFragActivity
import com.normevik.modulebase.base.EmptyViewModel

class ScanDeviceActivity : BaseFragActivity<EmptyViewModel>() {

    companion object {
        /**
         * Must match the literal key that ToScanDeviceContract writes.
         */
        private const val EXTRA_CID = "extra_cid"

        fun start(context: Context, cid: IntArray) {
            context.startActivity(Intent(context, ScanDeviceActivity::class.java).putExtra(EXTRA_CID, cid))
        }
    }

    override fun getViewModel(): EmptyViewModel {
        return ViewModelProvider(this)[EmptyViewModel::class.java]
    }

    override fun getFragment(): Fragment {
        // When the intent has no cid extra, the fragment gets intArrayOf(51).
        return ScanDeviceFragment.newInstance(intent.getIntArrayExtra(EXTRA_CID) ?: intArrayOf(51))
    }

    override fun getFlag(): String {
        return javaClass.simpleName
    }
}
