/*
 * Null-aware identity check for Device values. Two nulls match, a single null never matches, and
 * otherwise both deviceId and deviceName must be equal, so the same deviceId with a different
 * deviceName gives false.
 */
package com.normevik.elink.utils

import com.normevik.greendaolib.bean.Device

/**
 * Device 扩展函数：检查两个 Device 是否代表同一设备
 * 
 * 比较规则：
 * - 同时为 null：返回 true（两个都是空，认为相等）
 * - 一个为 null，另一个不为 null：返回 false（一个是空，另一个不是，不相等）
 * - 同时不为 null：比较 [Device.deviceId] 是否相等，并且 [Device.deviceName] 是否相等，两个都相等时返回 true
 * 
 * @receiver 第一个 Device 对象（可为 null）
 * @param other 要比较的第二个 Device 对象（可为 null）
 * @return 如果两个 Device 代表同一设备返回 true，否则返回 false
 */
fun Device?.equalTo(other: Device?): Boolean {
    // After the two null checks below, these locals are smart-cast to non-null Device, so the
    // final comparison needs no safe calls.
    val first = this
    val second = other
    // 情况1：同时为 null（都是空），认为相等
    if (first == null && second == null) {
        return true
    }
    // 情况2：一个为 null，另一个不为 null（一个是空，另一个不是），不相等
    if (first == null || second == null) {
        return false
    }
    // 情况3：同时不为 null，比较 deviceId 和 deviceName 是否都相等
    return first.deviceId == second.deviceId 
        && first.deviceName == second.deviceName
}
