/*
 * Holds the add-device screen's state on top of the shared scan logic: the supported device types,
 * the Bluetooth on/off flag and the animated dot count.
 */
package com.normevik.elink.activity.add

import androidx.lifecycle.MutableLiveData
import com.normevik.elink.activity.base.BaseScanDeviceViewModel
import com.normevik.modulebase.config.SupportDevice
import com.normevik.modulebase.config.supportDevice

class AddDeviceViewModel : BaseScanDeviceViewModel() {

    val supportDeviceList = MutableLiveData<List<SupportDevice>>(supportDevice)

    // 蓝牙状态
    val bleOpen = MutableLiveData<Boolean>()

    /**
     * The fragment steps this through 1..maxDots.
     */
    val dotCount = MutableLiveData(0)

    val maxDots = 3

}
