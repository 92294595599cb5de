/*
 * Shows a main switch, a phone switch and an SMS switch for one device. Each switch's state is
 * held as LiveData in the view model. When the device is connected, a toggle updates that
 * LiveData, sends all three flags to the device in one setMessageSwitch call, and saves the
 * changed flag per deviceId. When it is not connected, the toggle is undone instead. Turning phone
 * or SMS on also asks for the matching runtime permissions, and the result sets that switch again.
 */
package com.solretro.module0077codetable.ui.msgNotification

import android.Manifest
import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentMsgNotificationBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.modulepermission.permission.CheckPermissionUtils
import com.solretro.modulepermission.permission.OnPermissionListener

class MsgNotificationFragment :
    BaseCodeTableBindingFragment<Module0077FragmentMsgNotificationBinding, MsgNotificationViewModel>() {

    companion object {
        private val phonePermissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG
        )
        private val smsPermissions = arrayOf(
            Manifest.permission.RECEIVE_SMS
        )
    }

    // Callback that keeps all default handling
    private val codeTableBleCallback: ElinkCodeTableBleCallback = object : ElinkCodeTableBleCallback {}

    override fun getTAG(): String = javaClass.simpleName

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_msg_notification
    }

    override fun getViewModel(): MsgNotificationViewModel =
        ViewModelProvider(this)[MsgNotificationViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tbMsgNotification.tbBase.setNavigationOnClickListener {
                requireActivity().finish()
            }
            // Returns early when the view model already holds the new state, so that state is not
            // sent or saved a second time.
            swMsgNotification.setOnCheckedChangeListener { _, isChecked ->
                if (mViewModel.mainSwitch.value == isChecked) {
                    return@setOnCheckedChangeListener
                }
                if (isNotConnected()) {
                    // The guard above proved the stored value differs from isChecked, so this
                    // writes back the old state. That notifies observers without sending anything
                    // to the device.
                    mViewModel.mainSwitch.value = !isChecked
                    return@setOnCheckedChangeListener
                }
                setMainSwitch(isChecked)
            }
            swPhoneNotification.setOnCheckedChangeListener { _, isChecked ->
                if (mViewModel.phoneSwitch.value == isChecked) {
                    return@setOnCheckedChangeListener
                }
                if (isNotConnected()) {
                    mViewModel.phoneSwitch.value = !isChecked
                    return@setOnCheckedChangeListener
                }
                setPhoneSwitch(isChecked)
                // The switch is already on and saved before permission is asked. A refusal later
                // turns it off through onPermissionsFailure.
                if (isChecked){
                    requestPhonePermission()
                }
            }
            swSmsNotification.setOnCheckedChangeListener { _, isChecked ->
                if (mViewModel.smsSwitch.value == isChecked) {
                    return@setOnCheckedChangeListener
                }
                if (isNotConnected()) {
                    mViewModel.smsSwitch.value = !isChecked
                    return@setOnCheckedChangeListener
                }
                setSmsSwitch(isChecked)
                if (isChecked){
                    requestSmsPermission()
                }
            }
        }
    }

    /**
     * These getters assume initConfigs or a setter has already filled the LiveData. A null value
     * throws here.
     */
    private fun getMainState(): Boolean = mViewModel.mainSwitch.value!!

    private fun getPhoneState(): Boolean = mViewModel.phoneSwitch.value!!

    private fun getSmsState(): Boolean = mViewModel.smsSwitch.value!!

    /**
     * The view model is updated first, so the getters return the current state of the other two
     * switches. If getCodeTableDevice returns null, the device gets nothing, but the preference is
     * still saved.
     */
    private fun setMainSwitch(isEnabled: Boolean) {
        mViewModel.mainSwitch.value = isEnabled
        codeTableDevice?.setMessageSwitch(isEnabled, getPhoneState(), getSmsState())
        spCodeTable.setSwitchMsgNotification(deviceId, isEnabled)
    }

    private fun setPhoneSwitch(isEnabled: Boolean) {
        mViewModel.phoneSwitch.value = isEnabled
        codeTableDevice?.setMessageSwitch(getMainState(), isEnabled, getSmsState())
        spCodeTable.setSwitchPhoneNotification(deviceId, isEnabled)
    }

    private fun setSmsSwitch(isEnabled: Boolean) {
        mViewModel.smsSwitch.value = isEnabled
        codeTableDevice?.setMessageSwitch(getMainState(), getPhoneState(), isEnabled)
        spCodeTable.setSwitchSmsNotification(deviceId, isEnabled)
    }

    override fun initData() {
        super.initData()
        // Seeds the connection flag from the value passed into the fragment before the stored
        // switch states are loaded.
        mViewModel.connected.value = connected
        mViewModel.initConfigs(requireContext(), deviceId)
    }

    /**
     * Keeps the view model's connection flag in step with link changes reported by the base class.
     */
    override fun onConnectStatusChanged(isConnect: Boolean) {
        mViewModel.connected.value = isConnect
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        return codeTableBleCallback
    }

    private fun requestPhonePermission() {
        // Asks only while a permission is missing. If the permissions are already granted, the
        // switch just stays on.
        if (!CheckPermissionUtils.checkPermissionIsOk(requireContext(), phonePermissions)) {
            //如果缺少电话权限
            val checkPermissionUtils = CheckPermissionUtils(
                requireActivity(),
                phonePermissions,
                getString(com.solretro.modulepermission.R.string.permission_read_phone_state)
            );
            checkPermissionUtils.requestPermission(object : OnPermissionListener {
                override fun onPermissionsSuccess(permission: Array<out String>?) {
                    // Calls setPhoneSwitch(true) again, which resends the same three flags and
                    // saves the preference again.
                    setPhoneSwitch(true)
                }

                override fun onPermissionsFailure(): Boolean {
                    setPhoneSwitch(false)
                    return false
                }
            })
        }
    }

    private fun requestSmsPermission() {
        if (!CheckPermissionUtils.checkPermissionIsOk(requireContext(), smsPermissions)) {
            val checkPermissionUtils = CheckPermissionUtils(
                requireActivity(),
                smsPermissions,
                getString(com.solretro.modulepermission.R.string.permission_read_sms_full_access)
            );
            checkPermissionUtils.requestPermission(object : OnPermissionListener {
                override fun onPermissionsSuccess(permission: Array<out String>?) {
                    setSmsSwitch(true)
                }

                override fun onPermissionsFailure(): Boolean {
                    // A refusal reverts SMS to off on the device and in storage.
                    setSmsSwitch(false)
                    return false
                }
            })
        }
    }

    /**
     * This screen handles no UI messages.
     */
    override fun uiHandlerMessage(msg: Message?) {}
}
