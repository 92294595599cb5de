/*
 * Starts ConnectDeviceActivity with the scanned device under the "Info" extra, and turns its
 * result into a boolean.
 */
package com.normevik.elink.activity.bind

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.callatro.businesslib.ScanDevicesBean

/**
 * 去连接设备
 * 参数ScanDevicesBean 返回是否成功
 */
class ToConnectDeviceContract : ActivityResultContract<ScanDevicesBean, Boolean>() {
    override fun createIntent(context: Context, input: ScanDevicesBean): Intent {
        return Intent(context, ConnectDeviceActivity::class.java)
            .putExtra("Info", input)
    }

    /**
     * Only RESULT_OK gives true. Any other code, such as RESULT_CANCELED, gives false, and the
     * returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return Activity.RESULT_OK == resultCode
    }
}
