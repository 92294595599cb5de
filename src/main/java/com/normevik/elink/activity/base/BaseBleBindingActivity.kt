/*
 * Base for data-binding activities that drive BLE through a started and bound code-table service
 * and gate work behind location and Bluetooth permission prompts. startCodeTableService starts the
 * service and then binds to it. When the connection arrives, the activity registers itself as a
 * BLE callback on the binder, caches the service and calls onServiceSuccess. The device helpers
 * forward to that cached service and do nothing while it is null. The permission flow asks for
 * location first, then for Bluetooth on Android 12 and later, and ends in onPermissionsOk. Flags
 * kept in SP remember which prompts were already shown, so later calls skip them.
 */
package com.normevik.elink.activity.base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.callatro.businesslib.codeTable.service.CodeTableServiceUtil
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.solretro.lib.mapprovider.MapTypePreference
import com.solretro.modulepermission.openBle
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.modulepermission.permission.OnPermissionListener
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseBindingActivity
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.SP

abstract class BaseBleBindingActivity<D : ViewDataBinding, VM : BaseViewModel> : BaseBindingActivity<D, VM>(), OnCallbackBle {

    /**
     * Set true once the bind is requested and cleared only on unbind, so
     * bindService skips a second bind and unbindService never unbinds a connection that is not
     * bound.
     */
    private var isServiceBound = false
    /**
     * True while the location prompt is open, so a repeated initPermissions call returns early
     * instead of stacking prompts.
     */
    private var isInitPermission = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets the Bluetooth prompt be skipped when it was shown before.
        initPermissions(false)
    }

    private var codeTableServiceBinder: ElinkCodeTableService.CodeTableServiceBinder? = null

    /**
     * Filled from the binder in onServiceConnected; until then every helper below is a no-op.
     */
    var service: ElinkCodeTableService? = null
        private set

    protected fun getBleDevice(mac: String): BleDevice? = service?.getBleDevice(mac)

    protected fun stopScan() {
        service?.stopScan()
    }

    protected fun disconnectAll() {
        service?.disconnectAll()
    }

    protected fun connectBle(bleValueBean: BleValueBean) {
        // Scanning is stopped before connecting, so the connect does not run alongside a scan.
        stopScan()
        service?.connectDevice(bleValueBean)
    }

    private fun bindService() {
        if (isServiceBound) {
            return
        }
        val intent = Intent(this, ElinkCodeTableService::class.java)
        // 绑定 Service
        isServiceBound = bindService(intent, codeTableServiceConnection, BIND_AUTO_CREATE)

    }

    private fun unbindService() {
        // Android throws IllegalArgumentException when unbinding a connection that is not bound,
        // hence the flag check.
        if (isServiceBound) {
            codeTableServiceBinder?.removeCallback(this@BaseBleBindingActivity)
            codeTableServiceBinder = null
            unbindService(codeTableServiceConnection)
            isServiceBound = false
        }
    }

    private fun stopService() {
        service?.stopSelf()
    }

    protected fun startCodeTableService() {
        // Starting before binding keeps the service alive after the activity unbinds;
        // stopCodeTableService undoes this in reverse order, unbinding first and then stopping.
        CodeTableServiceUtil.startCodeTableService(this)
        bindService()
    }

    protected fun stopCodeTableService() {
        unbindService()
        stopService()
    }


    abstract fun onServiceSuccess(binder: ElinkCodeTableService.CodeTableServiceBinder?)
    abstract fun onServiceDisconnected(binder: ElinkCodeTableService.CodeTableServiceBinder?)

    private val codeTableServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            isServiceBound = true
            // The safe cast yields null for a binder of another type; then no callback is
            // registered and onServiceSuccess receives null.
            codeTableServiceBinder = service as? ElinkCodeTableService.CodeTableServiceBinder
            codeTableServiceBinder?.apply {
                addCallback(this@BaseBleBindingActivity)
                this@BaseBleBindingActivity.service = this@apply.getService()
            }
            onServiceSuccess(codeTableServiceBinder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // The subclass is notified before the binder is released, so it still gets the binder
            // and can use it.
            onServiceDisconnected(codeTableServiceBinder)
            codeTableServiceBinder?.removeCallback(this@BaseBleBindingActivity)
            codeTableServiceBinder = null
        }
    }

    protected fun initBlePermissions(hasDevice: Boolean) {
        // Skips the prompt once the activity is being torn down, when fragments and dialogs can no
        // longer be shown.
        if (supportFragmentManager.isDestroyed) {
            return
        }
        // When Bluetooth was already asked and hasDevice is false, no prompt is shown:
        // onPermissionsOk runs only if the permission is granted, otherwise nothing happens.
        // Passing hasDevice true forces the prompt again.
        if (SP.getInstance().isCheckBluetoothPermission && !hasDevice) {
            if (CheckBluetoothPermissionUtils.checkPermissionIsOk(this)) {
                onPermissionsOk()
            }
        } else {
            // Saved before prompting, so a denial still counts as asked and the next
            // hasDevice-false call will not prompt.
            SP.getInstance().saveCheckBluetoothPermission(true)
            CheckBluetoothPermissionUtils(this).checkPermissions(object : OnPermissionListener {
                override fun onPermissionsSuccess(permissions: Array<String>) {
                    onPermissionsOk()
                }

                override fun onPermissionsFailure(): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * 初始化权限
     */
    protected fun initPermissions(hasDevice: Boolean = true) {
        // The default hasDevice is true, so callers other than onCreate always reach the Bluetooth
        // prompt on Android 12 and later.
        if (supportFragmentManager.isDestroyed) {
            return
        }
        if (isInitPermission) {
            return
        }
        // Location was already asked: on Android 12 and later the flow moves on to the Bluetooth
        // check, while older versions go straight to onPermissionsOk without checking the grant
        // again.
        if (SP.getInstance().isCheckLocationPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                initBlePermissions(hasDevice)
            } else {
                onPermissionsOk()
            }
        } else {
            SP.getInstance().saveCheckLocationPermission(true)
            // Cleared in both listener outcomes below, which reopens initPermissions after the
            // prompt closes.
            isInitPermission = true
            CheckLocationPermissionUtils(this).checkPermissions(object : OnPermissionListener {
                override fun onPermissionsSuccess(permissions: Array<String>) {
                    // The map engine is refreshed only after location is granted.
                    MapTypePreference.refreshAutoMapEngineFromLocation(this@BaseBleBindingActivity)
                    isInitPermission = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        initBlePermissions(hasDevice)
                    } else {
                        onPermissionsOk()
                    }
                }

                override fun onPermissionsFailure(): Boolean {
                    isInitPermission = false
                    // A location denial still leads on to the Bluetooth check on Android 12 and
                    // later; on older versions a denial never reaches onPermissionsOk.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        initBlePermissions(hasDevice)
                    }
                    return false
                }
            })
        }
    }

    protected fun showBleTipsDialog() {
        // Opens a Bluetooth-off hint whose confirm button calls openBle; the tag names the dialog
        // in the fragment manager.
        HintDataDialogFragment.newInstance()?.setTitle(null)?.setContent(getString(R.string.bluetooth_off_tips_txt),true)?.setCancel(getString(R.string.cancel_bt), 0)?.setOk(getString(R.string.turn_on_bt_txt), ContextCompat.getColor(this, R.color.public_white), null)?.setBottom(true)?.setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
            override fun tvSucceedListener(v: View?) {
                openBle(this@BaseBleBindingActivity)
            }
        })?.show(supportFragmentManager, "BleTipsDialog")
    }

    abstract fun onPermissionsOk()

    companion object {
        private const val TAG = "BaseBleBindingActivity"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the service connection so the destroyed activity is no longer bound; the
        // service itself keeps running if it was started.
        unbindService()
    }
}
