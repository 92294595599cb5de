/*
 * Shows a code table device's battery level, estimated runtime and last charge time, and lets the
 * user set its auto-shutdown timer. BLE callbacks post device data into the view model's LiveData,
 * and view listeners update the view model and send the same setting to the device. initData first
 * records the connection state and loads config, then sends two queries 100 ms apart. Their
 * replies come back through the callback object. Tapping the charge-time row, when clickCounter
 * allows it, opens the pressure test screen.
 */
package com.solretro.module0077codetable.ui.batteryManage

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentBatteryManageBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.module0077codetable.ui.pressureTest.PressureTestActivity
import com.solretro.module0077codetable.utils.ClickCounter
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.dialog.ChooseItemDialog
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.TimeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 电池管理的Fragment
 */
class BatteryManageFragment :
    BaseCodeTableBindingFragment<Module0077FragmentBatteryManageBinding, BatteryManageViewModel>() {

    private val clickCounter: ClickCounter by lazy {
        ClickCounter()
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = codeTableBleCallback


    private val codeTableBleCallback: ElinkCodeTableBleCallback =
        object : ElinkCodeTableBleCallback {

            override fun onRealtimeData(
                batteryState: ElinkBatteryState?,
                battery: Int,
                fallAlert: Boolean,
                heartRateAlert: Boolean,
                speedAlert: Boolean
            ) {
                // postValue rather than setValue lets this callback run off the main thread.
                // Example: 80% gives 0.8 × 50 h = 144000 s, which formatTime shows as "40:00".
                mViewModel.battery.postValue(battery)
                // 按满电50小时估算剩余时长(秒)
                mViewModel.estimatedTime.postValue(formatTime((battery.toDouble() / 100 * 50 * 60 * 60).toInt()))
            }

            override fun onLastChargeTime(timestamp: Long, estimatedTime: Int) {
                BleLog.d(getTAG(), "onLastChargeTime: $timestamp, $estimatedTime")
                // A non-positive timestamp is skipped, so the last charge label keeps whatever it
                // showed before.
                if (timestamp > 0){
                    mViewModel.lastChargeTime.postValue(TimeUtils.getTimeSecondAll(timestamp, "/"))
                }
            }

        }

    /**
     * Shows whole hours and minutes and drops leftover seconds, so 3599 gives "00:59". %02d only
     * sets a minimum width, so more than 99 hours would print three digits.
     */
    private fun formatTime(time: Int): String {
        return String.format("%02d:%02d", time / 3600, (time % 3600) / 60)
    }


    override fun getTAG(): String {
        return "BatteryManageFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_battery_manage
    }

    override fun getViewModel(): BatteryManageViewModel {
        return ViewModelProvider(this)[BatteryManageViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbBatteryManage.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // Only acts when the switch differs from the view model's flag, so setting the flag to
        // match the switch doesn't trigger a second send.
        mBinding.swBatteryManageAutoShutdown.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != mViewModel.autoShutdownTimeSwitch.value) {
                // While disconnected, the flag is set to the opposite of the new state and nothing
                // is sent to the device.
                if (isNotConnected()) {
                    mViewModel.autoShutdownTimeSwitch.value = !isChecked
                    return@setOnCheckedChangeListener
                }
                // Switching on applies a default of 10 minutes. Switching off stores and sends 0,
                // which the time picker below treats as disabled.
                if (isChecked) {
                    mViewModel.setAutoShutdownTime(10)
                    codeTableDevice?.setAutoShutdownTime(10)
                } else {
                    mViewModel.setAutoShutdownTime(0)
                    codeTableDevice?.setAutoShutdownTime(0)
                }
            }
        }
        mBinding.tvBatteryManageAutoShutdownTime.setOnClickListener {
            if (isNotConnected()) {
                return@setOnClickListener
            }
            // A time of 0 means auto-shutdown is off, so the picker is refused and a hint is shown
            // instead.
            if (mViewModel.autoShutdownTime.value == 0){
                MyToast.makeText(requireContext(),getString(R.string.module_0077_set_auto_shutdown_time_tips), 0)
                return@setOnClickListener
            }
            val itemList = ArrayList<String>()
            itemList.addAll(mViewModel.autoShutdownList.value!!.map { it.toString() })
            // If the current time isn't in the list, indexOf returns -1, and that value is passed
            // to setData as the preselected index.
            val index = mViewModel.autoShutdownList.value!!.indexOf(mViewModel.autoShutdownTime.value!!)
            ChooseItemDialog.newInstance(
                getString(R.string.module_0077_title_auto_shutdown_time),
                getString(com.normevik.modulebase.R.string.ok_bt),
                false,
                getString(com.solretro.deviceshare.R.string.setting_minute)
            ).setData(itemList, index)
                .setClickListener(object : ChooseItemDialog.ClickListener {
                    override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                        val autoShutdownList = mViewModel.autoShutdownList.value?:return
                        mViewModel.autoShutdownTime.value = autoShutdownList[selectedIndex]
                        val codeTableDevice = codeTableDevice
                        codeTableDevice?.setAutoShutdownTime(autoShutdownList[selectedIndex])
                    }
                })
                .show(childFragmentManager)
        }
        mBinding.tvBatteryManageChargeTime.setOnClickListener {
            if (clickCounter.onClick()){
                PressureTestActivity.start(requireContext(), deviceId, mViewModel.isConnected.value?: false)
            }
        }
    }

    /**
     * Mirrors connection changes into the view model so listeners and the pressure test launch
     * read the current state.
     */
    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.isConnected.value = connected
    }

    override fun initData() {
        super.initData()
        mViewModel.isConnected.value = connected
        mViewModel.initConfig(requireContext(), deviceId)
        codeTableDevice?.apply {
            // Queued as lambdas and run in order with a 100 ms pause between them, so the two
            // requests are not sent back to back; the coroutine ends with the fragment's
            // lifecycle.
            val cmds = mutableListOf<() -> Unit>(
                { getDeviceRealtimeData() },
                { queryLastChargeTime() }
            )
            lifecycleScope.launch {
                for (cmd in cmds) {
                    cmd.invoke()
                    delay(100)
                }
            }
        }
    }

    /**
     * No handler messages are used by this screen.
     */
    override fun uiHandlerMessage(msg: Message) {

    }
}
