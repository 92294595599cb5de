package com.normevik.greendaolib

import com.normevik.greendaolib.bean.CodeTableOverViewData
import com.normevik.greendaolib.bean.CodeTableUnclaimedOverViewData
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.ElectricScooterData
import com.normevik.greendaolib.bean.Family
import com.normevik.greendaolib.bean.Room
import com.normevik.greendaolib.db.CombinedQueryType
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.RecordDetailSyncState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the database jobs rest on: queries by account and device, ordering, upserts. */
@RunWith(RobolectricTestRunner::class)
class DbRulesTest {
    private val ts = 1_740_000_000_000L

    private fun home(db: DBHelper, user: Long, homeId: Long, vararg rooms: Pair<Long, Int>) {
        db.addFamily(Family(homeId).apply { appUserId = user })
        rooms.forEach { (roomId, flag) -> db.addRoom(Room(roomId).apply { this.homeId = homeId; roomFlag = flag }) }
    }

    @Test
    fun userDeviceListHoldsSharedDevicesFirstAndOnlyThisAccountsHomes() {
        val db = freshDb()
        home(db, 1, 100, 200L to 1)
        home(db, 2, 101, 201L to 1)
        db.addDevice(listOf(Device(300L).apply { roomId = 200 }, Device(301L).apply { roomId = 201 },
            Device(302L).apply { roomId = 0; shareId = 5 }))

        assertEquals(listOf(302L, 300L), db.findUserDeviceListSQL(1).map { it.deviceId })
        assertEquals(listOf(300L), db.findFamilyDeviceListSQL(100).map { it.deviceId })
    }

    @Test
    fun roomAndHomeDeletesMoveOrRemoveTheirDevices() {
        val db = freshDb()
        home(db, 1, 100, 200L to 1, 210L to 0)
        home(db, 1, 101, 201L to 1)
        db.addDevice(listOf(Device(300L).apply { roomId = 210 }, Device(301L).apply { roomId = 201 }))

        db.deleteRoom(210, 100)
        assertEquals(200L, db.findDevice(300L).roomId)
        db.deleteFamily(101)
        assertNull(db.findDevice(301L))
        assertEquals(listOf(200L), db.findRoomList(100).map { it.roomId })

        db.updateFamilySelect(100)
        assertEquals(listOf(1), db.findFamilyList().map { it.selected })
    }

    @Test
    fun recordsListMergesScooterAndBikeRidesNewestFirstAndSkipsShortOnes() {
        freshDb()
        DBHelper.getDbElectricScooterHelper().add(ElectricScooterData().apply {
            createTime = ts + 1; deviceId = 9; appUserId = 1; distance = 1.0f; ridingTime = 60 })
        DBHelper.getDbCodeTableHelper().addRecords(listOf(
            record(1, 7, ts + 2), record(1, 7, ts + 3, distanceKm = "0.1"), record(2, 7, ts + 4)))

        val rows = DBHelper.getDbCodeTableHelper().getRecords(CombinedQueryType.ALL, -1, 1)
        assertEquals(listOf(ts + 2, ts + 1), rows.map { it.createTime })
        assertEquals(listOf(ts + 2), DBHelper.getDbCodeTableHelper().getRecords(CombinedQueryType.CODE_TABLE, 7, 1).map { it.createTime })
    }

    @Test
    fun theSameRideAndPointAreUpsertedNotDuplicated() {
        freshDb()
        val records = DBHelper.getDbCodeTableHelper()
        records.addRecord(record(1, 7, ts))
        records.addRecord(record(1, 7, ts, distanceKm = "8.0"))
        assertEquals(listOf("8.0"), records.getRecentDataAll(1).map { it.distanceAll })

        val rides = DBHelper.getDbCodeTableDeviceHelper()
        rides.addDetailDataList(listOf(point(7, ts, 10, 5.0)))
        rides.addDetailDataList(listOf(point(7, ts, 10, 7.0)))
        assertEquals(1, rides.countDetailDataByTimestamp(7, ts))
        assertEquals(7.0, rides.getTrackDetailStatsByTimestamp(7, ts)!!.maxSpeed!!, 0.0)
    }

    @Test
    fun failedDetailSyncWaitsForItsRetryTime() {
        freshDb()
        DBHelper.getDbCodeTableHelper().addRecord(record(1, 7, ts))
        DBHelper.getRecordDetailSyncStore().put(
            RecordDetailSyncState(7, ts, DetailSyncStatus.FAILED, 0, 0, null, 1, 1L, nextRetryAt = 5000))

        assertEquals(0, DBHelper.getDbCodeTableHelper().getPendingRecordDetails(1, 4000, 10).size)
        assertEquals(1, DBHelper.getDbCodeTableHelper().getPendingRecordDetails(1, 6000, 10).size)
        assertEquals(5000L, DBHelper.getDbCodeTableHelper().getNextRecordDetailRetryAt(1))
    }

    @Test
    fun deletingPointsInBatchesRefreshesCachedStats() {
        freshDb()
        val rides = DBHelper.getDbCodeTableDeviceHelper()
        rides.addDetailDataList((1L..3L).map { point(7, ts, it * 10, it * 1.0) })
        assertEquals(3.0, rides.getTrackDetailStatsByTimestamp(7, ts)!!.maxSpeed!!, 0.0)

        assertEquals(listOf(2, 1, 0), List(3) { rides.deleteDetailDataBatch(7, ts, 2) })
        assertNull(rides.getTrackDetailStatsByTimestamp(7, ts))
    }

    @Test
    fun unclaimedRidesAreClaimedAndListedWithSyncedOnesNewestFirst() {
        freshDb()
        val rides = DBHelper.getDbCodeTableDeviceHelper()
        rides.addOrUpdateUnClaimedOverviewData(listOf(ts, ts + 2).map { t ->
            CodeTableUnclaimedOverViewData().apply { deviceId = 7; timestamp = t; distance = 1.0; rideTime = 60 } })
        rides.addDetailDataList(listOf(point(7, ts + 2, 10, 5.0)))
        DBHelper.getDbCodeTableHelper().addRecord(record(1, 7, ts + 1))

        assertEquals(ts + 2, rides.getLatestUnclaimedData(7)!!.timestamp)
        assertEquals(listOf(ts + 2 to false, ts + 1 to true, ts to false),
            rides.getDataManageDataList(7, 1).map { it.timestamp to it.claimed })
        rides.claimedData(7, ts + 2, 1)
        assertNull(rides.getUnclaimedDataByTimestamp(7, ts + 2))
        rides.addOrUpdateOverviewData(listOf(CodeTableOverViewData().apply { deviceId = 7; timestamp = ts + 5 }))
        assertEquals(listOf(ts + 2, ts), rides.getAllUnclaimedOverviewDataByDeviceId(7).map { it.timestamp })
    }

    @Test
    fun bestRecordsKeepTheirSlotsWhenNoRideHasCalories() {
        freshDb()
        DBHelper.getDbCodeTableHelper().addRecords(listOf(record(1, 7, ts).apply { elevationMax = 900 }))

        // longest time, longest distance, largest climb, most kcal (none), highest altitude
        assertEquals(listOf(ts, ts, ts, 0L, ts), DBHelper.getDbCodeTableHelper().getBestRecords(1).map { it.uploadTime })
    }
}
