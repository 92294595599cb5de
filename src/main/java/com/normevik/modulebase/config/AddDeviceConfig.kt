package com.normevik.modulebase.config

import com.normevik.modulebase.R

/**
 * 用于配置添加设备
 *
 */
val supportDevice: List<SupportDevice>
    get() = listOf(
        SupportDevice(
            R.string.device_type_code_table,
            listOf(0x77),
            R.mipmap.morego_add_pic_6,
            SupportDeviceType.BLE_GPS
        ),
        SupportDevice(
            R.string.device_type_bike_tail_light,
            listOf(0x85),
            R.mipmap.morego_add_pic_tail_light,
            SupportDeviceType.BLE
        ),
    )
