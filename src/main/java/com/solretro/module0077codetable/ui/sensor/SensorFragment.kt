/*
 * Drives a screen that lists the sensors bound to the connected device and the sensors found by a
 * scan, and lets the user bind one, open a bound one, or pick the heart-rate, cadence or auto
 * setting. Timers run through the UI handler, whose three message types drive the auto icon cycle,
 * the 30 s scan stop and the 60 s connect timeout. The BLE callback object feeds every device
 * reply into the activity-shared SensorViewModel. A tapped sensor waits in connectingSensors until
 * its connect-state event either completes the bind or, after a delayed recheck of the bound list,
 * reports failure; a completed bind also requests firmware info, with a one-second fallback.
 */
package com.solretro.module0077codetable.ui.sensor

import android.os.Bundle
import android.os.Message
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.codeTable.ble.ELinkSensorSettingType
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkSensor
import com.callatro.businesslib.codeTable.ble.ElinkSensorConnectState
import com.callatro.businesslib.codeTable.ble.ElinkSensorFirmwareInfo
import com.callatro.businesslib.codeTable.ble.ElinkSensorScanState
import com.callatro.businesslib.codeTable.ble.ElinkSensorType
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunction
import com.callatro.businesslib.codeTable.ble.formatMac
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentSensorBinding
import com.solretro.module0077codetable.databinding.Module0077ItemBoundSensorBinding
import com.solretro.module0077codetable.databinding.Module0077ItemScanSensorBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.module0077codetable.ui.sensor.help.SensorHelpActivity
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.dialog.NewLoadingDialog
import com.normevik.modulebase.utils.SP
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @ClassName SensorFragment
 * @Description 传感器
 */
class SensorFragment : BaseCodeTableBindingFragment<Module0077FragmentSensorBinding, SensorViewModel>() {

    /**
     * Each message id is paired with the delay or timeout the handler uses when posting it.
     */
    companion object {
        private const val MSG_AUTO_ANIMATION = 1
        private const val AUTO_ANIMATION_DURATION = 1000L
        private const val MSG_SCAN_SENSOR = 2
        private const val SCAN_SENSOR_DELAY = 30000L

        private const val MSG_CONNECTING_SENSOR = 3
        private const val CONNECTING_SENSOR_TIMEOUT = 60000L
    }

    override fun getTAG() = javaClass.simpleName

    /**
     * Built once by startScanAnim and reused for every later scan.
     */
    private var rotate: Animation? = null
    /**
     * Index into autoItem.selectedIcon that the next MSG_AUTO_ANIMATION tick shows; it wraps to 0
     * after the last icon.
     */
    private var currentAutoIndex = 0
    /**
     * Sensors tapped for binding that still await a connect-state event. They are matched by MAC
     * content, not by object identity, so tapping the same sensor twice adds it only once.
     */
    private var connectingSensors: MutableList<ElinkSensor> = ArrayList()

    private var newLoadingDialog: NewLoadingDialog? = null
    /**
     * The dialog is created on the first call and reused; every call shows it again under the same
     * tag.
     */
    private fun showNewLoading() {
        newLoadingDialog ?: let {
            newLoadingDialog = NewLoadingDialog.newInstance(
                R.string.module_0077_sensor_connecting,
                R.drawable.module_0077_animation_connecting
            )
        }
        newLoadingDialog?.show(childFragmentManager, "newLoadingDialog")
    }

    private fun hideNewLoading() {
        newLoadingDialog?.dismiss()
    }

    override fun uiHandlerMessage(msg: Message?) {
        msg ?: return
        when (msg.what) {
            // Shows the current frame, advances the index and reposts itself every second, so the
            // cycle runs until the selectedType observer removes the message. With three icons,
            // starting at 1, the frames run 1, 2, 0, 1 and so on.
            MSG_AUTO_ANIMATION -> {
                mBinding.layoutItemSensorSettingsAuto.ivSensorSettings.setImageResource(
                    mViewModel.autoItem.selectedIcon[currentAutoIndex]
                )
                currentAutoIndex++
                if (currentAutoIndex >= mViewModel.autoItem.selectedIcon.size) {
                    currentAutoIndex = 0
                }
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_ANIMATION, AUTO_ANIMATION_DURATION)
            }

            // Fires 30 s after scanSensor unless stopScanSensor has already removed it.
            MSG_SCAN_SENSOR -> {
                stopScanSensor()
            }

            // Reached only if no connect or disconnect event removed the message within 60 s. It
            // drops every pending sensor, not just the last one tapped.
            MSG_CONNECTING_SENSOR -> {
                MyToast.makeText(requireContext(), com.callatro.businesslib.R.string.electric_scooter_connect_fail, 0)
                hideNewLoading()
                connectingSensors.clear()
            }

        }

    }

    override fun getLayoutId() = R.layout.module_0077_fragment_sensor

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    override fun getViewModel(): SensorViewModel =
        ViewModelProvider(requireActivity())[SensorViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.tbTitle.setTbTitle(R.string.module_0077_sensor)
        mBinding.tbTitle.tbBase.apply {
            setNavigationOnClickListener {
                requireActivity().finish()
            }
            inflateMenu(R.menu.module_0077_menu_sensor)
            setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_help) {
                    SensorHelpActivity.start(
                        requireContext(),
                        connectState = connected
                    )
                }
                true
            }
        }

        // Binder for scan result rows. Tapping a sensor that is not already BOUND_CONNECTED starts
        // a bind connect and arms the timeout.
        mBinding.binder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                (binding as Module0077ItemScanSensorBinding).let {
                    item as ElinkSensor

                    it.root.setOnClickListener {
                        if (item.state != ElinkSensorConnectState.BOUND_CONNECTED) {
                            connectingSensors.firstOrNull { sensor -> sensor.mac.contentEquals(item.mac) }
                                ?: let {
                                    connectingSensors.add(item)
                                }
                            showNewLoading()
                            codeTableDevice?.connectSensor(
                                type = ElinkSensorConnectState.BIND_CONNECT,
                                sensor = item
                            )
                            // Removing before posting means each new tap restarts the 60 s window
                            // for all pending sensors.
                            mHandler.removeMessages(MSG_CONNECTING_SENSOR)
                            mHandler.sendEmptyMessageDelayed(
                                MSG_CONNECTING_SENSOR,
                                CONNECTING_SENSOR_TIMEOUT
                            )
                        }
                    }
                }
            }
        }

        mBinding.rvBoundSensor.addDivider(
            com.normevik.modulebase.R.color.publicDividerBg,
            size = requireContext().dip(1)
        )
        // Binder for bound rows. A tap stops any scan, then opens the detail screen with the
        // device id and the current connection flag.
        mBinding.boundBinder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                (binding as Module0077ItemBoundSensorBinding).let {
                    item as ElinkSensor
                    it.root.setOnClickListener {
                        scanBeforeDetail = mViewModel.scanState.value == ElinkSensorScanState.START ||
                            mViewModel.scanState.value == ElinkSensorScanState.SCANNING
                        stopScanSensor()
                        toSensorDetailContract?.launch(
                            ToSensorDetailData(
                                item,
                                deviceId,
                                connected
                            )
                        )
                    }
                }
            }
        }

        // Taps are ignored while a scan is starting or running, so the 30 s stop message is never
        // posted twice.
        mBinding.tvScanSensor.setOnClickListener {
            if (mViewModel.scanState.value != ElinkSensorScanState.START &&
                mViewModel.scanState.value != ElinkSensorScanState.SCANNING
            ) {
                scanSensor()
            }
        }

        // 心率
        mBinding.layoutItemSensorSettingsHeartRate.root.setOnClickListener {
            // Each setting updates the view model selection, which the observer in initData uses
            // to drive the auto icon, and also sends the setting to the device.
            mViewModel.setSelectedType(ELinkSensorSettingType.HEART_RATE)
            codeTableDevice?.setSensorSetting(ELinkSensorSettingType.HEART_RATE)
        }

        // 踏频
        mBinding.layoutItemSensorSettingsCadence.root.setOnClickListener {
            mViewModel.setSelectedType(ELinkSensorSettingType.CADENCE)
            codeTableDevice?.setSensorSetting(ELinkSensorSettingType.CADENCE)
        }

        // 自动
        mBinding.layoutItemSensorSettingsAuto.root.setOnClickListener {
            mViewModel.setSelectedType(ELinkSensorSettingType.AUTO)
            codeTableDevice?.setSensorSetting(ELinkSensorSettingType.AUTO)
        }

    }

    /**
     * 3,600,000 degrees over 10,000,000 ms is 0.36 degrees per ms, one full turn per second,
     * pivoting on the view centre; the infinite repeat keeps it spinning. Passing false clears the
     * animation from the view.
     */
    private fun startScanAnim(playAnim: Boolean) {
        if (rotate == null) {
            rotate = RotateAnimation(
                0f,
                3600000f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate?.duration = 10000000
            rotate?.interpolator = LinearInterpolator()
            rotate?.repeatCount = Animation.INFINITE
            rotate?.repeatMode = Animation.RESTART
            mBinding.ivSensorScan.animation = rotate
        }
        if (playAnim) {
            mBinding.ivSensorScan.startAnimation(rotate)
        } else {
            mBinding.ivSensorScan.clearAnimation()
        }
    }

    /**
     * On connect, the bound list is read again from index 0. On disconnect, the scan stops and
     * every bound sensor is marked BOUND_DISCONNECT; map mutates the existing objects, and
     * assigning the list back republishes it to observers.
     */
    override fun onConnectStatusChanged(connected: Boolean) {
        if (connected) {
            codeTableDevice?.getBoundSensorList(0)
        } else {
            stopScanSensor()

            mViewModel.boundSensor.value =
                mViewModel.boundSensor.value?.map {
                    it.state = ElinkSensorConnectState.BOUND_DISCONNECT
                    it
                }
        }
    }

    /**
     * Set in initData; until then the safe call in the bound-row tap does nothing.
     */
    private var toSensorDetailContract: ActivityResultLauncher<ToSensorDetailData>? = null
    private var scanBeforeDetail = false
    override fun initData() {
        super.initData()

        // A true result means the detail screen reported a change, so the sub-device data is
        // reloaded before the scan state is checked.
        toSensorDetailContract = registerForActivityResult(ToSensorDetailContract()) {
            if (it) {
                mViewModel.getSubDevice()
            }

            if (scanBeforeDetail ||
                mViewModel.scanState.value == ElinkSensorScanState.START ||
                mViewModel.scanState.value == ElinkSensorScanState.SCANNING
            ) {
                scanBeforeDetail = false
                scanSensor()
            }
        }

        codeTableDevice?.getBoundSensorList(0)
        mViewModel.initConfig(
            requireContext(),
            SP.getInstance().getCurrentDeviceId()
        )

        // Entering AUTO starts at index 1, so the first tick one second later shows
        // selectedIcon[1]. Any other type stops the cycle and resets the auto icon to
        // defaultIcon[0].
        mViewModel.selectedType.observe(viewLifecycleOwner) {
            if (it == ELinkSensorSettingType.AUTO) {
                currentAutoIndex = 1
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_ANIMATION, AUTO_ANIMATION_DURATION)
            } else {
                mHandler.removeMessages(MSG_AUTO_ANIMATION)
                currentAutoIndex = 0
                mBinding.layoutItemSensorSettingsAuto.ivSensorSettings.setImageResource(
                    mViewModel.autoItem.defaultIcon[currentAutoIndex]
                )
            }
        }

    }

    /**
     * Returns at once when the device is not connected. Otherwise it clears old results and bumps
     * scanCount (which must be non-null, or !! throws). It then asks the device to scan, spins the
     * icon, and posts the 30 s stop.
     */
    private fun scanSensor() {
        if (isNotConnected()) {
            return
        }
        mViewModel.scanSensors.value = emptyList()
        mViewModel.scanCount.value = mViewModel.scanCount.value!! + 1
        codeTableDevice?.scanSensors(ElinkSensorScanState.START)
        startScanAnim(true)
        mViewModel.scanState.value = ElinkSensorScanState.START
        mHandler.sendEmptyMessageDelayed(MSG_SCAN_SENSOR, SCAN_SENSOR_DELAY)
    }

    /**
     * Also runs when no scan is active; it clears the spinner, the pending stop message and the
     * result list, sends STOP and sets scanState to STOP.
     */
    private fun stopScanSensor() {
        startScanAnim(false)
        mHandler.removeMessages(MSG_SCAN_SENSOR)
        mViewModel.scanSensors.value = emptyList()
        codeTableDevice?.scanSensors(ElinkSensorScanState.STOP)
        mViewModel.scanState.value = ElinkSensorScanState.STOP
    }


    override fun getCodeTableBleCallback() = codeTableBleCallback
    /**
     * Handed to the base class through getCodeTableBleCallback; every device reply below reaches
     * the fragment through it.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        // The bound list arrives in pages: current is the count read so far. For example, with
        // total 5, a reply with current 3 requests getBoundSensorList(3), and a reply with current
        // 5 ends the paging. Each page's sensors are merged into the view model.
        override fun onBindSensorList(current: Int, total: Int, sensors: List<ElinkSensor>) {
            BleLog.d(getTAG(), "onBindSensorList: current=$current, total=$total, sensors=$sensors")
            when {
                // With no bound sensors, it clears the scan list and returns before the sensor
                // merge below.
                total == 0 -> {
                    mViewModel.scanSensors.value = emptyList()
                    getBoundSensorOver()
                    return
                }

                current < total -> {
                    codeTableDevice?.getBoundSensorList(current)
                }

                else -> {
                    getBoundSensorOver()
                }
            }

            if (sensors.isNotEmpty()) {
                mViewModel.addOrUpdateBoundSensor(sensors)
                sensors.forEach {
                    mViewModel.checkSensorOrSaved(it)
                }
            }
        }

        // Any non-null state is copied into scanState. COMPLETED from the device also stops the
        // scan here, which leaves scanState at STOP.
        override fun onSensorScan(state: ElinkSensorScanState?, timeout: Int) {
            state?.let {
                mViewModel.scanState.value = state
            }

            when (state) {
                ElinkSensorScanState.COMPLETED -> {
                    stopScanSensor()
                }

                else -> {}
            }
        }

        override fun onGetSensor(sensor: ElinkSensor) {
            BleLog.d(getTAG(), "onGetSensor: sensor=$sensor")
            mViewModel.onGetSensor(sensor)
        }

        // Events for a pending sensor follow the bind flow; events for other sensors update the
        // matching bound sensor.
        override fun onSensorConnectStateChanged(
            state: ElinkSensorConnectState?,
            type: ElinkSensorType?,
            mac: ByteArray,
            macType: Byte
        ) {
            BleLog.d(
                getTAG(),
                "onSensorConnectStateChanged: state=$state, type=$type, mac=${
                    mac.formatMac()
                }, macType=$macType"
            )
            val sensor = connectingSensors.firstOrNull { it.mac.contentEquals(mac) }

            if (sensor != null) {
                // A successful bind cancels both the timeout and any pending failure check, stores
                // the state, drops the sensor from the pending list and hides the dialog.
                if (state == ElinkSensorConnectState.BOUND_CONNECTED) {
                    mHandler.removeMessages(MSG_CONNECTING_SENSOR)
                    // 取消连接失败校验
                    clearVerifyConnectFail()
                    updateSensorStateAndInfo(sensor, state)
                    connectingSensors.removeIf { it.mac.contentEquals(mac) }
                    hideNewLoading()
                } else if (state == ElinkSensorConnectState.BOUND_DISCONNECT ||
                    state == ElinkSensorConnectState.UNBIND_DISCONNECT
                ) {
                    // 蓝牙连接失败，需要校验 再修改UI
                    mHandler.removeMessages(MSG_CONNECTING_SENSOR)
                    // A disconnect does not fail at once. The recheck later decides, and it is
                    // skipped if a BOUND_CONNECTED event arrives first.
                    verifyConnectFailLater(sensor, state)
                }
            } else {
                // Sensors not in the bound list are ignored here.
                mViewModel.getBoundSensorByMac(mac)?.let {
                    updateSensorStateAndInfo(it, state ?: return@let)
                }
            }
        }

        // Cancelling the fallback job stops the empty fallback info from following a real reply.
        // The fallback itself also comes through this method.
        override fun onSensorFirmwareInfo(firmwareInfo: ElinkSensorFirmwareInfo) {
            BleLog.d(getTAG(), "onSensorFirmwareInfo: firmwareInfo=$firmwareInfo")
            firmwareInfoJob?.cancel()
            mViewModel.saveSensor(firmwareInfo)
        }

        // 判断当前设备是否支持传感器设置
        override fun onSupportFunctions(functions: List<ElinkSupportFunction>) {
            // This only ever sets the flag to true; a list without SENSOR_SETTINGS leaves the
            // current value unchanged.
            functions.forEach {
                when (it) {
                    ElinkSupportFunction.SENSOR_SETTINGS -> {
                        mViewModel.supportedSensorSettings.value = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only logs the bound sensor count.
     */
    private fun getBoundSensorOver() {
        BleLog.d(getTAG(), "getBoundSensorOver: " + mViewModel.boundSensor.value?.size)

    }

    private var verifyConnectFailJob: Job? = null
    private var verifyingFailedSensorMac: ByteArray? = null
    /**
     * The state is written into the given sensor object before it is merged. A BOUND_CONNECTED
     * state also triggers the firmware info request.
     */
    private fun updateSensorStateAndInfo(sensor: ElinkSensor, state: ElinkSensorConnectState) {
        sensor.state = state
        mViewModel.addOrUpdateBoundSensor(listOf(sensor))

        if (state == ElinkSensorConnectState.BOUND_CONNECTED) {
            getFirmwareInfo(sensor)
        }
    }

    /**
     * Clearing the MAC makes a verify job that is still running skip its failure branch.
     */
    private fun clearVerifyConnectFail() {
        verifyConnectFailJob?.cancel()
        verifyConnectFailJob = null
        verifyingFailedSensorMac = null
    }

    /**
     * Only one check runs at a time, since a new one cancels the old. After 2.5 s it re-requests
     * the bound list from 0 and waits 1 s for replies. It reports failure only if the view model
     * still does not show BOUND_CONNECTED for that MAC and the MAC was not cleared in the
     * meantime.
     */
    private fun verifyConnectFailLater(sensor: ElinkSensor, state: ElinkSensorConnectState) {
        clearVerifyConnectFail()
        // A copy is kept, so the later comparison does not depend on the sensor's own array.
        verifyingFailedSensorMac = sensor.mac.copyOf()
        verifyConnectFailJob = lifecycleScope.launch {
            delay(2_500)
            codeTableDevice?.getBoundSensorList(0)
            delay(1_000)

            val current = mViewModel.getBoundSensorByMac(sensor.mac)
            val macChecked = verifyingFailedSensorMac != null && verifyingFailedSensorMac!!.contentEquals(sensor.mac)
            if (current?.state != ElinkSensorConnectState.BOUND_CONNECTED && macChecked) {
                updateSensorStateAndInfo(sensor, state)
                connectingSensors.removeIf { it.mac.contentEquals(sensor.mac) }
                hideNewLoading()
                MyToast.makeText(requireContext(), com.callatro.businesslib.R.string.electric_scooter_connect_fail, 0)
            }
            clearVerifyConnectFail()
        }
    }

    private var firmwareInfoJob: Job? = null
    /**
     * Sends the request, then starts a one-second fallback. The fallback delivers an info object
     * carrying the sensor's type and MAC and empty strings through the same callback. A real reply
     * cancels it first.
     */
    private fun getFirmwareInfo(sensor: ElinkSensor) {
        codeTableDevice?.getSensorFirmwareInfo(sensor)
        firmwareInfoJob = lifecycleScope.launch {
            delay(1_000)
            codeTableBleCallback.onSensorFirmwareInfo(
                ElinkSensorFirmwareInfo(
                    sensor.type,
                    sensor.mac,
                    "",
                    "",
                    "",
                )
            )
        }
    }

    /**
     * On destroy, any pending failure check is cancelled and the scan is stopped, which also sends
     * STOP to the device.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearVerifyConnectFail()
        stopScanSensor()
    }
}
