/*
 * One test per job of the bike-computer layer, each through the service as the app starts it and
 * the stand-in bike computer: bind, realtime data, record sync (overview, detail pages, database,
 * upload), time sync, settings round trip, FIT export, track data and the ephemeris syncs.
 */
package com.callatro.businesslib.codeTable

import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.track.TrackDetailDataRepository
import com.callatro.businesslib.codeTable.track.TrackDetailRequest
import com.callatro.businesslib.codeTable.track.TrackRecordKey
import com.callatro.businesslib.codeTable.utils.FitFileUtils
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.EphemerisTypes
import com.normevik.httplib.codeTable.req.ReqEphemerisData
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.utils.SP
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.TimeZone
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class CodeTableJobsTest : CodeTableTestSupport() {

    @Test
    fun rideRecordsAreSyncedIntoTheDatabaseAndUploaded() {
        val start = System.currentTimeMillis() / 1000 - 7200
        bike.ownerId = appUserId
        bike.addRide(start, 25)
        bike.addRide(start + 3600, 12)

        connect()
        val records = DBHelper.getDbCodeTableHelper()
        runUntil("both rides in the database") {
            records.getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID) != null &&
                records.getRecordByUploadTime((start + 3600) * 1000, appUserId, DEVICE_ID) != null
        }
        val details = DBHelper.getDbCodeTableDeviceHelper()
        assertEquals(25, details.countDetailDataByTimestamp(DEVICE_ID, start * 1000))
        assertEquals(12, details.countDetailDataByTimestamp(DEVICE_ID, (start + 3600) * 1000))
        val record = records.getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID)
        assertNotNull(record)
        assertEquals(0.5, record!!.distanceAll!!.toDouble(), 0.001)

        // The server's copies come back with their server ids.
        runUntil("both rides uploaded") {
            records.getRecordByUploadTimeList(listOf(start * 1000, (start + 3600) * 1000), appUserId, DEVICE_ID)
                .count { it.id != null } == 2
        }
    }

    @Test
    fun anUnboundBikeComputerIsBoundToTheUserWhenItConnects() {
        bike.ownerId = 0
        connect()
        assertEquals(appUserId, bike.ownerId)
    }

    @Test
    fun realtimeBatteryReachesTheHomeScreenEvent() {
        bike.ownerId = appUserId
        bike.batteryLevel = 64
        val events = events(ElinkCodeTableRealtimeDataEvent::class.java)
        connect()
        assertEquals(ElinkCodeTableRealtimeDataEvent(DEVICE_ID, com.callatro.businesslib.codeTable.ble.ElinkBatteryState.NORMAL, 64), events.last())
    }

    @Test
    fun theSyncSetsTheBikeComputerClockAndTimeZone() {
        bike.ownerId = appUserId
        connect()
        assertTrue(abs(System.currentTimeMillis() / 1000 - bike.clockSeconds) < 10)
        val quarters = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000 * 4
        assertEquals((if (quarters < 0) 0x80 else 0) or abs(quarters), bike.timeZoneByte)
    }

    @Test
    fun aUserWithoutABirthdayGoesToTheBikeComputerAsTwenty() {
        // The server's placeholder birthday means none was set.
        val user = DBHelper.getInstance().findUserMain()
        user.birthday = "1900-01-01"
        DBHelper.getInstance().updateUser(user)
        bike.ownerId = appUserId
        connect()
        assertEquals(20, bike.userInfo[2].toInt())
    }

    @Test
    fun settingsGoToTheBikeComputerAndItsAnswerIsStored() {
        bike.ownerId = appUserId
        connect()
        val device = ElinkCodeTableDevice.getInstance()!!
        val settings = SPCodeTable.getInstance(app)
        device.setUnitType(ElinkUnitType.IMPERIAL)
        device.setBacklightBrightness(30, 10)
        device.setKeySoundState(false)
        runUntil("the answers stored") {
            settings.getUnitEnglish(appUserId) && settings.getDaytimeBacklight(DEVICE_ID) == 30 &&
                !settings.getKeySoundState(DEVICE_ID)
        }
        assertEquals(1, bike.unit)
        assertEquals(10, bike.backlightNight)
        assertEquals(10, settings.getNightBacklight(DEVICE_ID))
        assertFalse(bike.keySound)
    }

    @Test
    fun aSyncedRideExportsAsFitAndReadsBack() {
        val start = syncedRide()
        val record = DBHelper.getDbCodeTableHelper().getRecordByUploadTime(start * 1000, appUserId, DEVICE_ID)!!
        val file = File(app.cacheDir, "ride.fit")
        val written = FitFileUtils.encodeExportDetailsToFitFile(file.path, record) {
            DBHelper.getDbCodeTableDeviceHelper().forEachExportDetailByTimestamp(DEVICE_ID, start * 1000, it)
        }
        assertTrue(written)
        assertTrue(FitFileUtils.isFitFileComplete(file.path))
        val (read, points) = FitFileUtils.decodeFromFitFile(file.path, DEVICE_ID, appUserId, null)!!
        assertEquals(25, points.size)
        assertEquals((start + 1) * 1000, points.first().rodeTime)
        assertEquals(22.5401, points.first().latitude!!, 1e-6)
        assertEquals(113.9525, points.last().longitude!!, 1e-6)
        assertEquals(0.5, read.distanceAll!!.toDouble(), 0.001)
    }

    @Test
    fun aSyncedRideGivesItsTrackMapAndStats() {
        val start = syncedRide()
        val session = TrackDetailDataRepository.openSession(TrackDetailRequest(TrackRecordKey(DEVICE_ID, start * 1000)))
        val map = runBlocking { session.loadMapData(app) }
        val derived = runBlocking { session.loadDerivedData() }
        assertEquals(25, map.rawPointCount)
        assertTrue(map.displayPoints.isNotEmpty())
        // 24 steps of 0.0001 degrees north and east, about 15 m each.
        assertEquals(0.37, map.distanceKm, 0.03)
        assertEquals(139, derived.stats!!.maxHeartRate)
        assertEquals(65, derived.stats!!.maxAltitude)
        assertTrue(derived.chartPoints.isNotEmpty())
    }

    @Test
    fun aRideMapImageLeavesOutPointsWithoutAGpsFixAndGpsJumps() {
        val points = listOf(DbCodeTableDeviceHelper.MapPoint(0.0, 0.0, 1_000L), DbCodeTableDeviceHelper.MapPoint(0.0, 0.0, 2_000L))
        assertEquals("", MapUtils.getMapUrlByPoints(app, points))
        // A meter that counts its ride in seconds; the third point, 1 s after the second, is 55 km off.
        val ride = listOf(22.54, 22.5401, 23.04, 22.5402).mapIndexed { i, lat -> DbCodeTableDeviceHelper.MapPoint(lat, 113.95, (i + 1) * 1_000L) }
        val url = MapUtils.getMapUrlByPoints(app, ride)
        assertTrue(url.isNotEmpty())
        assertEquals(MapUtils.getMapUrlByPoints(app, ride - ride[2]), url)
    }

    @Test
    fun anExpiredRealtimeEphemerisIsDownloadedAndSentAsAFile() {
        bike.ownerId = appUserId
        bike.realtimeEphemerisExpiry = 0
        val file = ByteArray(1500) { (it * 7).toByte() }
        HttpTestSupport.server.records.publishEphemeris(1, "*", file, 4)
        connect()
        runUntil("the file on the bike computer") { bike.files[2] != null }
        assertArrayEquals(file, bike.files[2])
        // The new expiry (about four hours ahead) is written after the file.
        runUntil("the expiry written") { bike.realtimeEphemerisExpiry > System.currentTimeMillis() / 1000 + 3 * 3600 }
    }

    @Test
    fun theHomePagesAgnssSyncSendsThePredictedFileWithItsKey() {
        bike.ownerId = appUserId
        val service = connect()
        // The server's current predicted file (its own, or a newer one another test published).
        val answer = runBlocking {
            CodeTableHttpUtils.getEphemerisData(ReqEphemerisData(appUserId, SP.getInstance().getToken(),
                ephemerisTypes = EphemerisTypes.PREDICT, dayNum = 15))
        }.let { (it as ApiResponse.Success).data.data!! }
        val file = File(app.cacheDir, "predicted.bin")
        runBlocking { CodeTableHttpUtils.downloadFile(answer.fileUrlList.getValue(2), file) }
        // Started as CodeTableHomeFragment starts it, once the connection's own sync is done.
        runUntil("the sync started") { service.syncPredictEphemerisData()?.success == true }
        runUntil("the expiry written") { bike.predictEphemerisExpiry == answer.expireTime / 1000 }
        val key = bike.received.last { it[0] == 0x24.toByte() }
        assertEquals(answer.secretKey, String(key, 2, key.size - 2, Charsets.US_ASCII))
        assertArrayEquals(file.readBytes(), bike.files[4])
    }
}
