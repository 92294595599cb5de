/*
 * Maps a pressure-test record to its database bean, adding the device id the record does not hold.
 */
@file:JvmName("PressureTestDataKt")

package com.solretro.module0077codetable.ui.pressureTest

import com.normevik.greendaolib.bean.CodeTablePressureTestData

fun PressureTestData.toDbData(deviceId: Long): CodeTablePressureTestData{
    return CodeTablePressureTestData().apply {
        this.deviceId = deviceId
        // toInt truncates the Long duration, so values outside the Int range wrap around.
        this.duration = this@toDbData.duration.toInt()
        this.timestamp = this@toDbData.timestamp
        this.startTime = this@toDbData.startTime
        // endTime may be null, and the null is copied to the bean as it is.
        this.endTime = this@toDbData.endTime
        this.count = this@toDbData.count
        this.message = this@toDbData.message
        this.connected = this@toDbData.connected
    }
}
