/*
 * Stand-in for the bike computer (device type 119, "code table"): no such device exists on this
 * host, so this is the MCU side of its protocol, plugged into the BLE library's StandInBleDevice
 * (register() puts it there for cid 119, so `-Ddevices=119` of the start command switches one on). It
 * keeps the state a real unit keeps - owner, clock, settings, ride records with their track
 * points, ephemeris expiry, files sent to it, the sensors it reaches and binds - and answers each A7 command the way the app's
 * parser (ElinkCodeTableParseUtils) reads it: protocol version 1, 42-byte record overviews in
 * pages of five, 22-byte track points in pages of ten. A5 file frames (start, chunks, end) are
 * checked by CRC and collected. The answers are built here byte by byte, not with the app's
 * encoders, so a wrong encoder or parser on the app side shows.
 */
package com.callatro.businesslib.codeTable

import com.normevik.elink.host.StandInBleDevice
import java.io.ByteArrayOutputStream
import java.util.UUID

class BikeComputerStandIn : StandInBleDevice.Protocol {

    /** One track point of a ride. */
    data class Point(
        val second: Long,
        val speedKmh: Double,
        val altitudeM: Int,
        val temperature: Int,
        val heartRate: Int,
        val latitude: Double,
        val longitude: Double,
        val distanceKm: Double,
        val cadence: Int,
    )

    /** One ride stored on the unit: start in seconds and its track points. */
    class Ride(val startSecond: Long, val points: List<Point>) {
        val rideSeconds: Long get() = points.last().second - startSecond
        val distanceKm: Double get() = points.last().distanceKm
    }

    /** A BLE sensor the unit can reach: type (1 heart rate, 2 cadence), MAC, name. */
    class Sensor(val type: Int, val mac: ByteArray, val name: String)

    var ownerId = 0L
    var clockSeconds = 0L
    var timeZoneByte = 0
    var unit = 0
    var batteryLevel = 87
    var keySound = true
    var autoPause = false
    var keepScreenOn = false
    var fallAlert = false
    var backlightDay = 80
    var backlightNight = 40
    var autoPauseSpeed = 5
    var volumeMute = false
    var realtimeEphemerisExpiry = 0L
    var predictEphemerisExpiry = 0L
    val userInfo = ByteArray(6)
    val rides = mutableListOf<Ride>()
    val unclaimedRides = mutableListOf<Ride>()
    /** Sensors a scan finds, and those bound to the unit. */
    val sensorsAround = mutableListOf<Sensor>()
    val boundSensors = mutableListOf<Sensor>()
    /** Every A7 command the app sent, decrypted, in order. */
    val received = mutableListOf<ByteArray>()
    /** Files the app sent, by file type, once their END came. */
    val files = mutableMapOf<Int, ByteArray>()
    private val receiving = ByteArrayOutputStream()
    private var receivingSize = 0L

    init {
        // Ephemeris valid for ten days, so a sync goes straight on to the records.
        val now = System.currentTimeMillis() / 1000
        realtimeEphemerisExpiry = now + 10 * 86_400
        predictEphemerisExpiry = now + 10 * 86_400
    }

    /** Adds a ride of [count] points, one a second from [startSecond], riding north-east. */
    fun addRide(startSecond: Long, count: Int, unclaimed: Boolean = false): Ride {
        val points = (1..count).map { i ->
            Point(
                second = startSecond + i,
                speedKmh = 20.0 + i % 5,
                altitudeM = 40 + i,
                temperature = 21,
                heartRate = 120 + i % 20,
                latitude = 22.540000 + i * 0.0001,
                longitude = 113.950000 + i * 0.0001,
                distanceKm = i * 0.02,
                cadence = 80,
            )
        }
        return Ride(startSecond, points).also { if (unclaimed) unclaimedRides.add(it) else rides.add(it) }
    }

    override fun answerMcu(device: StandInBleDevice, payload: ByteArray): List<ByteArray> {
        received.add(payload)
        val cmd = payload[0].toInt() and 0xFF
        val data = payload.copyOfRange(1, payload.size)
        if (cmd == 0x12 && data[0].toInt() == 1) { // scan start: started, then each sensor found at -50 dBm
            return listOf(bytes(cmd, 1, 0, 30)) + sensorsAround.map { bytes(0x13, it.type, 0xB2, 0) + it.mac + it.name.toByteArray() }
        }
        val answer: ByteArray? = when (cmd) {
            0x01 -> { // clock: seconds, week, zone
                clockSeconds = u32(data, 0)
                timeZoneByte = data[5].toInt() and 0xFF
                payload
            }
            0x02 -> { // user info, kept and echoed
                data.copyInto(userInfo, 0, 0, minOf(6, data.size))
                payload
            }
            0x03, 0x04, 0x05 -> payload // alerts and message switches, echoed
            0x18 -> null // message text is shown, not answered
            0x06 -> bytes(cmd, if (data.isEmpty()) 0 else data[0].toInt(), 0, 1, 2)
            0x07 -> {
                if (data.isNotEmpty()) keySound = data[0].toInt() == 1
                bytes(cmd, bit(keySound))
            }
            0x08 -> if (data.isEmpty()) bytes(cmd, 1, 1) else payload
            0x09 -> {
                if (data.isNotEmpty()) fallAlert = data[0].toInt() == 1
                bytes(cmd, bit(fallAlert))
            }
            0x0A -> {
                if (data.isNotEmpty()) autoPause = data[0].toInt() == 1
                bytes(cmd, bit(autoPause))
            }
            0x0B -> {
                if (data.isNotEmpty()) keepScreenOn = data[0].toInt() == 1
                bytes(cmd, bit(keepScreenOn))
            }
            0x0C -> bytes(cmd, 1)
            0x0D -> {
                if (data.isNotEmpty()) unit = data[0].toInt()
                bytes(cmd, unit)
            }
            0x0E -> bytes(cmd, 0, batteryLevel, 0, 1, 0) // normal battery, level, not charging, GPS fix, not recording
            0x0F -> bytes(cmd, 0xFF, 0xFF, 0x7F)
            0x10, 0x36 -> overviewPage(cmd, if (cmd == 0x10) rides else unclaimedRides, data[0].toInt() and 0xFF)
            0x11 -> detailPage(u32(data, 0), ((data[4].toInt() and 0xFF) shl 8) or (data[5].toInt() and 0xFF))
            0x12 -> bytes(cmd, data[0].toInt(), 0, 30)
            0x14 -> { // connect (1 bind) or unbind (3): answers bound-connected or unbound-disconnected
                val sensor = sensorsAround.first { it.mac.contentEquals(data.copyOfRange(3, 9)) }
                if (data[0].toInt() == 1) boundSensors.add(sensor) else boundSensors.remove(sensor)
                bytes(cmd, if (data[0].toInt() == 1) 4 else 3, sensor.type, 0) + sensor.mac
            }
            0x15 -> { // bound sensors one a page: count read so far, total, state, type, MAC type, MAC, name
                val index = data[0].toInt()
                if (index >= boundSensors.size) bytes(cmd, index, boundSensors.size)
                else boundSensors[index].let { bytes(cmd, index + 1, boundSensors.size, 4, it.type, 0) + it.mac + it.name.toByteArray() }
            }
            0x16 -> { // firmware info: type, MAC, then firmware, model and flag each after its length
                val sensor = boundSensors.first { it.mac.contentEquals(data.copyOfRange(1, 7)) }
                bytes(cmd, sensor.type) + sensor.mac + bytes(4) + "V1.2".toByteArray() + bytes(2) + "HR".toByteArray() + bytes(1) + "0".toByteArray()
            }
            0x19 -> bind(data)
            0x1A -> bytes(cmd, 0)
            0x1B -> {
                rides.clear()
                bytes(cmd)
            }
            0x1E -> ephemeris(data)
            0x21 -> null
            0x22 -> bytes(cmd, data[0].toInt(), if (data[0].toInt() == 1) data[1].toInt() else 30, 10, 30, 60)
            0x23 -> payload
            0x24 -> bytes(cmd, data[0].toInt(), 0)
            0x25 -> {
                if (data[0].toInt() == 1) autoPauseSpeed = (data[1].toInt() and 0xFF) / 10
                bytes(cmd, data[0].toInt(), autoPauseSpeed * 10)
            }
            0x26 -> {
                if (data[0].toInt() == 1) {
                    backlightDay = data[1].toInt() and 0xFF
                    backlightNight = data[2].toInt() and 0xFF
                }
                bytes(cmd, data[0].toInt(), backlightDay, backlightNight)
            }
            0x27, 0x2C, 0x3D -> bytes(cmd, data[0].toInt(), if (data.size > 1) data[1].toInt() else 0)
            0x2A -> bytes(cmd, *be(clockSeconds, 4), 0, 100)
            0x2D -> bytes(cmd, 0) + "SN0119STANDIN".toByteArray(Charsets.US_ASCII)
            0x2E -> bytes(cmd, data[0].toInt(), 30)
            0x2F -> if (data[0].toInt() == 1) payload else bytes(cmd, 0, 1, 3, 100)
            0x32 -> bytes(cmd, data[0].toInt())
            0x35 -> {
                val count = data[0].toInt() and 0xFF
                val seconds = (0 until count).map { u32(data, 1 + it * 4) }.toSet()
                rides.removeAll { it.startSecond in seconds }
                bytes(cmd, 0)
            }
            0x37 -> {
                if (data[0].toInt() == 1) volumeMute = data[1].toInt() != 0
                bytes(cmd, data[0].toInt(), bit(volumeMute))
            }
            0x39 -> bytes(cmd, data[0].toInt(), 1)
            0x3B -> bytes(cmd, 1) + "V1".toByteArray(Charsets.UTF_8)
            0x3E -> bytes(cmd, *be(10_132, 2), *be(2_512_345, 4)) // 1013.2 hPa, 25.12345 °C
            0x3F -> bytes(cmd, *data.copyOfRange(0, minOf(6, data.size)).map { it.toInt() }.toIntArray())
            0x41 -> bytes(cmd, 0)
            else -> null
        }
        return listOfNotNull(answer)
    }

    override fun answerOther(device: StandInBleDevice, characteristic: UUID, data: ByteArray): List<ByteArray> {
        val payload = a5Payload(data) ?: return emptyList() // bad frame or CRC: ignored, as a unit would
        val type = payload[1].toInt()
        return when (payload[0].toInt()) {
            1 -> { // start: type, size
                receiving.reset()
                receivingSize = u32(payload, 2)
                listOf(a5(bytes(1, type, *be(receivingSize, 4), 0)))
            }
            2 -> { // chunk: type, current, total, content
                receiving.write(payload, 6, payload.size - 6)
                emptyList()
            }
            3 -> { // end: complete when every byte announced came
                val ok = receiving.size().toLong() == receivingSize
                if (ok) files[type] = receiving.toByteArray()
                listOf(a5(bytes(3, type, if (ok) 0 else 1)))
            }
            else -> emptyList()
        }
    }

    private fun bind(data: ByteArray): ByteArray {
        val userId = u32(data, 0)
        val state = data[4].toInt()
        val ok = when (state) {
            0 -> ownerId != 0L && ownerId == userId // login
            1 -> { ownerId = userId; true } // bind
            else -> { if (ownerId == userId) ownerId = 0; true } // unbind
        }
        // A failed login names the owner when another user has the unit.
        val answerId = if (state == 0 && ownerId != 0L && ownerId != userId) ownerId else userId
        return bytes(0x19, *be(answerId, 4), state, if (ok) 0 else 1)
    }

    private fun ephemeris(data: ByteArray): ByteArray {
        val write = data[0].toInt() == 1
        val type = data[1].toInt()
        if (write && data.size >= 6) {
            if (type == 1) realtimeEphemerisExpiry = u32(data, 2) else predictEphemerisExpiry = u32(data, 2)
        }
        val expiry = if (type == 1) realtimeEphemerisExpiry else predictEphemerisExpiry
        return bytes(0x1E, if (write) 1 else 0, type, *be(expiry, 4))
    }

    /** Page [index] + 1 of the overviews (five a page): page number, page count, 42-byte segments. */
    private fun overviewPage(cmd: Int, list: List<Ride>, index: Int): ByteArray {
        if (list.isEmpty()) return bytes(cmd, 0, 0)
        val pages = list.chunked(5)
        val out = ByteArrayOutputStream()
        out.write(bytes(cmd, index + 1, pages.size))
        pages[minOf(index, pages.size - 1)].forEach { out.write(overview(it)) }
        return out.toByteArray()
    }

    private fun overview(ride: Ride): ByteArray {
        val first = ride.points.first()
        val last = ride.points.last()
        val avgHeart = ride.points.map { it.heartRate }.average().toInt()
        return bytes(
            *be(ride.startSecond, 4), *be(ride.rideSeconds, 4),
            *mileage(ride.distanceKm), avgHeart, unit,
            *be(35L, 4), *be(12L, 2), // calories, climb
            *coordinate(first.latitude), *coordinate(first.longitude),
            *coordinate(last.latitude), *coordinate(last.longitude),
            *be((ride.points.map { it.speedKmh }.average() * 10).toLong(), 2),
            *be((ride.points.maxOf { it.speedKmh } * 10).toLong(), 2),
            *be(4_800L, 4), // cadence revolutions
        )
    }

    /** Page [index] + 1 of a ride's points (ten a page): start, page number, page count, 22-byte points. */
    private fun detailPage(startSecond: Long, index: Int): ByteArray {
        val ride = (rides + unclaimedRides).firstOrNull { it.startSecond == startSecond }
            ?: return bytes(0x11, *be(startSecond, 4), 0, 0, 0, 0)
        val pages = ride.points.chunked(10)
        val out = ByteArrayOutputStream()
        out.write(bytes(0x11, *be(startSecond, 4), *be((index + 1).toLong(), 2), *be(pages.size.toLong(), 2)))
        pages[minOf(index, pages.size - 1)].forEach { p ->
            out.write(
                bytes(
                    *be(p.second, 4), *be((p.speedKmh * 10).toLong(), 2), *altitude(p.altitudeM),
                    signMagnitude(p.temperature), p.heartRate,
                    *coordinate(p.latitude), *coordinate(p.longitude), signMagnitude(0),
                    *mileage(p.distanceKm), p.cadence,
                )
            )
        }
        return out.toByteArray()
    }

    companion object {
        /**
         * Registers the bike computer (cid 119) for the start command's -Ddevices; each unit
         * switched on holds -DbikeRides (default 2) rides of the last day, 300 points each, and has a
         * heart-rate sensor "HRM" nearby.
         */
        @JvmStatic
        fun register() {
            val rides = Integer.getInteger("bikeRides", 2)
            StandInBleDevice.PROTOCOLS[119] = java.util.function.Supplier {
                BikeComputerStandIn().apply {
                    val now = System.currentTimeMillis() / 1000
                    repeat(rides) { addRide(now - 86_400 + it * 7_200L, 300) }
                    sensorsAround.add(Sensor(1, bytes(1, 2, 3, 4, 5, 6), "HRM"))
                }
            }
        }

        fun bytes(vararg values: Int): ByteArray = ByteArray(values.size) { values[it].toByte() }

        /** Big-endian, [size] bytes. */
        fun be(value: Long, size: Int): IntArray = IntArray(size) { ((value shr (8 * (size - 1 - it))) and 0xFF).toInt() }

        fun u32(data: ByteArray, from: Int): Long =
            (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (data[from + i].toLong() and 0xFF) }

        /** Six decimal places, unsigned. */
        fun coordinate(degrees: Double): IntArray = be(Math.round(degrees * 1_000_000), 4)

        /** Kilometres in tenths with bit 15 set. */
        fun mileage(km: Double): IntArray = be(0x8000L or Math.round(km * 10), 2)

        /** Bit 15 the sign, the rest the size. */
        fun altitude(meters: Int): IntArray = be((if (meters < 0) 0x8000L else 0L) or kotlin.math.abs(meters).toLong(), 2)

        fun signMagnitude(value: Int): Int = (if (value < 0) 0x80 else 0) or kotlin.math.abs(value)

        private fun bit(value: Boolean): Int = if (value) 1 else 0

        /** The payload of an A5 frame whose length and CRC-16/CCITT-FALSE hold, else null. */
        fun a5Payload(frame: ByteArray): ByteArray? {
            if (frame.size < 5 || frame[0] != 0xA5.toByte()) return null
            val length = ((frame[1].toInt() and 0xFF) shl 8) or (frame[2].toInt() and 0xFF)
            if (length != frame.size - 5) return null
            val crc = ((frame[frame.size - 2].toInt() and 0xFF) shl 8) or (frame[frame.size - 1].toInt() and 0xFF)
            if (crc != crc16(frame.copyOfRange(1, frame.size - 2))) return null
            return frame.copyOfRange(3, frame.size - 2)
        }

        fun a5(payload: ByteArray): ByteArray {
            val body = bytes(*be(payload.size.toLong(), 2)) + payload
            return byteArrayOf(0xA5.toByte()) + body + bytes(*be(crc16(body).toLong(), 2))
        }

        fun crc16(data: ByteArray): Int {
            var crc = 0xFFFF
            for (b in data) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            }
            return crc and 0xFFFF
        }
    }
}
