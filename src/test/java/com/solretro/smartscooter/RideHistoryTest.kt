/*
 * Ride history by day and the ride detail: the ride record screen (the history list of one
 * scooter, opened from its dashboard) draws one bar per day of saved rides,
 * lists the rides of the newest day, and a tapped ride opens its detail screen.
 */
package com.solretro.smartscooter

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.normevik.greendaolib.db.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RideHistoryTest {

    @Test
    fun historyListsTheNewestDayAndOpensARide() {
        val rider = ScooterTestSupport.rider()
        val deviceId = rider.device.deviceId
        val rides = DBHelper.getDbElectricScooterHelper()
        rides.add(ScooterTestSupport.ride(deviceId, 1_700_000_000_000L, "2023-11-14", 3.2f, 900))
        rides.add(ScooterTestSupport.ride(deviceId, 1_700_090_000_000L, "2023-11-15", 5.5f, 1200))
        rides.add(ScooterTestSupport.ride(deviceId, 1_700_095_000_000L, "2023-11-15", 1.5f, 300))

        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RideRecordActivity.start(caller, deviceId)
        val host = Robolectric.buildActivity(RideRecordActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 720, 1600)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1.5", first.findViewById<TextView>(R.id.tv_distance).text.toString())

        first.findViewById<android.view.View>(R.id.cl).performClick()
        val opened: Intent = shadowOf(host).nextStartedActivity
        assertEquals(ScooterDetailDataActivity::class.java.name, opened.component!!.className)
        assertEquals(1_700_095_000_000L, opened.getLongExtra("id", 0))

        val detail = Robolectric.buildActivity(ScooterDetailDataActivity::class.java, opened).setup().get()
        assertEquals("1.5", detail.findViewById<TextView>(R.id.tv_value).text.toString())
        assertEquals("Riverside", detail.findViewById<TextView>(R.id.tv_local).text.toString())
    }
}
