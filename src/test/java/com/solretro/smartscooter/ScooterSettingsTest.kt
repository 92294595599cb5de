/*
 * The scooter's device settings, opened once the scooter home has connected the stand-in scooter
 * and read its support and versions: cruise and backlight reach the scooter, about device shows
 * the versions and leads to the controller's firmware update, which the scooter installs, the
 * factory reset asks for the scooter's password, and HID unlock pairs and binds the phone, then
 * switches the scooter's HID unlock on and off.
 */
package com.solretro.smartscooter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.SPScooter
import com.google.android.material.switchmaterial.SwitchMaterial
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.solretro.smartscooter.Dialong.PawDialog
import com.solretro.smartscooter.Ota.OtaHeaderActivity
import com.solretro.smartscooter.Setting.AboutDeviceActivity
import com.solretro.smartscooter.Setting.ResetFactoryActivity
import com.solretro.smartscooter.hid.HIDSensorUnlockActivity
import com.solretro.view.RoundSeekBar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScooterSettingsTest {

    private lateinit var rider: ScooterTestSupport.Rider
    private lateinit var scooter: StandInScooter

    /**
     * The scooter home started as the app starts it ([serve] first fills the server), connected,
     * with the scooter's versions read.
     */
    private fun settings(serve: () -> Unit = {}): MyDeviceActivity {
        rider = ScooterTestSupport.rider()
        serve()
        scooter = ScooterLink.switchOn().scooter
        ScooterTestSupport.home(rider)
        ScooterTestSupport.until { SPScooter.getInstance().controllerVersion == "CT1S11" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity::class.java)
            .putExtra("device_id", rider.device.deviceId).putExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, true)
        return Robolectric.buildActivity(MyDeviceActivity::class.java, intent).setup().get()
    }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun AppCompatActivity.confirmHint() {
        ScooterTestSupport.until { supportFragmentManager.fragments.any { it is HintDataDialogFragment && it.isVisible } }
        supportFragmentManager.fragments.first { it is HintDataDialogFragment && it.isVisible }.requireView()
            .findViewById<View>(com.normevik.modulebase.R.id.tv_hint_data_ok).performClick()
    }

    private fun AppCompatActivity.enterPassword(password: String) {
        ScooterTestSupport.until { supportFragmentManager.fragments.any { it is PawDialog && it.isVisible } }
        val dialog = supportFragmentManager.fragments.first { it is PawDialog }.requireView()
        dialog.findViewById<EditText>(R.id.et_input).setText(password)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
    }

    @Test
    fun cruiseIsConfirmedBeforeItIsSwitchedOnAndGoesOffAtOnce() {
        val settings = settings()
        val cruise = settings.findViewById<Switch>(R.id.sw_cruise)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.cons_cruise).visibility)

        settings.findViewById<View>(R.id.cons_cruise).performClick()
        settings.confirmHint()
        ScooterTestSupport.until { scooter.settings and 0x04 == 0x04 }
        assertTrue(cruise.isChecked)

        settings.findViewById<View>(R.id.cons_cruise).performClick()
        ScooterTestSupport.until { scooter.settings and 0x04 == 0 }
        assertFalse(cruise.isChecked)
    }

    @Test
    fun releasedBacklightSliderSendsAManualLevel() {
        val settings = settings()
        val slider = settings.findViewById<RoundSeekBar>(R.id.seekbar_backlight)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.cl_back_light).visibility)
        // the scooter's answer to the backlight read
        ScooterTestSupport.until { slider.progress == 2 }
        assertArrayEquals(byteArrayOf(0x09), scooter.sent(0x09).first())

        slider.progress = 3
        slider.callBack!!.onStopTrackingTouch(slider)
        ScooterTestSupport.until { scooter.backlight == 0x83 }
        assertArrayEquals(byteArrayOf(0x09, 0x01, 0x83.toByte()), scooter.sent(0x09).last())
        assertEquals(3, slider.progress)
    }

    @Test
    fun aboutDeviceShowsTheScootersVersionsAndMac() {
        val settings = settings()
        settings.findViewById<View>(R.id.tv_detail).performClick()
        val about = opened(settings, AboutDeviceActivity::class.java)

        assertEquals("MTR0001S11", about.findViewById<TextView>(R.id.tv_device_version_value).text.toString())
        assertEquals("CT1S11", about.findViewById<TextView>(R.id.tv_controller_version_value).text.toString())
        assertEquals(ScooterTestSupport.MAC, about.findViewById<TextView>(R.id.tv_mac_value).text.toString())

        // the controller's battery detail with only the capacity, 5000 mAh; the scooter reports 80 %
        about.onDeviceDetail(0xFF, 0xFFFF, 0xFFFF, 5000, 0, 0xFFFF)
        val rows = about.findViewById<RecyclerView>(R.id.rv_battery_info)
        // each row fills the list's height
        rows.scrollToPosition(1)
        rows.measure(0, 0)
        rows.layout(0, 0, 720, 1600)
        val remaining = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("4000.0mAh", remaining.findViewById<TextView>(R.id.tv_value).text.toString())
    }

    @Test
    fun newerControllerFirmwareGoesToTheControllerInItsBlocks() {
        val firmware = ByteArray(StandInScooter.OTA_BLOCK + 5) { it.toByte() }
        val settings = settings {
            HttpTestSupport.server.devices.publishFirmware("controller:${rider.device.type}:${rider.device.vid}:${rider.device.pid}",
                "CT1S", "1.2", firmware, 0, "")
        }
        settings.findViewById<View>(R.id.tv_detail).performClick()
        val about = opened(settings, AboutDeviceActivity::class.java)
        about.findViewById<View>(R.id.tv_controller_version).performClick()
        val screen = opened(about, OtaHeaderActivity::class.java)

        val button = screen.findViewById<TextView>(R.id.tv_ok)
        ScooterTestSupport.until { button.text == screen.getString(R.string.electric_scooter_ota_updata_now) }
        button.performClick()
        screen.enterPassword(scooter.password)
        ScooterTestSupport.until { button.text == screen.getString(R.string.electric_scooter_ota_updata_success) }
        assertEquals(listOf(0, 1), scooter.blocksReceived)
        // start: length, XOR checksum, packet size; then the blocks; done: the scooter installs what it got
        val checksum = firmware.fold(0) { x, b -> x xor b.toInt() }.toByte()
        assertArrayEquals(byteArrayOf(0xA3.toByte(), 0, 0, 0, firmware.size.toByte(), checksum, 0, 240.toByte()), scooter.sent(0xA3).single())
        assertArrayEquals(byteArrayOf(0xA5.toByte()), scooter.sent(0xA5).single())
        assertArrayEquals(firmware, scooter.firmware)
    }

    @Test
    fun factoryResetNeedsTheScootersPassword() {
        val settings = settings()
        settings.findViewById<View>(R.id.recover_default).performClick()
        val reset = opened(settings, ResetFactoryActivity::class.java)
        SPScooter.getInstance().saveFirstUseStatus(false)

        reset.findViewById<View>(R.id.tv_ok).performClick()
        reset.enterPassword("654321")
        ScooterTestSupport.until {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.normevik.modulebase.R.id.tv_custom_toast)
                ?.text == reset.getString(R.string.electric_scooter_wrong_pwd)
        }
        assertFalse(reset.isFinishing)

        reset.enterPassword(scooter.password)
        ScooterTestSupport.until { reset.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertTrue(SPScooter.getInstance().isFirstUse)
    }

    @Test
    fun hidUnlockAsksToConfirmPairsBindsAndSwitchesTheScootersHid() {
        val settings = settings()
        scooter.hidLevel = 4
        scooter.hidSensors = 2
        settings.findViewById<View>(R.id.tv_hid).performClick()
        val hid = opened(settings, HIDSensorUnlockActivity::class.java)
        val switch = hid.findViewById<SwitchMaterial>(R.id.sw_hid)
        assertFalse(switch.isChecked)

        // not bound yet: pairing, then binding the rider's id
        switch.isChecked = true
        hid.confirmHint()
        ScooterTestSupport.until { scooter.hidBound }
        val id = rider.device.appUserId
        val idBytes = byteArrayOf((id shr 24).toByte(), (id shr 16).toByte(), (id shr 8).toByte(), id.toByte())
        assertArrayEquals(byteArrayOf(0x18, 0x00) + idBytes, scooter.sent(0x18).first())
        assertArrayEquals(byteArrayOf(0x18, 0x01) + idBytes, scooter.sent(0x18).last())
        // bound, the scooter reports HID off; switched on again, it goes on, keeping the level and sensors it reported
        ScooterTestSupport.until { !switch.isChecked }
        switch.isChecked = true
        hid.confirmHint()
        ScooterTestSupport.until { scooter.hidOn }
        ScooterTestSupport.until { switch.isChecked }
        assertArrayEquals(byteArrayOf(0x17, 0x01, 0x01, 0x04, 0x02), scooter.sent(0x17).last())

        switch.isChecked = false
        ScooterTestSupport.until { !scooter.hidOn }
        assertFalse(switch.isChecked)
    }
}
