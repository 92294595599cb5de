/*
 * Holds the wanted cid list and the scanned device list, and decides which devices are listed,
 * refreshed or need a toast. addDevice updates the signal of a known mac and sorts again, or hands
 * a new device to getCustomizeInfo.
 */
package com.normevik.elink.activity.scan

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.ScanDevicesBean
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.elink.activity.base.BaseScanDeviceViewModel
import kotlin.math.abs

class ScanDeviceViewModel : BaseScanDeviceViewModel() {

    val cid = MutableLiveData(intArrayOf(51))

    fun addDevice(context: Context, scanDevicesBean: ScanDevicesBean) {
        // 极致过滤。只过滤不需要电动车配网的设备
        if (isIgnoreDevice(scanDevicesBean)) {
            return
        }
        if (isContainDevice(scanDevicesBean.mac)) {
            // Items are changed in place and the list is set again, sorted by absolute bledb, so
            // -45 comes before -70.
            deviceList.value = deviceList.value.orEmpty().map {
                it.apply {
                    if (it.mac == scanDevicesBean.mac) {
                        bledb = scanDevicesBean.bledb
                    }
                }
            }.sortedBy {
                abs(it.bledb)
            }
            return
        }
        getCustomizeInfo(context, scanDevicesBean)
    }

    /**
     * 极致过滤。
     * @param data ScanDevicesBean
     * @return Boolean true:不需要配网电动车。false:需要配网
     */
    private fun isIgnoreDevice(data: ScanDevicesBean): Boolean {
        // Only a smart-electric device with at least 15 bytes of manufacturer data can be ignored,
        // when the byte at index 14 equals 1.
        if (DeviceBindUtils.isSmartElectric(data.type)) {
            // 广播包的第15个字节为1时不需要配网
            if (data.manufacturerData.size >= 15) {
                return data.manufacturerData[14].toInt() == 1
            }
        }
        return false
    }

    fun isNeedToast(bean: ScanDevicesBean): Boolean {
        if (DeviceBindUtils.isSmartElectric(bean.type)) {
            if (bean.manufacturerData.size >= 15) {
                // Any value other than 2 at index 14 asks for the toast. Shorter data or other
                // types never do.
                return bean.manufacturerData[14].toInt() != 2
            }
        }
        return false
    }

    fun isSupportDevice(bleValueBean: BleValueBean): Boolean {
        val cid = bleValueBean.cid
        val supportedCids = this.cid.value ?: return false
        if (supportedCids.contains(cid)) {
            // Tail-light cids must also pass isL1.
            if (DeviceBindUtils.isBikeTailLight(cid)) return isL1(bleValueBean)
            return true
        }
        return false
    }

}
