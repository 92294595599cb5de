/*
 * Declares a listener with one hook for each device event or reply. Each hook carries typed values
 * such as enums, lists and timestamps. Every hook has an empty body (a JVM default method), so
 * Kotlin and Java implementers override only the events they care about and ignore the rest. The
 * generic onSetResult is keyed by ElinkCodeTableCmdType, which ties it to the command enum. The paged
 * hooks pass current and total with each batch.
 */
package com.callatro.businesslib.codeTable.ble

interface ElinkCodeTableBleCallback {

    /**
     * This is a shared acknowledgement for any command, identified by its ElinkCodeTableCmdType,
     * so some commands need no dedicated hook; open is the on/off value passed for that command.
     */
    fun onSetResult(type: ElinkCodeTableCmdType, open: Boolean) {}

    /**
     * week is nullable, so an implementation must cope with a timestamp that arrives without a
     * weekday; timeZone is a plain Int whose unit is not fixed here.
     */
    fun onDeviceTimestamp(
        timestamp: Long,
        week: ElinkWeek?,
        timeZone: Int
    ) {
    }

    fun onUserInfo(gender: ElinkGender, age: Int, height: Int, weight: Double) {}

    fun onHeartRateAlert(state: Boolean, max: Int) {}

    fun onSpeedAlert(state: Boolean, max: Int) {}

    fun onUnitType(type: ElinkUnitType) {}

    fun onMessageSwitch(state: Boolean, phoneState: Boolean, smsState: Boolean) {}

    fun onVolumeControl(isSet: Boolean, open: Boolean) {}

    /**
     * supportModes comes alongside the current mode, so a settings screen can offer only the modes
     * listed in it.
     */
    fun onGpsMode(currentMode: ElinkGpsMode, supportModes: List<ElinkGpsMode>) {}

    fun onAlertSound(
        state: Boolean,
        type: ElinkSoundType?,
        chords: List<ElinkChords>
    ) {
    }

    fun onFallAlertType(isSet: Boolean, type: ElinkFallAlertType) {}

    fun onAutoPauseSpeed(isSet: Boolean, speed: Int) {}

    /**
     * As with onGpsMode, supportTimes lists the accepted values next to the current time.
     */
    fun onAutoShutdownTime(isSet: Boolean, time: Int, supportTimes: List<Int>) {}

    fun onBacklightBrightness(isSet: Boolean, daytime: Int, night: Int) {}

    fun onPositioningType(isSet: Boolean, type: ElinkPositioningType) {}

    fun onGpsVersion(
        isSet: Boolean,
        version: String,
        bootloaderSize: Long,
        rom1Size: Long,
        rom2Size: Long
    ) {
    }

    fun onGpsVersionEngineering(version: String) {}

    fun onAutoPageTurning(isSet: Boolean, type: ElinkAutoPageTurningType) {}

    fun onSNNumber(snNumber: String) {}

    fun onAltitudeCalibration(isWrite: Boolean, altitude: Int) {}

    fun onAutoAltitudeCalibration(isSet: Boolean, open: Boolean) {}

    fun onDeleteCalibratedAltitude(success: Boolean) {}

    fun onAutoStartRide(isSet: Boolean, data: ElinkAutoStartRide) {}

    fun onNavigationData(success: Boolean) {}

    fun onDeleteRecord() {}

    /**
     * batteryState is nullable while battery is a plain Int, so a level can be reported without
     * any state.
     */
    fun onRealtimeData(
        batteryState: ElinkBatteryState?,
        battery: Int,
        fallAlert: Boolean,
        heartRateAlert: Boolean,
        speedAlert: Boolean
    ) {
    }

    fun onSupportFunctions(functions: List<ElinkSupportFunction>) {}

    /**
     * current and total accompany each batch of items, and nothing here buffers them; an
     * implementation that needs the full list must collect items across calls itself.
     */
    fun onRecordOverview(
        current: Int,
        total: Int,
        items: List<ElinkCodeTableRecordOverview>
    ) {
    }

    /**
     * This pages the same way as onRecordOverview, with a timestamp passed alongside each batch of
     * detail items.
     */
    fun onRecordDetail(
        timestamp: Long,
        current: Int,
        total: Int,
        items: List<ElinkCodeTableRecordDetail>
    ) {
    }

    fun onSensorScan(state: ElinkSensorScanState?, timeout: Int) {}

    fun onGetSensor(sensor: ElinkSensor) {}

    /**
     * mac is a ByteArray, which Kotlin's == compares by reference, so matching it against a stored
     * sensor needs contentEquals; macType arrives separately as a single Byte.
     */
    fun onSensorConnectStateChanged(
        state: ElinkSensorConnectState?,
        type: ElinkSensorType?,
        mac: ByteArray,
        macType: Byte,
    ) {
    }

    fun onBindSensorList(current: Int, total: Int, sensors: List<ElinkSensor>) {}

    fun onSensorSetting(isSet: Boolean, type: ELinkSensorSettingType) {}

    fun onSensorFirmwareInfo(firmwareInfo: ElinkSensorFirmwareInfo) {}

    /**
     * The same ByteArray comparison rule applies to mac here.
     */
    fun onSensorData(
        open: Boolean, type: ElinkSensorType?, mac: ByteArray,
        data: Int
    ) {
    }

    fun onBindDevice(appUserId: Long, state: ElinkBindState?, success: Boolean) {}

    fun onRideStatus(status: ElinkRideStatus) {}

    fun onPowerOnOrOff() {}

    fun onSetEphemerisInfo(isWrite: Boolean, type: ElinkEphemerisType, expiredTimestamp: Long) {}

    fun onHadNewRecord(timestamp: Long) {}

    fun onEndTransferFile(type: ElinkFileType, state: ElinkCodeState) {}

    fun onAirPressure(airPressure: ElinkAirPressure) {}

    fun onSetPredictEphemerisKey(chipType: ElinkChipType, state: ElinkCodeState) {}

    /**
     * This reports transfer progress; comparing current to total gives the fraction done, for
     * example 30 of 120 gives 25%.
     */
    fun onTransferFileResult(
        current: Int,
        total: Int,
        type: ElinkFileType,
        state: ElinkCodeState
    ) {
    }

    fun onGpsGalaxy(list: List<ElinkGpsGalaxy>) {}

    fun onDeleteRecordByTimestamp(state: ElinkCodeState) {}

    fun onWriteRecordDetail(timestamp: Long, current: Int, total: Int) {}

    fun onLocationRecord(isClear: Boolean, list: List<ElinkLocationRecord>) {}

    fun onLocationState(success: Boolean) {}

    fun onDeleteEphemeris(type: ElinkDeleteEphemerisType) {}

    fun onStartTransferFile(type: ElinkFileType, fileSize: Long, state: ElinkCodeState) {}

    /**
     * temperature and pressure are plain Doubles with no unit fixed by this signature.
     */
    fun onPressureAndTemperature(
        temperature: Double,
        pressure: Double
    ) {
    }

    fun onSetSeaLevelPressure(pressure: Double, timestamp: Long) {}

    fun onLastChargeTime(timestamp: Long, estimatedTime: Int) {}

    fun onFindDevice(open: Boolean, duration: Int) {}

    /**
     * This has the same paging shape as onRecordOverview and uses the same item type.
     */
    fun onUnclaimedRecordOverview(
        current: Int,
        total: Int,
        items: List<ElinkCodeTableRecordOverview>
    ) {
    }

    fun onProductionTesting(isEntry: Boolean, success: Boolean) {}
    fun onGpsLoadState(version: String, success: Boolean) {}
}
