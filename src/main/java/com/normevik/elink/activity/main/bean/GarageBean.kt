package com.normevik.elink.activity.main.bean

import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.normevik.greendaolib.bean.Device

/*
GarageBean设备管理
 */
data class GarageBean(
    val device: Device,                    // 设备信息
    val selected: Boolean = false,         // 是否选中
    val connected: Boolean = false,        // 设备连接状态
    val battery: ElinkCodeTableRealtimeDataEvent? = null
)
