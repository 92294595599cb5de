/*
 * Lets the user enter a device altitude and calibrates a connected code-table device from it,
 * either by writing the altitude directly or, on firmware without that support, by reading the
 * device's pressure and writing back a computed sea-level pressure. The Apply button sets a
 * pending flag and sends one request, and the BLE callback object acts on the matching reply only
 * while that flag is set, clearing it so each press is answered at most once. The view model holds
 * the typed altitude, connection state, positioning state and the pressure text shown on screen.
 * Location is started shortly after data loads and stopped when the fragment is destroyed. Every
 * other device callback is passed straight to the interface defaults.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration.manual

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.bean.ElinkP0ManualData
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkAirPressure
import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkAutoStartRide
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkBindState
import com.callatro.businesslib.codeTable.ble.ElinkChipType
import com.callatro.businesslib.codeTable.ble.ElinkChords
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdType
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordDetail
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkDeleteEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkFallAlertType
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkGender
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.callatro.businesslib.codeTable.ble.ElinkPositioningType
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorConnectState
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorScanState
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.callatro.businesslib.codeTable.ble.ElinkSoundType
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunction
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.ble.ElinkWeek
import com.callatro.businesslib.codeTable.utils.CodeTableFirmwareVersionUtils
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentManualCalibrationBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.view.NormalTipsDialog
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.toOneDecimal

class ManualCalibrationFragment :
    BaseCodeTableBindingFragment<Module0077FragmentManualCalibrationBinding, ManualCalibrationViewModel>() {

    /**
     * The BleLog calls in the callbacks use this value as their log tag.
     */
    override fun getTAG(): String = "AltitudeCalibrationFragment"

    /**
     * Last sea-level pressure, rounded to one decimal, that was sent to the device.
     * onSetSeaLevelPressure compares the device's echo against it, and it stays null until a
     * pressure reading has been handled, so no success toast can appear before that.
     */
    private var cachePressure: Double? = null

    // 是否正在等待本页面发起的校准结果回调
    private var isQueryLocationState: Boolean = false

    /**
     * Chooses the calibration path for Apply. It looks up the stored device record by deviceId and
     * checks its firmware version, and a missing record returns false, which sends Apply down the
     * pressure-reading path.
     */
    private fun isSupportSetAltitude(): Boolean {
        val device = DBHelper.getInstance().findDevice(deviceId)
        device ?: return false

        return CodeTableFirmwareVersionUtils.isSupportDirectAltitudeSetting(device.version)
    }

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_manual_calibration

    /**
     * Using the fragment as the ViewModelProvider owner scopes the view model to this fragment, so
     * it survives configuration changes but not fragment removal.
     */
    override fun getViewModel(): ManualCalibrationViewModel {
        return ViewModelProvider(this).get(ManualCalibrationViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Copies the binding into a local value so that the TextWatcher below captures a fixed
        // reference.
        val mBinding = mBinding

        mBinding.tbManualCalibration.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // 设备海拔：-200 ~ 6000 m
        mBinding.etManualCalibrationSet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clamps the typed altitude into -200..6000 as the user types, rewriting the field
            // only when the value falls out of range.
            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                // An empty field and a lone minus sign are left alone so the user can clear the
                // field or start typing a negative number.
                if (newText.isEmpty()) return
                if (newText == "-") return

                // Text that is not an integer, or that overflows Int, yields null and is left
                // unchanged instead of being clamped.
                val value = newText.toIntOrNull() ?: return

                // Example: typing "-2001" gives -2001, which is below -200, so the text becomes
                // "-200". That setText fires afterTextChanged again with an in-range value, so the
                // rewrite does not loop.
                if (value < -200) {
                    // 设置为最小有效值
                    mBinding.etManualCalibrationSet.setText("-200")
                    // setText moves the cursor back to the start, so it is put after the last
                    // character to let typing continue naturally.
                    mBinding.etManualCalibrationSet.setSelection(mBinding.etManualCalibrationSet.text.length)
                } else if (value > 6000) {
                    // 设置为最大有效值
                    mBinding.etManualCalibrationSet.setText("6000")
                    mBinding.etManualCalibrationSet.setSelection(mBinding.etManualCalibrationSet.text.length)
                }
            }
        })

        // Tapping the status text retries location only when the view model's positioning value is
        // -1; any other value ignores the tap.
        mBinding.tvManualCalibrationStatus.setOnClickListener {
            if (mViewModel.positioning.value == -1) {
                startLocation()
            }
        }

        // Apply starts a calibration, and its result arrives later through codeTableBleCallback.
        mBinding.tvManualCalibrationApply.setOnClickListener {

            // Without a connection, nothing is sent and the pending flag is not set.
            if (isNotConnected()) {
                return@setOnClickListener
            }

            // 先判空：当前海拔是否为空
            if (mViewModel.getAltitudeInt() == null) {
                MyToast.makeText(
                    requireContext(),
                    getString(R.string.module_0077_altitude_calibration_null),
                    0
                )
                return@setOnClickListener
            }

            // The flag must be set before the request goes out so that the reply callbacks
            // recognise it as answering this press. A connection change also clears it.
            isQueryLocationState = true
            if (isSupportSetAltitude()) {
                // The device answers this through onAltitudeCalibration.
                codeTableDevice?.setAltitudeCalibration(mViewModel.getAltitudeInt()!!)
            } else {
                // On older firmware the device is asked for pressure and temperature instead. The
                // sea-level pressure is computed and written in onPressureAndTemperature.
                codeTableDevice?.let {
                    it.getPressureAndTemperature()
                }
            }

        }

    }


    /**
     * The base class registers this object to receive the device's BLE events for this screen.
     */
    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        return codeTableBleCallback
    }

    /**
     * Seeds the connection state from the base class, then starts location after a 500 ms delay
     * run through the view model.
     */
    override fun initData() {
        super.initData()
        mViewModel.connected.value = connected
        mViewModel.doDelay(500) {
            startLocation()
        }
    }

    /**
     * 设置海拔失败dialog
     */
    private fun showAltitudeErrorDialog() {
        // An OK-only tips dialog shown under the child fragment manager with a fixed tag. Both
        // listener methods are empty, so closing it triggers nothing on this screen.
        NormalTipsDialog.newInstance().setContent(
            getString(R.string.module_0077_manual_calibration_error_tips),
            true
        ).setOk(
            getString(com.normevik.modulebase.R.string.got_bt), 0
        ).setCancel(
            null, 0
        ).setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
            override fun onCancelClick() {
            }

            override fun onOkClick() {
            }
        }).show(childFragmentManager, "AltitudeErrorDialog")
    }


    /**
     * 开始 定位
     */
    private fun startLocation() {
        // Runs the location permission check through the hosting activity. When its callback
        // fires, the view model starts location with the fragment's context.
        CheckLocationPermissionUtils(activity)
            .checkPermissions { granted ->
                mViewModel.startLocation(requireContext())
            }
    }


    /**
     * A connect or disconnect drops any pending Apply, so a reply that arrives after the link
     * changes is not taken as the answer to the earlier press.
     */
    override fun onConnectStatusChanged(connectStatus: Boolean) {
        mViewModel.connected.value = connectStatus
        isQueryLocationState = false
    }

    /**
     * Only onLocationState, onAltitudeCalibration, onPressureAndTemperature and
     * onSetSeaLevelPressure do work here. Every other override just calls the interface's default.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {

        override fun onSetResult(
            type: ElinkCodeTableCmdType,
            result: Boolean
        ) {
            super.onSetResult(type, result)
        }

        // Passes through to the interface default, since user profile data is not used on this
        // screen.
        override fun onUserInfo(
            gender: ElinkGender,
            age: Int,
            height: Int,
            weight: Double
        ) {
            super.onUserInfo(gender, age, height, weight)
        }

        override fun onSNNumber(sn: String) {
            super.onSNNumber(sn)
        }

        override fun onBacklightBrightness(
            isAutoBrightness: Boolean,
            brightness: Int,
            maxBrightness: Int
        ) {
            super.onBacklightBrightness(isAutoBrightness, brightness, maxBrightness)
        }

        override fun onAutoShutdownTime(
            isClose: Boolean,
            time: Int,
            range: List<Int>
        ) {
            super.onAutoShutdownTime(isClose, time, range)
        }

        override fun onMessageSwitch(
            isCall: Boolean,
            isSms: Boolean,
            isNotification: Boolean
        ) {
            super.onMessageSwitch(isCall, isSms, isNotification)
        }

        override fun onUnitType(unit: ElinkUnitType) {
            super.onUnitType(unit)
        }

        override fun onSpeedAlert(isOpen: Boolean, speed: Int) {
            super.onSpeedAlert(isOpen, speed)
        }

        override fun onPowerOnOrOff() {
            super.onPowerOnOrOff()
        }

        override fun onDeviceTimestamp(
            timestamp: Long,
            week: ElinkWeek?,
            timeZone: Int
        ) {
            super.onDeviceTimestamp(timestamp, week, timeZone)
        }

        // Passes through to the interface default, since file transfer events are not used on this
        // screen.
        override fun onStartTransferFile(
            fileType: ElinkFileType,
            maxDataSize: Long,
            fileCode: ElinkCodeState
        ) {
            super.onStartTransferFile(fileType, maxDataSize, fileCode)
        }

        override fun onEndTransferFile(fileType: ElinkFileType, result: ElinkCodeState) {
            super.onEndTransferFile(fileType, result)
        }

        override fun onDeleteEphemeris(type: ElinkDeleteEphemerisType) {
            super.onDeleteEphemeris(type)
        }

        // Acts only while an Apply is pending. A true state keeps it pending and requests a
        // pressure and temperature reading, while false clears it and shows the error dialog.
        override fun onLocationState(locating: Boolean) {
            if (isQueryLocationState) {
                if (locating) {
                    codeTableDevice?.getPressureAndTemperature()

                } else {
                    isQueryLocationState = false
                    // 失败 -> 提示框
                    showAltitudeErrorDialog()
                }
            }
        }

        // Logs every reply, but reacts only while an Apply is pending. Example: with 350 entered,
        // a reply of (true, 350) shows the success toast, while (true, 349) or (false, 350) just
        // clears the flag without any message.
        override fun onAltitudeCalibration(isWrite: Boolean, altitude: Int) {
            BleLog.d(getTAG(), "onAltitudeCalibration: $isWrite, $altitude")
            if (isQueryLocationState) {
                isQueryLocationState = false

                // 写入成功，并且跟设置的海拔一致
                if (isWrite && altitude == mViewModel.getAltitudeInt()) {
                    // 提示：海拔设置成功
                    MyToast.makeText(
                        requireContext(),
                        getString(R.string.module_0077_altitude_calibration_success),
                        0
                    )
                }
            }
        }

        // Converts the device's measured pressure and the entered altitude into a sea-level
        // reference pressure, then writes that to the device, saves it locally and shows it on
        // screen.
        override fun onPressureAndTemperature(
            temperature: Double,
            pressure: Double
        ) {
            BleLog.d(getTAG(), "onPressureAndTemperature: $temperature, $pressure")
            // 根据新获取的气压值，算出海平面气压值；设置给设备
            if (isQueryLocationState) {
                // The flag is cleared before the result is used, so a duplicate reading does not
                // write to the device twice.
                isQueryLocationState = false

                val altitude = mViewModel.getAltitudeInt() ?: return

                // 根据海拔高度算出海平面气压值
                val seaLevelPressure = AltitudeCalculator.altitudeToSeaLevelPressure(
                    pressure, altitude.toDouble()
                )
                // hPa（小数点后1位）
                cachePressure = seaLevelPressure.toOneDecimal

                BleLog.d(getTAG(), "onPressureAndTemperature: $seaLevelPressure, $cachePressure")

                // The device confirms this write through onSetSeaLevelPressure, which compares its
                // echo against this same rounded value.
                codeTableDevice?.setSeaLevelPressure(cachePressure!!)
                // 保存到本地显示使用
                spCodeTable.setP0ManualData(
                    deviceId, ElinkP0ManualData(pressure, altitude, temperature).apply {
                        this.p0 = seaLevelPressure
                    })

                // Updates the on-screen text with the temperature, the raw device pressure and the
                // rounded sea-level pressure.
                mViewModel.pressureInfo.value = """
                温度: $temperature℃
                设备返回气压: $pressure hPa
                海平面基准气压: ${cachePressure!!.toOneDecimal} hPa
            """.trimIndent()
            }
        }

        /**
         * 返回气压回调
         */
        override fun onAirPressure(airPressure: ElinkAirPressure) {
            // Passes through to the interface default. This screen gets its pressure from
            // onPressureAndTemperature instead.
            super.onAirPressure(airPressure)
        }

        // Does not check the pending flag. The toast depends only on the echoed value being
        // exactly equal, as a Double, to the value last sent. A device that rounds differently
        // therefore gets no toast, and a null cache never matches.
        override fun onSetSeaLevelPressure(pressure: Double, timestamp: Long) {
            // 海平面气压设置
            if (cachePressure == pressure) {
                MyToast.makeText(
                    requireContext(), getString(R.string.module_0077_altitude_calibration_success), 0
                )
            }
        }

        // Passes through to the interface default, since automatic altitude calibration is not
        // handled here.
        override fun onAutoAltitudeCalibration(isOpen: Boolean, status: Boolean) {
            super.onAutoAltitudeCalibration(isOpen, status)
        }

        override fun onAutoPauseSpeed(
            pauseSpeed: Boolean,
            pauseSpeedValue: Int
        ) {
            super.onAutoPauseSpeed(pauseSpeed, pauseSpeedValue)
        }

        override fun onVolumeControl(isOpen: Boolean, volume: Boolean) {
            super.onVolumeControl(isOpen, volume)
        }

        override fun onAutoStartRide(
            isSuccess: Boolean,
            autoStartRide: ElinkAutoStartRide
        ) {
            super.onAutoStartRide(isSuccess, autoStartRide)
        }

        override fun onAutoPageTurning(isOpen: Boolean, value: ElinkAutoPageTurningType) {
            super.onAutoPageTurning(isOpen, value)
        }


        // Passes through to the interface default, since sensor binding lists are not used on this
        // screen.
        override fun onBindSensorList(
            totalPackages: Int,
            packageIndex: Int,
            sensorInfo: List<ElinkSensor>
        ) {
            super.onBindSensorList(totalPackages, packageIndex, sensorInfo)
        }

        override fun onLocationRecord(total: Boolean, records: List<ElinkLocationRecord>) {
            super.onLocationRecord(total, records)
        }

        override fun onNavigationData(result: Boolean) {
            super.onNavigationData(result)
        }

        override fun onProductionTesting(withinRange: Boolean, result: Boolean) {
            super.onProductionTesting(withinRange, result)
        }

        override fun onSupportFunctions(functions: List<ElinkSupportFunction>) {
            super.onSupportFunctions(functions)
        }

        override fun onHadNewRecord(timestamp: Long) {
            super.onHadNewRecord(timestamp)
        }

        // Passes through to the interface default, since ride record overviews and details are not
        // used on this screen.
        override fun onRecordOverview(
            total: Int,
            current: Int,
            overviewList: List<ElinkCodeTableRecordOverview>
        ) {
            super.onRecordOverview(total, current, overviewList)
        }

        override fun onRecordDetail(timestamp: Long, total: Int, index: Int, detailList: List<ElinkCodeTableRecordDetail>) {
            super.onRecordDetail(timestamp, total, index, detailList)
        }

        override fun onBindDevice(deviceId: Long, deviceCode: ElinkBindState?, result: Boolean) {
            super.onBindDevice(deviceId, deviceCode, result)
        }

        override fun onRealtimeData(
            chargeState: ElinkBatteryState?,
            battery: Int,
            working: Boolean,
            isSpeedGPS: Boolean,
            rateDeviation: Boolean
        ) {
            super.onRealtimeData(
                chargeState, battery, working, isSpeedGPS, rateDeviation
            )
        }

        override fun onFallAlertType(result: Boolean, type: ElinkFallAlertType) {
            super.onFallAlertType(result, type)
        }

        override fun onGpsMode(currentMode: ElinkGpsMode, modeList: List<ElinkGpsMode>) {
            super.onGpsMode(currentMode, modeList)
        }

        override fun onRideStatus(rideStatus: ElinkRideStatus) {
            super.onRideStatus(rideStatus)
        }

        override fun onPositioningType(success: Boolean, positioningType: ElinkPositioningType) {
            super.onPositioningType(success, positioningType)
        }

        // Passes through to the interface default, as do the record and ephemeris callbacks that
        // follow.
        override fun onTransferFileResult(transferredSize: Int, remainingSize: Int, fileType: ElinkFileType, result: ElinkCodeState) {
            super.onTransferFileResult(transferredSize, remainingSize, fileType, result)
        }

        override fun onUnclaimedRecordOverview(total: Int, current: Int, overviewList: List<ElinkCodeTableRecordOverview>) {
            super.onUnclaimedRecordOverview(total, current, overviewList)
        }

        override fun onWriteRecordDetail(timestamp: Long, total: Int, index: Int) {
            super.onWriteRecordDetail(timestamp, total, index)
        }

        override fun onDeleteRecordByTimestamp(result: ElinkCodeState) {
            super.onDeleteRecordByTimestamp(result)
        }

        override fun onDeleteRecord() {
            super.onDeleteRecord()
        }

        override fun onDeleteCalibratedAltitude(isSuccess: Boolean) {
            super.onDeleteCalibratedAltitude(isSuccess)
        }

        override fun onSetPredictEphemerisKey(fileType: ElinkChipType, result: ElinkCodeState) {
            super.onSetPredictEphemerisKey(fileType, result)
        }

        override fun onGpsLoadState(type: String, isSuccess: Boolean) {
            super.onGpsLoadState(type, isSuccess)
        }

        override fun onSetEphemerisInfo(
            isSuccess: Boolean,
            type: ElinkEphemerisType,
            timestamp: Long
        ) {
            super.onSetEphemerisInfo(isSuccess, type, timestamp)
        }

        override fun onGpsVersion(isSupportGps: Boolean, gpsVersionString: String, utcTime: Long, localTimesUnix: Long, saveTimes: Long) {
            super.onGpsVersion(isSupportGps, gpsVersionString, utcTime, localTimesUnix, saveTimes)
        }

        override fun onGpsVersionEngineering(version: String) {
            super.onGpsVersionEngineering(version)
        }

        // Passes through to the interface default, as do the other sensor scan, setting and data
        // events below.
        override fun onSensorScan(scanState: ElinkSensorScanState?, sensorType: Int) {
            super.onSensorScan(scanState, sensorType)
        }

        override fun onSensorSetting(isSuccess: Boolean, settingType: ELinkSensorSettingType) {
            super.onSensorSetting(isSuccess, settingType)
        }

        override fun onSensorFirmwareInfo(deviceInfo: ElinkSensorFirmwareInfo) {
            super.onSensorFirmwareInfo(deviceInfo)
        }

        override fun onSensorConnectStateChanged(
            connectState: ElinkSensorConnectState?,
            sensorType: ElinkSensorType?,
            mac: ByteArray,
            sensorId: Byte
        ) {
            super.onSensorConnectStateChanged(connectState, sensorType, mac, sensorId)
        }

        override fun onSensorData(
            isSuccess: Boolean,
            sensorType: ElinkSensorType?,
            mac: ByteArray,
            sensorData: Int
        ) {
            super.onSensorData(isSuccess, sensorType, mac, sensorData)
        }

        override fun onFindDevice(isSuccess: Boolean, value: Int) {
            super.onFindDevice(isSuccess, value)
        }

        override fun onGetSensor(sensor: ElinkSensor) {
            super.onGetSensor(sensor)
        }

        override fun onAlertSound(isSuccess: Boolean, type: ElinkSoundType?, chordsList: List<ElinkChords>) {
            super.onAlertSound(isSuccess, type, chordsList)
        }

        override fun onHeartRateAlert(isSuccess: Boolean, heartRate: Int) {
            super.onHeartRateAlert(isSuccess, heartRate)
        }

        // Passes through to the interface default, as do the last two callbacks in this object.
        override fun onGpsGalaxy(galaxyList: List<ElinkGpsGalaxy>) {
            super.onGpsGalaxy(galaxyList)
        }

        override fun onLastChargeTime(timestamp: Long, value: Int) {
            super.onLastChargeTime(timestamp, value)
        }

    }

    /**
     * Stops location through the view model before the base teardown, so no location work
     * continues for a destroyed fragment.
     */
    override fun onDestroy() {
        mViewModel.stopLocation()
        super.onDestroy()
    }

    /**
     * Left empty because this screen posts no UI handler messages of its own.
     */
    override fun uiHandlerMessage(msg: Message?) {

    }
}
