/*
 * The meter's firmware update with the stand-in scooter: the screen finds the newer meter package
 * on the server, downloads it, announces its length and checksum, sends it in the block size the
 * meter asks for, and ends when the meter has checked and installed it.
 */
package com.solretro.smartscooter

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.solretro.smartscooter.Dialong.PawDialog
import com.callatro.businesslib.SPScooter
import com.normevik.httplib.HttpTestSupport
import com.solretro.smartscooter.Ota.OtaHeaderActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class MeterUpdateTest {

    @Test
    fun newerMeterFirmwareGoesToTheMeterInItsBlocks() {
        val rider = ScooterTestSupport.rider()
        val link = ScooterLink.connect()
        SPScooter.getInstance().saveCurrentMeterVersion("MT01S1.0")
        SPScooter.getInstance().saveBattery(80)
        val firmware = ByteArray(StandInScooter.OTA_BLOCK * 2 + 17) { it.toByte() }
        HttpTestSupport.server.devices.publishFirmware("meter:${rider.device.type}:${rider.device.vid}:${rider.device.pid}",
            "MT01S", "1.1", firmware, 0, "")

        val intent = Intent(RuntimeEnvironment.getApplication(), OtaHeaderActivity::class.java).putExtra(OtaHeaderActivity.OTA_KEY, "meter")
        val screen = Robolectric.buildActivity(OtaHeaderActivity::class.java, intent).setup().get()
        val button = screen.findViewById<TextView>(R.id.tv_ok)
        ScooterTestSupport.until { button.text == screen.getString(R.string.electric_scooter_ota_updata_now) }

        button.performClick()
        // the meter asks for the scooter's password first
        ScooterTestSupport.until { screen.supportFragmentManager.fragments.any { it is PawDialog } }
        val dialog = screen.supportFragmentManager.fragments.first { it is PawDialog }
        dialog.requireView().findViewById<EditText>(R.id.et_input).setText("123456")
        dialog.requireView().findViewById<TextView>(R.id.tv_ok).performClick()
        ScooterTestSupport.until { button.text == screen.getString(R.string.electric_scooter_ota_updata_success) }
        assertEquals(listOf(0, 1, 2), link.scooter.blocksReceived)
        val start = link.scooter.sent(0xA0).single()
        assertEquals(firmware.size, ByteBuffer.wrap(start, 1, 4).int)
        assertEquals(240, ByteBuffer.wrap(start, 6, 2).short.toInt())
        assertEquals(1, link.scooter.sent(0xA2).size)
        assertArrayEquals(firmware, link.scooter.firmware)
    }
}
