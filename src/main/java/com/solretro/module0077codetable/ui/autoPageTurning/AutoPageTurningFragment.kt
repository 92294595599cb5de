/*
 * Lets the user pick an auto page turning mode for a code table device. Each mode row sends the
 * mode to the device, then passes it to the view model, which updates its LiveData and saves it
 * per device id. Input is ignored while the device is disconnected. initData seeds the view model
 * with the connection flag and the saved mode. onConnectStatusChanged keeps the connection flag
 * current. Device replies reach the BLE callback, which only logs them.
 */
package com.solretro.module0077codetable.ui.autoPageTurning

import android.os.Bundle
import android.os.Message

import androidx.lifecycle.ViewModelProvider

import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentAutoPageTurningBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.bluetoothlib.utils.BleLog

class AutoPageTurningFragment :
    BaseCodeTableBindingFragment<Module0077FragmentAutoPageTurningBinding, AutoPageTurningViewModel>() {

    override fun getTAG() = AutoPageTurningFragment::class.java.simpleName

    override fun getLayoutId() = R.layout.module_0077_fragment_auto_page_turning

    override fun getViewModel() = ViewModelProvider(this)[AutoPageTurningViewModel::class.java]

    /**
     * All four rows follow one pattern and differ only in the ElinkAutoPageTurningType they send.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tbAutoPageTurning.tbBase.setNavigationOnClickListener {
                requireActivity().finish()
            }
            module0077ItemAutoPageTurningClose.root.setOnClickListener {
                // This guard stops a tap from changing the stored mode while the device cannot
                // receive it.
                if (isNotConnected()) return@setOnClickListener
                // The command is skipped when codeTableDevice is null. The local update below
                // still runs, so the saved mode can change without reaching the device.
                codeTableDevice?.setAutoPageTurning(ElinkAutoPageTurningType.CLOSE)
                // This call stores the mode at once. It does not wait for the device to confirm in
                // onAutoPageTurning.
                mViewModel.setAutoPageTurningType(
                    requireContext(),
                    deviceId,
                    ElinkAutoPageTurningType.CLOSE
                )
            }
            module0077ItemAutoPageTurningSlow.root.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                codeTableDevice?.setAutoPageTurning(ElinkAutoPageTurningType.SLOW)
                mViewModel.setAutoPageTurningType(
                    requireContext(),
                    deviceId,
                    ElinkAutoPageTurningType.SLOW
                )
            }
            module0077ItemAutoPageTurningNormal.root.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                codeTableDevice?.setAutoPageTurning(ElinkAutoPageTurningType.NORMAL)
                mViewModel.setAutoPageTurningType(
                    requireContext(),
                    deviceId,
                    ElinkAutoPageTurningType.NORMAL
                )
            }
            module0077ItemAutoPageTurningHome.root.setOnClickListener {
                if (isNotConnected()) return@setOnClickListener
                codeTableDevice?.setAutoPageTurning(ElinkAutoPageTurningType.AUTO_HOME)
                mViewModel.setAutoPageTurningType(
                    requireContext(),
                    deviceId,
                    ElinkAutoPageTurningType.AUTO_HOME
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // Set the connection flag before loading the saved config, so the view model reflects both
        // once data is ready.
        mViewModel.getConnected().value = connected
        mViewModel.initConfig(requireContext(), deviceId)
    }

    override fun onConnectStatusChanged(connected: Boolean) {
        // Keeps the view model's connection LiveData in step with the base fragment's connection
        // reports.
        mViewModel.getConnected().value = connected
    }

    override fun uiHandlerMessage(msg: Message) {
    }

    /**
     * This callback is returned to the base class through getCodeTableBleCallback. The reported
     * mode is logged and never written back to the view model or storage.
     */
    private val codeTableBleCallback: ElinkCodeTableBleCallback =
        object : ElinkCodeTableBleCallback {
            override fun onAutoPageTurning(
                isSet: Boolean,
                type: ElinkAutoPageTurningType
            ) {
                BleLog.d(getTAG(), "onAutoPageTurning: $isSet, $type")
            }
        }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        return codeTableBleCallback
    }
}
