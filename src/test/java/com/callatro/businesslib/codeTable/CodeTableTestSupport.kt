/*
 * Shared set-up of the bike-computer tests: fresh static singletons (they outlive each test's
 * Application), a user signed up on the server replacement and stored as the app's main user, the
 * bike computer stored as the selected device, the stand-in bike computer switched on, and the
 * bike-computer service started the way the app starts it. runUntil drives the main looper
 * (scans, handler delays, coroutines on Main) while the IO threads do their part.
 */
package com.callatro.businesslib.codeTable

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.service.CodeTableServiceUtil
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.AILinkSDK
import com.normevik.bluetoothlib.bean.AilinkLicenseBean
import com.normevik.elink.host.StandInBleDevice
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.utils.SP
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.DataEventCenter
import java.time.Duration

abstract class CodeTableTestSupport {

    companion object {
        const val MAC = "C0:00:00:00:00:77"
        const val DEVICE_ID = 7701L
        /** An old firmware: details are asked page by page, no altitude calibration. */
        const val FIRMWARE = StandInBleDevice.BIKE_COMPUTER_FIRMWARE
    }

    protected lateinit var app: Application
    protected lateinit var bike: BikeComputerStandIn
    protected lateinit var device: StandInBleDevice
    protected var appUserId = 0L
    private var controller: ServiceController<ElinkCodeTableService>? = null

    @Before
    fun setUpBikeComputer() {
        app = RuntimeEnvironment.getApplication()
        for ((type, field) in listOf(
            DBHelper::class.java to "instance", SP::class.java to "instance",
            AILinkBleManager::class.java to "sInstance", AILinkSDK::class.java to "sInstance",
        )) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        SPCodeTable::class.java.getDeclaredField("spCodeTable").apply { isAccessible = true }.set(null, null)
        ElinkCodeTableDevice.getInstance()?.clear()
        ElinkCodeTableParseUtils.removeAllCodeTableBleCallback()
        SP.init(app)
        DBHelper.init(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        // The phone is online (NetworkUtils asks the active network for INTERNET).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val login = HttpTestSupport.signUp()
        val userId = login.data.appUserId
        appUserId = userId
        SP.getInstance().putAppUserId(appUserId)
        SP.getInstance().putToken(login.token)
        SP.getInstance().saveCurrentDeviceId(DEVICE_ID)
        DBHelper.getInstance().addUser(User().apply {
            appUserId = userId
            subUserId = userId
            userFlag = 1
            sex = 1
            birthday = "1990-01-01"
            height = "175"
            heightUnit = "0"
            weight = "70"
            weightUnit = "0"
        })
        DBHelper.getInstance().addDevice(Device().apply {
            deviceId = DEVICE_ID
            appUserId = userId
            mac = MAC
            type = 119
            vid = 1
            pid = 1
        })
        AILinkSDK.getInstance().initLicense(mutableListOf(AilinkLicenseBean().apply { cid = 119; vid = 1; pid = 1 }))

        bike = BikeComputerStandIn()
        device = StandInBleDevice(MAC, 119, 1, 1).protocol(bike)
    }

    @After
    fun stopService() {
        controller?.destroy()
        controller = null
    }

    /** Starts the service as CodeTableServiceUtil does and waits until the bike computer is synced up to the records. */
    protected fun startService(): ElinkCodeTableService {
        CodeTableServiceUtil.startCodeTableService(app)
        val intent = shadowOf(app).nextStartedService
        val started = Robolectric.buildService(ElinkCodeTableService::class.java, intent).create().startCommand(0, 1)
        controller = started
        return started.get()
    }

    /** Switches the stand-in on, starts the service and waits for the connection and its sync. */
    protected fun connect(): ElinkCodeTableService {
        device.switchOn()
        val service = startService()
        runUntil("the sync to ask for the records") { bike.received.any { it[0] == 0x10.toByte() } }
        return service
    }

    /** Syncs one ride of [points] seconds, started two hours ago, into the database; returns its start in seconds. */
    protected fun syncedRide(points: Int = 25): Long {
        val start = System.currentTimeMillis() / 1000 - 7200
        bike.ownerId = appUserId
        bike.addRide(start, points)
        connect()
        runUntil("the ride in the database") {
            DBHelper.getDbCodeTableHelper().getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID) != null
        }
        return start
    }

    /** Every event of [type] that DataEventCenter hands on from now on, as a resumed observer gets them. */
    protected fun <T : Any> events(type: Class<T>): List<T> {
        val events = mutableListOf<T>()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        DataEventCenter.observe(owner, type, object : DataObserver<T> {
            override fun onDataChanged(data: T) {
                events.add(data)
            }
        }, isSticky = false)
        return events
    }

    /** Runs the main looper (20 ms steps) while other threads work, until [done] or 20 s pass. */
    protected fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.nanoTime() + 20_000_000_000L
        while (!done()) {
            check(System.nanoTime() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }
}
