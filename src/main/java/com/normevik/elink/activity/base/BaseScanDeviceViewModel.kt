/*
 * Keeps two lists for a device scan screen: devices seen during the current scan, and bound
 * devices read from the local database and filtered to scooter types. initData fills the bound
 * list once, and isBound queries it by mac. getCustomizeInfo fetches display data for a scanned
 * device and then appends it to deviceList. The isContainDevice overloads look a device up by mac
 * in that list, and clearDeviceList resets it.
 */
package com.normevik.elink.activity.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.ScanDevicesBean
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.greendaolib.bean.CustomizeInfo
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.GlideShowImgUtil
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.VerificationDeviceUtils

abstract class BaseScanDeviceViewModel : BaseViewModel() {

    /**
     * 扫描到的设备列表
     */
    val deviceList: MutableLiveData<List<ScanDevicesBean>> = MutableLiveData()

    /**
     * 已添加的设备列表
     */
    private val boundDeviceList = MutableLiveData<List<Device>>(emptyList())

    /**
     * getAddDeviceList is called only here, so a device bound later is not seen by isBound until
     * initData runs again.
     */
    override fun initData() {
        getAddDeviceList()
    }

    /**
     * 刷新已添加设备列表
     */
    private fun getAddDeviceList() {
        val arrayList = arrayListOf<Device>()
        DBHelper.getInstance().findAllDevice().forEach {
            // Devices whose type fails isScooterDevice are dropped, so isBound returns false for
            // them even when they are stored.
            if (VerificationDeviceUtils.isScooterDevice(it.type)) {
                arrayList.add(it)
            }
        }
        // LiveData.setValue must run on the main thread.
        boundDeviceList.value = arrayList
    }

    /**
     * 获取定制数据
     *
     * @param context          上下文
     * @param scanDevicesBean  设备信息
     */
    fun getCustomizeInfo(context: Context, scanDevicesBean: ScanDevicesBean) {
        // 获取当前设备列表，如果为空则创建新列表
        val currentList = deviceList.value?.toMutableList() ?: arrayListOf()

        // Each callback appends to the list current when it returns and publishes that. The device is added
        // on both success and failure, and only its icon URLs and name differ.
        CustomizeInfoUtils.getInstance(context).getCustomizeInfo(
            SP.getInstance().appUserId, SP.getInstance().token,
            scanDevicesBean.type, scanDevicesBean.vid, scanDevicesBean.pid, true,
            object : CustomizeInfoUtils.onCustomizeInfoListener {
                override fun onSuccess(customizeInfo: CustomizeInfo) {
                    // Writes straight into the caller's bean, replacing any icon URLs and name it
                    // already held.
                    scanDevicesBean.iconurl = customizeInfo.icon
                    scanDevicesBean.bigIconUrl = customizeInfo.bindIcon
                    scanDevicesBean.deviceName =
                        CustomizeInfoUtils.getInstance(context)
                            .getDeviceBindNameByClient(customizeInfo.cid, customizeInfo.name)
                    GlideShowImgUtil.prestrain(context, customizeInfo.icon)
                    GlideShowImgUtil.prestrain(context, customizeInfo.bindIcon)

                    // 添加设备并更新LiveData
                    deviceList.value = (deviceList.value ?: currentList) + scanDevicesBean
                }

                // The bean is added with the fields it arrived with.
                override fun onFailure() {
                    // 使用传入的默认信息也要触发更新
                    deviceList.value = (deviceList.value ?: currentList) + scanDevicesBean
                }
            })
    }

    /**
     * 是否已经扫描到此设备
     */
    fun isContainDevice(mac: String): Boolean {
        // This is a linear search on mac. It returns false while deviceList has no value yet.
        return deviceList.value?.find { it.mac == mac } != null
    }

    /**
     * Unlike the String overload, a match also copies the new manufacturerData into the stored
     * bean. The search stops at the first bean with that mac.
     */
    fun isContainDevice(data: BleValueBean): Boolean {
        return deviceList.value?.find {
            if (it.mac == data.mac) {
                it.manufacturerData = data.manufacturerData
                return@find true
            }
            return@find false
        } != null
    }

    /**
     * 是否已经添加了此设备
     */
    fun isBound(mac: String): Boolean {
        // The list starts as emptyList, so this returns false for any mac before initData runs.
        return boundDeviceList.value?.find {
            if (it.mac == mac) {
                return@find true
            }
            return@find false
        } != null
    }

    /**
     * 是否是L1 尾灯
     */
    fun isL1(bleValueBean: BleValueBean): Boolean {
        // All three checks must pass. For example, cid accepted by isBikeTailLight with pid 3 and
        // vid 2 gives false.
        return DeviceBindUtils.isBikeTailLight(bleValueBean.cid) && bleValueBean.pid == 3 && bleValueBean.vid == 3
    }

    /**
     * 清空扫描到的设备列表
     */
    fun clearDeviceList() {
        // Sets an empty list rather than null. After this, isContainDevice returns false for every
        // mac, and getCustomizeInfo starts from an empty copy.
        deviceList.value = emptyList()
    }
}
