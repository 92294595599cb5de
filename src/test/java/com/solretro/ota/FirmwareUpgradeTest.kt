/*
 * The code-table firmware update screen (FirmwareUpgradeActivity) against the replacement server:
 * it finds the newer package the server offers, downloads it when the device side answers that it
 * may update, and hands the .zip to Nordic DFU for the device's address.
 */
package com.solretro.ota

import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.AILinkSDK
import com.normevik.httplib.HttpTestSupport
import com.solretro.moduleota.R
import com.solretro.ota.bean.JumpBean
import com.solretro.ota.dfu.DfuService
import com.solretro.ota.ui.FirmwareUpgradeActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class FirmwareUpgradeTest {
    private val mac = "C0:00:00:00:00:77"

    private fun zip(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use {
            it.putNextEntry(ZipEntry("manifest.json"))
            it.write("{\"manifest\":{}}".toByteArray())
            it.closeEntry()
        }
        return bytes.toByteArray()
    }

    /** Runs the main looper (and the clock) until the condition holds, 60 s of wall-clock time at most (the download runs on its own threads). */
    private fun until(condition: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
    }

    @Test
    fun findsTheNewPackageDownloadsItAndStartsNordicDfu() {
        // the BLE manager is a static singleton that outlives other tests' Applications
        for (type in arrayOf(AILinkBleManager::class.java, AILinkSDK::class.java)) {
            type.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        val server = HttpTestSupport.server
        server.devices.publishFirmware("ble:119:7:3", "CT0077S", "1.0.2_1", zip(), 0,
            "[{\"language\":\"en\",\"updateContent\":\"Faster GPS\"}]")
        val bean = JumpBean(otaType = 1, cid = 119, vid = 7, pid = 3, macAddress = mac,
            curVersion = "CT0077S1.0.1_1", webLanguageFlag = "en", otaNetType = 0, connected = true)
        val app: Application = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FirmwareUpgradeActivity::class.java).putExtra("JUMP_BEAN", bean)
        val activity = Robolectric.buildActivity(FirmwareUpgradeActivity::class.java, intent).setup().get()

        val newVersion = activity.findViewById<TextView>(R.id.tv_new_version_code)
        until { newVersion.text.toString() == "CT0077S1.0.2_1" }
        val button = activity.findViewById<TextView>(R.id.btn_update)
        until { button.text == activity.getString(R.string.ota_prepare_upgrade) }
        assertEquals("Faster GPS", activity.findViewById<TextView>(R.id.tv_new_version_content).text.toString())

        // the Application's bind of the BLE library's service is among the started ones here
        shadowOf(app).clearStartedServices()
        button.performClick()
        // the code-table side answers that the device may update now
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.solretro.android.ota").putExtra("OTA_WHETHER_CAN_UPDATE", 1))
        var started: Intent? = null
        until {
            started = shadowOf(app).nextStartedService ?: started
            started != null
        }
        assertEquals(DfuService::class.java.name, started!!.component!!.className)
        assertEquals(mac, started!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        val path = started!!.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)!!
        assertTrue(path.endsWith(".zip"))
        assertEquals(zip().size.toLong(), File(path).length())
    }
}
