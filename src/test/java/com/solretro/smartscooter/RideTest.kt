/*
 * The live ride screen with the stand-in scooter: the password unlocks it, the speedometer and
 * trip follow the scooter's status while it rolls, and ending a ride longer than 200 m saves it on
 * the server and in the ride history.
 */
package com.solretro.smartscooter

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.OnHttpNewListener
import com.normevik.httplib.device.Scooter.ScooterAllDataBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.solretro.locationlib.AMapLocationUtils
import com.solretro.locationlib.OnLocationListener
import com.solretro.smartscooter.Dialong.PawTwoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RideTest {

    @Test
    fun unlockRideAndSaveTheRide() {
        val rider = ScooterTestSupport.rider()
        val link = ScooterLink.connect()
        link.scooter.ride(18f)
        val intent = Intent(RuntimeEnvironment.getApplication(), CyclingActivity::class.java).putExtra("CURRENT_GEARS", 1)
        val ride = Robolectric.buildActivity(CyclingActivity::class.java, intent).setup().get()

        ride.findViewById<android.view.View>(R.id.iv_go).performClick()
        ScooterTestSupport.until { ride.supportFragmentManager.fragments.any { it is PawTwoDialog } }
        val dialog = ride.supportFragmentManager.fragments.first { it is PawTwoDialog }
        dialog.requireView().findViewById<EditText>(R.id.et_input).setText("123456")
        dialog.requireView().findViewById<TextView>(R.id.tv_ok).performClick()
        ScooterTestSupport.until { link.scooter.locked == 0 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        assertEquals("18", ride.findViewById<TextView>(R.id.tv_speed).text.toString())
        val trip = link.scooter.tripDistance / 10f
        assertTrue(trip >= 0.3f)
        assertEquals(trip.toString(), ride.findViewById<TextView>(R.id.tv_riding_distance).text.toString())

        ride.onSlideEnd()
        ScooterTestSupport.until { ride.isFinishing }
        val saved = DBHelper.getDbElectricScooterHelper().getElectricScooterNewData(rider.device.deviceId)
        assertEquals(1, saved.size)
        assertTrue(saved[0].distance >= trip)
        assertTrue(saved[0].ridingTime >= 60)

        // no fix came within 4 s, so the timeout saved the ride; a late fix saves nothing again
        val listener = AMapLocationUtils::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(AMapLocationUtils.getInstance()) as OnLocationListener
        listener.onLocation("Zhejiang", "Hangzhou", "Xihu", "Wensan Road", "1", "Wensan Road 1", 120.1, 30.2, 10.0, true)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        val rides = HttpTestSupport.Box<ScooterAllDataBean>()
        ScooterHttpUtils.getInstance().getScooterData(rider.login.data.appUserId, rider.login.token, rider.device.deviceId, 0,
            object : OnHttpNewListener {
                override fun <T> onSuccess(data: T) = rides.fill(data as ScooterAllDataBean)
                override fun <T> onFailed(data: T) = rides.fill(null)
            })
        assertEquals(1, HttpTestSupport.await(rides)!!.data.content.size)
    }
}
