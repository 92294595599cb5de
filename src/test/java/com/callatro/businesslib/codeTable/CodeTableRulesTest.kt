/*
 * The rules the bike-computer jobs rest on: frame checks (A5 length and CRC), units and signs as
 * the device encodes them, record detail paging driven by the written requests, short and
 * misaligned replies, and the service's branches for a unit owned by another user, an empty
 * overview list and another device's advert.
 */
package com.callatro.businesslib.codeTable

import com.callatro.businesslib.codeTable.BikeComputerStandIn.Companion.a5
import com.callatro.businesslib.codeTable.BikeComputerStandIn.Companion.be
import com.callatro.businesslib.codeTable.BikeComputerStandIn.Companion.bytes
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdUtils
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.callatro.businesslib.codeTable.ble.ElinkWeek
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.elink.host.StandInBleDevice
import com.normevik.modulebase.listener.BleState
import com.pinwang.ailinkble.AiLinkPwdUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CodeTableRulesTest : CodeTableTestSupport() {

    /** Records what the parser hands to its callbacks. */
    private val heard = mutableListOf<String>()
    private val details = mutableListOf<ElinkCodeTableRecordDetail>()
    private val overviews = mutableListOf<ElinkCodeTableRecordOverview>()
    private val listener = object : ElinkCodeTableBleCallback {
        override fun onStartTransferFile(type: ElinkFileType, fileSize: Long, state: ElinkCodeState) {
            heard.add("start $type $fileSize $state")
        }

        override fun onDeviceTimestamp(timestamp: Long, week: ElinkWeek?, timeZone: Int) {
            heard.add("time $timestamp $week $timeZone")
        }

        override fun onRecordDetail(timestamp: Long, current: Int, total: Int, items: List<ElinkCodeTableRecordDetail>) {
            heard.add("detail $timestamp $current/$total")
            details.addAll(items)
        }

        override fun onRecordOverview(current: Int, total: Int, items: List<ElinkCodeTableRecordOverview>) {
            heard.add("overview $current/$total ${items.size}")
            overviews.addAll(items)
        }

        override fun onWriteRecordDetail(timestamp: Long, current: Int, total: Int) {
            heard.add("written $timestamp $current/$total")
        }

        override fun onUserInfo(gender: com.callatro.businesslib.codeTable.ble.ElinkGender, age: Int, height: Int, weight: Double) {
            heard.add("user $gender $age $height $weight")
        }

        override fun onSensorData(open: Boolean, type: ElinkSensorType?, mac: ByteArray, data: Int) {
            heard.add("sensor $open $type $data")
        }

        override fun onPressureAndTemperature(temperature: Double, pressure: Double) {
            heard.add("pressure $pressure temperature $temperature")
        }
    }

    private fun parse(vararg payload: Int) = ElinkCodeTableParseUtils.parseA7Data(119, bytes(*payload))

    private fun listen() = ElinkCodeTableParseUtils.addCodeTableBleCallback(listener)

    @After
    fun stopListening() {
        ElinkCodeTableParseUtils.removeCodeTableBleCallback(listener)
    }

    @Test
    fun a5FramesAreTakenOnlyWithTheirLengthAndChecksum() {
        listen()
        val good = a5(bytes(1, 2, *be(1500, 4), 0))
        ElinkCodeTableParseUtils.parseA5Data(good, true)
        val badCrc = good.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        ElinkCodeTableParseUtils.parseA5Data(badCrc, true)
        val badLength = good.copyOf().also { it[2] = (it[2] + 1).toByte() }
        ElinkCodeTableParseUtils.parseA5Data(badLength, true)
        assertEquals(listOf("start EPHEMERIS 1500 SUCCESS"), heard)
        // The app's own frames carry the same CRC the device checks.
        assertEquals(bytes(3, 2).toList(), BikeComputerStandIn.a5Payload(ElinkCodeTableCmdUtils.endTransferFile(ElinkFileType.EPHEMERIS))!!.toList())
    }

    @Test
    fun unitsAndSignsAreReadAsTheDeviceWritesThem() {
        listen()
        // Time zones go as sign and quarter hours: New York (-5 h) is 0x94, and back it is -5.
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            val command = ElinkCodeTableCmdUtils.setDeviceTimestamp(1_700_000_000_000L)
            assertEquals(0x94, command[6].toInt() and 0xFF)
            ElinkCodeTableParseUtils.parseA7Data(119, command)
        } finally {
            TimeZone.setDefault(zone)
        }
        // Weight comes back in tenths of a kilogram after age and height.
        parse(0x02, 0, 1, 33, 180, *be(655, 2))
        // Protocol 1 points: bit 15 of the mileage marks tenths, altitude and temperature carry signs.
        parse(0x3B, 1)
        parse(0x11, *be(1_700_000_000, 4), 0, 1, 0, 1,
            *be(1_700_000_001, 4), *be(253, 2), 0x80, 12, 0x85, 130,
            *be(22_500_000, 4), *be(113_900_000, 4), 0x83, 0x80, 123, 88)
        parse(0x3E, *be(10_132, 2), *be(2_512_345, 4))
        assertEquals(
            listOf(
                "time 1700000000000 TUESDAY -5", "user MALE 33 180 65.5",
                "detail 1700000000000 1/1", "pressure 1013.2 temperature 25.12345",
            ),
            heard,
        )
        val point = details.single()
        assertEquals(1_700_000_001_000L, point.rodeTime)
        assertEquals(25.3, point.speed, 1e-9)
        assertEquals(-12, point.altitude)
        assertEquals(-5, point.temperature)
        assertEquals(-3, point.gradient)
        assertEquals(12.3, point.rodeDistance, 1e-9)
        assertEquals(88, point.cadence)
    }

    @Test
    fun detailPagesAreAskedOneAfterAnotherAsEachRequestIsWritten() {
        listen()
        parse(0x11, *be(1_700_000_000, 4), 0, 1, 0, 3)
        val mac = "C0:00:00:00:00:77"
        fun written(current: Int) = frameA7(mac, ElinkCodeTableCmdUtils.getRecordDetail(1_700_000_000_000L, current))
        assertFalse(ElinkCodeTableParseUtils.parseWriteData(true, written(0), mac, true))
        assertFalse(ElinkCodeTableParseUtils.parseWriteData(true, written(1), mac, true))
        assertTrue(ElinkCodeTableParseUtils.parseWriteData(false, written(2), mac, true))
        // Asking for the page past the last one closes the record; later writes are not reported.
        ElinkCodeTableParseUtils.parseWriteData(true, written(3), mac, true)
        ElinkCodeTableParseUtils.parseWriteData(true, written(2), mac, true)
        assertEquals(
            listOf("detail 1700000000000 1/3", "written 1700000000000 2/3", "written 1700000000000 4/0"),
            heard,
        )
    }

    @Test
    fun shortOrMisalignedRepliesAreDroppedAndEverySensorTypeReports() {
        listen()
        parse(0x3B, 1)
        // 41 bytes after the counts are no whole 42-byte overview: the counts still come, with no item.
        parse(0x10, 1, 1, *IntArray(41))
        parse(0x02, 0, 1, 33, 180, 2) // too short for a user
        parse(0x11, 1, 2, 3) // too short for a detail page header
        parse(0x17, 0, 0x03, 1, 2, 3, 4, 5, 6, 42) // a speed sensor reading
        parse(0x17, 0, 0x04, 1, 2, 3, 4, 5, 6, 7) // a pressure sensor reading
        assertEquals(listOf("overview 1/1 0", "sensor true SPEED 42", "sensor true PRESSURE 7"), heard)
        assertTrue(overviews.isEmpty())
    }

    @Test
    fun aBikeComputerOfAnotherUserIsNotReboundAndReportsALoginFailure() {
        bike.ownerId = 424242
        device.switchOn()
        val service = startService()
        runUntil("the login answered") { bike.received.any { it[0] == 0x19.toByte() } }
        runUntil("the login failure") { state(service) == BleState.LOGIN_FAILURE }
        assertEquals(424242L, bike.ownerId)
        assertTrue(bike.received.none { it[0] == 0x19.toByte() && it[5] == 1.toByte() })
    }

    @Test
    fun syncByAnEmptyOverviewListLeavesTheNextPassWhole() {
        bike.ownerId = appUserId
        val service = connect()
        runUntil("the unclaimed records asked") { bike.received.any { it[0] == 0x36.toByte() } }
        runUntil("the first pass over") { service.syncRecordByOverview(emptyList()) }
        // The next automatic pass (the unit reports a new ride) still ends with the unclaimed records.
        val start = System.currentTimeMillis() / 1000 - 600
        bike.addRide(start, 5)
        device.notifyMcu(bytes(0x20, *be(start, 4)))
        runUntil("the second unclaimed pass") { bike.received.count { it[0] == 0x36.toByte() } == 2 }
    }

    @Test
    fun anotherBikeComputersAdvertStartsNoConnection() {
        StandInBleDevice("C0:00:00:00:01:77", 119, 1, 1).protocol(BikeComputerStandIn()).switchOn()
        val service = startService()
        val seen = mutableListOf<String>()
        (service.onBind(android.content.Intent()) as ElinkCodeTableService.CodeTableServiceBinder).addCallback(object : OnCallbackBle {
            override fun onScanning(data: BleValueBean?) {
                seen.add("found ${data?.mac}")
            }

            override fun onConnecting(mac: String?) {
                seen.add("connecting $mac")
            }
        })
        runUntil("the other unit found") { seen.isNotEmpty() }
        assertEquals(listOf("found C0:00:00:00:01:77"), seen.distinct())
    }

    private fun state(service: ElinkCodeTableService): BleState =
        (service.onBind(android.content.Intent()) as ElinkCodeTableService.CodeTableServiceBinder).getBleState()

    /** The A7 frame the BLE library writes for this payload: cid, length, encrypted content, sum. */
    private fun frameA7(mac: String, payload: ByteArray): ByteArray {
        val macBytes = mac.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray()
        val content = AiLinkPwdUtil.mcuEncrypt(byteArrayOf(0, 119), macBytes, payload)
        val frame = byteArrayOf(0xA7.toByte(), 0, 119, content.size.toByte()) + content + byteArrayOf(0)
        frame[frame.size - 1] = frame.copyOfRange(1, frame.size - 1).sumOf { it.toInt() and 0xFF }.toByte()
        return frame
    }
}
