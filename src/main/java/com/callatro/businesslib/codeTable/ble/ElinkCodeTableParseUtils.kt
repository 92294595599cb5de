/*
 * Decodes replies from a bike code-table device and passes the decoded values to every registered
 * ElinkCodeTableBleCallback. parseA7Data takes an A7 payload whose first byte selects a command.
 * parseA5Data checks and unwraps A5 file-transfer frames. parseWriteData looks at bytes the app
 * has just written so it can report file-transfer and record-detail progress. Two stored values
 * link these paths. protocolVersionCode is set only by a PROTOCOL_VERSION reply and picks the
 * segment layout for record overviews and details, so that reply must be parsed before any records
 * arrive. detailCount is set by a RECORD_DETAIL reply and later read and cleared by
 * parseWriteA7Data.
 */
package com.callatro.businesslib.codeTable.ble

import com.normevik.bluetoothlib.utils.BleLog
import com.pinwang.ailinkble.AiLinkPwdUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * There is one shared instance, so every caller in the process shares the callback list, the
 * protocol version and the detail counter.
 */
object ElinkCodeTableParseUtils {

    /**
     * Starts at 0, which selects the 38-byte overview layout and the 19- or 21-byte detail
     * layouts. Any value of 1 or more switches to the 42-byte and 22-byte layouts. Only a
     * PROTOCOL_VERSION reply changes it, and nothing here resets it between devices.
     */
    private var protocolVersionCode: Int = 0

    /**
     * Every decoded result goes to each entry in insertion order. The list holds no equal entries
     * because addCodeTableBleCallback checks before adding. It is copied on write, so a callback
     * may add or remove callbacks (the service drops its own on a login failure) while a reply is
     * being handed out.
     */
    private val codeTableBleCallbackList = CopyOnWriteArrayList<ElinkCodeTableBleCallback>()

    /**
     * Adds the callback only if no equal entry (by equals) is already registered, so one callback
     * never receives the same event twice.
     */
    fun addCodeTableBleCallback(codeTableBleCallback: ElinkCodeTableBleCallback) {
        if (!codeTableBleCallbackList.any { it == codeTableBleCallback }) {
            codeTableBleCallbackList.add(codeTableBleCallback)
        }
    }

    /**
     * Removes the first equal entry. For a callback that was never added it does nothing.
     */
    fun removeCodeTableBleCallback(codeTableBleCallback: ElinkCodeTableBleCallback) {
        if (codeTableBleCallbackList.any { it == codeTableBleCallback}) {
            codeTableBleCallbackList.remove(codeTableBleCallback)
        }
    }

    /**
     * After this, parsing still decodes every reply but delivers the results to nobody.
     */
    fun removeAllCodeTableBleCallback() {
        if (codeTableBleCallbackList.isNotEmpty()) {
            codeTableBleCallbackList.clear()
        }
    }

    // 记录上传的详情数据个数
    private var detailCount = 0

    /**
     * Called with the tag "A7" or "A5" and the untouched bytes before any decoding, so it also
     * sees packets that later fail their length checks. Because the field is volatile, an
     * assignment made on one thread is visible to the thread that parses.
     */
    @Volatile
    var rawDataLogListener: ((tag: String, bytes: ByteArray) -> Unit)? = null
    @Volatile
    var sentDataLogListener: ((tag: String, bytes: ByteArray) -> Unit)? = null

    /**
     * Handles one A7 reply. payload[0] is the command and the rest is its data, so payload must
     * hold at least one byte. Each branch checks a minimum data length and drops shorter replies
     * without a callback. Commands that match no branch are ignored. A return inside a branch
     * leaves the whole function, which is harmless because only one branch runs per call.
     */
    fun parseA7Data(cid: Int, payload: ByteArray) {
        val cmd = payload[0]
        // All data indices below are relative to this copy, so data[0] is payload[1].
        val data = payload.copyOfRange(1, payload.size)
        rawDataLogListener?.invoke("A7", payload)

        when (cmd) {
            ElinkCodeTableCmdType.DEVICE_TIMESTAMP.cmd -> {
                // The layout is a 4-byte timestamp in seconds, a week byte and a time-zone byte.
                // The timestamp is multiplied by 1000 on delivery, so callbacks receive
                // milliseconds.
                if (data.size >= 6) {

                    val timestampBytes = data.sliceArray(0..3)
                    val timestamp = timestampBytes.toLong()

                    val week = data[4].toElinkWeek()

                    // The zone byte counts quarter hours, with bit 7 as the sign. Whole hours come
                    // back, as bytesToTimeZone works out.
                    val timeZone = bytesToTimeZone(data[5])

                    codeTableBleCallbackList.forEach {
                        it.onDeviceTimestamp(timestamp = timestamp * 1000, week, timeZone)
                    }
                }
            }

            ElinkCodeTableCmdType.USER_INFO.cmd -> {
                // data[0] is never read. Age is a 2-byte value in tenths, so a raw 253 gives 25.3.
                // Weight and height are single unsigned bytes, so neither can exceed 255.
                if (data.size >= 6) {
                    val gender = data[1].toElinkGender()
                    val weight = data[2].toUnsignedByte()
                    val height = data[3].toUnsignedByte()
                    val age = data.sliceArray(4..5).toInt() / 10.0

                    codeTableBleCallbackList.forEach {
                        it.onUserInfo(gender, weight, height, age)
                    }
                }
            }

            ElinkCodeTableCmdType.HEART_RATE_ALERT.cmd -> {
                if (data.size >= 2) {
                    // The switch is on only when the byte equals exactly 1; 0 or 2 both read as
                    // off. The threshold in data[1] is an unsigned byte from 0 to 255.
                    val switch = data[0].toUnsignedByte() == 1
                    val value = data[1].toUnsignedByte()

                    codeTableBleCallbackList.forEach {
                        it.onHeartRateAlert(switch, value)
                    }
                }
            }

            ElinkCodeTableCmdType.SPEED_ALERT.cmd -> {
                // Same layout as the heart-rate alert: a switch byte that must equal 1, then an
                // unsigned threshold byte.
                if (data.size >= 2) {
                    val switch = data[0].toUnsignedByte() == 1
                    val value = data[1].toUnsignedByte()

                    codeTableBleCallbackList.forEach {
                        it.onSpeedAlert(switch, value)
                    }
                }
            }

            ElinkCodeTableCmdType.MESSAGE_SWITCH.cmd -> {
                if (data.size >= 2) {
                    // The call switch is a whole byte that must equal 1. SMS and notifications
                    // share data[1] as bits 1 and 2. For data[1] = 0x06 both are on, 0x02 turns on
                    // SMS only, and bit 0 is ignored.
                    val call = data[0].toUnsignedByte() == 1
                    val sms = data[1].getBitAtIndex(1) == 1
                    val notification = data[1].getBitAtIndex(2) == 1

                    codeTableBleCallbackList.forEach {
                        it.onMessageSwitch(call, sms, notification)
                    }
                }
            }

            ElinkCodeTableCmdType.GPS_MODE.cmd -> {
                if (data.size >= 2) {
                    val gpsMode = data[0].toElinkGpsMode()
                    // data[0] is the current mode and every later byte is one available mode, so a
                    // 2-byte reply gives a one-entry list.
                    val availableModes = data.copyOfRange(1, data.size).map { it.toElinkGpsMode() }

                    codeTableBleCallbackList.forEach {
                        it.onGpsMode(gpsMode, availableModes)
                    }
                }
            }

            ElinkCodeTableCmdType.KEY_SOUND_SWITCH.cmd -> {
                if (data.isEmpty()) return
                val switch = data[0].toUnsignedByte() == 1

                codeTableBleCallbackList.forEach {
                    // Key sound, fall alert, auto pause and keep screen on all have the same
                    // one-byte reply. Each reports through onSetResult tagged with its own command
                    // type, and an empty reply returns without any callback.
                    it.onSetResult(ElinkCodeTableCmdType.KEY_SOUND_SWITCH, switch)
                }
            }

            ElinkCodeTableCmdType.ALERT_SOUND.cmd -> {
                if (data.size >= 2) {
                    val switch = data[0].toUnsignedByte() == 1
                    val alertSound = data[1].toElinkSoundType()
                    // Bytes from index 2 onward are chords, one per byte. A reply of exactly two
                    // bytes gives an empty list, never null.
                    val chords = if (data.size >= 3) {
                        data.copyOfRange(2, data.size).map { it.toElinkChords() }
                    } else {
                        emptyList()
                    }

                    codeTableBleCallbackList.forEach {
                        it.onAlertSound(switch, alertSound, chords)
                    }
                }
            }

            ElinkCodeTableCmdType.FALL_ALERT.cmd -> {
                if (data.isEmpty()) return
                val switch = data[0].toUnsignedByte() == 1

                codeTableBleCallbackList.forEach {
                    it.onSetResult(ElinkCodeTableCmdType.FALL_ALERT, switch)
                }
            }

            ElinkCodeTableCmdType.AUTO_PAUSE.cmd -> {
                if (data.isEmpty()) return
                val switch = data[0].toUnsignedByte() == 1

                codeTableBleCallbackList.forEach {
                    it.onSetResult(ElinkCodeTableCmdType.AUTO_PAUSE, switch)
                }
            }

            ElinkCodeTableCmdType.KEEP_SCREEN_ON.cmd -> {
                if (data.isEmpty()) return
                val switch = data[0].toUnsignedByte() == 1

                codeTableBleCallbackList.forEach {
                    it.onSetResult(ElinkCodeTableCmdType.KEEP_SCREEN_ON, switch)
                }
            }

            ElinkCodeTableCmdType.NAVIGATION_DATA.cmd -> {
                if (data.isEmpty()) return
                val switch = data[0].toUnsignedByte() == 1

                codeTableBleCallbackList.forEach {
                    // Navigation uses its own callback rather than onSetResult, although its reply
                    // has the same one-byte switch layout.
                    it.onNavigationData(switch)
                }
            }

            ElinkCodeTableCmdType.UNIT_TYPE.cmd -> {
                if (data.isEmpty()) return
                val unitType = data[0].toElinkUnitType()

                codeTableBleCallbackList.forEach {
                    it.onUnitType(unitType)
                }
            }

            ElinkCodeTableCmdType.REALTIME_DATA.cmd -> {
                // Five status bytes in fixed order. The three flags are true only for the value 1,
                // and the battery level is an unsigned byte.
                if (data.size >= 5) {
                    val batteryState = data[0].toElinkBatteryState()
                    val batteryLevel = data[1].toUnsignedByte()
                    val isCharging = data[2].toUnsignedByte() == 1
                    val isGpsAvailable = data[3].toUnsignedByte() == 1
                    val isRecording = data[4].toUnsignedByte() == 1

                    codeTableBleCallbackList.forEach {
                        it.onRealtimeData(batteryState, batteryLevel, isCharging, isGpsAvailable, isRecording)
                    }
                }
            }

            ElinkCodeTableCmdType.SUPPORT_FUNCTIONS.cmd -> {
                // Up to three bitmap bytes describe which features the device supports. Each bit
                // that is set adds one ElinkSupportFunction.
                val supportFunctions = mutableListOf<ElinkSupportFunction>()

                var heartRateAlertFlag = 0
                var speedAlertFlag = 0
                var messageSwitchFlag = 0
                var gpsModeFlag = 0
                var keySoundSwitchFlag = 0
                var alertSoundFlag = 0
                var fallAlertFlag = 0
                var autoPauseFlag = 0
                var keepScreenOnFlag = 0
                var navigationDataFlag = 0
                var unitTypeFlag = 0
                var sensorsFlag = 0
                var autoShutdownTimeFlag = 0
                var altitudeCalibrationFlag = 0
                var autoPauseSpeedFlag = 0
                var backlightBrightnessFlag = 0
                var positioningTypeFlag = 0
                var autoPageTurningFlag = 0
                var findDeviceFlag = 0
                var autoStartRideFlag = 0
                var volumeControlFlag = 0
                var autoAltitudeCalibrationSwitchFlag = 0
                var sensorSettingsFlag = 0

                // Byte 0 bits 0-7, byte 1 bits 0-7 and byte 2 bits 0-6 each map to one feature.
                // Bytes after index 2 are ignored. Missing bytes leave their flags at 0, so an
                // empty reply still fires the callback with an empty list. Example: data = [0x05,
                // 0x00, 0x10] sets bits 0 and 2 of byte 0 and bit 4 of byte 2, which gives
                // HEART_RATE_ALERT, MESSAGE_SWITCH and VOLUME_CONTROL.
                data.forEachIndexed { index, byte ->
                    when (index) {
                        0 -> {
                            heartRateAlertFlag = if (byte.getBitAtIndex(0) == 1) 1 else 0
                            speedAlertFlag = if (byte.getBitAtIndex(1) == 1) 1 else 0
                            messageSwitchFlag = if (byte.getBitAtIndex(2) == 1) 1 else 0
                            gpsModeFlag = if (byte.getBitAtIndex(3) == 1) 1 else 0
                            keySoundSwitchFlag = if (byte.getBitAtIndex(4) == 1) 1 else 0
                            alertSoundFlag = if (byte.getBitAtIndex(5) == 1) 1 else 0
                            fallAlertFlag = if (byte.getBitAtIndex(6) == 1) 1 else 0
                            autoPauseFlag = if (byte.getBitAtIndex(7) == 1) 1 else 0
                        }
                        1 -> {
                            keepScreenOnFlag = if (byte.getBitAtIndex(0) == 1) 1 else 0
                            navigationDataFlag = if (byte.getBitAtIndex(1) == 1) 1 else 0
                            unitTypeFlag = if (byte.getBitAtIndex(2) == 1) 1 else 0
                            sensorsFlag = if (byte.getBitAtIndex(3) == 1) 1 else 0
                            autoShutdownTimeFlag = if (byte.getBitAtIndex(4) == 1) 1 else 0
                            altitudeCalibrationFlag = if (byte.getBitAtIndex(5) == 1) 1 else 0
                            autoPauseSpeedFlag = if (byte.getBitAtIndex(6) == 1) 1 else 0
                            backlightBrightnessFlag = if (byte.getBitAtIndex(7) == 1) 1 else 0
                        }
                        2 -> {
                            positioningTypeFlag = if (byte.getBitAtIndex(0) == 1) 1 else 0
                            autoPageTurningFlag = if (byte.getBitAtIndex(1) == 1) 1 else 0
                            findDeviceFlag = if (byte.getBitAtIndex(2) == 1) 1 else 0
                            autoStartRideFlag = if (byte.getBitAtIndex(3) == 1) 1 else 0
                            volumeControlFlag = if (byte.getBitAtIndex(4) == 1) 1 else 0
                            autoAltitudeCalibrationSwitchFlag = if (byte.getBitAtIndex(5) == 1) 1 else 0
                            sensorSettingsFlag = if (byte.getBitAtIndex(6) == 1) 1 else 0
                        }
                    }
                }

                // Features are added in bit order, from byte 0 bit 0 up to byte 2 bit 6, so the
                // list order follows the bitmap and not the order the device sent.
                if (heartRateAlertFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.HEART_RATE_ALERT)
                }
                if (speedAlertFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.SPEED_ALERT)
                }
                if (messageSwitchFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.MESSAGE_SWITCH)
                }
                if (gpsModeFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.GPS_MODE)
                }
                if (keySoundSwitchFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.KEY_SOUND_SWITCH)
                }
                if (alertSoundFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.ALERT_SOUND)
                }
                if (fallAlertFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.FALL_ALERT)
                }
                if (autoPauseFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.AUTO_PAUSE)
                }
                if (keepScreenOnFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.KEEP_SCREEN_ON)
                }
                if (navigationDataFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.NAVIGATION_DATA)
                }
                if (unitTypeFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.UNIT_TYPE)
                }
                if (sensorsFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.SENSORS)
                }
                if (autoShutdownTimeFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.AUTO_SHUTDOWN_TIME)
                }
                if (altitudeCalibrationFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.ALTITUDE_CALIBRATION)
                }
                if (autoPauseSpeedFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.AUTO_PAUSE_SPEED)
                }
                if (backlightBrightnessFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.BACKLIGHT_BRIGHTNESS)
                }
                if (positioningTypeFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.POSITIONING_TYPE)
                }
                if (autoPageTurningFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.AUTO_PAGE_TURNING)
                }
                if (findDeviceFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.FIND_DEVICE)
                }
                if (autoStartRideFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.AUTO_START_RIDE)
                }
                if (volumeControlFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.VOLUME_CONTROL)
                }
                if (autoAltitudeCalibrationSwitchFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.AUTO_ALTITUDE_CALIBRATION_SWITCH)
                }
                if (sensorSettingsFlag != 0) {
                    supportFunctions.add(ElinkSupportFunction.SENSOR_SETTINGS)
                }

                codeTableBleCallbackList.forEach {
                    it.onSupportFunctions(supportFunctions)
                }
            }

            // Both overview commands share one layout: data[0] is the remainder, data[1] the
            // total, then zero or more fixed-size segments. The callback is chosen per command at
            // the end.
            ElinkCodeTableCmdType.RECORD_OVERVIEW.cmd, ElinkCodeTableCmdType.UNCLAIMED_RECORD_OVERVIEW.cmd -> {
                if (data.size >= 2) {
                    val remainder = data[0].toUnsignedByte()
                    val total = data[1].toUnsignedByte()
                    val segments = mutableListOf<ElinkCodeTableRecordOverview>()
                    // A reply of exactly two bytes parses no segments, and the callbacks get the
                    // counts with an empty list.
                    if (data.size >= 3) {
                        val byteList = data.copyOfRange(2, data.size).toList()

                        // The segment size depends on protocolVersionCode. If the bytes after the
                        // header are not an exact multiple of that size, nothing is parsed, but
                        // the callback still fires with the counts and an empty list. Under
                        // version 1, 84 bytes give two 42-byte segments, while 83 give none.
                        if (protocolVersionCode >= 1) {
                            if (byteList.size % 42 == 0) {
                                val segmentList = byteList.chunked(42).map { it.toByteArray() }
                                segmentList.forEach { segmentData ->
                                    val timestampBytes = segmentData.sliceArray(0..3)
                                    // The 4-byte start time is in seconds and is multiplied by
                                    // 1000 to give milliseconds.
                                    val timestamp = timestampBytes.toLong() * 1000

                                    val timeBytes = segmentData.sliceArray(4..7)
                                    val time = timeBytes.toLong()

                                    // This layout decodes the 2-byte mileage with
                                    // parseMileageBigEndian. The older layout divides a 2-byte
                                    // value by 100.
                                    val mileage = segmentData.sliceArray(8..9).parseMileageBigEndian()

                                    val sportType = segmentData[10].toUnsignedByte()

                                    val heartRateCount = segmentData[11].toInt()

                                    val averageHeartRate = segmentData.sliceArray(12..15).toLong()

                                    val maxHeartRate = segmentData.sliceArray(16..17).toInt()

                                    // These 4-byte fields carry six decimal places, so a raw
                                    // 12500000 becomes 12.5.
                                    val averageCadence = segmentData.sliceArray(18..21).toLong() / 1000000.0
                                    val maxCadenceNumerator = segmentData.sliceArray(22..25).toLong() / 1000000.0

                                    val averageSpeed = segmentData.sliceArray(26..29).toLong() / 1000000.0

                                    val maxSpeedNumerator = segmentData.sliceArray(30..33).toLong() / 1000000.0

                                    // Elevation values are 2 bytes in tenths, so a raw 1234
                                    // becomes 123.4.
                                    val elevationGain = segmentData.sliceArray(34..35).toInt() / 10.0

                                    val elevationLoss = segmentData.sliceArray(36..37).toInt() / 10.0

                                    // If any of the four calorie bytes is 0xFF, the whole value
                                    // becomes 0. A partly filled value is never decoded.
                                    val calories = segmentData.sliceArray(38..41).let {
                                        if (it.any { byte -> byte == 0xFF.toByte() }) {
                                            0L
                                        } else {
                                            it.toLong()
                                        }
                                    }

                                    segments.add(ElinkCodeTableRecordOverview(
                                        timestamp = timestamp,
                                        allTime = null,
                                        rideTime = time,
                                        distance = mileage,
                                        heartRate = sportType,
                                        unitType = heartRateCount,
                                        calories = averageHeartRate,
                                        climb = maxHeartRate,
                                        startLatitude = averageCadence,
                                        startLongitude = maxCadenceNumerator,
                                        endLatitude = averageSpeed,
                                        endLongitude = maxSpeedNumerator,
                                        avgSpeed = elevationGain,
                                        maxSpeed = elevationLoss,
                                        totalCadence = calories
                                    ))
                                }
                            }
                        } else {
                            // The older layout uses 38-byte segments. It has no separate calorie
                            // field, so calorie is passed as null for every segment.
                            if (byteList.size % 38 == 0) {
                                val segmentList = byteList.chunked(38).map { it.toByteArray() }
                                segmentList.forEach { segmentData ->
                                    val timestampBytes = segmentData.sliceArray(0..3)
                                    val timestamp = timestampBytes.toLong() * 1000

                                    // Sport type is read from bytes 4-5 and time from bytes 6-7
                                    // (widened to Long later). Mileage is bytes 8-9 in hundredths,
                                    // so a raw 1523 becomes 15.23.
                                    val sportType = segmentData.sliceArray(4..5).toInt()

                                    val time = segmentData.sliceArray(6..7).toInt()

                                    val mileage = segmentData.sliceArray(8..9).toInt() / 100.0

                                    // Bytes 10 and 11 are widened with Byte.toInt, which
                                    // sign-extends, so raw values above 0x7F come out negative.
                                    val heartRateCount = segmentData[10].toInt()
                                    val averageHeartRate = segmentData[11].toInt()
                                    val maxHeartRate = segmentData.sliceArray(12..15).toLong()
                                    val totalCadence = segmentData.sliceArray(16..17).toInt()

                                    val maxCadenceNumerator = segmentData.sliceArray(18..21).toLong() / 1000000.0

                                    val averageSpeed = segmentData.sliceArray(22..25).toLong() / 1000000.0

                                    val maxSpeedNumerator = segmentData.sliceArray(26..29).toLong() / 1000000.0
                                    val elevationGain = segmentData.sliceArray(30..33).toLong() / 1000000.0
                                    val elevationLoss = segmentData.sliceArray(34..35).toInt() / 10.0
                                    val amountOfCalorie = segmentData.sliceArray(36..37).toInt() / 10.0

                                    segments.add(ElinkCodeTableRecordOverview(
                                        timestamp = timestamp,
                                        allTime = sportType,
                                        rideTime = time.toLong(),
                                        distance = mileage,
                                        heartRate = heartRateCount,
                                        unitType = averageHeartRate,
                                        calories = maxHeartRate,
                                        climb = totalCadence,
                                        startLatitude = maxCadenceNumerator,
                                        startLongitude = averageSpeed,
                                        endLatitude = maxSpeedNumerator,
                                        endLongitude = elevationGain,
                                        avgSpeed = elevationLoss,
                                        maxSpeed = amountOfCalorie,
                                        totalCadence = null
                                    ))
                                }
                            }
                        }
                    }

                    codeTableBleCallbackList.forEach {
                        // One loop serves both commands. The command byte decides whether each
                        // callback gets onRecordOverview or onUnclaimedRecordOverview.
                        if (cmd == ElinkCodeTableCmdType.RECORD_OVERVIEW.cmd) {
                            it.onRecordOverview(remainder, total, segments)

                        } else {
                            it.onUnclaimedRecordOverview(remainder, total, segments)

                        }
                    }
                }
            }

            ElinkCodeTableCmdType.RECORD_DETAIL.cmd -> {
                // The header is a 4-byte timestamp in seconds, a 2-byte remainder and a 2-byte
                // total, followed by point segments.
                if (data.size >= 8) {
                    val timestampBytes = data.sliceArray(0..3)
                    val timestamp = timestampBytes.toLong() * 1000

                    val remainder = data.sliceArray(4..5).toInt()

                    val total = data.sliceArray(6..7).toInt()

                    val segments = mutableListOf<ElinkCodeTableRecordDetail>()
                    // detailCount keeps this total so parseWriteA7Data can compare it with the
                    // remainder the app writes back. It is overwritten by every detail reply, even
                    // one without segments.
                    detailCount = total

                    if (data.size >= 9) {
                        val byteList = data.copyOfRange(8, data.size).toList()

                        // Version 1 and later uses 22-byte points. Older versions accept 19- or
                        // 21-byte points. A length divisible by both, such as 399, is parsed as
                        // 19-byte points because that check comes first.
                        if (protocolVersionCode >= 1) {
                            if (byteList.size % 22 == 0) {
                                val segmentList = byteList.chunked(22).map { it.toByteArray() }
                                segmentList.forEach { segmentData ->
                                    val time = segmentData.sliceArray(0..3).toLong() * 1000

                                    // Speed is 2 bytes in tenths, so a raw 253 becomes 25.3.
                                    val speed = segmentData.sliceArray(4..5).toInt() / 10.0

                                    // The altitude magnitude comes from two bytes via
                                    // toAltitudeInt. Its sign is in the separate byte that
                                    // follows, decoded by parseSignData.
                                    val altitude = segmentData.sliceArray(6..7).toAltitudeInt()

                                    val altitudeSign = segmentData[8].parseSignData()

                                    val heartRate = segmentData[9].toUnsignedByte()

                                    // Latitude and longitude are 4-byte values with six decimal
                                    // places, so a raw 31230000 becomes 31.23. In this layout only
                                    // longitude has its own sign byte.
                                    val latitude = segmentData.sliceArray(10..13).toLong() / 1000000.0

                                    val longitude = segmentData.sliceArray(14..17).toLong() / 1000000.0

                                    val longitudeSign = segmentData[18].parseSignData()

                                    val mileage = segmentData.sliceArray(19..20).parseMileageBigEndian()

                                    val locationValidFlag = segmentData[21].toUnsignedByte()

                                    segments.add(ElinkCodeTableRecordDetail(
                                        rodeTime = time,
                                        speed = speed,
                                        altitude = altitude,
                                        temperature = altitudeSign,
                                        heartRate = heartRate,
                                        latitude = latitude,
                                        longitude = longitude,
                                        gradient = longitudeSign,
                                        rodeDistance = mileage,
                                        version = 1,
                                        cadence = locationValidFlag
                                    ))
                                }
                            }
                        } else {
                            if (byteList.size % 19 == 0) {
                                val segmentList = byteList.chunked(19).map { it.toByteArray() }
                                segmentList.forEach { segmentData ->
                                    val time = segmentData.sliceArray(0..1).toInt()

                                    val speed = segmentData.sliceArray(2..3).toInt() / 10.0

                                    val altitude = segmentData.sliceArray(4..5).toAltitudeInt()

                                    val altitudeSign = segmentData[6].parseSignData()

                                    val heartRate = segmentData[7].toUnsignedByte()

                                    val latitude = segmentData.sliceArray(8..11).toLong() / 1000000.0

                                    val longitude = segmentData.sliceArray(12..15).toLong() / 1000000.0

                                    val longitudeSign = segmentData[16].parseSignData()

                                    // Both older variants carry mileage in hundredths, so a raw
                                    // 850 becomes 8.5.
                                    val mileage = segmentData.sliceArray(17..18).toInt() / 100.0

                                    segments.add(ElinkCodeTableRecordDetail(
                                        rodeTime = time.toLong(),
                                        speed = speed,
                                        altitude = altitude,
                                        temperature = altitudeSign,
                                        heartRate = heartRate,
                                        latitude = latitude,
                                        longitude = longitude,
                                        gradient = longitudeSign,
                                        rodeDistance = mileage
                                    ))
                                }
                            } else if (byteList.size % 21 == 0) {
                                // The 21-byte variant has the same fields as the 19-byte form, but
                                // its 4-byte timestamp pushes every later offset two bytes
                                // further.
                                val segmentList = byteList.chunked(21).map { it.toByteArray() }
                                segmentList.forEach { segmentData ->
                                    val timestampBytes = segmentData.sliceArray(0..3)
                                    val time = timestampBytes.toLong() * 1000

                                    val speed = segmentData.sliceArray(4..5).toInt() / 10.0

                                    val altitude = segmentData.sliceArray(6..7).toAltitudeInt()

                                    val altitudeSign = segmentData[8].parseSignData()

                                    val heartRate = segmentData[9].toUnsignedByte()

                                    val latitude = segmentData.sliceArray(10..13).toLong() / 1000000.0

                                    val longitude = segmentData.sliceArray(14..17).toLong() / 1000000.0

                                    val longitudeSign = segmentData[18].parseSignData()

                                    val mileage = segmentData.sliceArray(19..20).toInt() / 100.0

                                    segments.add(ElinkCodeTableRecordDetail(
                                        rodeTime = time,
                                        speed = speed,
                                        altitude = altitude,
                                        temperature = altitudeSign,
                                        heartRate = heartRate,
                                        latitude = latitude,
                                        longitude = longitude,
                                        gradient = longitudeSign,
                                        rodeDistance = mileage,
                                        version = 1
                                    ))
                                }
                            }
                        }
                    }

                    // This fires whenever the 8-byte header is present. If no segment size
                    // matched, the list is empty.
                    codeTableBleCallbackList.forEach {
                        it.onRecordDetail(timestamp, remainder, total, segments)
                    }
                }
            }

            ElinkCodeTableCmdType.SCAN_SENSORS.cmd -> {
                // Here RSSI is two bytes read with toInt. The sensor-list reply instead reads RSSI
                // from one sign-magnitude byte.
                if (data.size >= 3) {

                    val scanState = data[0].toElinkSensorScanState()
                    val rssi = data.sliceArray(1..2).toInt()

                    codeTableBleCallbackList.forEach {
                        it.onSensorScan(scanState, rssi)
                    }
                }
            }

            ElinkCodeTableCmdType.CALLBACK_SENSOR_LIST.cmd -> {
                // Nine fixed bytes: type, RSSI, battery and a 6-byte MAC. Anything after index 8
                // is the name, decoded as UTF-8 by Kotlin's String(ByteArray); otherwise the name
                // is empty.
                if (data.size >= 9) {
                    val sensorType = data[0].toElinkSensorType()
                    // RSSI uses bit 7 as the sign and bits 0-6 as the size, so 0xB2 gives -50, not
                    // the two's-complement -78.
                    val rssi = data[1].parseSignData()
                    // The MAC type byte precedes the MAC, as connectSensor sends them.
                    val macType = data[2]
                    val macBytes = data.sliceArray(3..8)
                    val name = if (data.size >= 10) {
                        String(data.copyOfRange(9, data.size))
                    } else {
                        ""
                    }

                    codeTableBleCallbackList.forEach {
                        it.onGetSensor(ElinkSensor(sensorType, rssi, macBytes, name, macType = macType))
                    }
                }
            }

            ElinkCodeTableCmdType.CONNECT_DISCONNECT_SENSOR.cmd -> {
                // Same fixed layout as the sensor list, but the connection result comes first and
                // there is no name.
                if (data.size >= 9) {
                    val result = data[0].toElinkSensorConnectState()
                    val sensorType = data[1].toElinkSensorType()
                    val macType = data[2]
                    val macBytes = data.sliceArray(3..8)

                    codeTableBleCallbackList.forEach {
                        it.onSensorConnectStateChanged(result, sensorType, macBytes, macType)
                    }
                }
            }

            ElinkCodeTableCmdType.BIND_SENSOR_LIST.cmd -> {
                // Each reply carries at most one bound sensor, delivered as a one-entry list
                // together with the remainder and total. With fewer than 11 bytes the callback
                // still fires with the counts and an empty list. This reply has no RSSI, so 0 is
                // reported.
                if (data.size >= 2) {
                    val remainder = data[0].toUnsignedByte()
                    val total = data[1].toUnsignedByte()
                    if (data.size >= 11) {
                        val connectState = data[2].toElinkSensorConnectState()
                        val sensorType = data[3].toElinkSensorType()
                        val macType = data[4]
                        val macBytes = data.sliceArray(5..10)
                        val name = if (data.size >= 12) {
                            String(data.copyOfRange(11, data.size))
                        } else {
                            ""
                        }

                        codeTableBleCallbackList.forEach {
                            it.onBindSensorList(remainder, total, listOf(
                                ElinkSensor(
                                    type = sensorType,
                                    rssi = 0,
                                    mac = macBytes,
                                    name = name,
                                    state = connectState,
                                    macType = macType
                                )
                            ))
                        }
                    } else {
                        codeTableBleCallbackList.forEach {
                            it.onBindSensorList(remainder, total, emptyList())
                        }
                    }
                }
            }

            ElinkCodeTableCmdType.SENSOR_FIRMWARE_INFO.cmd -> {
                // After the type and the six raw hardware bytes (indices 1-6) come three strings,
                // each preceded by its length. With firmware length n at index 7, software length
                // m at 8+n and flag length k at 9+n+m, the firmware is [8, 8+n), the software is
                // [9+n, 9+n+m) and the flag is [10+n+m, 10+n+m+k). For n=3, m=2, k=1 the reply
                // needs at least 16 bytes. Anything shorter returns without a callback.
                if (data.size >= 10) {
                    val sensorType = data[0].toElinkSensorType()

                    val hardwareVersion = data.sliceArray(1..6)

                    val firmwareVersionSize = data[7].toUnsignedByte()
                    // The software length byte sits at index 8+n, so size must be greater than 8+n
                    // before it is read.
                    if (data.size <= firmwareVersionSize + 7 + 1) return
                    val firmwareVersion = String(data.copyOfRange(7 + 1, firmwareVersionSize + 7 + 1))

                    val softwareVersionSize = data[firmwareVersionSize + 7 + 1].toUnsignedByte()
                    if (data.size <= firmwareVersionSize + 7 + 1 + softwareVersionSize + 1) return
                    val softwareVersion = String(data.copyOfRange(firmwareVersionSize + 7 + 1 + 1, firmwareVersionSize + 7 + 1 + softwareVersionSize + 1))

                    val hardwareUpdateFlagSize = data[firmwareVersionSize + 7 + 1 + softwareVersionSize + 1].toUnsignedByte()
                    val beginIndex = firmwareVersionSize + 7 + 1 + softwareVersionSize + 1 + 1
                    val endIndex = beginIndex + hardwareUpdateFlagSize
                    // The earlier checks need room for the next length byte. This one only needs
                    // the flag to fit, so it may end exactly at the last byte.
                    if (data.size < endIndex) return
                    val hardwareUpdateFlag = String(data.copyOfRange(beginIndex, endIndex))

                    codeTableBleCallbackList.forEach {
                        it.onSensorFirmwareInfo(ElinkSensorFirmwareInfo(
                            type = sensorType,
                            mac = hardwareVersion,
                            version = firmwareVersion,
                            model = softwareVersion,
                            manufacturer = hardwareUpdateFlag
                        ))
                    }
                }
            }

            ElinkCodeTableCmdType.SENSOR_REALTIME_DATA.cmd -> {
                if (data.size >= 9) {
                    // result is true when data[0] is 0. data[1] selects the sensor type,
                    // data[2..7] is the MAC, and data[8] is the single unsigned reading for
                    // heart-rate and cadence sensors.
                    val result = data[0] == 0.toByte()
                    val macBytes = data.sliceArray(2..7)

                    when (data[1].toElinkSensorType()) {

                        ElinkSensorType.HEART_RATE -> {
                            val heartRate = data[8].toUnsignedByte()

                            codeTableBleCallbackList.forEach {
                                it.onSensorData(result, ElinkSensorType.HEART_RATE, macBytes, heartRate)
                            }
                        }
                        ElinkSensorType.CADENCE -> {
                            val cadence = data[8].toUnsignedByte()

                            codeTableBleCallbackList.forEach {
                                it.onSensorData(result, ElinkSensorType.CADENCE, macBytes, cadence)
                            }
                        }
                        // Speed and pressure sensors report their single reading byte the same way.
                        ElinkSensorType.SPEED, ElinkSensorType.PRESSURE -> {
                            val reading = data[8].toUnsignedByte()

                            codeTableBleCallbackList.forEach {
                                it.onSensorData(result, data[1].toElinkSensorType(), macBytes, reading)
                            }
                        }
                    }
                }
            }

            ElinkCodeTableCmdType.BIND_DEVICE.cmd -> {
                if (data.size >= 6) {
                    // The bind timestamp is passed on as read, without the ×1000 applied to most
                    // other timestamps here. The password counts as consistent only when byte 5 is
                    // 0.
                    val timestamp = data.sliceArray(0..3).toLong()

                    val bindStatus = data[4].toElinkBindState()

                    val isPasswordConsistent = data[5].toUnsignedByte() == 0

                    codeTableBleCallbackList.forEach {
                        it.onBindDevice(timestamp, bindStatus, isPasswordConsistent)
                    }
                }
            }

            ElinkCodeTableCmdType.DEVICE_RIDE_STATUS.cmd -> {
                if (data.isEmpty()) return
                val status = data[0].toElinkRideStatus()

                codeTableBleCallbackList.forEach {
                    it.onRideStatus(status)
                }
            }

            ElinkCodeTableCmdType.DELETE_RECORD.cmd -> {
                codeTableBleCallbackList.forEach {
                    it.onDeleteRecord()
                }
            }

            ElinkCodeTableCmdType.SET_EPHEMERIS_INFO.cmd -> {
                if (data.size >= 6) {
                    // The check result is true only when the byte is exactly 1.
                    val checkResult = data[0] == 1.toByte()
                    val type = data[1].toElinkEphemerisType()
                    // 全部为 0xFF 表示无时间戳，记为 -1
                    val timestampBytes = data.sliceArray(2..5)
                    // The -1 marker then goes through the ×1000 below, so callbacks receive -1000
                    // when there is no timestamp.
                    val timestamp = if (timestampBytes.all { it == 0xFF.toByte() }) -1L else timestampBytes.toLong()

                    codeTableBleCallbackList.forEach {
                        it.onSetEphemerisInfo(checkResult, type, timestamp * 1000)
                    }
                }
            }

            ElinkCodeTableCmdType.HAD_NEW_RECORD.cmd -> {
                if (data.size >= 4) {
                    val timestampBytes = data.sliceArray(0..3)
                    // A 4-byte timestamp in seconds, delivered as milliseconds.
                    val timestamp = timestampBytes.toLong()

                    codeTableBleCallbackList.forEach {
                        it.onHadNewRecord(timestamp * 1000)
                    }
                }
            }

            ElinkCodeTableCmdType.AUTO_SHUTDOWN_TIME.cmd -> {
                if (data.size >= 2) {

                    val switch = data[0] == 1.toByte()
                    // data[1] is the default time and every byte from index 2 is one selectable
                    // time, each unsigned. A reply of exactly two bytes gives an empty option
                    // list.
                    val defaultTime = data[1].toUnsignedByte()
                    val optionalTime = data.copyOfRange(2, data.size).toList().map { it.toUnsignedByte() }

                    codeTableBleCallbackList.forEach {
                        it.onAutoShutdownTime(switch, defaultTime, optionalTime)
                    }
                }
            }

            ElinkCodeTableCmdType.ALTITUDE_CALIBRATION.cmd -> {
                if (data.size >= 3) {
                    val switch = data[0] == 1.toByte()

                    // The calibrated altitude comes from bytes 1-2 via toAltitudeInt. Unlike the
                    // record points, it has no separate sign byte.
                    val altitude = data.sliceArray(1..2).toAltitudeInt()

                    codeTableBleCallbackList.forEach {
                        it.onAltitudeCalibration(switch, altitude)
                    }
                }
            }

            ElinkCodeTableCmdType.SET_PREDICT_EPHEMERIS_KEY.cmd -> {
                if (data.size >= 2) {
                    val chipType = data[0].toElinkChipType()

                    val state = data[1].toElinkCodeState()

                    codeTableBleCallbackList.forEach {
                        it.onSetPredictEphemerisKey(chipType, state)
                    }
                }
            }

            ElinkCodeTableCmdType.AUTO_PAUSE_SPEED.cmd -> {
                if (data.size >= 2) {

                    val switch = data[0].toUnsignedByte() == 1
                    // Integer division drops the tenths: a raw 25 reports 2 and a raw 9 reports 0.
                    val speed = data[1].toUnsignedByte() / 10

                    codeTableBleCallbackList.forEach {
                        it.onAutoPauseSpeed(switch, speed)
                    }
                }
            }

            ElinkCodeTableCmdType.BACKLIGHT_BRIGHTNESS.cmd -> {
                if (data.size >= 3) {

                    val isAuto = data[0].toUnsignedByte() == 1
                    val timeState = data[1].toUnsignedByte()
                    val level = data[2].toUnsignedByte()

                    codeTableBleCallbackList.forEach {
                        it.onBacklightBrightness(isAuto, timeState, level)
                    }
                }
            }

            ElinkCodeTableCmdType.POSITIONING_TYPE.cmd -> {
                if (data.size >= 2) {
                    val isAuto = data[0].toUnsignedByte() == 1
                    val state = data[1].toElinkPositioningType()

                    codeTableBleCallbackList.forEach {
                        it.onPositioningType(isAuto, state)
                    }
                }

            }

            ElinkCodeTableCmdType.FALL_ALERT_TYPE.cmd -> {
                if (data.size >= 2) {
                    val isAuto = data[0].toUnsignedByte() == 1
                    val type = data[1].toElinkFallAlertType()

                    codeTableBleCallbackList.forEach {
                        it.onFallAlertType(isAuto, type)
                    }
                }
            }

            ElinkCodeTableCmdType.LAST_CHARGE_TIME.cmd -> {
                if (data.size >= 6) {
                    // A 4-byte timestamp in seconds (delivered as milliseconds), then a 2-byte end
                    // battery value.
                    val timestamp = data.sliceArray(0..3).toLong()
                    val endBattery = data.sliceArray(4..5).toInt()

                    codeTableBleCallbackList.forEach {
                        it.onLastChargeTime(timestamp * 1000, endBattery)
                    }
                }
            }

            ElinkCodeTableCmdType.AUTO_PAGE_TURNING.cmd -> {
                if (data.size >= 2) {
                    val isAuto = data[0].toUnsignedByte() == 1
                    val type = data[1].toElinkAutoPageTurningType()

                    codeTableBleCallbackList.forEach {
                        it.onAutoPageTurning(isAuto, type)
                    }
                }
            }

            ElinkCodeTableCmdType.SN_NUMBER.cmd, ElinkCodeTableCmdType.SET_SN_NUMBER.cmd -> {
                // Both the query reply and the set reply report through onSNNumber. data[0] is
                // skipped and the rest is decoded as US-ASCII. With fewer than two bytes the
                // callback gets an empty string.
                val sn = if (data.size >= 2) {
                    String(data.copyOfRange(1, data.size), Charsets.US_ASCII)
                } else {
                    ""
                }

                codeTableBleCallbackList.forEach {
                    it.onSNNumber(sn)
                }
            }

            ElinkCodeTableCmdType.AUTO_START_RIDE.cmd -> {
                if (data.size >= 4) {
                    // The flags are true only for exactly 1. Duration is widened with signed toInt.
                    // Speed is an unsigned byte in tenths divided by 10 as an integer, so a raw 35
                    // gives 3.
                    val isAuto = data[0] == 1.toByte()
                    val autoStartRide = ElinkAutoStartRide(
                        open = data[1] == 1.toByte(),
                        duration = data[2].toInt(),
                        speed = data[3].toUnsignedByte() / 10,
                    )

                    codeTableBleCallbackList.forEach {
                        it.onAutoStartRide(isAuto, autoStartRide)
                    }
                }
            }

            ElinkCodeTableCmdType.LOCATION_STATE.cmd -> {
                // 默认不开启
                val isEnabled = data.isNotEmpty() && data[0] == 1.toByte()

                codeTableBleCallbackList.forEach {
                    it.onLocationState(isEnabled)
                }
            }

            ElinkCodeTableCmdType.GET_GPS_VERSION_ENGINEERING.cmd -> {
                // The whole data is the version text, decoded as UTF-8. An empty reply gives an
                // empty string.
                val version = if (data.isNotEmpty()) {
                    String(data, Charsets.UTF_8)
                } else {
                    ""
                }

                codeTableBleCallbackList.forEach {
                    it.onGpsVersionEngineering(version)
                }
            }

            ElinkCodeTableCmdType.GET_GPS_VERSION.cmd -> {
                // Thirteen fixed bytes: a flag, then three 4-byte values. Any bytes from index 13
                // form the ephemeris version text, which is empty when the reply is exactly 13
                // bytes.
                if (data.size >= 13) {
                    val isGalaxyType = data[0] == 1.toByte()
                    val version = data.sliceArray(1..4).toLong()
                    val civilAlmanacDate = data.sliceArray(5..8).toLong()
                    val epheris = data.sliceArray(9..12).toLong()

                    val epherisVersion = if (data.size > 13) {
                        String(data.sliceArray(13 until data.size), Charsets.UTF_8)
                    } else {
                        ""
                    }

                    codeTableBleCallbackList.forEach {
                        it.onGpsVersion(isGalaxyType, epherisVersion, version, civilAlmanacDate, epheris)
                    }
                }
            }

            ElinkCodeTableCmdType.LOCATION_RECORD.cmd -> {
                if (data.isEmpty()) return
                // data[0] says whether location is active. The rest is 14-byte records: a
                // timestamp in seconds (delivered as milliseconds), latitude and longitude with
                // six decimals, and a 2-byte altitude. If the rest is not a multiple of 14 the
                // list is empty, and the callback fires either way.
                val isLocation = data[0] == 1.toByte()

                val records = mutableListOf<ElinkLocationRecord>()

                if (data.size > 1) {
                    val byteList = data.copyOfRange(1, data.size).toList()
                    if (byteList.size % 14 == 0) {
                        val segmentList = byteList.chunked(14).map { it.toByteArray() }
                        segmentList.forEach { segmentData ->
                            val timeStamp = segmentData.sliceArray(0..3).toLong()
                            val latitude = segmentData.sliceArray(4..7).toLong() / 1000000.0
                            val longitude = segmentData.sliceArray(8..11).toLong() / 1000000.0
                            val altitude = segmentData.sliceArray(12..13).toInt()

                            records.add(ElinkLocationRecord(timeStamp * 1000, latitude, longitude, altitude))
                        }
                    }
                }

                codeTableBleCallbackList.forEach {
                    it.onLocationRecord(isLocation, records)
                }
            }

            ElinkCodeTableCmdType.DELETE_EPHEMERIS.cmd -> {
                if (data.isEmpty()) return
                val ephemerisType = data[0].toElinkDeleteEphemerisType()

                codeTableBleCallbackList.forEach {
                    it.onDeleteEphemeris(ephemerisType)
                }
            }

            ElinkCodeTableCmdType.GET_GPS_GALAXY.cmd -> {
                val galaxyList = mutableListOf<ElinkGpsGalaxy>()
                // The reply is read in groups of three bytes: a type plus two unsigned values
                // passed through unchanged. An empty reply, or a length not divisible by 3,
                // delivers an empty list.
                if (data.size % 3 == 0) {
                    val byteArrayList = data.toList().chunked(3).map { it.toByteArray() }
                    byteArrayList.forEach {
                        val type = it[0].toElinkGpsGalaxyType()
                        val unknown1 = it[1].toUnsignedByte()
                        val unknown2 = it[2].toUnsignedByte()
                        galaxyList.add(ElinkGpsGalaxy(type, unknown1, unknown2))
                    }
                }

                codeTableBleCallbackList.forEach {
                    it.onGpsGalaxy(galaxyList)
                }
            }

            ElinkCodeTableCmdType.DELETE_RECORD_BY_TIMESTAMP.cmd -> {
                if (data.isEmpty()) return
                val state = data[0].toElinkCodeState()

                codeTableBleCallbackList.forEach {
                    it.onDeleteRecordByTimestamp(state)
                }
            }

            ElinkCodeTableCmdType.FIND_DEVICE.cmd -> {
                if (data.size >= 2) {
                    val isStart = data[0] == 1.toByte()

                    // Widened with the signed toInt, so values above 0x7F reach the callback as
                    // negative numbers.
                    val seconds = data[1].toInt()

                    codeTableBleCallbackList.forEach {
                        it.onFindDevice(isStart, seconds)
                    }
                }
            }

            ElinkCodeTableCmdType.VOLUME_CONTROL.cmd -> {
                if (data.size >= 2) {
                    // 是否为本地控制调节音量，否则控制手机端调节音量
                    val isLocal = data[0] == 1.toByte()

                    // Any non-zero byte counts as muted, whereas most switches here need exactly
                    // 1.
                    val isMute = data[1] != 0.toByte()

                    codeTableBleCallbackList.forEach {
                        it.onVolumeControl(isLocal, isMute)
                    }
                }
            }

            ElinkCodeTableCmdType.AIR_PRESSURE.cmd -> {
                if (data.size >= 10) {
                    // The first two fields are in tenths. The other three are whole values from
                    // toAltitudeInt.
                    val seaLevelPressure = data.sliceArray(0..1).toAltitudeInt() / 10.0
                    val sealevelPressureAltitude = data.sliceArray(2..3).toAltitudeInt() / 10.0
                    val altitudePressure = data.sliceArray(4..5).toAltitudeInt()
                    val referenceAltitude = data.sliceArray(6..7).toAltitudeInt()
                    val groundPressure = data.sliceArray(8..9).toAltitudeInt()

                    val elinkAirPressure = ElinkAirPressure(seaLevelPressure,
                        sealevelPressureAltitude,
                        altitudePressure,
                        referenceAltitude,
                        groundPressure)

                    codeTableBleCallbackList.forEach {
                        it.onAirPressure(elinkAirPressure)
                    }
                }
            }

            ElinkCodeTableCmdType.AUTO_ALTITUDE_CALIBRATION.cmd -> {
                if (data.size >= 2) {
                    // 是否为自动校准
                    val isAuto = data[0] == 1.toByte()
                    // Each flag is true only when its byte is exactly 1.
                    val isMute = data[1] == 1.toByte()

                    codeTableBleCallbackList.forEach {
                        it.onAutoAltitudeCalibration(isAuto, isMute)
                    }
                }
            }

            ElinkCodeTableCmdType.DELETE_CALIBRATED_ALTITUDE.cmd -> {
                // A zero byte means the calibrated altitude was deleted, and any other value
                // reports false. An empty reply returns without a callback.
                if (data.isEmpty()) return
                // 是否删除校准海拔
                val isDelete = data[0] == 0.toByte()

                codeTableBleCallbackList.forEach {
                    it.onDeleteCalibratedAltitude(isDelete)
                }
            }

            // This reply sends no callback. It only stores the version code that picks the record
            // segment layouts and logs it with the UTF-8 name from the remaining bytes. A one-byte
            // reply gives an empty name.
            ElinkCodeTableCmdType.PROTOCOL_VERSION.cmd -> {
                if (data.isEmpty()) return
                val versionCode = data[0].toUnsignedByte()
                val versionName = String(data.sliceArray(1 until data.size), Charsets.UTF_8)

                protocolVersionCode = versionCode

                BleLog.d("ElinkCodeTableParseUtils", "protocolVersion: versionCode = $versionCode, versionName = $versionName")
            }

            ElinkCodeTableCmdType.SENSOR_SETTINGS.cmd -> {
                if (data.size >= 2) {

                    val isAuto = data[0] == 1.toByte()

                    val settingType = data[1].toElinkSensorSettingType()

                    codeTableBleCallbackList.forEach {
                        it.onSensorSetting(isAuto, settingType)
                    }
                }
            }

            ElinkCodeTableCmdType.PRESSURE_AND_TEMPERATURE.cmd -> {
                if (data.size >= 6) {
                    val airPressure = data.sliceArray(0..1).toAltitudeInt() / 10.0
                    // Temperature is 4 bytes with five decimal places, so a raw 2512345 becomes
                    // 25.12345.
                    val temperature = data.sliceArray(2..5).toLong() / 100000.0

                    codeTableBleCallbackList.forEach {
                        it.onPressureAndTemperature(temperature, airPressure)
                    }
                }
            }

            ElinkCodeTableCmdType.SET_SEA_LEVEL_PRESSURE.cmd -> {
                if (data.size >= 2) {
                    // Pressure is in tenths, read with toInt rather than the toAltitudeInt used by
                    // the other pressure replies. The 4-byte timestamp in seconds is optional and
                    // reported as 0 when absent.
                    val seaLevelPressure = data.sliceArray(0..1).toInt() / 10.0

                    val timestamp = if (data.size >= 6) {
                        data.sliceArray(2..5).toLong() * 1000
                    } else {
                        0L
                    }

                    BleLog.d("ElinkCodeTableParseUtils", "setSeaLevelPressure: pressure = $seaLevelPressure, timestamp = $timestamp")

                    codeTableBleCallbackList.forEach {
                        it.onSetSeaLevelPressure(seaLevelPressure, timestamp)
                    }
                }
            }

            ElinkCodeTableCmdType.PRODUCTION_TESTING.cmd -> {
                if (data.size >= 2) {
                    // Both flags are true when their byte is 0, the opposite of most switches
                    // here.
                    val isStart = data[0] == 0.toByte()

                    val isTesting = data[1] == 0.toByte()

                    codeTableBleCallbackList.forEach {
                        it.onProductionTesting(isStart, isTesting)
                    }
                }
            }

            ElinkCodeTableCmdType.POWER_ON_OR_OFF.cmd -> {
                if (data.isEmpty()) return
                val state = data[0]
                codeTableBleCallbackList.forEach {
                    // Any non-empty reply triggers onPowerOnOrOff, which carries no data.
                    it.onPowerOnOrOff()
                }
            }

            ElinkCodeTableCmdType.GPS_LOAD_STATE.cmd -> {
                if (data.isEmpty()) return
                // The name is preceded by its length. With n at data[0], the name is bytes 1 to n
                // and the state byte is at n+1, so at least n+2 bytes are needed. For n=4 a 6-byte
                // reply works, and state is true when data[5] is 0.
                val nameLength = data[0].toUnsignedByte()
                if (data.size >= nameLength + 2) {
                    val name = String(data.sliceArray(1 until nameLength + 1), Charsets.UTF_8)

                    val state = data[nameLength + 1] == 0.toByte()

                    codeTableBleCallbackList.forEach {
                        it.onGpsLoadState(name, state)
                    }
                }
            }
        }
    }

    // 获取第 index 位的值 (LSB 从右到左为 0-7)
    private fun Byte.getBitAtIndex(index: Int): Int {
        // Bit 0 is the least significant. An index outside 0-7 makes require throw
        // IllegalArgumentException.
        require(index in 0..7) { "Index must be between 0 and 7." }
        // Shift, then keep the lowest bit: for 0x06, index 1 gives 1 and index 0 gives 0.
        return (toUnsignedByte() shr index) and 1
    }

    /**
     * 辅助函数：将硬件返回的 0.25 小时制时区字节转换为 GMT 偏移整数（单位小时）。
     * @param byte 硬件返回的时区字节 (例如 0x34 对应 +13 小时)。
     * @return 对应的 GMT 偏移小时数 (例如 +13 或 -8)。
     */
    private fun bytesToTimeZone(byte: Byte): Int {
        // Integer division drops part-hours: 0x16 is 22 quarters, or 330 minutes, and is reported
        // as 5. With the sign bit set, 0x96 gives -5.
        val unsignedByte = byte.toUnsignedByte() and 0x7F // 取出数值部分 (0-127)
        val isNegative = (byte.toUnsignedByte() and 0x80) != 0 // 检查最高位，0x80 是负数标志

        // 值部分单位是 15 分钟
        val totalMinutes = unsignedByte * 15

        // 转换为小时（保留正负号）
        val offsetInHours = totalMinutes / 60

        return if (isNegative) -offsetInHours else offsetInHours
    }

    /**
     * Logs the raw frame, checks it with getA5Payload, then acts on the first payload byte. A
     * frame that fails the check gives an empty payload and is dropped without notice. isCallback
     * only blocks delivery; decoding still runs.
     */
    fun parseA5Data(data: ByteArray, isCallback: Boolean) {
        rawDataLogListener?.invoke("A5", data)
        BleLog.d("parseA5Data: data = ${data.toHexString()}, isCallback: $isCallback")

        val payload = getA5Payload(data)

        if (payload.isNotEmpty()) {
            val cmd = payload[0]
            // This hides the data parameter. From here on, data is the command's arguments without
            // the command byte.
            val data = payload.copyOfRange(1, payload.size)
            when (cmd) {
                ElinkFileCmdType.START_TRANSFER_FILE.cmd -> {
                    // The layout is a file type, a 4-byte file size and a state byte.
                    if (data.size >= 6) {
                        val fileType = data[0].toElinkFileType()
                        val fileSize = data.sliceArray(1..4).toLong()
                        val state = data[5].toElinkCodeState()

                        if (isCallback) {
                            codeTableBleCallbackList.forEach {
                                it.onStartTransferFile(fileType, fileSize, state)
                            }
                        }
                    }
                }

                ElinkFileCmdType.END_TRANSFER_FILE.cmd -> {
                    if (data.size >= 2) {
                        val fileType = data[0].toElinkFileType()
                        val state = data[1].toElinkCodeState()

                        if (isCallback) {
                            codeTableBleCallbackList.forEach {
                                it.onEndTransferFile(fileType, state)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Routes a just-written frame by its first byte, which must exist. It returns true only when a
     * failed write is reported for a file-transfer packet or a record-detail acknowledgement.
     * Every other case returns false, including frames that are neither A5 nor A7.
     */
    fun parseWriteData(result: Boolean, data: ByteArray, mac: String, isCallback: Boolean): Boolean {
        return if (isA5Data(data)) {
            parseWriteA5Data(result, data, isCallback)
        } else if (isA7Data(data)) {
            parseWriteA7Data(result, data, mac)
        } else {
            false
        }
    }

    /**
     * Only TRANSMITTING_FILE is checked. A successful write reports progress as SUCCESS when
     * isCallback is set and returns false. A failed write with at least five payload bytes returns
     * true without a callback.
     */
    private fun parseWriteA5Data(result: Boolean, data: ByteArray, isCallback: Boolean): Boolean {
        BleLog.d("parseWriteA5Data: data = ${data.toHexString()}, isCallback: $isCallback")

        val payload = getA5Payload(data)

        BleLog.d("parseWriteA5Data: payload = ${payload.toHexString()}")

        if (payload.isNotEmpty()) {
            val cmd = payload[0]
            val payload = payload.copyOfRange(1, payload.size)
            when (cmd) {
                ElinkFileCmdType.TRANSMITTING_FILE.cmd -> {
                    if (payload.size >= 5) {
                        if (result) {
                            val fileType = payload[0].toElinkFileType()
                            // The current and total packet numbers are two bytes each, so neither
                            // can exceed 65535.
                            val currentPacket = payload.sliceArray(1..2).toInt()
                            val totalPacket = payload.sliceArray(3..4).toInt()

                            if (isCallback) {
                                codeTableBleCallbackList.forEach {
                                    it.onTransferFileResult(currentPacket, totalPacket, fileType, ElinkCodeState.SUCCESS)
                                }
                            }
                        } else {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * The frame layout is: bytes 1-2 are the cid, byte 3 the content length, and the content
     * follows. The content goes through mcuEncrypt with the cid and device MAC, and the result
     * starts with a command byte. Only RECORD_DETAIL is acted on; everything else returns false.
     */
    fun parseWriteA7Data(writeResult: Boolean, hexData: ByteArray, mac: String): Boolean {

        // hexData must hold at least four bytes, because the length byte at index 3 is read before
        // any size check.
        val hex = returnMcuDataFormat(hexData)
        if (hex == null || hex.isEmpty()) return false

        // Built from the same two bytes as the zero check below, high byte first.
        val cidBytes = byteArrayOf(hexData[1], hexData[2])
        // cid 为 0x0000 时不解析
        if (((hexData[1].toInt() and 0xFF) shl 8) + (hexData[2].toInt() and 0xFF) == 0) return false

        val data = mcuEncrypt(cidBytes, hex, mac)

        // If the library call returns null or empty, nothing is reported and the result is false.
        if (data == null || data.isEmpty()) return false

        val cmd = data[0]
        val payload = data.copyOfRange(1, data.size)

        BleLog.i("parseWriteA7Data 写入的A7指令: 长度 = ${data.size}, 数据 = ${data.toHexString()}")

        when (cmd) {
            ElinkCodeTableCmdType.RECORD_DETAIL.cmd -> {
                // The written payload is a 4-byte timestamp in seconds and a 2-byte remainder.
                // Nothing is reported when detailCount is 0 or the remainder is 0. When the
                // remainder equals the stored total, detailCount is cleared before the callback,
                // so the callback gets 0 as its last argument and later writes are ignored until
                // the next detail reply. Example: after a reply with total 5, writing remainder 3
                // calls onWriteRecordDetail(ts, 4, 5), and writing remainder 5 calls it with (ts,
                // 6, 0).
                if (payload.size >= 6) {

                    if (writeResult) {
                        val timestamp = payload.sliceArray(0..3).toLong() * 1000

                        val remainder = payload.sliceArray(4..5).toInt()

                        BleLog.i("parseWriteA7Data 详情数据:$timestamp, $remainder, $detailCount")

                        if (detailCount == 0) return false

                        if (remainder == 0) return false

                        if (detailCount == remainder) {
                            detailCount = 0
                        }

                        codeTableBleCallbackList.forEach {
                            it.onWriteRecordDetail(timestamp, remainder + 1, detailCount)
                        }
                    } else {
                        return true
                    }
                } else {
                    return false
                }
            }
        }

        return false
    }

    // MAC 地址按字节倒序后参与加密
    private fun mcuEncrypt(
        cid: ByteArray,
        data: ByteArray,
        mac: String
    ): ByteArray? {
        // A six-byte buffer filled from the colon-separated MAC in reverse: "AA:BB:CC:DD:EE:FF"
        // puts 0xAA at index 5 and 0xFF at index 0.
        val macInts = ByteArray(6)

        if (mac.contains(":")) {
            // dropLastWhile removes the empty part that a trailing colon would leave, so
            // "AA:BB:CC:DD:EE:FF:" still splits into six parts.
            val parts = mac.split(":").dropLastWhile { it.isEmpty() }
            for (i in parts.indices) {
                macInts[parts.size - i - 1] = parts[i].toInt(16).toByte()
            }
        }

        BleLog.d("mcuEncrypt: cid = ${cid.toHexString()}, data = ${data.toHexString()}, mac = $mac, macByte = ${macInts.toHexString()}")

        // The library result is returned unchanged, and null passes straight through to the
        // caller's check.
        return AiLinkPwdUtil.mcuEncrypt(cid, macInts, data)
    }

    private fun returnMcuDataFormat(data: ByteArray): ByteArray? {
        // The first four bytes are the header, with the content length in byte 3 (0-255 after
        // masking). For a length of 5 the frame needs at least 9 bytes, or null is returned. Bytes
        // after the content are ignored.
        val mcuContentLength = data[3].toInt() and 0xFF // 取正

        // 3. 校验：总长度是否足够 (4字节头 + mcuContentLength)
        if (data.size < 4 + mcuContentLength) return null

        // 4. 截取 MCU 数据段
        val mcuData = ByteArray(mcuContentLength)
        System.arraycopy(data, 4, mcuData, 0, mcuContentLength)

        return mcuData
    }

    // 判断是否为 A5
    fun isA5Data(data: ByteArray): Boolean {
        // Only the first byte is compared, so an empty array throws. This check is public, while
        // isA7Data is private.
        return data[0] == 0xA5.toByte()
    }

    // 判断是否为 A7
    private fun isA7Data(data: ByteArray): Boolean {
        return data[0] == 0xA7.toByte()
    }

    /**
     * 校验并返回负载
     */
    private fun getA5Payload(data: ByteArray): ByteArray {
        // The frame is 0xA5, a 2-byte length, the payload and a 2-byte CRC. A frame of 3 or 4
        // bytes passes this guard but gives an empty slice and then fails the length check below.
        if (data.size < 3) return byteArrayOf()

        // 1. 判断是否为 A5 数据，是 -> A5 = 1，不是 -> A5 = 0
        val A5 = if (data[0].toUnsignedByte() == 0xA5) 1 else 0

        // 2. 获取负载长度并转换
        val payloadLengthBytes = data.sliceArray(1..2)
        // The declared length must equal size minus 5, so an 8-byte frame must declare 3 payload
        // bytes.
        val payloadLength = payloadLengthBytes.toInt()

        // 3. 去掉头尾后的负载数据
        val payload = data.sliceArray(3 until data.size - 2)

        // 4. 计算长度字节和负载的校验码
        val headCrc = AiLinkPwdUtil.getCrc16(payloadLengthBytes + payload)
        // 4.1 获取尾部校验码
        val crc = data.takeLast(2).toByteArray()
        // The CRC from AiLinkPwdUtil.getCrc16 covers the length bytes plus the payload but not the
        // 0xA5 header. It is compared with the last two bytes read via toInt, and any mismatch
        // returns an empty array.
        val crcValue = crc.toInt()

        // 5. 判断头部字节是 0xA5，负载长度是否一致，并且校验码与尾部校验码是否一致
        return if (A5 == 1 && payloadLength == data.size - 5 && headCrc == crcValue) {
            payload
        } else {
            byteArrayOf()
        }
    }

    /**
     * The byte is read as sign and size: bit 7 is the sign and bits 0-6 the size. So 0x85 gives
     * -5, 0x05 gives 5, and 0x80 gives 0.
     */
    private fun Byte.parseSignData(): Int {
        // 1. 获取第0位到第6位表示的绝对值数字 (0x7F 是 01111111)
        val absValue = (this.toUnsignedByte() and 0x7F)

        // 2. 获取第7位（最高位）是正数还是负数的标志位
        val signBit = (this.toUnsignedByte() shr 7) and 0x01

        return if (signBit == 1) {
            // 最高位为 1，表示负数，返回负值
            -absValue
        } else {
            // 最高位为 0，表示正数，返回正值
            absValue
        }
    }
}
