/*
 * Hidden engineering page of a code-table device, opened by tapping the battery on the home screen
 * several times. Seven collapsible groups show the device info (MAC, SN, GPS version), realtime
 * and predicted ephemeris, air pressure and P0 calibration data, location records and GPS
 * satellites, device ride records, the GPS firmware load log and production testing. Each group
 * header toggles its group. Buttons send device commands through ElinkCodeTableDevice or, for the
 * ephemeris and record syncs, through the service that EngineeringModeActivity binds. Device
 * answers arrive through the BLE callback and go into EngineeringModeViewModel; ephemeris transfer
 * progress is forwarded by the activity.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.ble.ElinkAirPressure
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdUtils
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.businesslib.codeTable.ble.ElinkDeleteEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkEphemerisType
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkLocationRecord
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentEngineeringModeBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.bluetoothlib.device.SendMcuBean
import com.normevik.modulebase.config.DeviceConfig
import com.normevik.modulebase.listener.IEphemerisSyncProgress
import com.normevik.modulebase.utils.isBetaVersion

class EngineeringModeFragment :
    BaseCodeTableBindingFragment<Module0077FragmentEngineeringModeBinding, EngineeringModeViewModel>(),
    IEphemerisSyncProgress {

    companion object {
        private const val TAG = "EngineeringModeFragment"
        private const val DAY_MS = 24L * 60 * 60 * 1000
    }

    private val service
        get() = (activity as? EngineeringModeActivity)?.getService()

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbEngineeringMode.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // Each header shows or hides its group.
        bindHeader(mBinding.llDeviceInfoHeader.root, mViewModel.deviceInfoExpanded)
        bindHeader(mBinding.llEphemerisHeader.root, mViewModel.ephemerisExpanded)
        bindHeader(mBinding.llSensorHeader.root, mViewModel.sensorExpanded)
        bindHeader(mBinding.llLocationHeader.root, mViewModel.locationExpanded)
        bindHeader(mBinding.llRecordHeader.root, mViewModel.recordExpanded)
        bindHeader(mBinding.llGpsLoadHeader.root, mViewModel.gpsExpanded)
        bindHeader(mBinding.llProductionHeader.root, mViewModel.productionExpanded)

        mBinding.includeDeviceInfo.apply {
            tvGetSnNum.setOnClickListener { if (!isNotConnected()) codeTableDevice?.querySNNumber() }
            tvGetGpsVersion.setOnClickListener { if (!isNotConnected()) codeTableDevice?.getGpsVersion() }
        }
        mBinding.includeEphemeris.apply {
            tvSetRealtimeEphemeris.setOnClickListener {
                if (!isNotConnected()) service?.syncRealtimeEphemerisData()
            }
            tvDeleteRealtimeEphemeris.setOnClickListener {
                if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.deleteEphemeris(ElinkDeleteEphemerisType.REALTIME))
            }
            tvSetPredictEphemeris.setOnClickListener {
                if (!isNotConnected()) service?.syncPredictEphemerisData()
            }
            tvDeletePredictEphemeris.setOnClickListener {
                if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.deleteEphemeris(ElinkDeleteEphemerisType.PREDICT))
            }
            // Test expiry times on either side of the home screen's 5 to 10 day sync window.
            tvSetPredictEphemerisTime5Days.setOnClickListener {
                if (!isNotConnected()) service?.syncPredictEphemerisTime(System.currentTimeMillis() + 4 * DAY_MS)
            }
            tvSetPredictEphemerisTime510Days.setOnClickListener {
                if (!isNotConnected()) service?.syncPredictEphemerisTime(System.currentTimeMillis() + 7 * DAY_MS)
            }
        }
        mBinding.includeSensor.apply {
            tvGetAirPressure.setOnClickListener { if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.getAirPressure()) }
            tvClearCalibratedAltitude.setOnClickListener {
                if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.deleteCalibratedAltitude())
            }
        }
        mBinding.includeLocation.apply {
            tvGetLocationRecord.setOnClickListener { if (!isNotConnected()) codeTableDevice?.getLocationRecord() }
            tvClearLocationRecord.setOnClickListener { if (!isNotConnected()) codeTableDevice?.clearLocationRecord() }
            tvGetGpsGalaxy.setOnClickListener { if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.getGpsGalaxy()) }
        }
        mBinding.includeRecord.apply {
            tvGetRideRecord.setOnClickListener {
                if (!isNotConnected()) service?.syncAllRecordOverview()
            }
            // Syncs only the device records that the app has not stored yet.
            tvGetUnsavedRecord.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                val unsaved = mViewModel.rideRecordList.value?.filter { !it.saved }.orEmpty()
                if (unsaved.isNotEmpty()) service?.syncRecordByOverview(unsaved)
            }
            swDeleteRecord.setOnCheckedChangeListener { _, isChecked ->
                spCodeTable.deleteRecordAndDevice = isChecked
                mViewModel.deleteRecordAndDevice.value = isChecked
            }
        }
        mBinding.includeProduction.apply {
            tvEntryProductionTesting.setOnClickListener {
                if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.entryProductionTesting())
            }
            tvExistProductionTesting.setOnClickListener {
                if (!isNotConnected()) codeTableDevice?.sendEngineeringCommand(ElinkCodeTableCmdUtils.exitProductionTesting())
            }
        }
    }

    private fun bindHeader(header: View, expanded: MutableLiveData<Boolean>) {
        header.setOnClickListener { expanded.value = expanded.value != true }
    }

    override fun initData() {
        super.initData()
        mViewModel.connected.value = connected
        mViewModel.isBetaVersion.value = requireContext().isBetaVersion()
        mViewModel.initConfig(requireContext(), deviceId)
        mViewModel.getLocationRecords(deviceId)
        mViewModel.getGpsLoadDataList(deviceId)
    }

    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
    }

    /**
     * Progress of the ephemeris file being sent, forwarded by the activity from the service.
     */
    override fun onEphemerisSyncProgress(current: Int, total: Int) {
        if (total <= 0) return
        mViewModel.predictProgress.postValue(current * 100 / total)
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = codeTableBleCallback


    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onSNNumber(snNumber: String) {
            mViewModel.snNumber.value = snNumber
        }

        override fun onGpsVersion(isSet: Boolean, version: String, bootloaderSize: Long, rom1Size: Long, rom2Size: Long) {
            mViewModel.gpsVersion.value = version
        }

        override fun onGpsVersionEngineering(version: String) {
            mViewModel.gpsVersion.value = version
        }

        override fun onSetEphemerisInfo(isWrite: Boolean, type: ElinkEphemerisType, expiredTimestamp: Long) {
            when (type) {
                ElinkEphemerisType.REALTIME -> mViewModel.realtimeEphemerisExpiredTime.value = expiredTimestamp
                else -> mViewModel.predictEphemerisExpiredTime.value = expiredTimestamp
            }
        }

        override fun onDeleteEphemeris(type: ElinkDeleteEphemerisType) {
            if (type == ElinkDeleteEphemerisType.REALTIME || type == ElinkDeleteEphemerisType.ALL) {
                mViewModel.realtimeEphemerisExpiredTime.value = null
            }
            if (type == ElinkDeleteEphemerisType.PREDICT || type == ElinkDeleteEphemerisType.ALL) {
                mViewModel.predictEphemerisExpiredTime.value = null
            }
        }

        override fun onAirPressure(airPressure: ElinkAirPressure) {
            mViewModel.airPressure.value = airPressure
        }

        override fun onDeleteCalibratedAltitude(success: Boolean) {
            showToast(
                if (success) R.string.module_0077_tips_clear_calibration_success
                else R.string.module_0077_tips_clear_calibration_fail
            )
        }

        override fun onLocationRecord(isClear: Boolean, list: List<ElinkLocationRecord>) {
            // The service stores the records; the list is read back from the database.
            mViewModel.getLocationRecords(deviceId)
        }

        override fun onGpsGalaxy(list: List<ElinkGpsGalaxy>) {
            mViewModel.addGpsGalaxyList(list)
        }

        override fun onRecordOverview(current: Int, total: Int, items: List<ElinkCodeTableRecordOverview>) {
            mViewModel.addRideRecordList(items, deviceId)
        }

        override fun onGpsLoadState(version: String, success: Boolean) {
            mViewModel.getGpsLoadDataList(deviceId)
        }

        override fun onProductionTesting(isEntry: Boolean, success: Boolean) {
            showToast("${if (isEntry) "Enter" else "Exit"} production test: ${if (success) "OK" else "failed"}")
        }
    }

    override fun getLayoutId() = R.layout.module_0077_fragment_engineering_mode
    override fun getViewModel() = ViewModelProvider(this)[EngineeringModeViewModel::class.java]
    override fun uiHandlerMessage(msg: Message?) {}
    override fun getTAG() = TAG

    /**
     * Engineering commands ElinkCodeTableDevice has no method for (ephemeris and altitude deletes,
     * air pressure, satellites, production test): the command builder's bytes go out as an A7 frame
     * for the bike computer's cid, the way the device sends its own commands. The click handlers
     * check the connection first.
     */
    private fun ElinkCodeTableDevice.sendEngineeringCommand(payload: ByteArray) {
        sendData(SendMcuBean().apply { setHex(DeviceConfig.SMART_CODE_TABLE, payload) })
    }
}
