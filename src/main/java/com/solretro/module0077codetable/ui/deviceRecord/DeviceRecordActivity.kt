/*
 * Opens a device record screen. start puts the device id, record timestamp and claim flag into the
 * Intent, and getFragment reads them back with the same keys to build DeviceRecordFragment, using
 * -1 and false when a value is absent.
 */
package com.solretro.module0077codetable.ui.deviceRecord

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class DeviceRecordActivity : BaseFragEmptyVMActivity() {

    override fun getFragment(): Fragment {
        return DeviceRecordFragment.newInstance(
            intent.getLongExtra("device_id", -1),
            intent.getLongExtra("EXTRA_RECORD_TIMESTAMP", -1),
            intent.getBooleanExtra(EXTRA_IS_CLAIM, false)
        )
    }

    override fun getFlag(): String {
        return "DeviceRecordActivity"
    }

    companion object {
        /**
         * 标识记录是否为待认领状态
         */
        const val EXTRA_IS_CLAIM = "EXTRA_IS_CLAIM"
        /**
         * Starts the activity at once and also returns the Intent it used. isClaim defaults to
         * false for ordinary records.
         */
        fun start(context: Context, deviceId: Long, timestamp: Long, isClaim: Boolean = false): Intent {
            val intent = Intent(context, DeviceRecordActivity::class.java)
            intent.putExtra("device_id", deviceId)
            intent.putExtra("EXTRA_RECORD_TIMESTAMP", timestamp)
            intent.putExtra(EXTRA_IS_CLAIM, isClaim)
            context.startActivity(intent)
            return intent
        }
    }
}
