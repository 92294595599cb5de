/*
 * Converts between Kotlin values and the byte layouts of BLE command payloads: big-endian
 * integers, MAC strings, sign-magnitude altitude, flagged mileage, weekdays and byte-coded enums.
 * Encoders and decoders come in matching pairs, so a value written into a frame is read back by
 * its partner: Long.toByteArray with ByteArray.toLong, Int.toByteArray with ByteArray.toInt,
 * toAltitudeBytes with toAltitudeInt, and formatMac with parseMacToByteArray. merge concatenates
 * the encoded pieces into one payload. The functions share no state; only the weekday and
 * time-zone helpers read the default calendar or zone. The byte-to-enum lookups scan values(), and
 * an unknown byte gives either null or a fixed fallback entry, depending on the function.
 */
package com.callatro.businesslib.codeTable.ble

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar

/**
 * Encodes the Long as 8 big-endian bytes and keeps only the low 4, so bits above 32 are dropped;
 * for example, 0x1_0000_0001L becomes 00 00 00 01. ByteArray.toLong reads this 4-byte form back.
 */
fun Long.toByteArray(): ByteArray {
    val buffer = ByteBuffer.allocate(8)
    buffer.order(ByteOrder.BIG_ENDIAN)
    buffer.putLong(this)
    // The range 4 until 8 selects the least significant half of the big-endian buffer.
    return buffer.array().copyOfRange(4, buffer.array().size)
}


/**
 * A negative Byte prints as its unsigned two's-complement value, so -1 gives "FF". For example,
 * [0x0A, -1] gives "0A, FF", and an empty array gives an empty string.
 */
fun ByteArray.toHexString(separator: String = ", "): String {
    return joinToString(separator) { byte -> "%02X".format(byte) }
}

/**
 * 将 ByteArray 转换为 MAC 地址字符串（格式为 XX:XX:XX:XX:XX:XX）。
 *
 * @return 转换后的 MAC 地址字符串。
 */
fun ByteArray.formatMac(): String {
    // The array length is not checked: each byte becomes one uppercase pair, joined by colons. The
    // uppercase output matches the pattern that parseMacToByteArray accepts.
    return toHexString(":")
}

/** The same formatting in the plain-function form some callers use. */
@JvmName("formatMacOf")
fun formatMac(mac: ByteArray): String = mac.formatMac()

/**
 * 解析 MAC 地址字符串到 ByteArray。
 *
 * MAC 地址格式必须为 "XX:XX:XX:XX:XX:XX"，XX 为两个十六进制数字。
 *
 * @return ByteArray，表示 MAC 地址的 6 个字节。
 * @throws IllegalArgumentException 如果格式不正确。
 */
fun String.parseMacToByteArray(): ByteArray {
    // 验证 MAC 地址格式
    require(this.matches(Regex("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$"))) {
        "Invalid MAC format: must match 'XX:XX:XX:XX:XX:XX'"
    }

    // 将 MAC 地址分割为单独的字节并转换
    return this.split(":").map { it.toInt(16).toByte() }.toByteArray()
}


/**
 * Rebuilds an unsigned 32-bit value from four big-endian bytes. Masking each byte with 0xFF stops
 * sign extension, so [0xFF, 0, 0, 1] gives 4278190081, not a negative number. For inputs
 * 0..0xFFFFFFFF this reverses Long.toByteArray.
 */
fun ByteArray.toLong(): Long {
    if (this.size != 4) {
        // Any length other than 4 is rejected, including an empty array.
        throw IllegalArgumentException("ByteArray must be exactly 4 bytes long")
    }

    return ((this[0].toLong() and 0xFFL) shl 24) or
            ((this[1].toLong() and 0xFFL) shl 16) or
            ((this[2].toLong() and 0xFFL) shl 8) or
            (this[3].toLong() and 0xFFL)
}

/**
 * Parses a 2-byte ByteArray into an altitude value.
 *
 * - Bit15 is the sign bit (0 for positive, 1 for negative).
 * - Bits 0-14 represent the altitude value.
 *
 * @return The altitude value as an integer.
 */
fun ByteArray.toAltitudeInt(): Int {
    // Ensure the byte array has exactly 2 elements
    require(this.size == 2) { "Input must be 2 bytes" }

    // Convert the 2-byte array into a single integer
    val number = (this[0].toInt() and 0xFF shl 8) or (this[1].toInt() and 0xFF)

    // Extract the sign bit (bit15)
    val signBit = (number shr 15) and 0x1

    // Extract the height by masking the lower 15 bits
    val altitude = number and 0x7FFF

    // Apply the sign based on bit15
    return if (signBit == 1) -altitude else altitude
}

/**
 * Reads a 2-byte big-endian value whose bit15 chooses the scale: when it is set, the low 15 bits
 * are divided by 10; when it is clear, they are divided by 100. For example, 0x80 0x7B gives 12.3
 * and 0x00 0x7B gives 1.23. The largest results are therefore 3276.7 and 327.67.
 */
fun ByteArray.parseMileageBigEndian(): Double {
    require(this.size == 2) { "Input must be 2 bytes" }

    // 合并为整数
    val number = (this[0].toInt() and 0xFF shl 8) or (this[1].toInt() and 0xFF)

    // 提取小数点标志位（bit15）和数据部分（bit0-14）
    val decimalFlag = (number shr 15) and 0x1
    // Masking off bit15 stops the flag from adding 32768 to the value.
    val value = number and 0x7FFF

    // 根据标志位调整前导 0 的数量并解析为浮点数
    return if (decimalFlag == 1) {
        value.toDouble() / 10// 一个前导 0
    } else {
        value.toDouble() / 100 // 两个前导 0
    }
}

/**
 * Converts an Int to a ByteArray in big-endian order.
 *
 * This extension function converts an integer value into a ByteArray with two bytes,
 * where the most significant byte (high 8 bits) is in the first position, and the
 * least significant byte (low 8 bits) is in the second position.
 *
 * @receiver The integer value to be converted.
 * @return A ByteArray representation of the integer value in big-endian format.
 */
fun Int.toByteArray(): ByteArray {
    // Allocate a ByteBuffer with a size of 2 bytes, as an Int here fits within 2 bytes.
    val byteBuffer = ByteBuffer.allocate(2)

    // Set the byte order to big-endian to ensure the first byte is the most significant.
    byteBuffer.order(ByteOrder.BIG_ENDIAN)

    // Put the integer value into the ByteBuffer.
    byteBuffer.putShort(this.toShort())

    // Return the byte array representation of the ByteBuffer.
    return byteBuffer.array()
}


/**
 * Writes altitude in sign-magnitude form: the absolute value goes in bits 0-14 and bit15 marks a
 * negative number, which is the layout toAltitudeInt reads. For example, -100 becomes 100 or
 * 0x8000, which is 0x8064, giving [0x80, 0x64]. The range stops at -32767 because a magnitude of
 * 32768 would need bit15. Zero always encodes as [0x00, 0x00].
 */
fun Int.toAltitudeBytes(): ByteArray {
    require(this in -32767..32767) { "Altitude must be in [-32767, 32767]" }

    var number = this
    val isNegative = number < 0
    // The value is made positive before the sign bit is set, so the low bits hold the magnitude
    // rather than a two's-complement pattern.
    if (isNegative) number = -number // Convert to positive

    // Add negative marker (bit15 set)
    if (isNegative) number = number or 0x8000

    // Convert to ByteArray
    return byteArrayOf(
        (number shr 8).toByte(),
        (number).toByte()
    )

}

/**
 * Converts a ByteArray (big-endian) to an integer.
 *
 * @return Int.
 */
fun ByteArray.toInt(): Int {
    // Exactly two bytes are required; any other size throws IllegalArgumentException.
    require(size == 2) { "ByteArray must be of size 2" }
    val bb = ByteBuffer.wrap(this)
    bb.order(ByteOrder.BIG_ENDIAN)
    // Masking with 0xFFFF reads the short as unsigned, so [0xFF, 0xFF] gives 65535 rather than -1.
    // Here bit15 is part of the number, unlike in toAltitudeInt. Int.toByteArray writes the low 16
    // bits in this order.
    return bb.getShort().toInt() and 0xFFFF
}

/**
 * Treats the receiver as epoch milliseconds and takes its weekday in the default calendar and time
 * zone. The same instant can therefore map to different days on devices in different zones.
 */
fun Long.toElinkWeek(): ElinkWeek {
    // The labelled receiver is needed because, inside apply, a bare this would refer to the
    // Calendar.
    val calendar = Calendar.getInstance().apply { timeInMillis = this@toElinkWeek }
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> ElinkWeek.SUNDAY
        Calendar.MONDAY -> ElinkWeek.MONDAY
        Calendar.TUESDAY -> ElinkWeek.TUESDAY
        Calendar.WEDNESDAY -> ElinkWeek.WEDNESDAY
        Calendar.THURSDAY -> ElinkWeek.THURSDAY
        Calendar.FRIDAY -> ElinkWeek.FRIDAY
        Calendar.SATURDAY -> ElinkWeek.SATURDAY
        else -> throw IllegalArgumentException("Invalid day of week: ${calendar.get(Calendar.DAY_OF_WEEK)}")
    }
}

/**
 * Extension function to merge a list of byte arrays into a single byte array.
 * The resulting byte array is the concatenation of all byte arrays in the list, in order.
 *
 * @return A new byte array containing all the elements of the input byte arrays in sequence.
 */
fun List<ByteArray>.merge(): ByteArray {
    // Adding up all sizes first lets the result be allocated once; an empty list gives an empty
    // array.
    val totalSize = this@merge.sumOf { it.size }
    val mergedArray = ByteArray(totalSize)
    var currentIndex = 0

    // Arrays are copied in list order, so [01, 02] followed by [03] gives [01, 02, 03].
    this@merge.forEach { byteArray ->
        System.arraycopy(byteArray, 0, mergedArray, currentIndex, byteArray.size)
        // Advancing the offset by each array's size places the next array directly after it, with
        // no gaps.
        currentIndex += byteArray.size
    }

    return mergedArray
}

/**
 * Extension function to get the time zone offset in hours at this epoch millisecond
 * for the given time zone (the system default time zone if omitted).
 *
 * @return The time zone offset in hours as an integer.
 */
fun Long.toTimeZone(zoneId: ZoneId = ZoneId.systemDefault()): Int {
    // Get the ZoneOffset for the given time zone at this instant.
    val zoneOffset = zoneId.rules.getOffset(Instant.ofEpochMilli(this))

    // Calculate the offset in hours by converting total seconds to hours.
    return zoneOffset.totalSeconds / 3600
}


/**
 * Extension function for Byte to convert it to ElinkWeek enum.
 *
 * @return The corresponding ElinkWeek enum value or null if no match is found.
 */
fun Byte.toElinkWeek(): ElinkWeek? {
    // Unlike Long.toElinkWeek, which works from a timestamp, this maps a raw byte to a weekday by
    // matching value. An unrecognised byte gives null.
    return ElinkWeek.values().find { it.value == this }
}

/**
 * Extension function for Byte to convert it to ElinkGender enum.
 *
 * @return The corresponding ElinkGender enum value or UNSET if no match is found.
 */
fun Byte.toElinkGender(): ElinkGender {
    // An unrecognised byte gives UNSET instead of null, so callers always get an entry.
    return ElinkGender.values().find { it.value == this } ?: ElinkGender.UNSET
}

/**
 * Extension function for Byte to convert it to ElinkGpsMode enum.
 *
 * @return The corresponding ElinkGpsMode enum value or AUTO if no match is found.
 */
fun Byte.toElinkGpsMode(): ElinkGpsMode {
    // An unknown byte falls back to AUTO.
    return ElinkGpsMode.values().find { it.value == this } ?: ElinkGpsMode.AUTO
}

/**
 * Extension function for Byte to convert it to ElinkSoundType enum.
 *
 * @return The corresponding ElinkSoundType enum value or null if no match is found.
 */
fun Byte.toElinkSoundType(): ElinkSoundType? {
    // A byte that matches no sound type gives null, so callers must handle that case.
    return ElinkSoundType.values().find { it.value == this }
}

/**
 * Extension function for Byte to convert it to ElinkChords enum.
 *
 * @return The corresponding ElinkChords enum value or DO if no match is found.
 */
fun Byte.toElinkChords(): ElinkChords {
    // Matching uses the cmd field rather than value; the DO fallback means an entry is always
    // returned.
    return ElinkChords.values().find { it.cmd == this } ?: ElinkChords.DO
}

/** The same lookup in the plain-function form some callers use. */
@JvmName("toElinkChordsOf")
fun toElinkChords(byte: Byte): ElinkChords = byte.toElinkChords()

/**
 * Returns true only for the seven _OCTAVE_UP entries; every other chord gives false.
 */
fun ElinkChords.isUpChords(): Boolean {
    return this == ElinkChords.DO_OCTAVE_UP ||
            this == ElinkChords.RE_OCTAVE_UP ||
            this == ElinkChords.ME_OCTAVE_UP ||
            this == ElinkChords.FA_OCTAVE_UP ||
            this == ElinkChords.SOL_OCTAVE_UP ||
            this == ElinkChords.LA_OCTAVE_UP ||
            this == ElinkChords.SI_OCTAVE_UP
}

/**
 * Extension function for Byte to convert it to ElinkUnitType enum.
 *
 * @return The corresponding ElinkUnitType enum value or METRIC if no match is found.
 */
fun Byte.toElinkUnitType(): ElinkUnitType {
    // An unrecognised unit byte falls back to METRIC.
    return ElinkUnitType.values().find { it.value == this } ?: ElinkUnitType.METRIC
}

/**
 * Extension function for Byte to convert it to ElinkBatteryState enum.
 *
 * @return The corresponding ElinkBatteryState enum value or null if no match is found.
 */
fun Byte.toElinkBatteryState(): ElinkBatteryState? {
    // A byte that matches no battery state gives null.
    return ElinkBatteryState.values().find { it.value == this }
}

/**
 * Extension function for Byte to convert it to ElinkSensorScanState enum.
 *
 * @return The corresponding ElinkSensorScanState enum value or null if no match is found.
 */
fun Byte.toElinkSensorScanState(): ElinkSensorScanState? {
    return ElinkSensorScanState.values().find { it.value == this }
}

/**
 * Extension function for Byte to convert it to ElinkSensorType enum.
 *
 * @return The corresponding ElinkSensorType enum value or HEART_RATE if no match is found.
 */
fun Byte.toElinkSensorType(): ElinkSensorType {
    // An unknown sensor byte falls back to HEART_RATE, so it cannot be told apart from a real
    // heart-rate sensor.
    return ElinkSensorType.values().find { it.value == this } ?: ElinkSensorType.HEART_RATE
}

/**
 * Extension function for Byte to convert it to ElinkSensorConnectState enum.
 *
 * @return The corresponding ElinkSensorConnectState enum value or null if no match is found.
 */
fun Byte.toElinkSensorConnectState(): ElinkSensorConnectState? {
    return ElinkSensorConnectState.values().find { it.value == this }
}

/**
 * Extension function for Byte to convert it to ElinkBindState enum.
 *
 * @return The corresponding ElinkBindState enum value or null if no match is found.
 */
fun Byte.toElinkBindState(): ElinkBindState? {
    // A byte that matches no bind state gives null.
    return ElinkBindState.values().find { it.value == this }
}

/**
 * Extension function for Byte to convert it to ElinkRideStatus enum.
 *
 * @return The corresponding ElinkRideStatus enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkRideStatus(): ElinkRideStatus {
    // An unrecognised ride-status byte becomes UNKNOWN.
    return ElinkRideStatus.values().find { it.value == this } ?: ElinkRideStatus.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkEphemerisState enum.
 *
 * @return The corresponding ElinkEphemerisState enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkEphemerisState(): ElinkEphemerisState {
    return ElinkEphemerisState.values().find { it.value == this } ?: ElinkEphemerisState.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkEphemerisType enum.
 *
 * @return The corresponding ElinkEphemerisType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkEphemerisType(): ElinkEphemerisType {
    return ElinkEphemerisType.values().find { it.value == this } ?: ElinkEphemerisType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkFileType enum.
 *
 * @return The corresponding ElinkFileType enum value or EPHEMERIS if no match is found.
 */
fun Byte.toElinkFileType(): ElinkFileType {
    // An unknown file-type byte falls back to EPHEMERIS.
    return ElinkFileType.values().find { it.value == this } ?: ElinkFileType.EPHEMERIS
}

/**
 * Extension function for Byte to convert it to ElinkCodeState enum.
 *
 * @return The corresponding ElinkCodeState enum value or SUCCESS if no match is found.
 */
fun Byte.toElinkCodeState(): ElinkCodeState {
    // Any code that is not defined in ElinkCodeState decodes as SUCCESS.
    return ElinkCodeState.values().find { it.value == this } ?: ElinkCodeState.SUCCESS
}

/**
 * Extension function for Byte to convert it to ElinkNavigationDirection enum.
 *
 * @return The corresponding ElinkNavigationDirection enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkNavigationDirection(): ElinkNavigationDirection {
    return ElinkNavigationDirection.values().find { it.value == this } ?: ElinkNavigationDirection.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkChipType enum.
 *
 * @return The corresponding ElinkChipType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkChipType(): ElinkChipType {
    // An unrecognised chip byte becomes UNKNOWN.
    return ElinkChipType.values().find { it.value == this } ?: ElinkChipType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkFallAlertType enum.
 *
 * @return The corresponding ElinkFallAlertType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkFallAlertType(): ElinkFallAlertType {
    return ElinkFallAlertType.values().find { it.value == this } ?: ElinkFallAlertType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkPositioningType enum.
 *
 * @return The corresponding ElinkPositioningType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkPositioningType(): ElinkPositioningType {
    return ElinkPositioningType.values().find { it.value == this } ?: ElinkPositioningType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkAutoPageTurningType enum.
 *
 * @return The corresponding ElinkAutoPageTurningType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkAutoPageTurningType(): ElinkAutoPageTurningType {
    // An unknown page-turning byte becomes UNKNOWN.
    return ElinkAutoPageTurningType.values().find { it.value == this } ?: ElinkAutoPageTurningType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkDeleteEphemerisType enum.
 *
 * @return The corresponding ElinkDeleteEphemerisType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkDeleteEphemerisType(): ElinkDeleteEphemerisType {
    return ElinkDeleteEphemerisType.values().find { it.value == this } ?: ElinkDeleteEphemerisType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ElinkGpsGalaxyType enum.
 *
 * @return The corresponding ElinkGpsGalaxyType enum value or UNKNOWN if no match is found.
 */
fun Byte.toElinkGpsGalaxyType(): ElinkGpsGalaxyType {
    return ElinkGpsGalaxyType.values().find { it.value == this } ?: ElinkGpsGalaxyType.UNKNOWN
}

/**
 * Extension function for Byte to convert it to ELinkSensorSettingType enum.
 *
 * @return The corresponding ELinkSensorSettingType enum value or HEART_RATE if no match is found.
 */
fun Byte.toElinkSensorSettingType(): ELinkSensorSettingType {
    // This returns ELinkSensorSettingType, which uses a capital L, and falls back to HEART_RATE.
    return ELinkSensorSettingType.values().find { it.value == this } ?: ELinkSensorSettingType.HEART_RATE
}


/**
 * Extension function to convert a byte to its unsigned integer representation.
 * This is useful when working with byte data that should be treated as an unsigned value.
 *
 * @return An integer representing the unsigned value of the byte.
 */
fun Byte.toUnsignedByte(): Int {
    // Masking keeps only the low 8 bits, so -1 gives 255 and 0x80 gives 128.
    return this.toInt() and 0xFF // 转为无符号值
}
