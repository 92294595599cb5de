/*
 * Keeps one in-memory list of device share records and answers queries on it: whether an invite
 * exists, whether it was accepted, which records are unread, and the records as messages sorted
 * newest first. The list overload of addShareDevice replaces the whole list, while the single add,
 * updateDataByAgree and deleteShareDevice keep it current. A share can become a local Device row
 * through addShareDeviceToDeviceTable, which then fetches customization info and rewrites the row
 * with icon URLs.
 */
package com.solretro.deviceshare.util

import android.content.Context
import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils
import com.callatro.businesslib.DeviceBindUtils
import com.solretro.deviceshare.bean.MessageInfoBean
import com.normevik.greendaolib.bean.CustomizeInfo
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.utils.SP

/**
 * 设备共享辅助类
 */
object ShareDeviceHelper {

    /**
     * 判断设备是否支持显示共享列表
     */
    fun isSupportShowShareItem(cid: Int): Boolean =
        DeviceBindUtils.isSmartElectric(cid)

    /**
     * Shared by every method here; it starts empty and lives as long as this object.
     */
    private val deviceList = mutableListOf<HttpDeviceShareBean>()

    /**
     * 添加共享列表
     */
    fun addShareDevice(bean: HttpDeviceShareBean) {
        // Appends with no duplicate check, so one id can appear twice and findShareDevice then
        // returns the later copy.
        deviceList.add(bean)
    }

    /**
     * 添加共享列表
     */
    fun addShareDevice(dataList: List<HttpDeviceShareBean>) {
        // Clearing first means records missing from dataList are dropped instead of merged.
        deviceList.clear()
        deviceList.addAll(dataList)
    }

    /**
     * 删除共享列表
     */
    fun deleteShareDevice(id: Long) {
        // The iterator's remove allows deletion mid-loop, so every record with the id goes, not
        // only the first.
        val iterator = deviceList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == id) {
                iterator.remove()
            }
        }
    }

    /**
     * 查询共享列表
     */
    fun findShareDevice(shareId: Long): HttpDeviceShareBean? =
        deviceList.findLast {
            it.id == shareId
        }

    /**
     * 查询指定设备中由该用户共享且 shareRole 为 1 的接收用户 id，列表为空时返回 null
     */
    fun getShareRoleDeviceList(appUserId: Long, deviceId: Long): List<Long>? {
        // An empty cache gives null, while a filled cache with no match gives an empty list.
        if (deviceList.isEmpty()) {
            return null
        }
        val list = mutableListOf<Long>()
        for (deviceShareBean in deviceList) {
            // Matches the sharer through shareUserId, whereas findIsInvited and findIsAgree match
            // appUserId.
            if (deviceShareBean.deviceId == deviceId &&
                deviceShareBean.shareUserId == appUserId &&
                deviceShareBean.shareRole == 1
            ) {
                list.add(deviceShareBean.receiveUserId)
            }
        }
        return list
    }

    /**
     * 查询是否已经邀请过
     */
    fun findIsInvited(
        appUserId: Long, receiveUserId: Long, deviceId: Long, shareRole: Int
    ): Boolean {
        for (deviceShareBean in deviceList) {
            if (deviceShareBean.deviceId == deviceId &&
                deviceShareBean.appUserId == appUserId &&
                deviceShareBean.receiveUserId == receiveUserId &&
                deviceShareBean.shareRole == shareRole
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 查询是否同意|是否同意了
     *
     * @return -1 已接受 0 未找到 其他 为未接受的id
     */
    fun findIsAgree(
        appUserId: Long, receiveUserId: Long, deviceId: Long, shareRole: Int
    ): Long {
        for (deviceShareBean in deviceList) {
            if (deviceShareBean.deviceId == deviceId &&
                deviceShareBean.appUserId == appUserId &&
                deviceShareBean.receiveUserId == receiveUserId && deviceShareBean.shareRole == shareRole
            ) {
                // A shareStatus of 1 gives -1 and any other status gives the record id; a scan
                // with no match falls through to 0.
                return if (deviceShareBean.shareStatus == 1)
                    -1
                else deviceShareBean.id
            }
        }
        return 0
    }

    /**
     * Rebuilt on every read: each record is wrapped with its createTime and false, then ordered
     * newest first, so times 5, 9, 7 come out as 9, 7, 5.
     */
    val messageList: MutableList<MessageInfoBean>
        get() {
            val list = mutableListOf<MessageInfoBean>()
            deviceList.forEach {
                list.add(MessageInfoBean(it.createTime, false, it))
            }
            list.sortByDescending { it.time }
            return list
        }

    /**
     * 更新数据
     */
    fun updateDataByAgree(shareBean: HttpDeviceShareBean) {
        // The first record with the same id is replaced in place, keeping its position; with no
        // match the bean is appended, so this works as an upsert.
        for (i in deviceList.indices) {
            if (deviceList[i].id == shareBean.id) {
                deviceList[i] = shareBean
                return
            }
        }
        deviceList.add(shareBean)
    }

    fun hasNotReadMessage(): Boolean {
        val appUserId: Long = SP.getInstance().appUserId
        for (deviceShareBean in deviceList) {
            // Covers both roles: readNumOfShare 0 counts for the sharer and readNum 0 for the
            // receiver, and either alone gives true.
            if (deviceShareBean.shareUserId == appUserId && deviceShareBean.readNumOfShare == 0) {
                return true
            }
            if (deviceShareBean.receiveUserId == appUserId && deviceShareBean.readNum == 0) {
                return true
            }
        }
        return false
    }

    /**
     * 查询是否有被邀请
     */
    fun hasNotReadInvitedLink(): HttpDeviceShareBean? {
        val appUserId = SP.getInstance().appUserId
        for (deviceShareBean in deviceList) {
            // Only a record received by this user, with readNum 0 and shareStatus 0, qualifies;
            // the first one in list order is returned.
            if (deviceShareBean.receiveUserId == appUserId &&
                deviceShareBean.readNum == 0 && deviceShareBean.shareStatus == 0
            ) {
                return deviceShareBean
            }
        }

        return null
    }

    /***
     * 格式化设备
     */
    fun formatDevice(shareBean: HttpDeviceShareBean): Device {
        // Builds a new Device from the share record; version and supportUnit are empty, unit1 to
        // unit3 are null, and appUserId comes from SP's instance, not from the bean.
        val deviceTemp = Device()
        deviceTemp.deviceId = shareBean.deviceId
        deviceTemp.roomId = shareBean.roomId
        deviceTemp.subUserId = shareBean.subUserId
        deviceTemp.deviceName = shareBean.deviceName
        deviceTemp.mac = shareBean.deviceMac
        deviceTemp.createTime = shareBean.createTime.toString()
        deviceTemp.type = shareBean.cid
        deviceTemp.vid = shareBean.vid
        deviceTemp.pid = shareBean.pid
        deviceTemp.version = ""
        deviceTemp.supportUnit = ""
        deviceTemp.unit1 = null
        deviceTemp.unit2 = null
        deviceTemp.unit3 = null
        deviceTemp.appUserId = SP.getInstance().appUserId
        deviceTemp.shareId = shareBean.id
        deviceTemp.shareRole = shareBean.shareRole
        return deviceTemp
    }

    fun addShareDeviceToDeviceTable(context: Context, shareBean: HttpDeviceShareBean) {
        val device = formatDevice(shareBean)
        DBHelper.getInstance().addDevice(device)
        // Must follow addDevice, because getCustomInfo reads the device back from DBHelper and
        // does nothing when no row exists.
        getCustomInfo(context, device.deviceId)
    }

    private fun getCustomInfo(context: Context, deviceId: Long) {
        val device = DBHelper.getInstance().findDevice(deviceId)
        device?.let {
            CustomizeInfoUtils.getInstance(context).getCustomizeInfo(
                device.appUserId, SP.getInstance().token, device.type, device.vid, device.pid,
                true, object : CustomizeInfoUtils.onCustomizeInfoListener {
                    override fun onSuccess(customizeInfo: CustomizeInfo) {
                        device.bindUrl = customizeInfo.bindIcon
                        device.iconUrl = customizeInfo.icon
                        GlideShowImgUtil.prestrain(context, customizeInfo.icon)
                        GlideShowImgUtil.prestrain(context, customizeInfo.bindIcon)
                        // Saves the device a second time, now with bindUrl and iconUrl set, after
                        // starting preloads of both images.
                        DBHelper.getInstance().addDevice(device)
                    }

                    // On failure the row keeps no icon URLs.
                    override fun onFailure() {

                    }
                })
        }
    }
}
