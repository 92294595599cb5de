/*
 * The athlete profile after a bike computer is added: nothing is sent while a required field is
 * empty; a completed profile is saved on the server replacement and on the phone, and the home
 * screen opens with the new device. Each row shows its label, value and subtitle in their own views,
 * and the header row the user's nickname.
 * The heart-rate zones keep a new maximum and hand it back, and an extreme zone picked from its row
 * leaves the maximum as it was.
 */
package com.normevik.elink.activity.athlete

import com.normevik.elink.host.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.elink.R
import com.normevik.elink.activity.athlete.range.HeartRateRangeActivity
import com.normevik.elink.activity.athlete.range.HeartRateRangeFragment
import com.normevik.elink.activity.athlete.range.HeartRateRangeViewModel
import com.normevik.elink.activity.main.MainNewActivity
import com.normevik.elink.activity.user.http.LoginDataUtils
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.httplib.utils.EncryptUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.widget.wheel.WheelView
import com.normevik.modulebase.R as BaseR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AthleteInfoTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var account: LoginBean

    @Before
    fun signedIn() {
        // DBHelper and SPCodeTable are static singletons that outlive each test's Application
        DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SPCodeTable::class.java.getDeclaredField("spCodeTable").apply { isAccessible = true }.set(null, null)
        DBHelper.init(app)
        // ARouter keeps the Application it was first initialised with; this test's one starts the route.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        SP.getInstance().clearAll()
        account = HttpTestSupport.signUp(EncryptUtils.getMD5("ride2024"))
        LoginDataUtils().saveLoginData(account)
        waitFor { DBHelper.getInstance().findUserMain() != null }
    }

    @Test
    fun completedProfileIsSavedAndTheHomeScreenOpensWithTheNewDevice() {
        val intent = Intent(app, AthleteInfoActivity::class.java).putExtra("device_id", 7701L).putExtra("EXTRA_IS_BIND_TO_SET", true)
        val activity = Robolectric.buildActivity(AthleteInfoActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AthleteInfoFragment>().single()
        val confirm = fragment.requireView().findViewById<View>(R.id.tv_athlete_info_confirm)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        // the values the profile's pickers hand on
        ViewModelProvider(fragment)[AthleteInfoViewModel::class.java].apply {
            updateBirthday("1990-05-01")
            updateGender("1")
            updateHeight("178", "0")
            updateWeight("72.5", "0")
        }
        confirm.performClick()
        var home: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { home = it } != null }

        assertEquals(MainNewActivity::class.java.name, home!!.component!!.className)
        assertEquals(7701L, home.getLongExtra("device_id", -1))
        assertEquals("178", DBHelper.getInstance().findUserMain().height)
        val saved = HttpTestSupport.logIn(account.data.username, EncryptUtils.getMD5("ride2024"))!!.data.subUserList.single()
        assertEquals("1990-05-01", saved.birthday)
        assertEquals("72.5", saved.weight)
    }

    @Test
    fun eachRowShowsLabelValueAndSubtitleInTheirOwnViews() {
        val activity = Robolectric.buildActivity(AthleteInfoActivity::class.java, Intent(app, AthleteInfoActivity::class.java).putExtra("device_id", 7701L)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AthleteInfoFragment>().single()
        val model = ViewModelProvider(fragment)[AthleteInfoViewModel::class.java]
        model.updateBirthday("1990-05-01")
        shadowOf(Looper.getMainLooper()).idle()
        fun text(row: Int, view: Int) = fragment.requireView().findViewById<View>(row).findViewById<TextView>(view).text.toString().trim()

        assertEquals("Birthday", text(R.id.layout_birthday, R.id.tv_item_athlete_info_title))
        assertEquals("*", text(R.id.layout_birthday, R.id.tv_item_athlete_info_required))
        assertEquals("1990-05-01", text(R.id.layout_birthday, R.id.tv_item_athlete_info_value))
        assertEquals("Heart rate over -- bpm sets off an alert", text(R.id.layout_heart_rate_alert, R.id.tv_item_athlete_info_sub_title))
        // the header row keeps the loaded nickname once the photo posted with it arrives
        assertEquals(DBHelper.getInstance().findUserMain().nickname, model.infoItem.value!!.value)
    }

    @Test
    fun newMaximumHeartRateOfTheZonesIsKeptAndHandedBack() {
        val controller = Robolectric.buildActivity(HeartRateRangeActivity::class.java, Intent(app, HeartRateRangeActivity::class.java).putExtra("device_id", 7701L)).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HeartRateRangeFragment>().single()
        fragment.requireView().findViewById<View>(R.id.tv_heart_rate_range_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        val maxRange = ViewModelProvider(fragment)[HeartRateRangeViewModel::class.java].maxRange
        picker.findViewById<WheelView>(BaseR.id.wv_item).setCurrentItem(maxRange.indexOf(185))
        picker.findViewById<View>(BaseR.id.tv_top).performClick()
        fragment.requireView().findViewById<View>(R.id.tv_heart_rate_range_save).performClick()

        assertEquals(185, shadowOf(activity).resultIntent.getIntExtra("MAX_HEART_RATE", -1))
        assertEquals(185, SPCodeTable.getInstance(app).getMaxHeartRate(account.data.appUserId))
    }

    @Test
    fun extremeZonePickedFromItsRowKeepsTheMaximum() {
        val activity = Robolectric.buildActivity(HeartRateRangeActivity::class.java, Intent(app, HeartRateRangeActivity::class.java).putExtra("device_id", 7701L)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<HeartRateRangeFragment>().single()
        val model = ViewModelProvider(fragment)[HeartRateRangeViewModel::class.java]
        val max = model.max.value!!
        val extreme = model.extremeRange.first()
        fragment.requireView().findViewById<View>(R.id.tv_heart_rate_range_extreme).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        picker.findViewById<WheelView>(BaseR.id.wv_item).setCurrentItem(0)
        picker.findViewById<View>(BaseR.id.tv_top).performClick()
        fragment.requireView().findViewById<View>(R.id.tv_heart_rate_range_save).performClick()

        assertEquals(max, SPCodeTable.getInstance(app).getMaxHeartRate(account.data.appUserId))
        assertEquals(extreme, SPCodeTable.getInstance(app).getHeartRateExtreme(account.data.appUserId))
    }
}
