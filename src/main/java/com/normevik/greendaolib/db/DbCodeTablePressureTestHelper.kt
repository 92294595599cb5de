/*
 * Inserts pressure test records and reads them per device, either all of them or only those at one
 * exact timestamp.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTablePressureTestData
import com.normevik.greendaolib.dao.CodeTablePressureTestDataDao
import com.normevik.greendaolib.dao.DaoSession

class DbCodeTablePressureTestHelper(daoSession: DaoSession) {
    private val codeTablePressureTestDataDao = daoSession.codeTablePressureTestDataDao

    fun addData(data: CodeTablePressureTestData) {
        // Uses a plain insert, so a record whose key already exists is not replaced the way
        // insertOrReplace would replace it.
        codeTablePressureTestDataDao.insert(data)
    }

    fun getAllDataByDeviceId(deviceId: Long): List<CodeTablePressureTestData> {
        // No order is applied, so rows come back in whatever order the database returns them.
        return codeTablePressureTestDataDao.queryBuilder()
            .where(CodeTablePressureTestDataDao.Properties.DeviceId.eq(deviceId))
            .list()
    }

    fun getAllDataByDeviceIdAndStartTime(
        deviceId: Long,
        startTime: Long
    ): List<CodeTablePressureTestData> {
        // Matches rows whose Timestamp equals startTime exactly, not a range starting at it.
        return codeTablePressureTestDataDao.queryBuilder()
            .where(CodeTablePressureTestDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTablePressureTestDataDao.Properties.Timestamp.eq(startTime))
            .orderAsc(CodeTablePressureTestDataDao.Properties.Timestamp)
            .list()
    }

}
