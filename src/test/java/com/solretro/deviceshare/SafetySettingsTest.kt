/*
 * Auto lock and security settings, opened from the scooter's settings: each shows the setting the
 * scooter reports, and the rider's change is sent to the scooter, which applies it.
 */
package com.solretro.deviceshare

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solretro.deviceshare.ui.setting.AutoLockCarActivity
import com.solretro.deviceshare.ui.setting.SecuritySettingsActivity
import com.solretro.smartscooter.MyDeviceActivity
import com.solretro.smartscooter.ScooterLink
import com.solretro.smartscooter.ScooterTestSupport
import com.solretro.view.SwipeSelectDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SafetySettingsTest {

    private lateinit var scooter: SettingsScooter

    /** Opens the settings screen behind the row [row] of the scooter's settings. */
    private fun <T : Activity> open(row: Int, type: Class<T>): T {
        val rider = ScooterTestSupport.rider()
        scooter = SettingsScooter()
        ScooterLink.connect().device.protocol(scooter)
        val app = RuntimeEnvironment.getApplication()
        ShareTestSupport.routeFromThisApp()
        val settings = Robolectric.buildActivity(MyDeviceActivity::class.java,
            Intent(app, MyDeviceActivity::class.java).putExtra("device_id", rider.device.deviceId)).setup().get()
        settings.findViewById<View>(row).performClick()
        return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity!!).setup().get()
    }

    @Test
    fun autoLockShowsTheScootersDelayAndSendsTheSwitch() {
        val screen = open(com.solretro.smartscooter.R.id.tv_auto_lock_car, AutoLockCarActivity::class.java)
        val minutes = screen.findViewById<TextView>(R.id.tv_set_time_value)
        val switch = screen.findViewById<SwitchMaterial>(R.id.sw_auto_lock_car)
        ScooterTestSupport.until { minutes.text.toString() == "3" + screen.getString(R.string.setting_minute) }
        assertEquals(true, switch.isChecked)

        switch.performClick()
        ScooterTestSupport.until { !scooter.autoLock }
        assertArrayEquals(byteArrayOf(0x22, 0x01, 0x00, 180.toByte()), scooter.sent(0x22).last())
    }

    @Test
    fun autoLockTimeDialogOpensOnTheScootersDelay() {
        val screen = open(com.solretro.smartscooter.R.id.tv_auto_lock_car, AutoLockCarActivity::class.java)
        val minutes = screen.findViewById<TextView>(R.id.tv_set_time_value)
        ScooterTestSupport.until { minutes.text.toString() == "3" + screen.getString(R.string.setting_minute) }

        minutes.performClick()
        ScooterTestSupport.until { screen.supportFragmentManager.fragments.any { it is SwipeSelectDialog } }
        val dialog = screen.supportFragmentManager.fragments.first { it is SwipeSelectDialog }
        dialog.requireView().findViewById<View>(com.solretro.view.R.id.tv_ok).performClick()
        ScooterTestSupport.until { scooter.sent(0x22).isNotEmpty() }
        assertArrayEquals(byteArrayOf(0x22, 0x01, 0x01, 180.toByte()), scooter.sent(0x22).last())
    }

    @Test
    fun securityShowsTheScootersSettingAndSendsTheSilentSwitch() {
        val screen = open(com.solretro.smartscooter.R.id.tv_security_settings, SecuritySettingsActivity::class.java)
        val minutes = screen.findViewById<TextView>(R.id.tv_set_time_value)
        val silent = screen.findViewById<SwitchMaterial>(R.id.sw_silent_security)
        ScooterTestSupport.until { minutes.text.toString() == "2" + screen.getString(R.string.setting_minute) }
        assertEquals(true, screen.findViewById<SwitchMaterial>(R.id.sw_auto_security).isChecked)
        assertEquals(View.VISIBLE, silent.visibility)
        assertFalse(silent.isChecked)

        silent.performClick()
        ScooterTestSupport.until { scooter.silentSecurity == 1 }
        assertArrayEquals(byteArrayOf(0x1F, 0x01, 0x01, 0x00, 120), scooter.sent(0x1F).last())
    }
}
