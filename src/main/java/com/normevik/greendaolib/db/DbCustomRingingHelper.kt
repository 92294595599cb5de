/*
 * Manages custom ringtone records, with every read and delete scoped to one app user. Lookups go
 * by id, by name, by exact chord bytes, or count names that begin with DIY.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.CustomRingingData
import com.normevik.greendaolib.dao.CustomRingingDataDao
import com.normevik.greendaolib.dao.DaoSession
import org.greenrobot.greendao.query.WhereCondition

class DbCustomRingingHelper(daoSession: DaoSession) {
    private val dao = daoSession.customRingingDataDao

    fun addOrUpdateData(data: CustomRingingData): Long {
        // Returns the row id of the record that was inserted or replaced.
        return dao.insertOrReplace(data)
    }

    fun deleteById(id: Long, appUserId: Long) {
        // An id that belongs to another user matches nothing, so nothing is deleted.
        dao.queryBuilder()
            .where(
                CustomRingingDataDao.Properties.Id.eq(id),
                CustomRingingDataDao.Properties.AppUserId.eq(appUserId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    fun deleteByName(name: String, appUserId: Long) {
        // Removes every row with this name for the user, not just the first one.
        dao.queryBuilder()
            .where(
                CustomRingingDataDao.Properties.Name.eq(name),
                CustomRingingDataDao.Properties.AppUserId.eq(appUserId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    fun checkExistByName(name: String, appUserId: Long): Boolean {
        return dao.queryBuilder()
            .where(
                CustomRingingDataDao.Properties.Name.eq(name),
                CustomRingingDataDao.Properties.AppUserId.eq(appUserId)
            )
            .count() > 0
    }

    fun getDataList(appUserId: Long): List<CustomRingingData> {
        return dao.queryBuilder()
            .where(CustomRingingDataDao.Properties.AppUserId.eq(appUserId))
            .list()
    }

    /**
     * 根据应用用户ID和铃声ID查询数据
     */
    fun getDataById(appUserId: Long, soundId: Long): CustomRingingData? {
        // Returns null when no row matches.
        val list = dao.queryBuilder()
            .where(
                CustomRingingDataDao.Properties.AppUserId.eq(appUserId),
                CustomRingingDataDao.Properties.Id.eq(soundId),
            )
            .list()
        return list.firstOrNull()
    }

    /**
     * 根据应用用户ID和谱子查询数据
     */
    fun getDataByChords(appUserId: Long, chords: ByteArray): CustomRingingData? {
        // 将谱子转换为十六进制字符串
        val hexString = chords.joinToString("") { "%02X".format(it) }
        // Each byte is written as two uppercase hex digits, so bytes 0x01 and 0xAB become X'01AB'.
        // The SQLite blob literal then matches the CHORDS column byte for byte.
        val whereCondition =
            WhereCondition.StringCondition("CHORDS = X'$hexString'")
        val list = dao.queryBuilder().where(CustomRingingDataDao.Properties.AppUserId.eq(appUserId),whereCondition)
            .list()
         return list .firstOrNull()
    }

    /**
     * 根据应用用户ID查询名称以DIY开头的铃声数量
     */
    fun getDataByNameWithDiy(appUserId: Long): Long {
        // In SQLite, LIKE ignores ASCII case by default, so names starting with diy are counted as
        // well.
        return dao.queryBuilder()
            .where(
                CustomRingingDataDao.Properties.AppUserId.eq(appUserId),
                CustomRingingDataDao.Properties.Name.like("DIY%")
            )
            .count()
    }
}
