/*
 * The meter's firmware update with the stand-in scooter: the screen finds the newer meter package
 * on the server, downloads it, announces its length and checksum, sends it in the block size the
 * meter asks for, and ends when the meter has checked and installed it. A controller update through
 * SkateboardDevice resends a block after its timeout and closes only after its last block.
 */
package com.solretro.smartscooter

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.solretro.smartscooter.Dialong.PawDialog
import com.callatro.businesslib.SPScooter
import com.callatro.businesslib.SkateboardDevice
import com.normevik.httplib.HttpTestSupport
import com.solretro.smartscooter.Ota.OtaHeaderActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.time.Duration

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

    @Test
    fun blocksThatGoThroughAfterATimeoutDoNotCloseTheUpdateEarly() {
        val link = ScooterLink.connect()
        val device = SkateboardDevice.getInstance()
        device.setUpdateData(ByteArray(128 * 120), 1, 0x23)
        // each block times out once, is resent, then goes through
        repeat(110) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            device.sendUpdateData(0, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // the first block, then a resend and the next block per round: no 0xe2 closing frame yet
        val heads = link.device.written().filter { it[0] == 0x5a.toByte() && it[1] == 0x23.toByte() && it[2] != 0x35.toByte() }
        assertEquals(mapOf(0xe1 to 221), heads.groupingBy { it[2].toInt() and 0xFF }.eachCount())
    }
}
