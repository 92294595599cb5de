/*
 * Stores sub-devices keyed in practice by app user and mac. Saving a list sorts each device into
 * insert or update. Reads either fetch one device by mac, list devices with duplicate macs
 * removed, or pick the device with the highest id.
 */
package com.normevik.greendaolib.db

import com.normevik.greendaolib.bean.SubDevice
import com.normevik.greendaolib.dao.DaoSession
import com.normevik.greendaolib.dao.SubDeviceDao

class DbSubDeviceHelper(daoSession: DaoSession) {

    private val dao = daoSession.subDeviceDao

    // 添加或更新子设备到数据库。
    fun addOrUpdateSubDeviceList(deviceList: List<SubDevice>) {
        // Runs one existence query per device before any write. Two new devices with the same mac
        // in one call therefore both land in insertList.
        val insertList = ArrayList<SubDevice>()
        val updateList = ArrayList<SubDevice>()
        for (device in deviceList) {
            val existing = getSubDeviceByMac(appUserId = device.appUserId, mac = device.mac)
            if (existing != null) {
                device.id = existing.id
                updateList.add(device)
            } else {
                insertList.add(device)
            }
        }
        if (insertList.isNotEmpty()) {
            dao.insertInTx(insertList)
        }
        if (updateList.isNotEmpty()) {
            // updateInTx writes by each entity's primary key, so a device found by appUserId and
            // mac must carry the id of the stored row.
            dao.updateInTx(updateList)
        }
    }

    /* 判断子设备是否存在 */
    fun isSubDeviceExist(appUserId: Long, mac: String): Boolean {
        return dao.queryBuilder()
            .where(
                SubDeviceDao.Properties.AppUserId.eq(appUserId),
                SubDeviceDao.Properties.Mac.eq(mac)
            )
            .count() > 0
    }

    // --------------------------- 设备相关 -------------------------------------

    // 根据 mac 查询设备
    fun getSubDeviceByMac(appUserId: Long, mac: String): SubDevice? {
        // Takes at most one row; unique() returns null when no row matches.
        return dao.queryBuilder()
            .where(
                SubDeviceDao.Properties.AppUserId.eq(appUserId),
                SubDeviceDao.Properties.Mac.eq(mac)
            )
            .limit(1)
            .unique()
    }

    // 查询子设备列表（按 mac 去重）
    fun getSubDeviceListByAppUserId(appUserId: Long): List<SubDevice> {
        // Keeps the first row seen for each mac, in the order the query returns rows, since no
        // order is set.
        val rawList = dao.queryBuilder()
            .where(SubDeviceDao.Properties.AppUserId.eq(appUserId))
            .list()

        val seenMacs = HashSet<String>()
        val uniqueList = mutableListOf<SubDevice>()

        for (device in rawList) {
            if (seenMacs.add(device.mac)) {
                uniqueList.add(device)
            }
        }

        return uniqueList
    }

    // 查询子设备最大id
    fun getSubDeviceMaxId(appUserId: Long): SubDevice? {
        // Sorts ids in descending order and takes one row. The result is null when the user has no
        // sub-devices.
        return dao.queryBuilder()
            .where(SubDeviceDao.Properties.AppUserId.eq(appUserId))
            .orderDesc(SubDeviceDao.Properties.Id)
            .limit(1)
            .unique()
    }

    // 删除设备
    fun deleteDeviceByAppUserIdAndId(appUserId: Long, id: Long) {
        // Scoped to the user, so an id owned by another user deletes nothing.
        dao.queryBuilder()
            .where(
                SubDeviceDao.Properties.AppUserId.eq(appUserId),
                SubDeviceDao.Properties.Id.eq(id)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

   }
