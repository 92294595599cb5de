/*
 * Shared set-up of the scooter, sharing and OTA tests: a fresh database and preferences, a rider
 * signed up and signed in on the replacement server, the rider's scooter bound there and stored
 * as the current device, and a looper driver for callbacks that arrive from other threads.
 */
package com.solretro.smartscooter

import android.Manifest
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.callatro.businesslib.SPScooter
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.ElectricScooterData
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.freshDb
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.modulebase.db.DeviceTableUtils
import com.normevik.elink.utils.AppStart
import com.normevik.modulebase.utils.SP
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

object ScooterTestSupport {
    const val MAC = "C0:00:00:00:00:33"

    class Rider(val login: LoginBean, val device: Device)

    /** A signed-in rider with scooter [cid] as the current device. */
    fun rider(cid: Int = StandInScooter.CID_SCOOTER, mac: String = MAC): Rider {
        freshDb()
        val app = RuntimeEnvironment.getApplication()
        SP.init(app)
        SPScooter.init(app)
        val login = HttpTestSupport.signUp()
        SP.getInstance().putAppUserId(login.data.appUserId)
        SP.getInstance().putToken(login.token)
        SP.getInstance().putEmail(login.data.username)
        DBHelper.getInstance().addUser(User().apply {
            appUserId = login.data.appUserId
            nickname = "Rider"
            userFlag = 1
        })
        val device = DeviceTableUtils.getDevice(HttpTestSupport.bind(login, mac)).apply { type = cid }
        DBHelper.getInstance().addDevice(device)
        SP.getInstance().saveCurrentDeviceId(device.deviceId)
        SPScooter.getInstance().setDeviceId(device.deviceId)
        return Rider(login, device)
    }

    /** A ride of [deviceId] saved the way the ride screen saves it. */
    fun ride(deviceId: Long, createTime: Long, day: String, km: Float, seconds: Int) =
        ElectricScooterData().apply {
            this.createTime = createTime
            this.deviceId = deviceId
            timeAllDate = day
            distance = km
            distanceUnit = 0
            ridingTime = seconds
            avgSpeed = km / (seconds / 3600f)
            maxSpeed = 25f
            trackPointsName = "Riverside"
        }

    fun grantBle() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /** The scooter home for the rider's scooter, started as the app starts it, Bluetooth granted. */
    fun home(rider: Rider): ScooterMainActivity {
        grantBle()
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppStart.startModuleActivity(caller, rider.device.type, rider.device.deviceId)
        return Robolectric.buildActivity(ScooterMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** Runs the main looper (and its clock) until the condition holds, 15 s of real time at most. */
    fun until(condition: () -> Boolean) {
        val deadline = System.nanoTime() + 15_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }
}
