/*
 * Stand-in scooter with the sharing settings (test side): on top of the stand-in scooter's MCU it
 * keeps a list of keys (433, BLE or NFC fobs with an 8-byte id and a name), lists them and the key
 * types it takes when asked, adds a key when add-key mode starts (the rider presents a new fob at
 * once), deletes and renames keys; it runs a distance calibration: once started it measures the
 * phone at [measuredPercentage] and keeps the distance the app confirms; and it reports and applies
 * its auto lock and auto security settings. It answers by function byte, in the layouts that
 * ParseData reads.
 */
package com.solretro.deviceshare

import com.normevik.elink.host.StandInBleDevice
import com.solretro.smartscooter.StandInScooter

class SettingsScooter(cid: Int = CID_SCOOTER) : StandInScooter(cid) {

    class Key(val type: Int, val id: ByteArray, var name: String)

    val keys = mutableListOf<Key>()
    val keyTypes = listOf(2, 3)
    private var nextId = 0x11
    var measuredPercentage = 40
    var autoLock = true
    var autoLockSeconds = 180
    var security = true
    /** 0 off, 1 on, 2 the scooter has no silent mode. */
    var silentSecurity = 0
    var securitySeconds = 120
    /** The distance the rider confirmed, as a percentage; null until calibrated. */
    var calibration: Int? = null

    override fun answerMcu(device: StandInBleDevice, payload: ByteArray): List<ByteArray> {
        val answers = super.answerMcu(device, payload).toMutableList()
        when (payload.firstOrNull()?.toInt()) {
            0x1F -> {
                if (payload.size > 4) {
                    silentSecurity = payload[1].toInt()
                    security = payload[2].toInt() == 1
                    securitySeconds = ((payload[3].toInt() and 0xFF) shl 8) or (payload[4].toInt() and 0xFF)
                }
                answers.add(byteArrayOf(0x1F, silentSecurity.toByte(), if (security) 1 else 0, (securitySeconds shr 8).toByte(), securitySeconds.toByte()))
            }
            0x20 -> when (payload[1].toInt()) {
                0x01 -> {
                    val key = Key(payload[2].toInt(), ByteArray(8) { (nextId + it).toByte() }, "")
                    nextId += 0x10
                    keys.add(key)
                    answers.add(byteArrayOf(0x20, 0x02, key.type.toByte()) + key.id)
                }
                0x04 -> {
                    val id = payload.copyOfRange(3, 11)
                    keys.removeAll { it.type == payload[2].toInt() && it.id.contentEquals(id) }
                    answers.add(byteArrayOf(0x20, 0x04, payload[2]) + id)
                }
            }
            0x21 -> {
                if (keys.isEmpty()) answers.add(byteArrayOf(0x21, 0))
                for (key in keys) {
                    val name = key.name.toByteArray()
                    answers.add(byteArrayOf(0x21, keys.size.toByte(), key.type.toByte()) + key.id + name.size.toByte() + name)
                }
            }
            0x22 -> {
                if (payload.size > 3) {
                    autoLock = payload[2].toInt() == 1
                    autoLockSeconds = payload[3].toInt() and 0xFF
                }
                answers.add(byteArrayOf(0x22, 0, if (autoLock) 1 else 0, autoLockSeconds.toByte()))
            }
            0x25 -> answers.add(byteArrayOf(0x25, keyTypes.size.toByte()) + keyTypes.map { it.toByte() })
            0x23 -> if (payload.size > 3) when (payload[2].toInt()) {
                1 -> {
                    answers.add(byteArrayOf(0x23, 0, 2, payload[3]))
                    answers.add(byteArrayOf(0x23, 0, 3, measuredPercentage.toByte()))
                }
                5 -> calibration = payload[3].toInt()
            }
            0x24 -> {
                val id = payload.copyOfRange(2, 10)
                keys.firstOrNull { it.id.contentEquals(id) }?.name = String(payload, 11, payload[10].toInt())
                answers.add(payload)
            }
        }
        return answers
    }
}
