/*
 * Declares a listener with one hook for each device event or reply. Each hook carries typed values
 * such as enums, lists and timestamps. Every hook has an empty body marked @JvmDefault, so Kotlin
 * and Java implementers override only the events they care about and ignore the rest. The generic
 * onSetResult is keyed by ElinkCodeTableCmdType, which ties it to the command enum. The paged
 * hooks pass current and total with each batch.
 */
package com.callatro.businesslib.codeTable.ble

interface ElinkCodeTableBleCallback {

    /**
     * This is a shared acknowledgement for any command, identified by its ElinkCodeTableCmdType,
     * so some commands need no dedicated hook; open is the on/off value passed for that command.
     */
    @JvmDefault
    fun onSetResult(type: ElinkCodeTableCmdType, open: Boolean) {}

    /**
     * week is nullable, so an implementation must cope with a timestamp that arrives without a
     * weekday; timeZone is a plain Int whose unit is not fixed here.
     */
    @JvmDefault
    fun onDeviceTimestamp(
        timestamp: Long,
        week: ElinkWeek?,
        timeZone: Int
    ) {
    }

    @JvmDefault
    fun onUserInfo(gender: ElinkGender, age: Int, height: Int, weight: Double) {}

    @JvmDefault
    fun onHeartRateAlert(state: Boolean, max: Int) {}

    @JvmDefault
    fun onSpeedAlert(state: Boolean, max: Int) {}

    @JvmDefault
    fun onUnitType(type: ElinkUnitType) {}

    @JvmDefault
    fun onMessageSwitch(state: Boolean, phoneState: Boolean, smsState: Boolean) {}

    @JvmDefault
    fun onVolumeControl(isSet: Boolean, open: Boolean) {}

    /**
     * supportModes comes alongside the current mode, so a settings screen can offer only the modes
     * listed in it.
     */
    @JvmDefault
    fun onGpsMode(currentMode: ElinkGpsMode, supportModes: List<ElinkGpsMode>) {}

    @JvmDefault
    fun onAlertSound(
        state: Boolean,
        type: ElinkSoundType?,
        chords: List<ElinkChords>
    ) {
    }

    @JvmDefault
    fun onFallAlertType(isSet: Boolean, type: ElinkFallAlertType) {}

    @JvmDefault
    fun onAutoPauseSpeed(isSet: Boolean, speed: Int) {}

    /**
     * As with onGpsMode, supportTimes lists the accepted values next to the current time.
     */
    @JvmDefault
    fun onAutoShutdownTime(isSet: Boolean, time: Int, supportTimes: List<Int>) {}

    @JvmDefault
    fun onBacklightBrightness(isSet: Boolean, daytime: Int, night: Int) {}

    @JvmDefault
    fun onPositioningType(isSet: Boolean, type: ElinkPositioningType) {}

    @JvmDefault
    fun onGpsVersion(
        isSet: Boolean,
        version: String,
        bootloaderSize: Long,
        rom1Size: Long,
        rom2Size: Long
    ) {
    }

    @JvmDefault
    fun onGpsVersionEngineering(version: String) {}

    @JvmDefault
    fun onAutoPageTurning(isSet: Boolean, type: ElinkAutoPageTurningType) {}

    @JvmDefault
    fun onSNNumber(snNumber: String) {}

    @JvmDefault
    fun onAltitudeCalibration(isWrite: Boolean, altitude: Int) {}

    @JvmDefault
    fun onAutoAltitudeCalibration(isSet: Boolean, open: Boolean) {}

    @JvmDefault
    fun onDeleteCalibratedAltitude(success: Boolean) {}

    @JvmDefault
    fun onAutoStartRide(isSet: Boolean, data: ElinkAutoStartRide) {}

    @JvmDefault
    fun onNavigationData(success: Boolean) {}

    @JvmDefault
    fun onDeleteRecord() {}

    /**
     * batteryState is nullable while battery is a plain Int, so a level can be reported without
     * any state.
     */
    @JvmDefault
    fun onRealtimeData(
        batteryState: ElinkBatteryState?,
        battery: Int,
        fallAlert: Boolean,
        heartRateAlert: Boolean,
        speedAlert: Boolean
    ) {
    }

    @JvmDefault
    fun onSupportFunctions(functions: List<ElinkSupportFunction>) {}

    /**
     * current and total accompany each batch of items, and nothing here buffers them; an
     * implementation that needs the full list must collect items across calls itself.
     */
    @JvmDefault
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
    @JvmDefault
    fun onRecordDetail(
        timestamp: Long,
        current: Int,
        total: Int,
        items: List<ElinkCodeTableRecordDetail>
    ) {
    }

    @JvmDefault
    fun onSensorScan(state: ElinkSensorScanState?, timeout: Int) {}

    @JvmDefault
    fun onGetSensor(sensor: ElinkSensor) {}

    /**
     * mac is a ByteArray, which Kotlin's == compares by reference, so matching it against a stored
     * sensor needs contentEquals; macType arrives separately as a single Byte.
     */
    @JvmDefault
    fun onSensorConnectStateChanged(
        state: ElinkSensorConnectState?,
        type: ElinkSensorType?,
        mac: ByteArray,
        macType: Byte,
    ) {
    }

    @JvmDefault
    fun onBindSensorList(current: Int, total: Int, sensors: List<ElinkSensor>) {}

    @JvmDefault
    fun onSensorSetting(isSet: Boolean, type: ELinkSensorSettingType) {}

    @JvmDefault
    fun onSensorFirmwareInfo(firmwareInfo: ElinkSensorFirmwareInfo) {}

    /**
     * The same ByteArray comparison rule applies to mac here.
     */
    @JvmDefault
    fun onSensorData(
        open: Boolean, type: ElinkSensorType?, mac: ByteArray,
        data: Int
    ) {
    }

    @JvmDefault
    fun onBindDevice(appUserId: Long, state: ElinkBindState?, success: Boolean) {}

    @JvmDefault
    fun onRideStatus(status: ElinkRideStatus) {}

    @JvmDefault
    fun onPowerOnOrOff() {}

    @JvmDefault
    fun onSetEphemerisInfo(isWrite: Boolean, type: ElinkEphemerisType, expiredTimestamp: Long) {}

    @JvmDefault
    fun onHadNewRecord(timestamp: Long) {}

    @JvmDefault
    fun onEndTransferFile(type: ElinkFileType, state: ElinkCodeState) {}

    @JvmDefault
    fun onAirPressure(airPressure: ElinkAirPressure) {}

    @JvmDefault
    fun onSetPredictEphemerisKey(chipType: ElinkChipType, state: ElinkCodeState) {}

    /**
     * This reports transfer progress; comparing current to total gives the fraction done, for
     * example 30 of 120 gives 25%.
     */
    @JvmDefault
    fun onTransferFileResult(
        current: Int,
        total: Int,
        type: ElinkFileType,
        state: ElinkCodeState
    ) {
    }

    @JvmDefault
    fun onGpsGalaxy(list: List<ElinkGpsGalaxy>) {}

    @JvmDefault
    fun onDeleteRecordByTimestamp(state: ElinkCodeState) {}

    @JvmDefault
    fun onWriteRecordDetail(timestamp: Long, current: Int, total: Int) {}

    @JvmDefault
    fun onLocationRecord(isClear: Boolean, list: List<ElinkLocationRecord>) {}

    @JvmDefault
    fun onLocationState(success: Boolean) {}

    @JvmDefault
    fun onDeleteEphemeris(type: ElinkDeleteEphemerisType) {}

    @JvmDefault
    fun onStartTransferFile(type: ElinkFileType, fileSize: Long, state: ElinkCodeState) {}

    /**
     * temperature and pressure are plain Doubles with no unit fixed by this signature.
     */
    @JvmDefault
    fun onPressureAndTemperature(
        temperature: Double,
        pressure: Double
    ) {
    }

    @JvmDefault
    fun onSetSeaLevelPressure(pressure: Double, timestamp: Long) {}

    @JvmDefault
    fun onLastChargeTime(timestamp: Long, estimatedTime: Int) {}

    @JvmDefault
    fun onFindDevice(open: Boolean, duration: Int) {}

    /**
     * This has the same paging shape as onRecordOverview and uses the same item type.
     */
    @JvmDefault
    fun onUnclaimedRecordOverview(
        current: Int,
        total: Int,
        items: List<ElinkCodeTableRecordOverview>
    ) {
    }

    @JvmDefault
    fun onProductionTesting(isEntry: Boolean, success: Boolean) {}
    @JvmDefault
    fun onGpsLoadState(version: String, success: Boolean) {}
}
