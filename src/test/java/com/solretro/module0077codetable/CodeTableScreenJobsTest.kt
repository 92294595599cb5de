/*
 * One short test per job of the bike-computer screens, through the module's own view models and
 * receivers, with the stand-in bike computer synced by the service and the server replacement:
 * home screen (latest ride, feature grid; hosted by the app's home screen with the connected bike
 * computer's card, state, battery and grid, whose Me tab scans the unit's sensors), ride records
 * by month (their dialogs close when the screen is recreated), track detail with its summary, lap
 * and chart tabs, the landscape lap table, incoming call and SMS forwarded to the device.
 */
package com.solretro.module0077codetable

import android.content.ComponentName
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.codeTable.BikeComputerStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.elink.activity.main.MainNewActivity
import com.normevik.greendaolib.db.DBHelper
import com.solretro.module0077codetable.bean.DeviceFunctionType
import com.solretro.module0077codetable.ui.dialog.CommonDialog
import com.solretro.module0077codetable.ui.dialog.SelectYearDialog
import com.solretro.module0077codetable.ui.home.CodeTableHomeFragment
import com.solretro.module0077codetable.ui.home.CodeTableHomeViewModel
import com.solretro.module0077codetable.ui.rideRecord.RideRecordActivity
import com.solretro.module0077codetable.ui.rideRecord.RideRecordFragment
import com.solretro.module0077codetable.ui.rideRecord.RideRecordViewModel
import com.solretro.module0077codetable.ui.sensor.SensorActivity
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.module0077codetable.ui.trackDetail.chart.TrackDetailChartViewModel
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapViewModel
import com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CodeTableScreenJobsTest : CodeTableTestSupport() {

    @Test
    fun homeShowsTheLatestRideAndTheFeatureGrid() {
        // The latest ride shown is one of at least 30 s and 0.2 km.
        val start = syncRides(40, 20)
        val home = CodeTableHomeViewModel()
        home.initData()
        home.initConfig(app, DBHelper.getInstance().findDevice(DEVICE_ID)!!)
        home.queryLatestRecord(DEVICE_ID)
        runUntil("the latest ride") { home.latestRecord.value != null }
        assertEquals(start * 1000, home.latestRecord.value!!.uploadTime)
        assertEquals(40L, home.latestRecord.value!!.timeTravelled)
        val types = home.functionList.value!!.map { it.type }
        assertTrue(types.containsAll(listOf(DeviceFunctionType.NAVIGATOR, DeviceFunctionType.RECORDS,
            DeviceFunctionType.OTA, DeviceFunctionType.SETTINGS, DeviceFunctionType.DATA_MANAGE)))
        assertEquals(SPCodeTable.getInstance(app).getSensorSupported(DEVICE_ID), DeviceFunctionType.SENSOR in types)
    }

    @Test
    fun theAppsHomeScreenShowsTheConnectedBikeComputerAndItsBatteryAndMeScansItsSensors() {
        bike.ownerId = appUserId
        bike.batteryLevel = 64
        bike.sensorsAround.add(BikeComputerStandIn.Sensor(1, byteArrayOf(1, 2, 3, 4, 5, 6), "HRM"))
        DBHelper.getInstance().updateDevice(DBHelper.getInstance().findDevice(DEVICE_ID).apply { deviceName = "My bike"; version = FIRMWARE })
        val service = connect()
        // Robolectric binds no service by itself: the home screen's bind reaches the running service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ElinkCodeTableService::class.java), service.onBind(Intent()))
        val main = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
        runUntil("the bike computer's page") { main.supportFragmentManager.findFragmentByTag("main_device") is CodeTableHomeFragment }
        val page = main.supportFragmentManager.findFragmentByTag("main_device")!!.requireView()
        runUntil("the connection and the battery") {
            page.findViewById<TextView>(R.id.tv_status).text == app.getString(R.string.module_0077_ble_connected) &&
                page.findViewById<TextView>(R.id.tv_battery_level).text == "64"
        }
        // The page was handed its device: the card and the function grid; the status has its width.
        assertEquals("My bike", page.findViewById<TextView>(R.id.tv_table_name).text.toString())
        assertEquals("Mac: $MAC", page.findViewById<TextView>(R.id.tv_mac).text.toString())
        assertEquals(FIRMWARE, page.findViewById<TextView>(R.id.tv_device_version).text.toString())
        assertTrue(page.findViewById<RecyclerView>(R.id.rv_device_function).adapter!!.itemCount > 0)
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        assertTrue(page.findViewById<View>(R.id.ll_status).measuredWidth > 0)

        // Me -> My sensors opens the sensor screen as connected, and its scan finds the unit's sensor.
        main.findViewById<BottomNavigationView>(com.normevik.elink.R.id.bnv_main_new).selectedItemId = com.normevik.elink.R.id.scooter_menu_setting
        main.supportFragmentManager.findFragmentByTag("main_me")!!.requireView()
            .findViewById<View>(com.normevik.elink.R.id.tv_my_sensor).performClick()
        val sensors = Robolectric.buildActivity(SensorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        sensors.findViewById<View>(R.id.tv_scan_sensor).performClick()
        runUntil("the sensor found") { sensors.findViewById<RecyclerView>(R.id.rv_scan_sensor).childCount == 1 }
    }

    @Test
    fun rideRecordsListTheSyncedRidesOfTheirMonth() {
        val start = syncRides(35, 40)
        val records = RideRecordViewModel()
        records.init(app, DEVICE_ID)
        runUntil("the records") { records.rideRecordList.value!!.size == 2 && records.monthList.value!!.isNotEmpty() }
        val calendar = Calendar.getInstance().apply { timeInMillis = start * 1000 }
        assertEquals(listOf(calendar.get(Calendar.YEAR)), records.yearList.value)
        assertEquals(calendar.get(Calendar.MONTH) + 1, records.monthList.value!!.single { it.selected }.month)
    }

    @Test
    fun dialogsOverTheRideRecordsCloseWhenTheScreenIsRecreated() {
        val lastYear = System.currentTimeMillis() / 1000 - 400 * 86_400L
        bike.addRide(lastYear, 35)
        syncRides(35)
        runUntil("last year's ride") { DBHelper.getDbCodeTableHelper().getRecordByUploadTime(lastYear * 1000, appUserId, DEVICE_ID) != null }
        val screen = Robolectric.buildActivity(RideRecordActivity::class.java,
            Intent(app, RideRecordActivity::class.java).putExtra("device_id", DEVICE_ID)).setup()
        val records = screen.get().supportFragmentManager.fragments.single() as RideRecordFragment
        runUntil("two years") { records.mViewModel.yearList.value!!.size == 2 }
        screen.get().findViewById<View>(R.id.tv_ride_record_year).performClick()
        CommonDialog.newInstance("Title", "Message", "OK").show(screen.get().supportFragmentManager)
        runUntil("both dialogs") { dialogs(screen.get()).size == 2 }
        // A rotation recreates the screen; the recreated dialogs lack their texts, anchor and listeners.
        screen.recreate()
        runUntil("no dialog") { dialogs(screen.get()).isEmpty() }
    }

    @Test
    fun trackDetailLoadsItsSummaryLapsAndCharts() {
        val start = syncRides(25)
        val detail = TrackDetailViewModel()
        detail.initData(app, DEVICE_ID, start * 1000)
        runUntil("the stats") { detail.trackDetailData.value?.statsData != null }
        assertEquals(start * 1000, detail.trackDetailData.value!!.overviewData!!.uploadTime)
        assertTrue(detail.trackMapPoints.value!!.isNotEmpty())

        val laps = TrackDetailLapViewModel()
        laps.initDatas(app, detail, DEVICE_ID, start * 1000, detail.trackDetailData.value!!.overviewData)
        runUntil("the laps") { laps.lapLoadCompleted.value != null }
        assertEquals(true, laps.lapLoadCompleted.value)
        assertTrue(laps.lapDataList.value!!.isNotEmpty())

        val chart = TrackDetailChartViewModel()
        chart.initData(app, detail, DEVICE_ID, start * 1000, 100)
        runUntil("the charts") { chart.chartLoading.value == false && chart.speedChartDataList.value!!.isNotEmpty() }
        assertTrue(chart.altitudeChartDataList.value!!.isNotEmpty())
        assertTrue(chart.chartXAxisDataList.value!!.isNotEmpty())

        // The landscape table has the nine column titles.
        val landscape = LapLandscapeViewModel()
        landscape.initTitleData(app)
        assertEquals(app.getString(R.string.module_0077_cadence_avg), landscape.titleData.value!!.cadence)
    }

    @Test
    fun anIncomingCallAndAnSmsAreForwardedToTheBikeComputer() {
        bike.ownerId = appUserId
        connect()
        SPCodeTable.getInstance(app).apply {
            setSwitchMsgNotification(DEVICE_ID, true)
            setSwitchPhoneNotification(DEVICE_ID, true)
            setSwitchSmsNotification(DEVICE_ID, true)
        }
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800138000"))
        runUntil("the call on the device") { messages().any { it.contains("13800138000") } }

        // An SMS in two GSM deliver PDUs from +31641600986: "How are you?" and " Fine, thanks."
        val first = hex("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07")
        val second = hex("07911326040000F0040B911346610089F60000208062917314080E2063DA5D6681E8E8B07B3D7701")
        app.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", arrayOf<Any>(first, second)))
        runUntil("the whole SMS on the device") { messages().any { it.contains("How are you? Fine, thanks.") } }
    }

    private fun dialogs(activity: FragmentActivity): List<Fragment> =
        (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filter { it is CommonDialog || it is SelectYearDialog }

    /** The texts of the message commands (0x18) the bike computer received. */
    private fun messages(): List<String> =
        bike.received.filter { it[0] == 0x18.toByte() }.map { String(it, Charsets.UTF_8) }

    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** Puts rides of these point counts on the bike computer an hour apart, syncs them, returns the first start (s). */
    private fun syncRides(vararg points: Int): Long {
        val start = System.currentTimeMillis() / 1000 - 7200
        bike.ownerId = appUserId
        points.forEachIndexed { i, count -> bike.addRide(start + i * 3600L, count) }
        connect()
        val details = DBHelper.getDbCodeTableDeviceHelper()
        val records = DBHelper.getDbCodeTableHelper()
        runUntil("the rides in the database") {
            points.withIndex().all { (i, count) ->
                details.countDetailDataByTimestamp(DEVICE_ID, (start + i * 3600L) * 1000) == count &&
                    records.getRecordByUploadTime((start + i * 3600L) * 1000, appUserId, DEVICE_ID) != null
            }
        }
        return start
    }
}
