/*
 * Adds, deletes and lists emergency contacts for a user and device. Name and phone are stored
 * exactly as the caller passes them.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.EmergencyContacts
import com.normevik.greendaolib.dao.DaoSession
import com.normevik.greendaolib.dao.EmergencyContactsDao

/**
 * 数据库操作类（DbEmergencyContactsHelper）
 *
 * @description 封装EmergencyContacts的增删查操作
 */
class DbEmergencyContactsHelper(daoSession: DaoSession) {

    // 获取EmergencyContactsDao
    private val dao = daoSession.emergencyContactsDao

    /**
     * 添加联系人（姓名和电话为已加密的值）
     */
    fun addContact(
        appUserId: Long,
        deviceId: Long,
        encryptedName: String,
        encryptedPhone: String
    ): Long {
        // The id is left unset, so the insert assigns a new row id, and that id is returned.
        val entity = EmergencyContacts().apply {
            this.appUserId = appUserId
            this.deviceId = deviceId
            this.encryptedName = encryptedName
            this.encryptedPhone = encryptedPhone
        }
        return dao.insert(entity)
    }

    /**
     * 删除联系人（按ID）
     */
    fun deleteContact(id: Long) {
        // Deletes by primary key alone, without checking the user or device.
        dao.deleteByKey(id)
    }

    /**
     * 获取联系人列表（按appUserId和deviceId过滤）
     */
    fun getContacts(
        appUserId: Long,
        deviceId: Long,
    ): List<EmergencyContacts> {

        // No order is applied to the returned contacts.
        return dao.queryBuilder()
            .where(
                EmergencyContactsDao.Properties.AppUserId.eq(appUserId),
                EmergencyContactsDao.Properties.DeviceId.eq(deviceId)
            )
            .list()
    }
}
