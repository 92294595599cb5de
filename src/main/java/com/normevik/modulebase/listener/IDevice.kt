package com.normevik.modulebase.listener

import com.normevik.greendaolib.bean.Device

/**
 * A fragment与Activity的交互
 */
interface IDevice {
    /**
     * 当前设备修改
     */
    fun onDeviceChanged(
        device: Device,
        isNewBind: Boolean,
        resetCodeTableHomeTipsBanner: Boolean = true
    )

    /**
     * 蓝牙连接状态改变
     *
     * @param bleState  连接状态
     * @param mac       MAC地址
     */
    fun onBleStateChanged(bleState: BleState, mac: String? = null)
}
