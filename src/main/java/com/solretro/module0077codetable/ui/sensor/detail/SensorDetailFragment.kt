/*
 * Shows one sensor paired to the code table device, starts its connection or live data stream when
 * opened, and lets the user unbind it. newInstance packs the sensor into the arguments. initData
 * reads it back, publishes it to the activity-scoped view model and, depending on the sensor's
 * connect state, asks the device either to bind-connect it or to send firmware info and realtime
 * data. The BLE callback object at the end matches incoming events to this sensor by MAC bytes and
 * feeds connect state, readings and firmware info back into the view model. Unbinding deletes the
 * sensor through the view model first, and only then disconnects it on the device or finishes
 * directly. onDestroy turns the realtime stream off again.
 */
package com.solretro.module0077codetable.ui.sensor.detail

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.lifecycle.ViewModelProvider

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
import com.callatro.businesslib.codeTable.ble.formatMac
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentSensorDetailBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.dialog.HintDataDialogFragment

class SensorDetailFragment : BaseCodeTableBindingFragment<Module0077FragmentSensorDetailBinding, SensorDetailViewModel>() {

    companion object {

        /**
         * Packs the sensor as a Parcelable, along with the device id and connection flag, under
         * fixed keys. initData reads the sensor back with the same "EXTRA_ELINK_SENSOR" key. If
         * either side is renamed alone, the sensor comes back null and the screen requests
         * nothing.
         */
        fun newInstance(sensor: ElinkSensor?, deviceId : Long, connected: Boolean): SensorDetailFragment {
            val fragment = SensorDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_ELINK_SENSOR", sensor)
            bundle.putLong("device_id", deviceId)
            bundle.putBoolean("DEVICE_CONNECT_STATUS", connected)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getTAG(): String {
        // The runtime simple class name serves as the log tag for every BleLog call here.
        return javaClass.simpleName
    }

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_sensor_detail

    override fun getViewModel(): SensorDetailViewModel {
        // The view model is scoped to the hosting activity, not to this fragment. Its sensor,
        // sensorData and firmwareInfo values are therefore shared with anything else in that
        // activity and outlive this fragment's view.
        return ViewModelProvider(this.requireActivity()).get(SensorDetailViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Back navigation finishes the whole activity rather than popping this fragment.
        mBinding.tbTitle.tbBase.setNavigationOnClickListener {
            this@SensorDetailFragment.requireActivity().finish()
        }

        mBinding.tvUnbindDevice.setOnClickListener {
            // Clicks do nothing until initData has published a sensor, so a screen opened without
            // one cannot start an unbind.
            if (mViewModel.sensor.value != null) {
                unbindDevice()
            }
        }
    }

    /**
     * Builds and shows the confirmation dialog in childFragmentManager, which ties its lifetime to
     * this fragment. Only the cancel-side callback does any work, because that is the button
     * labelled with the confirm text.
     */
    private fun unbindDevice() {
        // The cancel button carries the confirm text, so the unbind runs in tvCancelListener.
        HintDataDialogFragment.newInstance().setTitle(getString(R.string.module_0077_unbind_device)).setContent(getString(R.string.module_0077_unbind_device_tips), true).setCancel(
            resources.getString(com.normevik.modulebase.R.string.ok_bt), 0
        ).setOk(
            resources.getString(com.normevik.modulebase.R.string.cancel_bt), 0
        ).setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
            override fun tvCancelListener(v: View?) {
                // The sensor is read again at the moment the button is pressed, not captured when
                // the dialog was built.
                val sensor = mViewModel.sensor.value
                if (sensor != null) {
                    // The loading indicator stays up until either unbindSuccess or the failure
                    // lambda hides it.
                    showLoading()
                    // The first lambda runs after the sensor record is deleted. While the device
                    // link is up, the device is told to drop the sensor with UNBIND_DISCONNECT,
                    // and the screen closes only when onSensorConnectStateChanged reports that
                    // state for this MAC. With no link, no command can be sent, so the unbind
                    // completes at once.
                    mViewModel.deleteSensor(sensor.mac.formatMac(), {
                        if (connected)
                            codeTableDevice?.connectSensor(ElinkSensorConnectState.UNBIND_DISCONNECT, sensor)
                        else
                            unbindSuccess()
                    }, {
                        // On failure only the loading indicator is hidden. No message is shown,
                        // the sensor is still bound, and the screen stays open.
                        hideLoading()
                    })
                }
            }

            override fun tvSucceedListener(v: View?) {

            }
        }).show(childFragmentManager)
    }

    /**
     * Both unbind paths end here. The toast and RESULT_OK are set before finish, so an activity
     * started for a result learns that the sensor was removed.
     */
    private fun unbindSuccess() {
        hideLoading()
        showToast(getString(R.string.module_0077_unbind_success))
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onConnectStatusChanged(connected: Boolean) {

    }

    override fun uiHandlerMessage(msg: Message?) {

    }

    /**
     * A copy of the argument sensor, kept apart from the view model's value because onDestroy and
     * onSensorFirmwareInfo read it from here.
     */
    private var sensor: ElinkSensor? = null

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        // Supplies the callback object defined below; its last three handlers are the only ones
        // here that change state.
        return codeTableBleCallback
    }

    override fun initData() {
        super.initData()
        // When the arguments hold no sensor, every step below is skipped and only the log line
        // runs, leaving the toolbar title and view model untouched.
        val sensor = arguments?.getParcelable<ElinkSensor>("EXTRA_ELINK_SENSOR")
        this.sensor = sensor
        if (sensor != null) {
            mBinding.tbTitle.tvToolbarTitle.text = sensor.name
            mViewModel.sensor.value = this.sensor
            // Firmware info is loaded through the view model right away, independently of the
            // device reply that onSensorFirmwareInfo delivers later.
            mViewModel.getFirmwareInfo(sensor)
            // The state decides the first request. A null or BOUND_DISCONNECT state triggers a
            // bind-connect, and the data requests then wait for the BOUND_CONNECTED callback. An
            // already connected sensor is asked for firmware info and realtime data immediately.
            // Any other state sends nothing.
            if (sensor.state == null || sensor.state == ElinkSensorConnectState.BOUND_DISCONNECT) {
                codeTableDevice?.connectSensor(ElinkSensorConnectState.BIND_CONNECT, sensor)
            } else if (sensor.state == ElinkSensorConnectState.BOUND_CONNECTED) {
                codeTableDevice?.getSensorFirmwareInfo(sensor)
                codeTableDevice?.getSensorRealtimeData(true, sensor)
            }
        }
        // Logs the formatted MAC and whatever reading the shared view model already holds, which
        // may come from an earlier screen in the same activity.
        BleLog.i(getTAG(), "initData: sensor = ${this.sensor?.mac?.formatMac()}, data = ${mViewModel.sensorData.value}")
    }

    override fun onDestroy() {
        // super runs first, then the realtime stream is switched off with false. This pairs with
        // the true requests made in initData and on BOUND_CONNECTED. It uses the argument sensor,
        // so it still runs when the view model never received one.
        super.onDestroy()
        val sensor = this.sensor
        if (sensor != null) {
            codeTableDevice?.getSensorRealtimeData(false, sensor)
        }
    }

    /**
     * A single object held for the fragment's lifetime, so the same instance is handed out every
     * time getCodeTableBleCallback is called.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        // The overrides from here through onSensorSetting only call the interface defaults and add
        // no behaviour. This screen acts on the sensor connect state, sensor data and firmware
        // info handlers at the end.
        override fun onAirPressure(pressure: ElinkAirPressure) {
            super.onAirPressure(pressure)
        }

        override fun onFindDevice(isOpen: Boolean, value: Int) {
            super.onFindDevice(isOpen, value)
        }

        override fun onHadNewRecord(timestamp: Long) {
            super.onHadNewRecord(timestamp)
        }

        override fun onSNNumber(sn: String) {
            super.onSNNumber(sn)
        }

        override fun onGpsVersion(isEngineering: Boolean, clockFrequency: String, model: Long, baseVersion: Long, customerVersion: Long) {
            super.onGpsVersion(isEngineering, clockFrequency, model, baseVersion, customerVersion)
        }

        override fun onUnitType(unitType: ElinkUnitType) {
            super.onUnitType(unitType)
        }

        override fun onBindDevice(timestamp: Long, bindState: ElinkBindState?, isUnclaimedEnjoyFinish: Boolean) {
            super.onBindDevice(timestamp, bindState, isUnclaimedEnjoyFinish)
        }

        override fun onRecordOverview(totalCount: Int, index: Int, overviewList: List<ElinkCodeTableRecordOverview>) {
            super.onRecordOverview(totalCount, index, overviewList)
        }

        override fun onRecordDetail(startTime: Long, sportTime: Int, totalCount: Int, indexList: List<ElinkCodeTableRecordDetail>) {
            super.onRecordDetail(startTime, sportTime, totalCount, indexList)
        }

        override fun onUnclaimedRecordOverview(totalCount: Int, index: Int, overviewList: List<ElinkCodeTableRecordOverview>) {
            super.onUnclaimedRecordOverview(totalCount, index, overviewList)
        }

        override fun onWriteRecordDetail(startTime: Long, sportTime: Int, totalCount: Int) {
            super.onWriteRecordDetail(startTime, sportTime, totalCount)
        }

        override fun onSetResult(type: ElinkCodeTableCmdType, result: Boolean) {
            super.onSetResult(type, result)
        }

        override fun onDeleteRecord() {
            super.onDeleteRecord()
        }

        override fun onSetSeaLevelPressure(seaLevelPressure: Double, timestamp: Long) {
            super.onSetSeaLevelPressure(seaLevelPressure, timestamp)
        }

        override fun onBacklightBrightness(flag: Boolean, brightness: Int, timeStamp: Int) {
            super.onBacklightBrightness(flag, brightness, timeStamp)
        }

        override fun onDeleteCalibratedAltitude(success: Boolean) {
            super.onDeleteCalibratedAltitude(success)
        }

        override fun onAutoAltitudeCalibration(isMode: Boolean, isOpen: Boolean) {
            super.onAutoAltitudeCalibration(isMode, isOpen)
        }

        override fun onAltitudeCalibration(isOpen: Boolean, value: Int) {
            super.onAltitudeCalibration(isOpen, value)
        }

        override fun onUserInfo(gender: ElinkGender, weight: Int, height: Int, stride: Double) {
            super.onUserInfo(gender, weight, height, stride)
        }

        override fun onAutoPauseSpeed(on: Boolean, speed: Int) {
            super.onAutoPauseSpeed(on, speed)
        }

        override fun onSpeedAlert(on: Boolean, speed: Int) {
            super.onSpeedAlert(on, speed)
        }

        override fun onHeartRateAlert(on: Boolean, heartRate: Int) {
            super.onHeartRateAlert(on, heartRate)
        }

        override fun onGpsLoadState(progress: String, isSuccess: Boolean) {
            super.onGpsLoadState(progress, isSuccess)
        }

        override fun onSetPredictEphemerisKey(chipType: ElinkChipType, result: ElinkCodeState) {
            super.onSetPredictEphemerisKey(chipType, result)
        }

        override fun onStartTransferFile(fileType: ElinkFileType, packetSize: Long, result: ElinkCodeState) {
            super.onStartTransferFile(fileType, packetSize, result)
        }

        override fun onEndTransferFile(fileType: ElinkFileType, result: ElinkCodeState) {
            super.onEndTransferFile(fileType, result)
        }

        override fun onTransferFileResult(packetSize: Int, packetPackageSize: Int, fileType: ElinkFileType, result: ElinkCodeState) {
            super.onTransferFileResult(packetSize, packetPackageSize, fileType, result)
        }

        override fun onDeleteEphemeris(deleteEphemerisType: ElinkDeleteEphemerisType) {
            super.onDeleteEphemeris(deleteEphemerisType)
        }

        override fun onSupportFunctions(features: List<ElinkSupportFunction>) {
            super.onSupportFunctions(features)
        }

        override fun onDeviceTimestamp(timestamp: Long, week: ElinkWeek?, timezone: Int) {
            super.onDeviceTimestamp(timestamp, week, timezone)
        }

        override fun onSetEphemerisInfo(isSupportAlmanacOrPosition: Boolean, ephemerisType: ElinkEphemerisType, timestamp: Long) {
            super.onSetEphemerisInfo(isSupportAlmanacOrPosition, ephemerisType, timestamp)
        }

        override fun onVolumeControl(isOpen: Boolean, isControl: Boolean) {
            super.onVolumeControl(isOpen, isControl)
        }

        override fun onGpsVersionEngineering(versionCode: String) {
            super.onGpsVersionEngineering(versionCode)
        }

        override fun onMessageSwitch(isEn: Boolean, isSms: Boolean, isCall: Boolean) {
            super.onMessageSwitch(isEn, isSms, isCall)
        }

        override fun onAlertSound(isOpen: Boolean, soundType: ElinkSoundType?, chords: List<ElinkChords>) {
            super.onAlertSound(isOpen, soundType, chords)
        }

        override fun onAutoStartRide(flag: Boolean, autoStartRide: ElinkAutoStartRide) {
            super.onAutoStartRide(flag, autoStartRide)
        }

        override fun onFallAlertType(flag: Boolean, alertType: ElinkFallAlertType) {
            super.onFallAlertType(flag, alertType)
        }

        override fun onPressureAndTemperature(pressure: Double, temperature: Double) {
            super.onPressureAndTemperature(pressure, temperature)
        }

        override fun onRideStatus(rideStatus: ElinkRideStatus) {
            super.onRideStatus(rideStatus)
        }

        override fun onRealtimeData(musicState: ElinkBatteryState?, volume: Int, isEphemerisAlmanac: Boolean, isEphemerisPosition: Boolean, isPowerReminder: Boolean) {
            super.onRealtimeData(musicState, volume, isEphemerisAlmanac, isEphemerisPosition, isPowerReminder)
        }

        override fun onNavigationData(isSuccessNavigation: Boolean) {
            super.onNavigationData(isSuccessNavigation)
        }

        override fun onGpsMode(currentGpsMode: ElinkGpsMode, gpsModeList: List<ElinkGpsMode>) {
            super.onGpsMode(currentGpsMode, gpsModeList)
        }

        override fun onGpsGalaxy(supportGpsGalaxyList: List<ElinkGpsGalaxy>) {
            super.onGpsGalaxy(supportGpsGalaxyList)
        }

        override fun onProductionTesting(isSingle: Boolean, isMulti: Boolean) {
            super.onProductionTesting(isSingle, isMulti)
        }

        override fun onPositioningType(isOffline: Boolean, positioningType: ElinkPositioningType) {
            super.onPositioningType(isOffline, positioningType)
        }

        override fun onLastChargeTime(lastChargeTime: Long, interval: Int) {
            super.onLastChargeTime(lastChargeTime, interval)
        }

        override fun onAutoPageTurning(flag: Boolean, autoPageTurningType: ElinkAutoPageTurningType) {
            super.onAutoPageTurning(flag, autoPageTurningType)
        }

        override fun onLocationState(state: Boolean) {
            super.onLocationState(state)
        }

        override fun onLocationRecord(isOverFlow: Boolean, records: List<ElinkLocationRecord>) {
            super.onLocationRecord(isOverFlow, records)
        }

        override fun onPowerOnOrOff() {
            super.onPowerOnOrOff()
        }

        override fun onGetSensor(sensor: ElinkSensor) {
            super.onGetSensor(sensor)
        }

        override fun onBindSensorList(result: Int, count: Int, sensorList: List<ElinkSensor>) {
            super.onBindSensorList(result, count, sensorList)
        }

        override fun onSensorScan(resultType: ElinkSensorScanState?, value: Int) {
            super.onSensorScan(resultType, value)
        }

        override fun onSensorSetting(isSuccess: Boolean, type: ELinkSensorSettingType) {
            super.onSensorSetting(isSuccess, type)
        }

        override fun onSensorConnectStateChanged(connectState: ElinkSensorConnectState?, sensorType: ElinkSensorType?, macAddress: ByteArray, macType: Byte) {
            // Events arriving before a sensor is published are dropped.
            val s = mViewModel.sensor.value ?: return
            // MAC arrays are compared by content, not reference, so events for other sensors on
            // the same device are ignored. macType plays no part in the match.
            if (macAddress.contentEquals(s.mac)) {
                when (connectState) {
                    // This completes an unbind started from the dialog while connected.
                    ElinkSensorConnectState.UNBIND_DISCONNECT -> {
                        unbindSuccess()
                    }
                    // Reached after the BIND_CONNECT request from initData succeeds. It sends the
                    // same two requests as initData's already-connected branch, so both ways in
                    // end up streaming data.
                    ElinkSensorConnectState.BOUND_CONNECTED -> {
                        codeTableDevice?.getSensorFirmwareInfo(s)
                        codeTableDevice?.getSensorRealtimeData(true, s)
                    }
                    else -> {}
                }
            }
        }

        override fun onSensorData(isOpen: Boolean, sensorType: ElinkSensorType?, macAddress: ByteArray, data: Int) {
            // Logs the incoming MAC next to the current sensor's MAC, so mismatched events can be
            // spotted in the log.
            BleLog.i(
                getTAG(), "onSensorData: open = $isOpen, type = $sensorType, mac = ${
                    macAddress.formatMac()
                }, data = $data, ${mViewModel.sensor.value?.mac?.formatMac()}"
            )
            // The nullable contentEquals returns false when no sensor is set, so readings arriving
            // before initData, or for another sensor, are discarded.
            if (macAddress.contentEquals(mViewModel.sensor.value?.mac)) {
                // Only the latest integer reading is kept; each matching packet overwrites the
                // previous one.
                mViewModel.sensorData.value = data
            }
        }

        override fun onSensorFirmwareInfo(firmwareInfo: ElinkSensorFirmwareInfo) {
            // Unlike the two handlers above, this one has no MAC check. Any firmware info
            // delivered replaces the shown value.
            mViewModel.firmwareInfo.value = firmwareInfo
            // The reply is saved against the argument sensor copy, not the view model's value. For
            // example, info arriving after initData's getSensorFirmwareInfo request is stored with
            // the sensor passed to newInstance.
            mViewModel.saveSensor(sensor!!, firmwareInfo)
        }
    }
}
