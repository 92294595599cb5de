/*
 * Adding a scooter that has a password: the connect screen reaches the stand-in scooter and asks
 * its password; the scooter refuses a wrong one (the screen says so and asks again), and the
 * right one goes on to the confirm screen.
 */
package com.normevik.elink.activity.bind

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.callatro.businesslib.SPScooter
import com.callatro.businesslib.ScanDevicesBean
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import com.solretro.smartscooter.Dialong.PawTwoDialog
import com.solretro.smartscooter.R
import com.solretro.smartscooter.ScooterLink
import com.solretro.smartscooter.StandInScooter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScooterPasswordBindTest {

    private val scooterMac = "C0:00:00:00:00:34"

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.nanoTime() + 15_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < deadline) { "not within 15 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun enter(screen: ConnectDeviceActivity, password: String) {
        lateinit var dialog: PawTwoDialog
        waitFor {
            (screen.supportFragmentManager.findFragmentByTag("PawTwoDialog") as PawTwoDialog?)
                ?.takeIf { it.isAdded && it.view != null }?.also { dialog = it } != null
        }
        dialog.requireView().findViewById<EditText>(R.id.et_input).setText(password)
        dialog.requireView().findViewById<TextView>(R.id.tv_ok).performClick()
    }

    @Test
    fun wrongPasswordIsRefusedTheRightOneGoesOnToConfirm() {
        val app = RuntimeEnvironment.getApplication()
        DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DBHelper.init(app)
        SP.getInstance().clearAll()
        SPScooter.init(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        LoginDataUtils().saveLoginData(HttpTestSupport.signUp())
        waitFor { DBHelper.getInstance().findUserMain() != null }
        val link = ScooterLink.switchOn(mac = scooterMac)

        val info = ScanDevicesBean().apply {
            type = StandInScooter.CID_SCOOTER
            vid = 12
            pid = 34
            mac = scooterMac
            manufacturerData = ByteArray(0)
        }
        val intent = Intent(app, ConnectDeviceActivity::class.java).putExtra("Info", info)
        val screen = Robolectric.buildActivity(ConnectDeviceActivity::class.java, intent).setup().get()

        enter(screen, "111111")
        waitFor { ShadowToast.getLatestToast() != null }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.normevik.modulebase.R.id.tv_custom_toast)
        assertEquals(screen.getString(R.string.electric_scooter_wrong_pwd), toast.text.toString())
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)

        enter(screen, link.scooter.password)
        var next: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(AddDeviceActivity::class.java.name, next!!.component!!.className)
        assertEquals(scooterMac, next!!.getParcelableExtra<ScanDevicesBean>("Info")!!.mac)
        assertEquals("123456", SPScooter.getInstance().password)
    }
}
