/*
 * One short test per screen of the bike computer's device settings, each opened as the app opens
 * it (from the settings screen's rows, or by the screen's own start), with the stand-in bike
 * computer connected and the server replacement: the settings screen's rename, find, share-log and
 * delete rows; battery with auto shutdown and the hidden power test; key and prompt sounds; page
 * turning; auto lap; altitude calibration (auto, manual, reset); alert sounds; sensors with their
 * detail and help; Strava tips; the landscape lap table.
 */
package com.solretro.module0077codetable

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.net.Uri
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.content.ComponentName
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callatro.businesslib.codeTable.BikeComputerStandIn
import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.google.gson.Gson
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.codeTable.resp.CyclingRecordLap
import com.normevik.httplib.app.bean.ListFamilyBean
import com.normevik.httplib.app.family.FamilyHttpUtils
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.AddDeviceBean
import com.normevik.modulebase.dialog.ChooseItemDialog
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.widget.wheel.WheelView
import com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationActivity
import com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationActivity
import com.solretro.module0077codetable.ui.autoLap.AutoLapActivity
import com.solretro.module0077codetable.ui.autoPageTurning.AutoPageTurningActivity
import com.solretro.module0077codetable.ui.batteryManage.BatteryManageActivity
import com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsActivity
import com.solretro.module0077codetable.ui.pressureTest.PressureTestActivity
import com.solretro.module0077codetable.ui.sensor.SensorActivity
import com.solretro.module0077codetable.ui.sensor.detail.SensorDetailActivity
import com.solretro.module0077codetable.ui.sensor.help.SensorHelpActivity
import com.solretro.module0077codetable.ui.sound.AlertSoundActivity
import com.solretro.module0077codetable.ui.strava.StravaTipsActivity
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailActivity
import com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeActivity
import com.solretro.module0077codetable.ui.sound.create.CreateSoundViewModel
import com.solretro.module0077codetable.ui.soundSet.SoundSetActivity
import com.solretro.module0077codetable.view.FindDeviceDialog
import com.solretro.view.NormalTipsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class CodeTableDeviceScreensTest : CodeTableTestSupport() {

    @Test
    fun theSettingsScreenRenamesFindsSharesLogsAndDeletesTheBikeComputer() {
        val deviceId = bindOnServer()
        bike.ownerId = appUserId
        connect()
        val settings = openSettings(deviceId)

        // Rename: the header opens the rename box; the server and the database get the new name.
        settings.findViewById<View>(R.id.view_top).performClick()
        val rename = dialog<com.normevik.modulebase.dialog.MoveDataDialogFragment>(settings).requireView()
        rename.findViewById<EditText>(com.normevik.modulebase.R.id.et_move_data_context).setText("My bike")
        rename.findViewById<View>(com.normevik.modulebase.R.id.tv_move_data_ok).performClick()
        runUntil("the new name") { DBHelper.getInstance().findDevice(deviceId)?.deviceName == "My bike" }
        assertEquals("My bike", settings.findViewById<TextView>(R.id.tv_name).text.toString())

        // Find: the unit starts beeping, its answer opens the dialog, and stop ends the search.
        settings.findViewById<View>(R.id.tv_find_device).performClick()
        runUntil("the find dialog") { settings.supportFragmentManager.findFragmentByTag("FindDeviceDialog") != null }
        (settings.supportFragmentManager.findFragmentByTag("FindDeviceDialog") as FindDeviceDialog)
            .requireView().findViewById<View>(R.id.btn_dialog_find_device).performClick()
        runUntil("the stop on the unit") { sent(0x2E).map { it[1].toInt() } == listOf(1, 0) }

        // Share logs: the connection wrote this unit's log, which goes out in a share.
        settings.findViewById<View>(R.id.tv_device_log).performClick()
        val share = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val files = shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: listOf(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)
        assertTrue(files.toString(), files.all { it.lastPathSegment!!.startsWith("device_log_${deviceId}_") })

        // Delete: the unit is unbound, then the server and the database forget it.
        settings.findViewById<View>(R.id.tv_delete_device).performClick()
        dialog<NormalTipsDialog>(settings).requireView().findViewById<View>(com.solretro.view.R.id.tv_cancel).performClick()
        runUntil("the device row deleted") { DBHelper.getInstance().findDevice(deviceId) == null }
        assertEquals(0L, bike.ownerId)
        assertEquals(-1L, SP.getInstance().currentDeviceId)
    }

    @Test
    fun theBatteryScreenShowsTheUnitsBatterySetsAutoShutdownAndHidesThePowerTest() {
        bike.ownerId = appUserId
        bike.batteryLevel = 64
        val service = connect()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ElinkCodeTableService::class.java), service.onBind(Intent()))
        val battery = open<BatteryManageActivity>(openSettings(), R.id.tv_battery_manage)
        runUntil("the level and the last charge") {
            battery.findViewById<TextView>(R.id.tv_battery_manage_battery).text == "64" &&
                battery.findViewById<TextView>(R.id.tv_battery_manage_charge_time_value).text != "--"
        }
        // 64 % of 50 hours.
        assertEquals("32:00", battery.findViewById<TextView>(R.id.tv_battery_manage_time).text.toString())
        // The unit reported 30 minutes at the sync: off sends 0, on again the default of 10.
        val autoShutdown = battery.findViewById<CompoundButton>(R.id.sw_battery_manage_auto_shutdown)
        runUntil("the stored time") { autoShutdown.isChecked }
        autoShutdown.isChecked = false
        runUntil("off on the unit") { sent(0x22).any { it.size > 2 && it[1] == 1.toByte() && it[2] == 0.toByte() } }
        shadowOf(Looper.getMainLooper()).idle()
        autoShutdown.isChecked = true
        runUntil("ten minutes on the unit") { sent(0x22).any { it.size > 2 && it[1] == 1.toByte() && it[2] == 10.toByte() } }

        // Five quick taps on the last charge time open the power on/off test; each reply is logged.
        repeat(4) { battery.findViewById<View>(R.id.tv_battery_manage_charge_time).performClick() }
        val test = open<PressureTestActivity>(battery, R.id.tv_battery_manage_charge_time)
        test.findViewById<View>(R.id.btn_pressure_test).performClick()
        runUntil("the unit's reply logged") {
            DBHelper.getDbCodeTablePressureTestHelper().getAllDataByDeviceId(DEVICE_ID).any { it.count == 1 }
        }
        test.findViewById<View>(R.id.btn_pressure_test).performClick()
        runUntil("the end logged") {
            DBHelper.getDbCodeTablePressureTestHelper().getAllDataByDeviceId(DEVICE_ID).any { it.endTime != null }
        }
    }

    @Test
    fun theKeySoundScreenSendsKeyAndPromptSounds() {
        bike.ownerId = appUserId
        connect()
        val sounds = open<SoundSetActivity>(openSettings(), R.id.tv_key_sound)
        val key = sounds.findViewById<CompoundButton>(R.id.sw_key_sound)
        runUntil("the unit's key sound shown") { key.isChecked }
        key.isChecked = false
        runUntil("key sound off on the unit") { !bike.keySound }
        assertFalse(SPCodeTable.getInstance(app).getKeySoundState(DEVICE_ID))
        // The prompt sound goes to the unit as volume control (set, on).
        val prompt = sounds.findViewById<CompoundButton>(R.id.sw_prompt_sound)
        assertFalse(prompt.isChecked)
        prompt.isChecked = true
        runUntil("prompt sound on the unit") { sent(0x37).any { it.toList() == listOf<Byte>(0x37, 1, 1) } }
    }

    @Test
    fun thePageTurningScreenSendsTheChosenModeAndKeepsIt() {
        bike.ownerId = appUserId
        connect()
        val pages = open<AutoPageTurningActivity>(openSettings(), R.id.tv_auto_page_turning)
        pages.findViewById<View>(R.id.module_0077_item_auto_page_turning_slow).performClick()
        runUntil("slow on the unit") { sent(0x2C).any { it.toList() == listOf<Byte>(0x2C, 1, 1) } }
        assertEquals(ElinkAutoPageTurningType.SLOW, SPCodeTable.getInstance(app).getAutoPageTurningType(DEVICE_ID))
    }

    @Test
    fun anAutoLapChosenOnItsScreenGoesWithTheNextSyncedRide() {
        bike.ownerId = appUserId
        connect()
        val laps = open<AutoLapActivity>(openSettings(), R.id.tv_auto_lap)
        laps.findViewById<View>(R.id.module_0077_item_auto_lap_distance).performClick()
        val picker = dialog<ChooseItemDialog>(laps).requireView()
        val wheel = picker.findViewById<WheelView>(com.normevik.modulebase.R.id.wv_item)
        wheel.currentItem = 9
        picker.findViewById<View>(com.normevik.modulebase.R.id.tv_top).performClick()
        runUntil("auto lap on") { laps.findViewById<CompoundButton>(R.id.sw_auto_lap).isChecked }

        // The unit reports a new ride; its record carries a distance lap of 10 km.
        val start = System.currentTimeMillis() / 1000 - 600
        bike.addRide(start, 25)
        device.notifyMcu(BikeComputerStandIn.bytes(0x20, *BikeComputerStandIn.be(start, 4)))
        val records = DBHelper.getDbCodeTableHelper()
        runUntil("the ride stored") { records.getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID)?.strBak1 != null }
        assertEquals(CyclingRecordLap(0, 10),
            Gson().fromJson(records.getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID)!!.strBak1, CyclingRecordLap::class.java))
    }

    @Test
    fun altitudeCalibrationSendsTheForecastTheManualAndTheStandardSeaLevelPressure() {
        bike.ownerId = appUserId
        connect()
        // Auto: the phone's fix and the forecast's sea-level pressure there.
        HttpTestSupport.server.thirdParty.observePressure(22.54, 113.95, 1009.7)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.54
            longitude = 113.95
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val calibration = open<AltitudeCalibrationActivity>(openSettings(), R.id.tv_altitude_calibration)
        calibration.findViewById<View>(R.id.layout_altitude_calibration_auto).performClick()
        runUntil("the forecast pressure on the unit") { seaLevelPressures().contains(10097) }

        // Manual: the unit's 1013.2 hPa measured at 100 m is 1025.3 hPa at sea level.
        val manual = open<ManualCalibrationActivity>(calibration, R.id.layout_altitude_calibration_manual)
        manual.findViewById<EditText>(R.id.et_manual_calibration_set).setText("100")
        manual.findViewById<View>(R.id.tv_manual_calibration_apply).performClick()
        runUntil("the manual pressure on the unit") { seaLevelPressures().contains(10253) }

        // Reset: the standard atmosphere.
        calibration.findViewById<View>(R.id.layout_altitude_calibration_normal).performClick()
        runUntil("the standard pressure on the unit") { seaLevelPressures().contains(10133) }
    }

    @Test
    fun clearingTheAltitudeBeforeTheUnitAnswersAnApplyWritesNothing() {
        bike.ownerId = appUserId
        connect()
        val calibration = open<AltitudeCalibrationActivity>(openSettings(), R.id.tv_altitude_calibration)
        val manual = open<ManualCalibrationActivity>(calibration, R.id.layout_altitude_calibration_manual)
        val altitude = manual.findViewById<EditText>(R.id.et_manual_calibration_set)
        altitude.setText("100")
        manual.findViewById<View>(R.id.tv_manual_calibration_apply).performClick()
        altitude.setText("")
        runUntil("the pressure request on the unit") { sent(0x3E).isNotEmpty() }
        val answered = System.nanoTime() + 1_000_000_000L
        runUntil("the unit's answer") { System.nanoTime() > answered }
        assertTrue(seaLevelPressures().isEmpty())
    }

    @Test
    fun theAlertSoundScreenSendsAStoredMelodyAndAHeartRateLimit() {
        bike.ownerId = appUserId
        connect()
        CreateSoundViewModel().apply {
            addChords(ElinkChords.DO)
            addChords(ElinkChords.RE)
            createSound("Two notes")
        }
        val sounds = open<AlertSoundActivity>(openSettings(), R.id.tv_warning_sound)
        val custom = sounds.findViewById<RecyclerView>(R.id.rv_custom_alert_sound)
        runUntil("the stored melody listed") { custom.childCount == 1 }
        custom.getChildAt(0).findViewById<View>(R.id.cl_item_alert_sound).performClick()
        runUntil("the melody on the unit") { sent(0x08).any { it.size == 5 && it[3] == 1.toByte() && it[4] == 2.toByte() } }

        // The heart-rate limit picked turns the alert on with it.
        sounds.findViewById<View>(R.id.layout_heart_rate_upper_limit).performClick()
        val picker = dialog<ChooseItemDialog>(sounds).requireView()
        picker.findViewById<WheelView>(com.normevik.modulebase.R.id.wv_item).currentItem = 160 - 61
        picker.findViewById<View>(com.normevik.modulebase.R.id.tv_top).performClick()
        runUntil("the limit on the unit") { sent(0x03).any { it.toList() == listOf<Byte>(0x03, 1, 160.toByte()) } }
    }

    @Test
    fun theStravaTipsOpenStravasAuthorizationForThisApp() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        StravaTipsActivity.start(home)
        val tips = Robolectric.buildActivity(StravaTipsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        tips.findViewById<View>(R.id.btn_strava_tips).performClick()
        val browser = shadowOf(tips).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("/oauth/mobile/authorize", browser.data!!.path)
        assertEquals("elink://strava.auth", browser.data!!.getQueryParameter("redirect_uri"))
        assertEquals("activity:write,read", browser.data!!.getQueryParameter("scope"))
    }

    @Test
    fun theLapTabOpensItsLapsAsALandscapeTable() {
        val start = syncedRide()
        runUntil("the ride's points in the database") {
            DBHelper.getDbCodeTableDeviceHelper().countDetailDataByTimestamp(DEVICE_ID, start * 1000) == 25
        }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        TrackDetailActivity.start(home, DEVICE_ID, start * 1000)
        val detail = Robolectric.buildActivity(TrackDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        detail.findViewById<ViewPager2>(R.id.vp_track).currentItem = 3
        val landscapeButton = detail.findViewById<View>(R.id.iv_track_detail_lap_landscape)
        runUntil("the laps") { landscapeButton.isEnabled }
        val laps = detail.findViewById<RecyclerView>(R.id.rv_track_detail_lap)
        runUntil("the lap rows") { laps.childCount > 0 }

        landscapeButton.performClick()
        val table = Robolectric.buildActivity(LapLandscapeActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, table.requestedOrientation)
        val rows = table.findViewById<RecyclerView>(R.id.rv_lap_landscape)
        runUntil("the table rows") { rows.childCount == laps.childCount }
        assertEquals(
            laps.getChildAt(0).findViewById<TextView>(R.id.tv_track_detail_lap_distance).text.toString(),
            rows.getChildAt(0).findViewById<TextView>(R.id.tv_lap_landscape_distance).text.toString(),
        )
    }

    @Test
    fun theSensorScreenBindsAFoundSensorAndItsDetailUnbindsIt() {
        bike.ownerId = appUserId
        bike.sensorsAround.add(BikeComputerStandIn.Sensor(1, byteArrayOf(1, 2, 3, 4, 5, 6), "HRM"))
        connect()
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        SensorActivity.start(home, DEVICE_ID, true)
        val sensors = Robolectric.buildActivity(SensorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // Scan, tap the sensor found: the unit binds it and the server and the database keep it. The
        // scan's spinner turns without end; frames wait for the clock, or each one would advance it
        // and run the scan's 30 s out (which empties the list) at once.
        ShadowChoreographer.setPaused(true)
        sensors.findViewById<View>(R.id.tv_scan_sensor).performClick()
        val found = sensors.findViewById<RecyclerView>(R.id.rv_scan_sensor)
        runUntil("the sensor found") { found.childCount == 1 }
        assertEquals(View.VISIBLE, found.visibility)
        assertEquals(View.GONE, sensors.findViewById<View>(R.id.tv_scan_sensor_empty).visibility)
        found.getChildAt(0).performClick()
        val subDevices = DBHelper.getDbSubDeviceHelper()
        runUntil("the sensor saved") { subDevices.getSubDeviceListByAppUserId(appUserId).singleOrNull()?.version == "V1.2" }
        assertEquals("HRM", bike.boundSensors.single().name)

        // Its detail unbinds it on the server, in the database and on the unit.
        val bound = sensors.findViewById<RecyclerView>(R.id.rv_bound_sensor)
        runUntil("the bound sensor listed") { bound.childCount == 1 }
        val asked = bike.received.count { it[0].toInt() == 0x16 }
        bound.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(SensorDetailActivity::class.java, shadowOf(sensors).nextStartedActivity).setup().get()
        // The bind's saves (the unit's firmware info, and the list's check while no row was stored)
        // and the saves of the detail's own answer land in any order: unbind once the row holds.
        var settled = 0
        runUntil("the detail's firmware info saved") {
            val row = subDevices.getSubDeviceListByAppUserId(appUserId).singleOrNull()
            settled = if (bike.received.count { it[0].toInt() == 0x16 } > asked && row?.version == "V1.2") settled + 1 else 0
            settled > 50
        }
        detail.findViewById<View>(R.id.tv_unbind_device).performClick()
        dialog<HintDataDialogFragment>(detail).requireView()
            .findViewById<View>(com.normevik.modulebase.R.id.tv_hint_data_cancel).performClick()
        runUntil("the detail closed") { detail.isFinishing }
        assertTrue(bike.boundSensors.isEmpty())
        assertTrue(subDevices.getSubDeviceListByAppUserId(appUserId).isEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun theSensorHelpConfirmsOnceAndGoesOnToTheDevicesSensors() {
        val settings = SPCodeTable.getInstance(app)
        settings.setSensorShowGuide(DEVICE_ID, true)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        SensorHelpActivity.start(home, DEVICE_ID, true)
        val help = Robolectric.buildActivity(SensorHelpActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        help.findViewById<View>(R.id.tv_sensor_help_confirm).performClick()
        assertFalse(settings.getSensorShowGuide(DEVICE_ID))
        val next = shadowOf(help).nextStartedActivity
        assertEquals(SensorActivity::class.java.name, next.component!!.className)
        assertEquals(DEVICE_ID, next.getLongExtra("device_id", -1))
        assertTrue(help.isFinishing)

        // Opened without a device, the guide has nothing to confirm.
        SensorHelpActivity.start(home, connectState = false)
        val guideOnly = Robolectric.buildActivity(SensorHelpActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(View.GONE, guideOnly.findViewById<View>(R.id.tv_sensor_help_confirm).visibility)
    }

    /** Binds the stand-in's MAC on the server and stores it under the server's id as the current device. */
    private fun bindOnServer(): Long {
        val token = SP.getInstance().token
        val homes = HttpTestSupport.Box<ListFamilyBean>()
        FamilyHttpUtils().getListFamily(appUserId, token, object : FamilyHttpUtils.OnListFamilyListener {
            override fun onSuccess(familyBean: ListFamilyBean) = homes.fill(familyBean)
            override fun onFailed(error: String) = homes.fill(null)
        })
        val roomId = HttpTestSupport.await(homes)!!.data.single().roomList[0].roomId
        val added = HttpTestSupport.Box<AddDeviceBean>()
        DeviceHttpUtils().postAddDevice(appUserId, token, roomId, "Bike", MAC, 119, 1, 1, "", FIRMWARE,
            object : DeviceHttpUtils.OnAddDeviceListener {
                override fun onSuccess(data: AddDeviceBean) = added.fill(data)
                override fun onFailed(data: AddDeviceBean?) = added.fill(null)
            })
        val deviceId = HttpTestSupport.await(added)!!.data.deviceId
        val db = DBHelper.getInstance()
        db.deleteDevice(DEVICE_ID)
        db.addDevice(Device(deviceId).apply {
            this.roomId = roomId
            appUserId = this@CodeTableDeviceScreensTest.appUserId
            deviceName = "Bike"
            mac = MAC
            type = 119
            vid = 1
            pid = 1
        })
        SP.getInstance().saveCurrentDeviceId(deviceId)
        return deviceId
    }

    private fun openSettings(deviceId: Long = DEVICE_ID): DeviceSettingsActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeviceSettingsActivity.start(home, true, deviceId)
        return Robolectric.buildActivity(DeviceSettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Opens the screen that a tap on [row] of [from] starts. */
    private inline fun <reified T : Activity> open(from: Activity, row: Int): T {
        from.findViewById<View>(row).performClick()
        return Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** The dialog of type [T] that shows over [activity] or over one of its fragments. */
    private inline fun <reified T : Fragment> dialog(activity: FragmentActivity): T {
        runUntil("the dialog") { shownFragments(activity).any { it is T && it.view != null } }
        return shownFragments(activity).filterIsInstance<T>().single()
    }

    private fun shownFragments(activity: FragmentActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /** The sea-level pressures (tenths of hPa) the bike computer was given. */
    private fun seaLevelPressures(): List<Int> =
        sent(0x3F).map { ((it[1].toInt() and 0xFF) shl 8) or (it[2].toInt() and 0xFF) }

    /** The commands of this type the bike computer received. */
    private fun sent(cmd: Int): List<ByteArray> = bike.received.filter { it[0] == cmd.toByte() }
}
