package com.normevik.httplib.subDevice.req

// 添加或更新子设备配置
data class RqeAddOrUpdateSubDeviceConfig(
    val macType: Int
)
