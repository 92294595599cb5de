/*
 * Opens the scan screen with the given cid array and reports true only when it finishes with
 * RESULT_OK.
 */
package com.normevik.elink.activity.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ToScanDeviceContract : ActivityResultContract<IntArray, Boolean>() {

    override fun createIntent(context: Context, input: IntArray): Intent {
        // ScanDeviceActivity reads this same key.
        return Intent(context, ScanDeviceActivity::class.java).putExtra("extra_cid", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
