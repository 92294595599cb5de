/*
 * Drives the sound settings page, where two switches turn key sound and prompt sound on or off on
 * the device. BLE callbacks write the device's answers into SoundSetViewModel, on top of the
 * values loaded from stored preferences. A switch change is only sent when it differs from the
 * view model's current value, so values the device reports back are not sent again as new
 * commands.
 */
package com.solretro.module0077codetable.ui.soundSet

import android.os.Bundle
import android.os.Message

import androidx.lifecycle.ViewModelProvider

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdType
import com.callatro.businesslib.codeTable.ble.ElinkSupportFunction
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentSoundSetBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment

class SoundSetFragment :
    BaseCodeTableBindingFragment<Module0077FragmentSoundSetBinding, SoundSetViewModel>() {

    private val TAG = "SoundSetFragment"

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbSoundSet.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // Key sound is saved to local preferences before the command is sent, so the stored state
        // follows the user's choice even when the device never answers.
        mBinding.swKeySound.setOnCheckedChangeListener { _, isChecked ->
            if (mViewModel.keySoundSwitch.value != isChecked) {
                if (isNotConnected()) {
                    // Revert the switch while the device is disconnected
                    mViewModel.keySoundSwitch.value = !isChecked
                    return@setOnCheckedChangeListener
                }
                spCodeTable.setKeySoundState(deviceId, isChecked)
                codeTableDevice?.setKeySoundState(isChecked)
            }
        }
        mBinding.swPromptSound.setOnCheckedChangeListener { _, isChecked ->
            if (mViewModel.promptSoundSwitch.value != isChecked) {
                if (isNotConnected()) {
                    // Revert the switch while the device is disconnected
                    mViewModel.promptSoundSwitch.value = !isChecked
                    return@setOnCheckedChangeListener
                }
                // Unlike key sound, prompt sound is not saved locally here; its view model value
                // only changes when the device reports through onVolumeControl.
                codeTableDevice?.setVolumeControl(isChecked)
            }
        }
    }

    override fun onConnectStatusChanged(connect: Boolean) {
        mViewModel.connected.value = connect
    }

    /**
     * Sets connected from the value the fragment was created with, then loads the stored support
     * flags and switch states for this device id.
     */
    override fun initData() {
        super.initData()
        mViewModel.connected.value = connected
        mViewModel.initConfig(requireContext(), deviceId)
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = codeTableBleCallback


    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onVolumeControl(isSet: Boolean, state: Boolean) {
            // The reported state is used whether or not the callback answers a set command, since
            // isSet is ignored.
            mViewModel.promptSoundSwitch.value = state
        }

        override fun onSetResult(type: ElinkCodeTableCmdType, open: Boolean) {
            when (type) {
                ElinkCodeTableCmdType.KEY_SOUND_SWITCH -> {
                    mViewModel.keySoundSwitch.value = open
                }

                else -> {

                }
            }
        }

        // This callback can only turn support on, so functions missing from the list keep whatever
        // initConfig loaded and are never hidden here.
        override fun onSupportFunctions(support: List<ElinkSupportFunction>) {
            support.forEach {
                when (it) {
                    ElinkSupportFunction.KEY_SOUND_SWITCH -> mViewModel.keySoundSupported.value =
                        true

                    ElinkSupportFunction.VOLUME_CONTROL -> mViewModel.promptSoundSupported.value =
                        true

                    else -> {}
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.module_0077_fragment_sound_set
    override fun getViewModel() = ViewModelProvider(this)[SoundSetViewModel::class.java]
    override fun uiHandlerMessage(msg: Message) {}
    override fun getTAG() = TAG
}
