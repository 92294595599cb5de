/*
 * Distance calibration: from the HID unlock settings the rider starts the calibration, stands where
 * the scooter measures the phone, holds there until the screen lets them confirm, and the scooter
 * keeps that distance.
 */
package com.solretro.deviceshare

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solretro.deviceshare.ui.setting.DistanceCalibrationActivity
import com.solretro.smartscooter.hid.HIDSensorUnlockActivity
import com.solretro.smartscooter.ScooterLink
import com.solretro.smartscooter.ScooterTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DistanceCalibrationTest {

    @Test
    fun riderCalibratesTheUnlockDistance() {
        val rider = ScooterTestSupport.rider()
        val scooter = SettingsScooter()
        ScooterLink.connect().device.protocol(scooter)
        val app = RuntimeEnvironment.getApplication()
        ShareTestSupport.routeFromThisApp()

        val hid = Robolectric.buildActivity(HIDSensorUnlockActivity::class.java,
            Intent(app, HIDSensorUnlockActivity::class.java).putExtra("device_id", rider.device.deviceId)).setup().get()
        hid.findViewById<View>(com.solretro.smartscooter.R.id.tv_ble_distance_calibration).performClick()
        val calibration = Robolectric.buildActivity(DistanceCalibrationActivity::class.java, shadowOf(app).nextStartedActivity!!).setup().get()
        val button = calibration.findViewById<TextView>(R.id.tv_calibration)
        assertEquals(calibration.getString(R.string.setting_start_calibration), button.text.toString())

        button.performClick()
        // the scooter measures the phone; the confirm button waits out a 5 s hold
        ScooterTestSupport.until { button.isEnabled && button.text.toString() == calibration.getString(R.string.setting_confirm_used_this_distance) }
        button.performClick()
        ScooterTestSupport.until { scooter.calibration == 40 }
        assertEquals(View.VISIBLE, calibration.findViewById<View>(R.id.view_success).visibility)
        assertEquals(calibration.getString(R.string.setting_done), button.text.toString())
        button.performClick()
        assertEquals(true, calibration.isFinishing)
    }
}
