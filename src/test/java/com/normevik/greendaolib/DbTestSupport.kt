package com.normevik.greendaolib

import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import org.robolectric.RuntimeEnvironment

/**
 * DBHelper is a static singleton that outlives each test's Application (and its database folder):
 * drop the previous instance and open this test's database the way the Application does.
 */
fun freshDb(): DBHelper {
    DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    DBHelper.init(RuntimeEnvironment.getApplication())
    return DBHelper.getInstance()
}

/** One detail point of ride [timestamp] of device [deviceId], [second] seconds in. */
fun point(deviceId: Long, timestamp: Long, second: Long, speed: Double, key: String? = "ble:$second") =
    CodeTableRecordDetailData().apply {
        this.deviceId = deviceId
        this.timestamp = timestamp
        rodeTime = second
        this.speed = speed
        altitude = 100 + second.toInt()
        temperature = 20
        heartRate = 120
        latitude = 22.5 + second * 0.0001
        longitude = 113.9 + second * 0.0001
        gradient = 1
        rodeDistance = second * 0.01
        version = 0
        cadence = 80
        pointKey = key
    }

/** A synced ride record that counts as valid (>= 0.2 km, >= 30 s). */
fun record(appUserId: Long, deviceId: Long, uploadTime: Long, distanceKm: String = "5.0") =
    CodeTableRecordData().apply {
        this.appUserId = appUserId
        this.deviceId = deviceId
        this.uploadTime = uploadTime
        distanceAll = distanceKm
        timeTravelled = 600L
        fileUrl = "http://127.0.0.1/detail/$uploadTime.json"
    }
