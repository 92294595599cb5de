/*
 * Code-table Bluetooth activity base that extends the modulebase binding activity, styles the
 * system bars and binds ElinkCodeTableService for its whole lifetime: bound in onCreate and
 * unbound in onDestroy. The service reference arrives asynchronously through the connection, so
 * service and getBleDevice return null until it connects. initData loads the current device.
 * Subclasses implement onPermissionsOk, reached through initPermissions, and use showBleTipsDialog
 * when Bluetooth is off.
 */
package com.callatro.navigation.lib.base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.callatro.businesslib.SPScooter
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.navigation.lib.utils.NavigationSystemBars
import com.solretro.modulepermission.openBle
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.bluetoothlib.device.BleDevice
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil

/**
 * 码表专用的蓝牙 BindingActivity
 */
abstract class BaseCodeTableBleBindingActivity<D : ViewDataBinding, VM : BaseViewModel> :
    com.normevik.modulebase.base.BaseBindingActivity<D, VM>(),
    Container<VM> {

    protected var mDevice: Device? = null

    protected fun isExistDevice(): Boolean {
        return mDevice != null
    }

    /**
     * Placeholder address kept until initData finds a stored device.
     */
    protected var mMac = "00:00:00:00:00:00"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏顶部状态栏
        ScreenUtil.hideStateBar(window)
        //设置亮色状态栏
        ScreenUtil.setBlackStateBar(window)
        NavigationSystemBars.configureWindow(window)
        // Binding starts after super.onCreate. The connection callback fills codeTableService
        // later, not during this call.
        bindService()
    }

    override fun initData() {
        val deviceId = SP.getInstance().currentDeviceId
        // -1L means there is no current device. mDevice stays null and mMac keeps its placeholder,
        // as it also does when the database has no row for the id.
        if (deviceId != -1L) {
            SPScooter.getInstance().deviceId = deviceId
            val findDevice: Device? = DBHelper.getInstance().findDevice(deviceId)
            mDevice = findDevice
            mDevice?.let {
                mMac = it.mac
            }
        }
    }

    private var codeTableService: ElinkCodeTableService? = null
    /**
     * Read-only view of codeTableService; it is null before the service connects.
     */
    val service get() = codeTableService

    protected fun getBleDevice(mac: String): BleDevice? {
        return service?.getBleDevice(mac)
    }

    private var codeTableServiceBinder: ElinkCodeTableService.CodeTableServiceBinder? = null
    private val codeTableServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Safe cast: a binder of another type leaves codeTableService unchanged and sets the
            // stored binder to null.
            val binder = service as? ElinkCodeTableService.CodeTableServiceBinder
            // 仅在拿到 binder 时更新服务引用
            binder?.let { codeTableService = it.getService() }
            codeTableServiceBinder = binder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            codeTableServiceBinder = null
        }
    }

    private fun bindService() {
        bindService(
            Intent(this, ElinkCodeTableService::class.java),
            codeTableServiceConnection,
            BIND_AUTO_CREATE
        )
    }

    /**
     * Paired with the bind in onCreate and called from onDestroy, so each instance unbinds the
     * same connection it bound.
     */
    private fun unbindService() {
        unbindService(codeTableServiceConnection)
    }

    /**
     * 权限正常
     */
    abstract fun onPermissionsOk()

    /**
     * 检查权限并正常后回调 onPermissionsOk
     */
    protected fun initPermissions() {
        // Skips the check once the fragment manager is destroyed, so no permission flow starts
        // after teardown.
        if (!supportFragmentManager.isDestroyed) {
            CheckBluetoothPermissionUtils(this)
                .checkPermissions { onPermissionsOk() }
        }
    }

    protected fun showBleTipsDialog(){
        // Shown as a fragment tagged BleTipsDialog. Confirming calls openBle; only the confirm
        // button has a handler here.
        HintDataDialogFragment.newInstance()
            .setTitle(null)
            .setContent(getString(R.string.bluetooth_off_tips_txt),true)
            .setCancel(getString(R.string.cancel_bt),0)
            .setOk(getString(R.string.turn_on_bt_txt), ContextCompat.getColor(this, R.color.public_white),null)
            .setBottom(true)
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(view: View?) {
                    openBle()
                }
            })?.show(supportFragmentManager,"BleTipsDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService()
    }
}
