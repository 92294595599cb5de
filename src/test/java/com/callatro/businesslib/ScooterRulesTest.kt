/*
 * Rules of the scooter helpers: the "other settings" answers ParseData decodes (key list, added
 * key, key types, password switch; answers too short are ignored) and the firmware blocks of a
 * controller update (numbered, at most one block size each, closed by the image's CRC-32).
 */
package com.callatro.businesslib

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.zip.CRC32

class ScooterRulesTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun otherSettingsAnswersAreDecodedAndShortOnesIgnored() {
        val heard = mutableListOf<String>()
        val settings = object : SkateboardDevice.OnNotifyOtherSetting {
            override fun onKeyList(nowTime: Int, body: KeyBean) {
                heard.add("key $nowTime ${body.name} ${body.idNum} ${body.type}")
            }

            override fun onKeyAddSuccess(modeType: Int, keyId: String) {
                heard.add("added $modeType $keyId")
            }

            override fun onKeyTypeList(list: ArrayList<Int>) {
                heard.add("types $list")
            }
        }
        val password = object : SkateboardDevice.onNotifyChangePaw {
            override fun onCarPasswordSwitch(open: Boolean) {
                heard.add("password $open")
            }
        }
        val id = intArrayOf(0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x88)
        ParseData.parseKeyList(bytes(0x21, 2, 1, *id, 4) + "Bike".toByteArray(), settings)
        ParseData.parseKeyAddOrDelete(bytes(0x20, 0x02, 3, *id), settings)
        ParseData.parseSupportKeyType(bytes(0x25, 2, 1, 3, 9), settings)
        ParseData.parseCarPasswordSwitch(bytes(0x26, 0, 0), password)
        ParseData.parseKeyList(bytes(0x21, 2, 1, 0x11), settings)
        ParseData.parseKeyAddOrDelete(bytes(0x20, 0x02, 3, 0x11), settings)
        assertEquals(
            listOf("key 2 Bike 1122334455667788 1", "added 3 1122334455667788", "types [1, 3]", "password true"),
            heard,
        )
    }

    @Test
    fun firmwareIsCutIntoNumberedBlocksClosedByItsCrc32() {
        val image = ByteArray(300) { (it * 3).toByte() }
        val manager = ScooterOtaManager()
        manager.initOtaManager(image)
        val first = manager.nextBleScooterOtaBean()!!.dataAll
        val second = manager.nextBleScooterOtaBean()!!.dataAll
        val last = manager.nextBleScooterOtaBean()!!.dataAll
        assertNull(manager.nextBleScooterOtaBean())
        assertEquals(2, manager.getmId())
        assertEquals(100f, manager.progress, 0f)
        assertArrayEquals(bytes(0, 0) + image.copyOfRange(0, 128), first)
        assertArrayEquals(bytes(0, 1) + image.copyOfRange(128, 256), second)
        assertArrayEquals(bytes(0, 2) + image.copyOfRange(256, 300), last)
        assertArrayEquals(second, manager.getBleScooterOtaBeanOld(1).dataAll)
        val crc = CRC32().apply { update(image) }.value
        assertArrayEquals(bytes((crc shr 24).toInt(), (crc shr 16).toInt(), (crc shr 8).toInt(), crc.toInt()), manager.fileCrc32)
    }
}
