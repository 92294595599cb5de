package com.solretro.morego.fluttermodule.impl

import com.solretro.morego.fluttermodule.DeviceModel

/**
 * 设备页面
 */
interface IDevice {
    /*
    获取当前连接的设备
     */
    fun getDevice():DeviceModel
    /*
    删除设备
     */
    fun deleteDevice(deviceId: Long)
    /*
    更新设备版本号
     */
    fun updateVersion(version: String, device: DeviceModel)
    /*
    修改设备名称
     */
    fun modifyName(name: String, device: DeviceModel)
}
