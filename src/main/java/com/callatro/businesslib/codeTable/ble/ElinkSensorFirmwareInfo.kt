/*
 * Describes a sensor's firmware: its type, MAC bytes, version, model and manufacturer code.
 * Equality and hashing are written by hand to compare the MAC by content, and toString prints the
 * MAC through formatMac rather than as an array reference.
 */
package com.callatro.businesslib.codeTable.ble

/**
 * 传感器固件信息
 */
data class ElinkSensorFirmwareInfo(

    /**
     * 传感器类型
     */
    val type: ElinkSensorType?,

    /**
     * MAC地址
     */
    val mac: ByteArray,

    /**
     * 固件版本号
     */
    val version: String,

    /**
     * 型号
     */
    val model: String,

    /**
     * 生产商码
     */
    val manufacturer: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ElinkSensorFirmwareInfo

        if (type != other.type) return false
        if (!mac.contentEquals(other.mac)) return false
        if (version != other.version) return false
        if (model != other.model) return false
        if (manufacturer != other.manufacturer) return false

        return true
    }

    override fun hashCode(): Int {
        // A null type contributes 0, which matches equals, where two null types count as equal.
        // Each further field is folded in with the factor 31.
        var result = type?.hashCode() ?: 0
        result = 31 * result + mac.contentHashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + manufacturer.hashCode()
        return result
    }

    override fun toString(): String {
        return "ElinkSensorFirmwareInfo(type=$type, mac=${mac.formatMac()}, version='$version', model='$model', manufacturer='$manufacturer')"
    }


}
