/*
 * Links a device and an ephemeris type to an expiry time, which may be null.
 */
package com.callatro.businesslib.codeTable.bean

import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType

data class ElinkCodeTableEphemerisExpiredTime(
    val deviceId: Long,
    val type: ElinkEphemerisType,
    val expiredTime: Long? = null
)
