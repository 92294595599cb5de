/*
 * Base for data-binding fragments that use the AILinkBleManager singleton directly instead of a
 * bound service. onCreateView initializes the manager before the view is inflated. On success the
 * fragment registers itself as the BLE callback and onServiceSuccess fires; on failure
 * onServiceErr fires. onViewCreated then starts the Bluetooth permission prompt, which ends in
 * onPermissionsOk when granted. The scan and connect helpers check the manager instance for null
 * before use.
 */
package com.normevik.elink.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.solretro.modulepermission.permission.OnPermissionListener
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.base.BaseViewModel

import java.util.UUID

abstract class BaseBleBindingFragment<D : ViewDataBinding, VM : BaseViewModel> : BaseBindingFragment<D, VM>(), OnCallbackBle {

    override fun getTAG(): String {
        // Returns the base class name, so every subclass logs under the same tag.
        return BaseBleBindingFragment::class.java.simpleName
    }

    /**
     * Guards against opening a second permission prompt while one is pending.
     */
    private var isInitPermission = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super.onCreateView inflates the layout, so manager initialization starts as
        // early as the view is requested.
        bindService()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPermissions()
    }

    override fun onDestroyView() {
        AILinkBleManager.getInstance()?.removeOnCallbackBle(this)
        super.onDestroyView()
    }

    abstract fun onPermissionsOk()

    abstract fun onServiceSuccess()

    open fun onServiceErr() {}

    protected fun startScanBle(timeOut: Long) {
        // Without explicit UUIDs, the scan filters on BleConfig.UUID_SERVER_AILINK.
        AILinkBleManager.getInstance()?.startScan(timeOut, BleConfig.UUID_SERVER_AILINK)
    }

    protected fun startScanBle(timeOut: Long, vararg scanUUID: UUID) {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().startScan(timeOut, *scanUUID)
        }
    }

    protected fun stopScanBle() {
        if (AILinkBleManager.getInstance() != null) {
            AILinkBleManager.getInstance().stopScan()
        }
    }

    protected fun connectBle(bleValueBean: BleValueBean) {
        if (AILinkBleManager.getInstance() != null) {
            // Any running scan is stopped before the connect request.
            AILinkBleManager.getInstance().stopScan()
            AILinkBleManager.getInstance().connectDevice(bleValueBean)
        }
    }

    /**
     * 绑定服务
     */
    private fun bindService() {
        BleLog.i(getTAG(), "绑定服务")
        AILinkBleManager.getInstance().init(requireContext(), object : AILinkBleManager.onInitListener {
            override fun onInitSuccess() {
                // The fragment becomes the BLE callback only after a successful init;
                // onServiceSuccess comes after, so the callback is set when the subclass reacts.
                AILinkBleManager.getInstance().setOnCallbackBle(this@BaseBleBindingFragment)
                onServiceSuccess()
            }

            override fun onInitFailure() {
                BleLog.e(getTAG(), "服务与界面连接断开")
                onServiceErr()
            }
        })
    }

    private fun unbindService() {
        // This disconnects every device instead of releasing a binding.
        AILinkBleManager.getInstance().disconnectAll()
    }

    /**
     * 初始化权限
     */
    protected fun initPermissions() {
        if (isInitPermission) {
            return
        }
        // Set before prompting and cleared in both outcomes; a denial clears it without calling
        // onPermissionsOk.
        isInitPermission = true
        CheckBluetoothPermissionUtils(this).checkPermissions(object : OnPermissionListener {
            override fun onPermissionsSuccess(permissions: Array<String>) {
                isInitPermission = false
                onPermissionsOk()
            }

            override fun onPermissionsFailure(): Boolean {
                isInitPermission = false
                return false
            }
        })
    }
}
