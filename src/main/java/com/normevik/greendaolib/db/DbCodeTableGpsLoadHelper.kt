/*
 * Stores and reads GPS load records through the session's DAO. Writes replace rows with the same
 * key, and reads are filtered by device and sorted newest first.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableGpsLoadData
import com.normevik.greendaolib.dao.CodeTableGpsLoadDataDao
import com.normevik.greendaolib.dao.DaoSession

class DbCodeTableGpsLoadHelper(val daoSession: DaoSession) {
    private val gpsLoadDataDao = daoSession.codeTableGpsLoadDataDao

    fun addData(data: CodeTableGpsLoadData) {
        gpsLoadDataDao.insertOrReplace(data)
    }

    fun getDataListByDeviceId(deviceId: Long): List<CodeTableGpsLoadData> {
        return gpsLoadDataDao.queryBuilder()
            .where(CodeTableGpsLoadDataDao.Properties.DeviceId.eq(deviceId))
            .orderDesc(CodeTableGpsLoadDataDao.Properties.Timestamp)
            .list()
    }

}
