/*
 * Writes location records in a batch with raw SQL and reads them back through the DAO. Records
 * with a duration but no server id count as unuploaded. After a record is uploaded, updateUploaded
 * stores the server's id on the rows matching its device and timestamp, which takes them out of
 * the unuploaded query.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CodeTableLocationRecordData
import com.normevik.greendaolib.dao.CodeTableLocationRecordDataDao
import com.normevik.greendaolib.dao.DaoSession

class DbCodeTableLocationRecordHelper(val daoSession: DaoSession) {
    
    private val codeTableLocationRecordDao = daoSession.codeTableLocationRecordDataDao

    fun insertLocationRecord(dataList: List<CodeTableLocationRecordData>) {
        // Returns before a statement or transaction is opened.
        if (dataList.isEmpty()) return

        // 构建插入SQL（包含serverId字段）
        val sql = """
                INSERT OR IGNORE INTO CODE_TABLE_LOCATION_RECORD_DATA
                (DEVICE_ID, TIMESTAMP, LATITUDE, LONGITUDE, DURATION, SERVER_ID)
                VALUES (?, ?, ?, ?, ?, ?)
            """.trimIndent()

        // Rows that break a uniqueness constraint are skipped by INSERT OR IGNORE instead of
        // aborting the whole batch.
        val db = daoSession.database

        // 使用事务批量插入
        val statement = db.compileStatement(sql)
        try {
            db.beginTransaction()

            for (data in dataList) {
                statement.apply {
                    // One compiled statement is reused for every row, so the old bindings are
                    // cleared before each row is bound.
                    clearBindings()
                    bindLong(1, data.deviceId)
                    bindLong(2, data.timestamp)
                    bindDouble(3, data.latitude)
                    bindDouble(4, data.longitude)
                    // Stored as a 64-bit integer column value.
                    bindLong(5, data.duration.toLong())
                    // 处理可空的serverId
                    if (data.serverId != null) {
                        bindLong(6, data.serverId)
                    } else {
                        bindNull(6)
                    }

                    executeInsert()
                }
            }

            // This is reached only if every row executed. Otherwise endTransaction rolls the whole
            // batch back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // The statement is closed whether or not the inserts succeeded.
            statement.close()
        }
    }

    fun getLocationRecordsByDeviceId(deviceId: Long): List<CodeTableLocationRecordData> {
        // Rows with a timestamp of 0 or less are excluded, and the rest are returned newest first.
        return codeTableLocationRecordDao.queryBuilder()
            .where(CodeTableLocationRecordDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableLocationRecordDataDao.Properties.Timestamp.gt(0))
            .orderDesc(CodeTableLocationRecordDataDao.Properties.Timestamp)
            .list()
    }

    fun getUnuploadedRecordsByDeviceId(deviceId: Long): List<CodeTableLocationRecordData> {
        // A record is pending upload when it has a duration but no serverId yet.
        return codeTableLocationRecordDao.queryBuilder()
            .where(CodeTableLocationRecordDataDao.Properties.DeviceId.eq(deviceId))
            .where(CodeTableLocationRecordDataDao.Properties.Duration.isNotNull())
            .where(CodeTableLocationRecordDataDao.Properties.ServerId.isNull())
            .orderDesc(CodeTableLocationRecordDataDao.Properties.Timestamp)
            .list()
    }

    // 上传成功后，更新serverId
    fun updateUploaded(timestamp: Long, deviceId: Long, serverId: Long) {
        // Every row with this device and timestamp gets the same serverId. If no row matches,
        // nothing changes.
        val updateSql = """
            UPDATE CODE_TABLE_LOCATION_RECORD_DATA 
            SET SERVER_ID = ? 
            WHERE DEVICE_ID = ? AND TIMESTAMP = ?
        """.trimIndent()

        val statement = daoSession.database.compileStatement(updateSql)
        try {
            statement.bindLong(1, serverId)
            statement.bindLong(2, deviceId)
            statement.bindLong(3, timestamp)
            statement.execute()
        } finally {
            statement.close()
        }

    }
}
