/*
 * Identifies one OTA version check: the device it is for and the firmware version it was asked
 * with. checkKey joins the two, so a result is only applied while the store still expects that
 * device and version.
 */
package com.solretro.module0077codetable.utils

internal data class CodeTableOtaCheckToken(
    val deviceId: Long,
    val version: String
) {
    val checkKey: String
        get() = "$deviceId:$version"
}
