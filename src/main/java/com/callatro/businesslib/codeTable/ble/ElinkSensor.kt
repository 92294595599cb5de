/*
 * Holds one sensor's type, signal strength, MAC bytes, name, link state and MAC type, and can be
 * passed between Android components as a Parcelable. Equality and hashing are written by hand so
 * that the MAC array is compared by its bytes rather than by reference.
 */
package com.callatro.businesslib.codeTable.ble

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 传感器信息
 */
@Parcelize
data class ElinkSensor(

    /**
     * 传感器类型
     */
    val type: ElinkSensorType = ElinkSensorType.HEART_RATE,

    /**
     * 信号强度 dBm
     */
    val rssi: Int = 0,

    /**
     * 传感器MAC
     */
    val mac: ByteArray,

    /**
     * 传感器名称
     */
    val name: String = "",

    /**
     * 连接状态
     */
    var state: ElinkSensorConnectState? = null,
    /**
     * MAC的类型  0：固定MAC
     */
    val macType: Byte = 0x00.toByte()
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ElinkSensor

        if (rssi != other.rssi) return false
        if (macType != other.macType) return false
        if (type != other.type) return false
        // contentEquals compares the two MAC arrays byte by byte; a plain != on arrays would only
        // match the very same array instance.
        if (!mac.contentEquals(other.mac)) return false
        if (name != other.name) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes in every field that equals compares, so equal sensors hash alike. Because state is
        // a var, changing it alters the hash of a sensor already stored in a hash set or map.
        var result = rssi
        result = 31 * result + macType
        result = 31 * result + type.hashCode()
        result = 31 * result + mac.contentHashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Sensor(type=$type, rssi=$rssi, mac=${mac.formatMac()}, name='$name', state=$state, macType=$macType)"
    }

    /**
     * 是否为固定MAC
     */
    fun isFixedMac(): Boolean {
        return macType == 0x00.toByte()
    }

}
