/*
 * The connected bike computer (device type 119) and the one object every screen and the service
 * send its commands through: init(BleDevice) makes it for the link the service connected, and
 * getInstance() hands it out. Each command sends the payload ElinkCodeTableCmdUtils builds: A7
 * commands as MCU payloads (the BLE library frames and encrypts them with the device's cid), A5
 * file frames as they are on the AILink write characteristic. What comes back goes to
 * ElinkCodeTableParseUtils: A7 payloads through parseA7Data, A5 frames through parseA5Data, and
 * every finished write through parseWriteData, which reports file-transfer and record-detail
 * progress; the parser hands the results to the registered ElinkCodeTableBleCallbacks.
 * A file is sent in chunks that fit the agreed MTU. transferFile with chunk 1 first announces the
 * file (START, with its size); the device's answer reaches onStartTransferFile, whose handler
 * calls transferFile(…, 1, …) again, and that call sends chunk 1.
 */
package com.callatro.businesslib.codeTable.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.device.BaseBleDeviceData
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.bluetoothlib.device.SendDataBean
import com.normevik.bluetoothlib.device.SendMcuBean
import com.normevik.bluetoothlib.listener.OnBleMtuListener
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener
import com.normevik.bluetoothlib.utils.BleLog

class ElinkCodeTableDevice private constructor(private val bleDevice: BleDevice) :
    BaseBleDeviceData(bleDevice), OnBleOtherDataListener, OnBleMtuListener {

    companion object {
        private const val TAG = "ElinkCodeTableDevice"
        private const val REQUEST_MTU = 517

        /**
         * Bytes of one written chunk besides its content: the A5 head, length and CRC (5), the
         * file command, type, current and total (6), and the ATT write header (3).
         */
        private const val FILE_CHUNK_OVERHEAD = 14

        private var device: ElinkCodeTableDevice? = null

        /** Makes the device object for this link, unless the current one already serves it. */
        @JvmStatic
        fun init(bleDevice: BleDevice) {
            if (device?.bleDevice !== bleDevice) {
                device = ElinkCodeTableDevice(bleDevice)
            }
        }

        @JvmStatic
        fun getInstance(): ElinkCodeTableDevice? = device
    }

    /** The MTU the device agreed to; 0x00C8 until it answers. */
    var mtu: Int = 0x00C8
        private set

    /** True from init (it is made for a link whose services are found) until the link is reported down. */
    private var connected = true

    /** Whether file chunks are written with a write response (slower, acknowledged by the device). */
    private var waiteDeviceResponse = false

    /** The file whose START has been sent and whose first chunk waits for the device's answer. */
    private var startedFileType: ElinkFileType? = null

    private val cid: Int get() = bleDevice.bleValueBean.cid

    init {
        bleDevice.setOnBleOtherDataListener(this)
        bleDevice.setOnBleMtuListener(this)
        bleDevice.setMtu(REQUEST_MTU)
    }

    /** Commands are sent only while the link is up; the service and home screen report it. */
    fun setConnected(connected: Boolean) {
        this.connected = connected
        if (!connected) {
            startedFileType = null
        }
    }

    /** Drops this object (after an unbind); the next connection makes a new one. */
    fun clear() {
        if (device === this) {
            device = null
        }
    }

    fun setWaiteDeviceResponse(wait: Boolean) {
        waiteDeviceResponse = wait
    }

    /** How many chunks transferFile cuts these bytes into at the current MTU. */
    fun getFileBytesChunkSize(fileBytes: ByteArray): Int {
        val size = chunkContentSize()
        return (fileBytes.size + size - 1) / size
    }

    private fun chunkContentSize(): Int = (mtu - FILE_CHUNK_OVERHEAD).coerceAtLeast(1)

    // ---- sending ----

    private fun sendA7(payload: ByteArray) {
        if (!connected) {
            BleLog.w(TAG, "not connected, command dropped: ${payload.toHexString()}")
            return
        }
        val bean = SendMcuBean()
        bean.setHex(cid, payload)
        sendData(bean)
    }

    private fun sendA5(frame: ByteArray) {
        if (!connected) {
            BleLog.w(TAG, "not connected, file frame dropped")
            return
        }
        val writeType = if (waiteDeviceResponse) {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        } else {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        sendData(SendDataBean(frame, BleConfig.UUID_WRITE_AILINK, writeType, BleConfig.UUID_SERVER_AILINK))
    }

    // ---- receiving ----

    override fun onNotifyData(value: ByteArray?, maxByte: Int) {
        if (value == null || value.isEmpty()) return
        ElinkCodeTableParseUtils.parseA7Data(cid, value)
    }

    override fun onNotifyOtherData(data: ByteArray?) {
        if (data == null || data.isEmpty()) return
        if (ElinkCodeTableParseUtils.isA5Data(data)) {
            ElinkCodeTableParseUtils.parseA5Data(data, true)
        }
    }

    override fun onWriteData(result: Boolean, data: ByteArray?) {
        if (data == null || data.isEmpty()) return
        val tag = when (data[0]) {
            ElinkCodeTableCmdUtils.A7_DATA_START -> "写A7"
            ElinkCodeTableCmdUtils.A5_DATA_START -> "写A5"
            else -> return
        }
        ElinkCodeTableParseUtils.sentDataLogListener?.invoke(tag, data)
        ElinkCodeTableParseUtils.parseWriteData(result, data, bleDevice.bleValueBean.mac, true)
    }

    override fun OnMtu(mtu: Int) {
        this.mtu = mtu
    }

    // ---- commands ----

    fun bindDevice(appUserId: Long, bindState: ElinkBindState) =
        sendA7(ElinkCodeTableCmdUtils.bindDevice(appUserId, bindState))

    fun setDeviceTimestamp() = sendA7(ElinkCodeTableCmdUtils.setDeviceTimestamp(System.currentTimeMillis()))

    fun setUserInfo(sex: ElinkGender, age: Int, height: Int, weight: Float) =
        sendA7(ElinkCodeTableCmdUtils.setUserInfo(sex, age, height, weight))

    fun setHeartRateAlert(state: Boolean, max: Int) = sendA7(ElinkCodeTableCmdUtils.setHeartRateAlert(state, max))

    fun setSpeedAlert(state: Boolean, max: Int) = sendA7(ElinkCodeTableCmdUtils.setSpeedAlert(state, max))

    fun setMessageSwitch(mainState: Boolean, phoneState: Boolean, messageState: Boolean) =
        sendA7(ElinkCodeTableCmdUtils.setMessageSwitch(mainState, phoneState, messageState))

    fun setMessageDetail(type: ElinkMessageType, title: String = "", content: String = "") =
        sendA7(ElinkCodeTableCmdUtils.setMessageDetail(type, title, content))

    fun queryGpsMode() = sendA7(ElinkCodeTableCmdUtils.queryGpsMode())

    fun setGpsMode(currentMode: ElinkGpsMode, supportModes: List<ElinkGpsMode>) =
        sendA7(ElinkCodeTableCmdUtils.setGpsMode(currentMode, supportModes))

    fun queryKeySoundState() = sendA7(ElinkCodeTableCmdUtils.queryKeySoundState())

    fun setKeySoundState(state: Boolean) = sendA7(ElinkCodeTableCmdUtils.setKeySoundState(state))

    fun queryAlertSound() = sendA7(ElinkCodeTableCmdUtils.queryAlertSound())

    fun setAlertSound(state: Boolean, type: ElinkSoundType, chords: List<ElinkChords> = emptyList()) =
        sendA7(ElinkCodeTableCmdUtils.setAlertSound(state, type, chords))

    fun setFallAlert(state: Boolean) = sendA7(ElinkCodeTableCmdUtils.setFallAlert(state))

    fun queryAutoPause() = sendA7(ElinkCodeTableCmdUtils.queryAutoPause())

    fun setAutoPause(state: Boolean) = sendA7(ElinkCodeTableCmdUtils.setAutoPause(state))

    fun queryKeepScreenOn() = sendA7(ElinkCodeTableCmdUtils.queryKeepScreenOn())

    fun setKeepScreenOn(state: Boolean) = sendA7(ElinkCodeTableCmdUtils.setKeepScreenOn(state))

    /** With no arguments it closes the navigation on the device. */
    fun setNavigationData(
        state: ElinkNavigationState = ElinkNavigationState.CLOSE,
        direction: ElinkNavigationDirection = ElinkNavigationDirection.UNKNOWN,
        forwardRemain: Long = 0,
        totalRemain: Long = 0,
        total: Long = 0
    ) = sendA7(ElinkCodeTableCmdUtils.setNavigationData(state, direction, forwardRemain, totalRemain, total))

    fun queryUnitType() = sendA7(ElinkCodeTableCmdUtils.queryUnitType())

    fun setUnitType(unitType: ElinkUnitType) = sendA7(ElinkCodeTableCmdUtils.setUnitType(unitType))

    fun getDeviceRealtimeData() = sendA7(ElinkCodeTableCmdUtils.getDeviceRealtimeData())

    fun getSupportFunctions() = sendA7(ElinkCodeTableCmdUtils.getSupportFunctions())

    /**
     * @param isMillisecond whether timestamp is in milliseconds (else seconds)
     * @param claimed false asks for the records no user has claimed
     */
    fun getRecordOverview(timestamp: Long, current: Int, total: Int, isMillisecond: Boolean, claimed: Boolean) =
        sendA7(
            ElinkCodeTableCmdUtils.getRecordOverview(
                if (isMillisecond) timestamp else timestamp * 1000, current, total, claimed
            )
        )

    fun getRecordDetail(timestamp: Long, current: Int) = sendA7(ElinkCodeTableCmdUtils.getRecordDetail(timestamp, current))

    fun getRecordOver() = sendA7(ElinkCodeTableCmdUtils.getRecordOver())

    fun deleteRecord() = sendA7(ElinkCodeTableCmdUtils.deleteRecord())

    fun deleteRecordByTimestamp(times: List<Long>) = sendA7(ElinkCodeTableCmdUtils.deleteRecordByTimestamp(times))

    fun scanSensors(state: ElinkSensorScanState, timeout: Int = 60) =
        sendA7(ElinkCodeTableCmdUtils.scanSensors(state, timeout))

    fun connectSensor(type: ElinkSensorConnectState, sensor: ElinkSensor) =
        sendA7(ElinkCodeTableCmdUtils.connectSensor(type, sensor))

    fun getBoundSensorList(current: Int) = sendA7(ElinkCodeTableCmdUtils.getBoundSensorList(current))

    fun getSensorFirmwareInfo(sensor: ElinkSensor) = sendA7(ElinkCodeTableCmdUtils.getSensorFirmwareInfo(sensor))

    fun getSensorRealtimeData(open: Boolean, sensor: ElinkSensor) =
        sendA7(ElinkCodeTableCmdUtils.getSensorRealtimeData(open, sensor))

    fun getRideStatus() = sendA7(ElinkCodeTableCmdUtils.getRideStatus())

    fun setEphemerisInfo(isWrite: Boolean, type: ElinkEphemerisType, expiredTimestamp: Long = -1) =
        sendA7(ElinkCodeTableCmdUtils.setEphemerisInfo(isWrite, type, expiredTimestamp))

    fun setPredictEphemerisKey(key: String, chipType: ElinkChipType = ElinkChipType.XIN_YU_WU) =
        sendA7(ElinkCodeTableCmdUtils.setPredictEphemerisKey(key, chipType))

    fun queryAutoShutdownTime() = sendA7(ElinkCodeTableCmdUtils.queryAutoShutdownTime())

    fun setAutoShutdownTime(time: Int) = sendA7(ElinkCodeTableCmdUtils.setAutoShutdownTime(time))

    fun setAltitudeCalibration(altitude: Int) = sendA7(ElinkCodeTableCmdUtils.setAltitudeCalibration(altitude))

    fun queryAutoPauseSpeed() = sendA7(ElinkCodeTableCmdUtils.queryAutoPauseSpeed())

    fun setAutoPauseSpeed(speed: Int) = sendA7(ElinkCodeTableCmdUtils.setAutoPauseSpeed(speed))

    fun queryBacklightBrightness() = sendA7(ElinkCodeTableCmdUtils.queryBacklightBrightness())

    fun setBacklightBrightness(daytime: Int, night: Int) =
        sendA7(ElinkCodeTableCmdUtils.setBacklightBrightness(daytime, night))

    fun queryPositioningType() = sendA7(ElinkCodeTableCmdUtils.queryPositioningType())

    fun setPositioningType(type: ElinkPositioningType) = sendA7(ElinkCodeTableCmdUtils.setPositioningType(type))

    fun queryLastChargeTime() = sendA7(ElinkCodeTableCmdUtils.queryLastChargeTime())

    fun queryAutoPageTurning() = sendA7(ElinkCodeTableCmdUtils.queryAutoPageTurning())

    fun setAutoPageTurning(type: ElinkAutoPageTurningType) = sendA7(ElinkCodeTableCmdUtils.setAutoPageTurning(type))

    fun querySNNumber() = sendA7(ElinkCodeTableCmdUtils.querySNNumber())

    fun queryAutoStartRide() = sendA7(ElinkCodeTableCmdUtils.queryAutoStartRide())

    fun setAutoStartRide(data: ElinkAutoStartRide) = sendA7(ElinkCodeTableCmdUtils.setAutoStartRide(data))

    fun getLocationRecord() = sendA7(ElinkCodeTableCmdUtils.getLocationRecord())

    fun clearLocationRecord() = sendA7(ElinkCodeTableCmdUtils.clearLocationRecord())

    fun getGpsVersion() = sendA7(ElinkCodeTableCmdUtils.getGpsVersion())

    fun getGpsGalaxy() = sendA7(ElinkCodeTableCmdUtils.getGpsGalaxy())

    fun deleteEphemeris(type: ElinkDeleteEphemerisType) = sendA7(ElinkCodeTableCmdUtils.deleteEphemeris(type))

    fun setGpsVersion(bootLoaderSize: Long, rom1Size: Long, rom2Size: Long, version: String) =
        sendA7(ElinkCodeTableCmdUtils.setGpsVersion(bootLoaderSize, rom1Size, rom2Size, version))

    fun findDevice(open: Boolean) = sendA7(ElinkCodeTableCmdUtils.findDevice(open))

    fun queryVolumeControl() = sendA7(ElinkCodeTableCmdUtils.queryVolumeControl())

    fun setVolumeControl(open: Boolean) = sendA7(ElinkCodeTableCmdUtils.setVolumeControl(open))

    fun queryAutoAltitudeCalibration() = sendA7(ElinkCodeTableCmdUtils.queryAutoAltitudeCalibration())

    fun deleteCalibratedAltitude() = sendA7(ElinkCodeTableCmdUtils.deleteCalibratedAltitude())

    fun getAirPressure() = sendA7(ElinkCodeTableCmdUtils.getAirPressure())

    fun queryProtocolVersion() = sendA7(ElinkCodeTableCmdUtils.queryProtocolVersion())

    fun querySensorSetting() = sendA7(ElinkCodeTableCmdUtils.querySensorSetting())

    fun setSensorSetting(type: ELinkSensorSettingType) = sendA7(ElinkCodeTableCmdUtils.setSensorSetting(type))

    fun getPressureAndTemperature() = sendA7(ElinkCodeTableCmdUtils.getPressureAndTemperature())

    fun setSeaLevelPressure(pressure: Double) = sendA7(ElinkCodeTableCmdUtils.setSeaLevelPressure(pressure))

    fun powerOnOrOff() = sendA7(ElinkCodeTableCmdUtils.powerOnOrOff())

    fun entryProductionTesting() = sendA7(ElinkCodeTableCmdUtils.entryProductionTesting())

    fun exitProductionTesting() = sendA7(ElinkCodeTableCmdUtils.exitProductionTesting())

    // ---- files ----

    /**
     * Sends chunk [current] (1-based) of [fileBytes]. For chunk 1 of a file not yet announced it
     * sends START with the file size instead; the device's answer leads to this call again.
     */
    fun transferFile(fileBytes: ByteArray, current: Int, fileType: ElinkFileType) {
        if (current == 1 && startedFileType != fileType) {
            startedFileType = fileType
            sendA5(ElinkCodeTableCmdUtils.startTransferFile(fileType, fileBytes.size.toLong()))
            return
        }
        if (current == 1) {
            startedFileType = null
        }
        val chunks = ElinkCodeTableCmdUtils.chunkedFileBytes(fileBytes, chunkContentSize())
        if (current < 1 || current > chunks.size) {
            BleLog.w(TAG, "transferFile: no chunk $current of ${chunks.size} ($fileType)")
            return
        }
        sendA5(ElinkCodeTableCmdUtils.transferFile(chunks[current - 1], current, chunks.size, fileType))
    }

    fun endTransferFile(fileType: ElinkFileType) {
        if (startedFileType == fileType) {
            startedFileType = null
        }
        sendA5(ElinkCodeTableCmdUtils.endTransferFile(fileType))
    }
}
