/*
 * The home screen: the current device's page beside the garage and Me tabs, the garage with every
 * kind of device, choosing another device from the garage, and a tail light that stays out of it.
 */
package com.normevik.elink.activity.main

import com.normevik.elink.host.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.elink.R
import com.normevik.elink.activity.main.fragment.GarageFragment
import com.normevik.elink.activity.main.fragment.NoDeviceFragment
import com.normevik.elink.activity.main.fragment.me.MeFragment
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainNewActivityTest {

    private var appUserId = 0L

    @Before
    fun signedIn() {
        // DBHelper is a static singleton that outlives each test's Application
        DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DBHelper.init(RuntimeEnvironment.getApplication())
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
        val account = HttpTestSupport.signUp()
        appUserId = account.data.appUserId
        LoginDataUtils().saveLoginData(account)
        waitFor { DBHelper.getInstance().findUserMain() != null }
    }

    private fun device(id: Long, name: String, cid: Int = 51) = Device().apply {
        deviceId = id
        appUserId = this@MainNewActivityTest.appUserId
        mac = "C0:00:00:00:05:%02X".format(id % 256)
        type = cid
        vid = 1
        pid = 1
        deviceName = name
        createTime = System.currentTimeMillis().toString()
    }

    @Test
    fun homeShowsTheDevicePageThenGarageAndMe() {
        val activity = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_main_new) is NoDeviceFragment)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bnv_main_new)
        tabs.selectedItemId = R.id.scooter_menu_garage
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is GarageFragment)
        tabs.selectedItemId = R.id.scooter_menu_setting
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is MeFragment)
    }

    @Test
    fun garageListsEveryDeviceAndACardOfAnotherMakesItTheCurrentDevice() {
        DBHelper.getInstance().addDevice(device(501, "Scooter A"))
        DBHelper.getInstance().addDevice(device(502, "Scooter B"))
        DBHelper.getInstance().addDevice(device(503, "Bike computer", 119))
        DBHelper.getInstance().addDevice(device(504, "Tail light", 133))
        SP.getInstance().saveCurrentDeviceId(501)
        val activity = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bnv_main_new).selectedItemId = R.id.scooter_menu_garage
        val garage = activity.supportFragmentManager.fragments.filterIsInstance<GarageFragment>().single()
        val cards = garage.requireView().findViewById<RecyclerView>(R.id.rv_main_garage)
        waitFor {
            cards.measure(0, 0)
            cards.layout(0, 0, 1080, 1920)
            cards.childCount == 4
        }
        assertEquals(setOf("Scooter A", "Scooter B", "Bike computer", "Tail light"), (0 until cards.childCount)
            .map { cards.getChildAt(it).findViewById<TextView>(R.id.tv_main_garage_name).text.toString() }.toSet())

        (0 until cards.childCount).map { cards.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_main_garage_name).text == "Scooter B" }
            .performClick()
        shadowOf(Looper.getMainLooper()).idle()
        garage.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<View>(com.normevik.modulebase.R.id.tv_hint_data_ok).performClick()

        assertEquals(502L, SP.getInstance().currentDeviceId)
        activity.findViewById<BottomNavigationView>(R.id.bnv_main_new).selectedItemId = R.id.scooter_menu_device
        assertEquals("Scooter B", activity.findViewById<TextView>(R.id.tv_tb_title).text.toString())
    }

    @Test
    fun anAddedTailLightStaysOutOfTheCurrentDevice() {
        DBHelper.getInstance().addDevice(device(501, "Scooter A"))
        SP.getInstance().saveCurrentDeviceId(501)
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup()
        DBHelper.getInstance().addDevice(device(503, "Tail light", 133))
        home.newIntent(Intent(home.get(), MainNewActivity::class.java)
            .putExtra(MainNewActivity.EXTRA_DEVICE_ID, 503L).putExtra(MainNewActivity.EXTRA_IS_NEW_ADD, true))
        // the garage takes it up; the scooter stays the current device
        waitFor { ViewModelProvider(home.get())[MainViewModel::class.java].garageList.value?.size == 2 }
        assertEquals(501L, SP.getInstance().currentDeviceId)
        assertEquals("Scooter A", home.get().findViewById<TextView>(R.id.tv_tb_title).text.toString())
    }

    @Test
    fun stravaSignInReturningToTheHomeScreenLinksTheAccount() {
        val sp = SPCodeTable.getInstance(RuntimeEnvironment.getApplication())
        sp.setStravaToken(null)
        val home = Robolectric.buildActivity(MainNewActivity::class.java).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bnv_main_new).selectedItemId = R.id.scooter_menu_setting

        val back = Intent(Intent.ACTION_VIEW, Uri.parse("elink://strava.auth?state=&code=c0de&scope=activity:write"))
        assertEquals(MainNewActivity::class.java.name, home.get().packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        home.newIntent(back)
        waitFor { sp.getStravaToken() != null }
    }
}
