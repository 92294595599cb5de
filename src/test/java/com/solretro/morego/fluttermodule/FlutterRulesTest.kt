package com.solretro.morego.fluttermodule

import com.callatro.businesslib.codeTable.BikeComputerStandIn
import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.solretro.morego.fluttermodule.dataShare.DataShareViewModel
import com.solretro.morego.fluttermodule.dataSummary.DataSummaryViewModel
import com.solretro.morego.fluttermodule.dataSummary.SummaryDataCache
import com.solretro.morego.fluttermodule.dataSummary.SummaryDataPeriod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Rules the data summary and data share pages rest on. */
@RunWith(RobolectricTestRunner::class)
class FlutterRulesTest : CodeTableTestSupport() {

    @Test
    fun aUserWithFewerThanFiveBestRidesGetsEmptyBestSlots() {
        // The only ride is too short (under 30 s) to count among the rides summed and ranked.
        syncedRide(12)
        val all = DataSummaryViewModel().getAllData(app)
        listOf(all.longestTimeData, all.maxDistanceData, all.maxClimbData, all.maxCaloriesData, all.maxAltitudeData)
            .forEach { assertEquals(0L, it.uploadTime); assertEquals("0", it.distanceAll) }
    }

    @Test
    fun aSummaryLoadedWhileTheRecordsChangeIsNotKeptInTheCache() {
        val cache = SummaryDataCache<String>()
        var revision = 1L
        var loads = 0
        fun load(): String = cache.getOrLoad(7, SummaryDataPeriod.WEEK, "UTC", { revision }) {
            loads++
            if (loads == 1) revision = 2
            "load $loads"
        }
        assertEquals("load 1", load())
        assertEquals("load 2", load())
        assertEquals("load 2", load())
        assertEquals(2, loads)
    }

    @Test
    fun aGpxTrackLeavesOutAPointReachedFasterThanAHundredMetresASecond() {
        val start = System.currentTimeMillis() / 1000 - 7200
        bike.ownerId = appUserId
        val ride = bike.addRide(start, 20)
        // The 10th point lies half a degree (about 55 km) away, one second after the 9th.
        val points = ride.points.toMutableList()
        points[9] = points[9].copy(latitude = points[9].latitude + 0.5)
        bike.rides[0] = BikeComputerStandIn.Ride(start, points)
        connect()
        runUntil("the ride's detail cached") {
            runBlocking { RecordDetailSyncCoordinator.getAvailability(app, RecordKey(DEVICE_ID, start * 1000)) } ==
                TrackDetailAvailability.CACHED
        }
        val gpx = File(runBlocking { DataShareViewModel().getGpxFilePath(app, DEVICE_ID, start * 1000) }).readText()
        val latitudes = Regex("<trkpt lat=\"([0-9.]+)\"").findAll(gpx).map { it.groupValues[1].toDouble() }.toList()
        assertEquals(19, latitudes.size)
        assertTrue(latitudes.all { it < 23.0 })
    }
}
