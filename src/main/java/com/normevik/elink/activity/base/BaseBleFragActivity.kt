/*
 * Base for non-binding fragment activities that use the AILinkBleManager singleton. onCreate
 * initializes the manager and reports the result through onServiceSuccess or onServiceErr. Unlike
 * the fragment base, it registers no BLE callback. The permission prompt runs only when a subclass
 * calls initPermissions.
 */
package com.normevik.elink.activity.base

import android.os.Bundle

import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.base.BaseFragActivity
import com.normevik.modulebase.base.BaseViewModel

import java.util.UUID

abstract class BaseBleFragActivity<VM : BaseViewModel> : BaseFragActivity<VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService()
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
        BleLog.i(TAG, "绑定服务")
        // The activity itself is passed as the context for manager initialization.
        AILinkBleManager.getInstance().init(this, object : AILinkBleManager.onInitListener {
            override fun onInitSuccess() {
                onServiceSuccess()
            }

            override fun onInitFailure() {
                BleLog.e(TAG, "服务与界面连接断开")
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
        // Only the grant path is handled: onPermissionsOk runs on success, and nothing happens on
        // denial. No flag blocks repeated prompts.
        CheckBluetoothPermissionUtils(this).checkPermissions { this.onPermissionsOk() }
    }

    companion object {
        private const val TAG = "BaseBleFragActivity"
    }
}
