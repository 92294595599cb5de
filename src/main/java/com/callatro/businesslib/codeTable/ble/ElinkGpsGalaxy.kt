package com.callatro.businesslib.codeTable.ble

/**
 * @Description gps信息
 * @param id prn
 * @param rssi 信号强度
 */
data class ElinkGpsGalaxy(
    val type: ElinkGpsGalaxyType = ElinkGpsGalaxyType.UNKNOWN,
    val id: Int,
    val rssi: Int,
)
