/*
 * The scooter home, started for a scooter as the app starts it: it scans for and connects the
 * stand-in scooter by itself, reads its support, total mileage and meter and controller versions
 * (each request by its function byte), and its device tab shows the scooter's battery and total
 * mileage (as the home screen's device page does for the current scooter) and anti-theft state,
 * switches its anti-theft and light, locks and unlocks it with its password and shows its faults.
 * Its Me tab opens the device settings, where the scooter is renamed on the server and at home,
 * and whose startup-mode and unit picks reach the scooter.
 */
package com.solretro.smartscooter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.MoveDataDialogFragment
import com.normevik.elink.activity.main.MainNewActivity
import com.callatro.businesslib.SPScooter
import com.solretro.smartscooter.Fragment.DeviceFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.normevik.modulebase.config.BroadcastConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScooterHomeTest {

    @Test
    fun homeConnectsTheScooterAndShowsItsState() {
        val rider = ScooterTestSupport.rider()
        val scooter = ScooterLink.switchOn().scooter
        scooter.totalMileage = 23456
        val home = ScooterTestSupport.home(rider)

        val battery = home.findViewById<TextView>(R.id.tv_battery_value)
        ScooterTestSupport.until { battery.text.toString() == "80" }
        ScooterTestSupport.until { home.findViewById<TextView>(R.id.tv_distance_value).text.toString() == "2345.6" }
        ScooterTestSupport.until { SPScooter.getInstance().controllerVersion == "CT1S11" }
        assertEquals("MTR0001S11", SPScooter.getInstance().currentMeterVersion)
        // support, after-sale password, mileage, controller and meter versions, anti-theft: one read each
        val reads = listOf(0x00, 0x08, 0x0D, 0x10, 0x11, 0x16)
        ScooterTestSupport.until { reads.all { scooter.sent(it).isNotEmpty() } }
        for (function in reads) {
            assertArrayEquals(byteArrayOf(function.toByte()), scooter.sent(function).first())
        }
    }

    @Test
    fun batteryAndTotalDistanceStayShownWhenTheDeviceTabIsRefreshed() {
        val rider = ScooterTestSupport.rider()
        ScooterLink.switchOn().scooter.totalMileage = 23456
        val home = ScooterTestSupport.home(rider)
        val battery = home.findViewById<TextView>(R.id.tv_battery_value)
        val distance = home.findViewById<TextView>(R.id.tv_distance_value)
        ScooterTestSupport.until { battery.text.toString() == "80" && distance.text.toString() == "2345.6" }

        home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().refreshData()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals("80", battery.text.toString())
        assertEquals("2345.6", distance.text.toString())
    }

    @Test
    fun dashboardShowsAntiTheftSwitchesTheLightLocksUnlocksWithThePasswordAndShowsFaults() {
        val rider = ScooterTestSupport.rider()
        val link = ScooterLink.switchOn()
        link.scooter.fortify = true
        val home = ScooterTestSupport.home(rider)
        ScooterTestSupport.until { home.findViewById<TextView>(R.id.tv_battery_value).text.toString() == "80" }
        val dialogs = { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        val fortify = home.findViewById<SwitchMaterial>(R.id.sw_fortify)
        ScooterTestSupport.until { fortify.isChecked }
        fortify.isPressed = true
        fortify.performClick()
        ScooterTestSupport.until { !link.scooter.fortify }
        assertArrayEquals(byteArrayOf(0x16, 0x01, 0x00), link.scooter.sent(0x16).last())

        // the connection blinks the headlight on and off first
        ScooterTestSupport.until { link.scooter.payloads.count { it.isNotEmpty() && it[0] == 0x05.toByte() } == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.iv_light).performClick()
        ScooterTestSupport.until { link.scooter.light == 1 }

        // the scooter starts locked: a wrong password is refused and asked again, the right one unlocks
        for (password in listOf("654321", link.scooter.password)) {
            home.findViewById<View>(R.id.iv_lock).performClick()
            ScooterTestSupport.until { dialogs().any { it is MoveDataDialogFragment && it.isVisible } }
            val dialog = dialogs().first { it is MoveDataDialogFragment }.requireView()
            dialog.findViewById<EditText>(com.normevik.modulebase.R.id.et_move_data_context).setText(password)
            dialog.findViewById<View>(com.normevik.modulebase.R.id.tv_move_data_ok).performClick()
            ScooterTestSupport.until { link.scooter.payloads.last()[0] == 0x07.toByte() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (password == link.scooter.password) 0 else 1, link.scooter.locked)
        }
        home.findViewById<View>(R.id.iv_lock).performClick()
        ScooterTestSupport.until { link.scooter.locked == 1 }

        link.scooter.faults = 0x04
        link.device.notifyMcu(link.scooter.status())
        ScooterTestSupport.until { dialogs().any { it is HintDataDialogFragment } }
        val fault = dialogs().first { it is HintDataDialogFragment }.requireView()
            .findViewById<TextView>(com.normevik.modulebase.R.id.tv_hint_data_context).text.toString()
        assertTrue(fault.contains(home.getString(R.string.electric_scooter_brake_fault)))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.iv_error).visibility)
    }

    @Test
    fun homeScreenDevicePageConnectsTheCurrentScooter() {
        ScooterTestSupport.rider()
        ScooterLink.switchOn()
        ScooterTestSupport.grantBle()
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()

        ScooterTestSupport.until { home.findViewById<TextView>(R.id.tv_battery_value)?.text.toString() == "80" }
        ScooterTestSupport.until { home.findViewById<TextView>(R.id.tv_distance_value).text.toString() == "1234.5" }
    }

    @Test
    fun deviceSettingsSendTheStartupModeAndTheUnitToTheScooter() {
        val rider = ScooterTestSupport.rider()
        val link = ScooterLink.connect()
        val intent = Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity::class.java)
            .putExtra("device_id", rider.device.deviceId).putExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, true)
        val settings = Robolectric.buildActivity(MyDeviceActivity::class.java, intent).setup().get()

        // the picks of the startup-mode and unit dialogs: non-zero start, miles
        settings.OnItemClick(1, 1)
        settings.OnItemClick(2, 1)
        ScooterTestSupport.until { link.scooter.settings and 0x12 == 0x12 }
    }

    @Test
    fun meTabOpensTheDeviceSettingsWhichRenameTheScooter() {
        val rider = ScooterTestSupport.rider()
        val home = Robolectric.buildActivity(ScooterMainActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.scooter_menu_setting
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Rider", home.findViewById<TextView>(R.id.tv_user_name).text.toString())

        home.findViewById<View>(R.id.tv_my_device).performClick()
        val opened: Intent = shadowOf(home).nextStartedActivity
        assertEquals(MyDeviceActivity::class.java.name, opened.component!!.className)
        val settings = Robolectric.buildActivity(MyDeviceActivity::class.java, opened).setup().get()
        settings.findViewById<View>(R.id.tv_mac).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.supportFragmentManager.fragments.first { it is MoveDataDialogFragment }.requireView()
        dialog.findViewById<EditText>(com.normevik.modulebase.R.id.et_move_data_context).setText("Kick")
        dialog.findViewById<View>(com.normevik.modulebase.R.id.tv_move_data_ok).performClick()
        ScooterTestSupport.until { DBHelper.getInstance().findDevice(rider.device.deviceId).deviceName == "Kick" }
        assertTrue(settings.findViewById<TextView>(R.id.tv_mac).text.toString().startsWith("Kick"))
    }
}
