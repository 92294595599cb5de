/*
 * Adding a device: the home screen hands the licence list cached in the settings to the BLE
 * library, whose service runs with the app; its Add device finds the stand-in bike computer and
 * hands it to the connect screen, which binds it to the user and hands it on to the confirm
 * screen; that one registers it with the server replacement, and a user whose athlete profile is
 * still empty goes on to fill it in. A bike computer whose advert names another owner is not bound.
 * The scan view keeps a weakly heard device's circle inside it.
 */
package com.normevik.elink.activity.add

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.codeTable.BikeComputerStandIn
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.AILinkSDK
import com.normevik.elink.MyApplication
import com.normevik.elink.R
import com.callatro.businesslib.ScanDevicesBean
import com.normevik.elink.activity.athlete.AthleteInfoActivity
import com.normevik.elink.activity.bind.ConnectDeviceActivity
import com.normevik.elink.activity.main.MainNewActivity
import com.normevik.elink.activity.main.fragment.NoDeviceFragment
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.elink.host.BleHost
import com.normevik.elink.host.StandInBleDevice
import com.normevik.elink.views.ScanDeviceView
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import com.normevik.elink.activity.bind.AddDeviceActivity as ConfirmDeviceActivity

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BleHost.Services::class], application = AddDeviceFlowTest.NewProcess::class)
class AddDeviceFlowTest {

    companion object {
        const val MAC = "C0:00:00:00:01:19"
    }

    /**
     * The app's Application as in a new process: the BLE library's static singletons, which
     * outlive other tests' Applications, start empty.
     */
    class NewProcess : MyApplication() {
        override fun onCreate() {
            for (type in listOf(AILinkBleManager::class.java, AILinkSDK::class.java)) {
                type.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            }
            super.onCreate()
        }
    }

    private val bike = BikeComputerStandIn()

    @Before
    fun signedInBesideABikeComputer() {
        val app = RuntimeEnvironment.getApplication()
        // static singletons outlive each test's Application
        DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ElinkCodeTableDevice.getInstance()?.clear()
        ElinkCodeTableParseUtils.removeAllCodeTableBleCallback()
        DBHelper.init(app)
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        LoginDataUtils().saveLoginData(HttpTestSupport.signUp())
        waitFor { DBHelper.getInstance().findUserMain() != null }
        // the list as MainViewModel caches its server's answer
        SP.getInstance().saveLicense("""[{"cid":119,"vid":1,"pid":1}]""")
        StandInBleDevice(MAC, 119, 1, 1).protocol(bike).switchOn()
    }

    private fun waitFor(condition: () -> Boolean) {
        var waited = 0
        while (!condition()) {
            check(waited++ < 2000) { "not within 10 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    private fun nextIntent(from: android.app.Activity, condition: () -> Boolean = { true }): Intent {
        var intent: Intent? = null
        waitFor { condition() && shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun foundBikeComputerIsRegisteredAndAsksForTheAthleteProfile() {
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        waitFor { home.supportFragmentManager.findFragmentById(R.id.fl_main_new) is NoDeviceFragment }
        home.findViewById<View>(R.id.tv_main_add_device).performClick()
        val scan = Robolectric.buildActivity(AddDeviceActivity::class.java, nextIntent(home)).setup().get()
        val found = ViewModelProvider(scan)[AddDeviceViewModel::class.java].deviceList
        waitFor { found.value.orEmpty().any { it.mac == MAC } }
        val list = scan.findViewById<RecyclerView>(R.id.rv_add_device_scan_list)
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 400)
            list.childCount > 0
        }
        list.getChildAt(0).performClick()

        val connectIntent = nextIntent(scan)
        assertEquals(ConnectDeviceActivity::class.java.name, connectIntent.component!!.className)
        assertEquals(MAC, connectIntent.getParcelableExtra<ScanDevicesBean>("Info")!!.mac)

        val connect = Robolectric.buildActivity(ConnectDeviceActivity::class.java, connectIntent).setup().get()
        val confirmIntent = nextIntent(connect)
        assertEquals(ConfirmDeviceActivity::class.java.name, confirmIntent.component!!.className)
        assertEquals(SP.getInstance().appUserId, bike.ownerId)

        val confirm = Robolectric.buildActivity(ConfirmDeviceActivity::class.java, confirmIntent).setup().get()
        confirm.findViewById<View>(R.id.tv_ok).performClick()
        val next = nextIntent(confirm) { confirm.isFinishing }

        val added = DBHelper.getInstance().findAllDevice().single { it.mac == MAC }
        assertEquals(added.deviceId, SP.getInstance().currentDeviceId)
        assertEquals(AthleteInfoActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun bikeComputerAdvertisingAnotherOwnerIsNotBound() {
        val other = ScanDevicesBean().apply {
            mac = MAC
            type = 119
            vid = 1
            pid = 1
            // bytes 15..18 of the advert: the id of the user the unit is bound to
            manufacturerData = ByteArray(19).also { it[17] = 0x30; it[18] = 0x39 }
        }
        val connect = Robolectric.buildActivity(ConnectDeviceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity::class.java).putExtra("Info", other)).setup().get()
        // the warning stays up past the connect timeout, and no failure screen replaces it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        val warning = connect.supportFragmentManager.findFragmentByTag("CodeTableBoundWaningDialog") as DialogFragment
        assertNull(shadowOf(connect).nextStartedActivity)
        assertFalse(connect.isFinishing)
        assertTrue(warning.isVisible)
        assertEquals(0L, bike.ownerId)
        warning.requireView().findViewById<View>(com.normevik.modulebase.R.id.tv_ok_bound_warning_dialog).performClick()
        assertTrue(connect.isFinishing)
    }

    @Test
    fun weakDeviceStaysInsideTheScanViewAtAnyAngle() {
        val view = ScanDeviceView(RuntimeEnvironment.getApplication())
        val most = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST)
        view.measure(most, most)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        assertTrue(view.addDevice(MAC, -90, "eLink", 0, false))

        val circle = (ScanDeviceView::class.java.getDeclaredField("mList").apply { isAccessible = true }.get(view) as List<*>).single()!!
        fun at(name: String) = circle.javaClass.getDeclaredField(name).apply { isAccessible = true }.getInt(circle)
        val radius = ScanDeviceView::class.java.getDeclaredField("mRadius").apply { isAccessible = true }.getInt(view)
        val distance = Math.hypot(at("x") - view.width / 2.0, at("y") - view.height / 2.0)
        assertTrue(distance + radius <= view.width / 2.0)
    }
}
