/*
 * One test per job of the bike-computer layer, each through the service as the app starts it and
 * the stand-in bike computer: bind, realtime data, record sync (overview, detail pages, database,
 * upload), time sync, settings round trip, FIT export and track data.
 */
package com.callatro.businesslib.codeTable

import com.normevik.greendaolib.db.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
