/*
 * Connection kinds of a supported device, each with a fixed integer code.
 */
package com.normevik.modulebase.config

enum class SupportDeviceType(val type: Int) {
    BLE(0),
    BLE_4G(1),
    BLE_GPS(2),
}
