/*
 * Formats bytes as comma-separated uppercase hex, for example 0x0A,0xFF.
 */
package com.solretro.sdk.ailink

fun ByteArray.toHexString(): String {
    return this.joinToString(",") { String.format("0x%02X", it) }
}
