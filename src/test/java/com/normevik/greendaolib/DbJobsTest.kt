package com.normevik.greendaolib

import android.content.Context
import com.normevik.greendaolib.bean.CodeTableLocationRecordData
import com.normevik.greendaolib.bean.CodeTableOverViewData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.bean.CustomRingingData
import com.normevik.greendaolib.bean.CustomizeInfo
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.ElectricScooterData
import com.normevik.greendaolib.bean.Family
import com.normevik.greendaolib.bean.Room
import com.normevik.greendaolib.bean.ScooterNaviInfoData
import com.normevik.greendaolib.bean.SubDevice
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.config.DBConfig
import com.normevik.greendaolib.dao.DaoMaster
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.RecordDetailSyncState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One test for each job the app runs through DBHelper. */
@RunWith(RobolectricTestRunner::class)
class DbJobsTest {
    private val ts = 1_700_000_000_000L

    @Test
    fun userHomeRoomAndDevicesAreStoredAfterLoginAndReadBack() {
        val db = freshDb()
        db.addUser(listOf(
            User(10L).apply { appUserId = 1; nickname = "Ann"; userFlag = 1 },
            User(11L).apply { appUserId = 1; nickname = "Kid"; userFlag = 0 }))
        db.addFamily(Family(100L).apply { appUserId = 1; homeName = "Home"; homeFlag = 1 })
        db.addRoom(Room(200L).apply { homeId = 100; roomFlag = 1 })
        db.addDevice(listOf(Device(300L).apply { roomId = 200; appUserId = 1; mac = "AA:BB"; type = 119 }))

        assertEquals("Ann", db.findUserMain().nickname)
        assertEquals(listOf(300L), db.findUserDeviceListSQL(1).map { it.deviceId })
        // the current device is looked up by its id, a scanned one by its MAC
        assertEquals("AA:BB", db.findDevice(300L).mac)
        assertEquals(300L, db.findDevice("AA:BB").deviceId)
    }

    @Test
    fun rideOverviewPointsAndSyncStateServeRecordsTrackAndCharts() {
        freshDb()
        val rides = DBHelper.getDbCodeTableDeviceHelper()
        rides.addOrUpdateOverviewData(listOf(CodeTableOverViewData().apply { deviceId = 7; timestamp = ts; distance = 1.5 }))
        rides.addDetailDataList((1L..3L).map { point(7, ts, it * 10, it * 10.0) })

        assertEquals(1.5, rides.getOverviewDataByTimestamp(7, ts)!!.distance, 0.0)
        assertEquals(3, rides.getTrackPointBufferByTimestamp(7, ts).size)
        assertEquals(30.0, rides.getTrackDetailStatsByTimestamp(7, ts)!!.maxSpeed!!, 0.0)
        assertEquals(3, rides.getTrackChartPointsByTimestamp(7, ts).size)

        val records = DBHelper.getDbCodeTableHelper()
        records.addRecords(listOf(record(1, 7, ts), record(1, 7, ts + 3_600_000)))
        DBHelper.getRecordDetailSyncStore().put(RecordDetailSyncState(7, ts, DetailSyncStatus.COMPLETE, 3, 3, "f", 0, 1L))
        assertEquals(DetailSyncStatus.COMPLETE, DBHelper.getRecordDetailSyncStore().get(7, ts)!!.status)
        // the ride whose points are all stored is no longer waiting for its details
        assertEquals(listOf(ts + 3_600_000), records.getPendingRecordDetails(1, 0, 10).map { it.uploadTime })
    }

    @Test
    fun detailExportHandsOnWholePointsOncePerRideTime() {
        freshDb()
        val rides = DBHelper.getDbCodeTableDeviceHelper()
        rides.addDetailDataList(listOf(point(7, ts, 10, 5.0), point(7, ts, 20, 9.0), point(7, ts, 20, 9.0, "ble:again")))

        val exported = mutableListOf<CodeTableRecordDetailData>()
        var stats: DbCodeTableDeviceHelper.RecordSyncStats? = null
        var mapPoints: List<DbCodeTableDeviceHelper.MapPoint> = emptyList()
        val count = rides.forEachExportDetailDataByTimestamp(7, ts, { exported += it }, { stats = it }, { mapPoints = it })

        assertEquals(2, count)
        assertEquals(listOf("ble:10", "ble:20"), exported.map { it.pointKey })
        assertEquals(listOf(80, 80), exported.map { it.cadence })
        assertEquals(9.0, stats!!.maxSpeed, 0.0)
        assertEquals(2, mapPoints.size)
    }

    @Test
    fun locationRecordsAreKeptOnceAndUploadedOnce() {
        freshDb()
        val locations = DBHelper.getDbCodeTableLocationRecordHelper()
        val fix = CodeTableLocationRecordData().apply { deviceId = 7; timestamp = 1000; latitude = 22.5; longitude = 113.9; duration = 60 }
        locations.insertLocationRecord(listOf(fix, fix))

        assertEquals(1, locations.getUnuploadedRecordsByDeviceId(7).size)
        locations.updateUploaded(1000, 7, 55)
        assertTrue(locations.getUnuploadedRecordsByDeviceId(7).isEmpty())
        assertEquals(55L, locations.getLocationRecordsByDeviceId(7).single().serverId)
    }

    @Test
    fun customRingToneIsFoundByItsChordsForItsUser() {
        freshDb()
        val ringing = DBHelper.getDbCustomRingingHelper()
        val id = ringing.addOrUpdateData(CustomRingingData(null, "DIY1", 1, byteArrayOf(1, -85, 3)))

        assertEquals(id, ringing.getDataByChords(1, byteArrayOf(1, -85, 3))!!.id)
        assertNull(ringing.getDataByChords(2, byteArrayOf(1, -85, 3)))
        assertEquals(1L, ringing.getDataByNameWithDiy(1))
    }

    @Test
    fun customizeInfoIsFoundByDeviceKind() {
        freshDb()
        val app: Context = RuntimeEnvironment.getApplication()
        // written by the customer-info download, here through a second connection
        DaoMaster(DaoMaster.DevOpenHelper(app, DBConfig.DB_NAME).writableDb).newSession().customizeInfoDao
            .insert(CustomizeInfo().apply { cid = 119; vid = 2; pid = 3; name = "Bike computer" })

        assertEquals("Bike computer", DBHelper.getCustomize().getCustomizeInfo(119, 2, 3)!!.name)
        assertNull(DBHelper.getCustomize().getCustomizeInfo(119, 2, 4))
    }

    @Test
    fun emergencyContactsBelongToUserAndDevice() {
        freshDb()
        val contacts = DBHelper.getDbEmergencyContactsHelper()
        contacts.addContact(1, 7, "n1", "p1")
        contacts.addContact(1, 8, "n2", "p2")

        assertEquals(listOf("p1"), contacts.getContacts(1, 7).map { it.encryptedPhone })
    }

    @Test
    fun sensorsAreAddedThenUpdatedByMac() {
        freshDb()
        val sensors = DBHelper.getDbSubDeviceHelper()
        sensors.addOrUpdateSubDeviceList(listOf(SubDevice(5L).apply { appUserId = 1; mac = "11:22"; deviceName = "HR" }))
        sensors.addOrUpdateSubDeviceList(listOf(SubDevice(5L).apply { appUserId = 1; mac = "11:22"; deviceName = "HR 2" }))

        assertEquals(listOf("HR 2"), sensors.getSubDeviceListByAppUserId(1).map { it.deviceName })
        assertEquals(5L, sensors.getSubDeviceMaxId(1)!!.id)
    }

    @Test
    fun scooterRidesAndNavigationHistory() {
        freshDb()
        val scooter = DBHelper.getDbElectricScooterHelper()
        scooter.add(listOf(
            ElectricScooterData().apply { createTime = 1000; id = 41; deviceId = 9; timeAllDate = "2024-05-01" },
            ElectricScooterData().apply { createTime = 2000; id = 42; deviceId = 9; timeAllDate = "2024-05-01" },
            ElectricScooterData().apply { createTime = 3000; id = 43; deviceId = 9; timeAllDate = "2024-05-02" }))

        assertEquals(listOf(43L), scooter.getElectricScooterNewData(9).map { it.id })
        assertEquals(listOf("2024-05-01", "2024-05-02"), scooter.getElectricScooterDataByDay(9).map { it.timeAllDate })
        assertEquals(listOf(2000L, 1000L), scooter.getElectricScooterData(9, "2024-05-01").map { it.createTime })
        assertEquals(42L, scooter.getElectricScooterData(2000).single().id)

        val navi = DBHelper.getDbScooterNaviInfoHelper()
        navi.addData(ScooterNaviInfoData("Me-Park").apply { endLocation = "Park" })
        navi.addData(ScooterNaviInfoData("Me-Park").apply { endLocation = "Park" })
        assertEquals(listOf("Park"), navi.allData.map { it.endLocation })
        navi.clearAllData()
        assertTrue(navi.allData.isEmpty())
    }

    @Test
    fun olderSchemaIsUpgradedKeepingItsRows() {
        val app: Context = RuntimeEnvironment.getApplication()
        // a version-110 database: DEVICE without SHARE_ROLE, details without CADENCE/POINT_KEY or indexes
        app.openOrCreateDatabase(DBConfig.DB_NAME, 0, null).use { old ->
            old.execSQL("CREATE TABLE \"DEVICE\" (\"DEVICE_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE, \"ROOM_ID\" INTEGER, \"MAC\" TEXT)")
            old.execSQL("INSERT INTO DEVICE (DEVICE_ID, ROOM_ID, MAC) VALUES (300, 200, 'AA:BB')")
            old.execSQL("CREATE TABLE \"CODE_TABLE_RECORD_DETAIL_DATA\" (\"_id\" INTEGER PRIMARY KEY, \"DEVICE_ID\" INTEGER, " +
                "\"TIMESTAMP\" INTEGER, \"RODE_TIME\" INTEGER, \"SPEED\" REAL, \"LATITUDE\" REAL, \"LONGITUDE\" REAL)")
            old.execSQL("INSERT INTO CODE_TABLE_RECORD_DETAIL_DATA (DEVICE_ID, TIMESTAMP, RODE_TIME, SPEED, LATITUDE, LONGITUDE) " +
                "VALUES (7, $ts, 10, 5.0, 22.5, 113.9)")
            old.version = 110
        }
        val db = freshDb()

        assertEquals("AA:BB", db.findDevice(300L).mac)
        db.addDevice(Device(301L).apply { mac = "CC:DD"; shareRole = 2 })
        assertEquals(2, db.findDevice(301L).shareRole)
        val rides = DBHelper.getDbCodeTableDeviceHelper()
        rides.addDetailDataList(listOf(point(7, ts, 20, 6.0)))
        // the track scan names its index, which the upgrade has to create
        assertEquals(2, rides.getTrackPointBufferByTimestamp(7, ts).size)
        assertTrue(DBHelper.getDbCodeTableHelper().getRecentDataAll(1).isEmpty())
    }
}
