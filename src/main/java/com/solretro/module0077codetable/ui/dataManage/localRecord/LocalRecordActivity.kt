/*
 * Opens the local-record list for one device. start() puts the id in the intent, and getFragment
 * hands it to LocalRecordFragment, using -1 when the intent or the extra is missing.
 */
package com.solretro.module0077codetable.ui.dataManage.localRecord

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class LocalRecordActivity : BaseFragEmptyVMActivity() {
    companion object {
        fun start(context: Context, deviceId: Long) {
            val intent = Intent(context, LocalRecordActivity::class.java)
                .putExtra("device_id", deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * Each call builds a new fragment instance.
     */
    override fun getFragment(): Fragment {
        return LocalRecordFragment.newInstance(
            intent?.getLongExtra("device_id", -1L) ?: -1L
        )
    }

    override fun getFlag(): String {
        return "LocalRecordActivity"
    }
}
