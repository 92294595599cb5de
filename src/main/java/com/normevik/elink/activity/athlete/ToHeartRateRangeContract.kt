/*
 * Launches HeartRateRangeActivity with a device id and returns the maximum heart rate it reports.
 */
package com.normevik.elink.activity.athlete

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.normevik.elink.activity.athlete.range.HeartRateRangeActivity

class ToHeartRateRangeContract : ActivityResultContract<Long, Int?>() {

    override fun createIntent(context: Context, input: Long): Intent {
        val intent = Intent(context, HeartRateRangeActivity::class.java)
        intent.putExtra("device_id", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        // The result is never null: a cancelled result, a missing intent or an absent extra all
        // give -1.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getIntExtra("MAX_HEART_RATE", -1)
        } else {
            -1
        }
    }
}
