/*
 * Launches SensorDetailActivity with the sensor, device id and connection flag from the input. The
 * result is true only when that screen finishes with RESULT_OK.
 */
package com.solretro.module0077codetable.ui.sensor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solretro.module0077codetable.ui.sensor.detail.SensorDetailActivity

class ToSensorDetailContract : ActivityResultContract<ToSensorDetailData, Boolean>() {
    override fun createIntent(context: Context, input: ToSensorDetailData): Intent {
        return SensorDetailActivity.createIntent(
            context,
            input.sensor,
            input.deviceId,
            input.connected
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result intent is ignored. Cancellation or any other code gives false.
        return resultCode == Activity.RESULT_OK
    }
}
