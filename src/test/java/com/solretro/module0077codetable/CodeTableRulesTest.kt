/*
 * Rules and branches of the bike-computer screens: lap rows in both unit systems, chart axis
 * ticks, the OTA check state (stale answers, one prompt), the hidden-entry tap counter, the
 * six-hour rule of the home altitude tip, a record share with and without details, and the data-management
 * list that announces device records not yet in the database as waiting to sync.
 */
package com.solretro.module0077codetable

import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.greendaolib.bean.CodeTableDetailLapStat
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.utils.TimeUtils
import com.solretro.module0077codetable.ui.dataManage.DataManageViewModel
import com.solretro.module0077codetable.ui.deviceRecord.DeviceRecordViewModel
import com.solretro.module0077codetable.ui.home.CodeTableHomeViewModel
import com.solretro.module0077codetable.ui.trackDetail.chart.buildIosHeartRateYAxisValues
import com.solretro.module0077codetable.ui.trackDetail.chart.buildIosTrackChartYAxisValues
import com.solretro.module0077codetable.ui.trackDetail.chart.buildTrackChartXAxisValues
import com.solretro.module0077codetable.ui.trackDetail.lap.toTrackDetailLapData
import com.solretro.module0077codetable.utils.ClickCounter
import com.solretro.module0077codetable.utils.CodeTableOtaStateStore
import com.solretro.module0077codetable.utils.CodeTableOtaCheckToken
import com.solretro.module0077codetable.utils.CodeTableOtaUpdateType
import com.solretro.module0077codetable.utils.getDeviceImageBySn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CodeTableRulesTest : CodeTableTestSupport() {

    @Test
    fun aSerialWithLettersWhereTheModelStandsGetsTheDefaultPicture() {
        assertEquals(getDeviceImageBySn("", 1), getDeviceImageBySn("11900000AB00000001", 1))
    }

    @Test
    fun lapRowsShowMetricAndImperialUnits() {
        val lap = CodeTableDetailLapStat(3, 16.0934, 3725, 32.1868, 100, 200, 21.0, 0.0, 255.0, 420)
        val metric = lap.toTrackDetailLapData(false)
        assertEquals("3", metric.number)
        assertEquals("01:02:05", metric.time)
        assertEquals("16.09km", metric.distance)
        assertEquals("32.2km/h", metric.speed)
        assertEquals("100m", metric.climb)
        assertEquals("420kcal", metric.calories)
        // 0 and 255 are the device's "no sensor" values.
        assertEquals("--", metric.heartRate)
        assertEquals("--", metric.cadence)

        val imperial = lap.toTrackDetailLapData(true)
        assertEquals("10.00mi", imperial.distance)
        assertEquals("20.0mph", imperial.speed)
        assertEquals("328ft", imperial.climb)
        assertEquals("656ft", imperial.altitude)

        // Over 100 the distance keeps one decimal, cut down.
        assertEquals("123.4km", lap.copy(distance = 123.456, avgHeartRate = 141.6).toTrackDetailLapData(false).distance)
        assertEquals("142bpm", lap.copy(avgHeartRate = 141.6).toTrackDetailLapData(false).heartRate)
    }

    @Test
    fun chartAxesHaveSixXAndSevenYTicks() {
        assertEquals(listOf(0.0, 2.0, 4.0, 6.0, 8.0, 10.0), buildTrackChartXAxisValues(10.0))
        assertTrue(buildTrackChartXAxisValues(0.0).isEmpty())
        // A flat series is padded by 3 each side; the step rounds up, so the top can pass the maximum.
        assertEquals((7..13).map { it.toDouble() }, buildIosTrackChartYAxisValues(10.0, 10.0))
        assertEquals((0..18 step 3).map { it.toDouble() }, buildIosTrackChartYAxisValues(13.0, 0.0))
        assertTrue(buildIosTrackChartYAxisValues(Double.NaN, 1.0).isEmpty())
        // Heart rate: 40..140 without data, at least a 60 span from 40 when the rates are low.
        assertEquals(listOf(40.0, 140.0), buildIosHeartRateYAxisValues(null, 150).let { listOf(it.first(), it.last()) })
        assertEquals(listOf(40.0, 100.0), buildIosHeartRateYAxisValues(10, 15).let { listOf(it.first(), it.last()) })
        assertEquals(listOf(80.0, 200.0), buildIosHeartRateYAxisValues(101, 175).let { listOf(it.first(), it.last()) })
    }

    @Test
    fun otaCheckStateIgnoresStaleAnswersAndPromptsOnce() {
        val store = CodeTableOtaStateStore()
        val first = store.prepareCheck(1L, "V1").token!!
        // A second check of the same device and version waits for the first.
        assertNull(store.prepareCheck(1L, "V1").token)
        assertEquals(CodeTableOtaUpdateType.OPTIONAL, store.applyResult(first, CodeTableOtaUpdateType.OPTIONAL))
        assertEquals(CodeTableOtaUpdateType.OPTIONAL, store.consumeDialogPrompt(1L))
        assertNull(store.consumeDialogPrompt(1L))
        // The same answer again raises no new prompt; a forced update does.
        store.applyResult(first, CodeTableOtaUpdateType.OPTIONAL)
        assertNull(store.consumeDialogPrompt(1L))
        store.applyResult(first, CodeTableOtaUpdateType.FORCE)
        assertEquals(CodeTableOtaUpdateType.FORCE, store.consumeDialogPrompt(1L))

        // Another device clears the state; answers for the old one are dropped.
        assertTrue(store.prepareCheck(2L, "V1").stateReset)
        assertNull(store.applyResult(CodeTableOtaCheckToken(1L, "V1"), CodeTableOtaUpdateType.FORCE))
        assertFalse(store.hasNewVersion(2L))
        assertTrue(store.applyExternalState(2L, true))
        assertTrue(store.hasNewVersion(2L))
    }

    @Test
    fun fiveQuickTapsOpenTheHiddenEntryAndASlowTapStartsOver() {
        val counter = ClickCounter()
        repeat(4) { assertFalse(counter.onClick()); ShadowSystemClock.advanceBy(Duration.ofMillis(300)) }
        assertTrue(counter.onClick())
        // Counting starts again after a hit, and a gap over a second restarts it.
        repeat(3) { counter.onClick(); ShadowSystemClock.advanceBy(Duration.ofMillis(300)) }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200))
        repeat(4) { assertFalse(counter.onClick()); ShadowSystemClock.advanceBy(Duration.ofMillis(900)) }
        assertTrue(counter.onClick())
    }

    @Test
    fun theHomeAltitudeTipComesBackSixHoursAfterItWasFolded() {
        val device = DBHelper.getInstance().findDevice(DEVICE_ID)!!
        val settings = SPCodeTable.getInstance(app)
        val home = CodeTableHomeViewModel()
        home.initConfig(app, device)
        assertEquals(true, home.showAltitudeSetTips.value)
        settings.setAltitudeHomeTipsCollapsedAt(DEVICE_ID, System.currentTimeMillis() - 5 * 3_600_000L)
        home.refreshAltitudeSetTipsFromSp(app, DEVICE_ID)
        assertEquals(false, home.showAltitudeSetTips.value)
        settings.setAltitudeHomeTipsCollapsedAt(DEVICE_ID, System.currentTimeMillis() - 7 * 3_600_000L)
        home.refreshAltitudeSetTipsFromSp(app, DEVICE_ID)
        assertEquals(true, home.showAltitudeSetTips.value)
        // The first start stores the default maximum heart rate: 220 less the user's age.
        assertEquals(220 - TimeUtils.getAge("1990-01-01"), settings.getMaxHeartRate(appUserId))
    }

    @Test
    fun aUserWithoutABirthdayGetsTheDefaultMaximumHeartRate() {
        // The server's placeholder birthday means none was set: 220 less the assumed age of 18.
        val user = DBHelper.getInstance().findUserMain()
        user.birthday = "1900-01-01"
        DBHelper.getInstance().updateUser(user)
        CodeTableHomeViewModel().initConfig(app, DBHelper.getInstance().findDevice(DEVICE_ID)!!)
        assertEquals(202, SPCodeTable.getInstance(app).getMaxHeartRate(appUserId))
    }

    @Test
    fun deletingFutureRidesAnswersWhenATimeHasNoStoredRecord() {
        var answered = false
        CodeTableHomeViewModel().deleteData(DEVICE_ID, longArrayOf(System.currentTimeMillis() + 86_400_000L)) { answered = true }
        runUntil("the delete answered") { answered }
    }

    @Test
    fun sharingARecordWritesItsDetailsAndAnswersWithNoFileWithoutThem() {
        var path: String? = null
        val record = DeviceRecordViewModel()
        record.shareRecord(app, DEVICE_ID, 1000) { path = it }
        runUntil("the share answered") { path != null }
        assertEquals("", path)
        path = null
        record.detailDataList.value = listOf(CodeTableRecordDetailData())
        record.shareRecord(app, DEVICE_ID, 1000) { path = it }
        runUntil("the share answered") { path != null }
        assertTrue(File(path!!).length() > 0)
    }

    @Test
    fun deviceRecordsNotInTheDatabaseAreAnnouncedAsWaitingToSync() {
        val start = syncedRide(40)
        val events = events(ElinkCodeTableRecordSyncDataEvent::class.java)

        val manage = DataManageViewModel()
        manage.initConfig(app, DEVICE_ID)
        runUntil("the list") { manage.dataList.value != null }
        val saved = overview(start * 1000)
        val missing = overview((start + 3600) * 1000)
        var allSaved = false
        manage.addRideRecordList(listOf(saved, missing)) { allSaved = true }
        runUntil("the waiting event") { events.any { it.syncRecordStatus == 2 } }
        val waiting = events.single { it.syncRecordStatus == 2 }
        assertEquals(1, waiting.total)
        assertEquals(listOf(missing.timestamp), waiting.overviewList!!.map { it.timestamp })
        assertTrue(saved.saved)
        assertFalse(missing.saved)
        assertFalse(allSaved)
        // Newest first.
        runUntil("the merged list") { manage.dataList.value!!.size == 2 }
        assertEquals(listOf(missing.timestamp, saved.timestamp), manage.dataList.value!!.map { it.timestamp })
        assertNotNull(manage.dataList.value!!.first { it.timestamp == saved.timestamp })
    }

    private fun overview(timestamp: Long) = ElinkCodeTableRecordOverview(
        timestamp = timestamp, rideTime = 40, distance = 0.8, heartRate = 130, unitType = 0, calories = 20,
        climb = 40, startLatitude = 22.54, startLongitude = 113.95, endLatitude = 22.544, endLongitude = 113.954,
    )
}
