/*
 * Bluetooth base activity. Its onCreate styles the system bars, binds the layout to the lazily
 * created view model, then runs initViews and initData. The default initData loads the current
 * device from stored preferences and the database into mDevice and mMac. Subclasses call
 * initPermissions, whose success leads to onPermissionsOk and a timed scan, and call
 * requestOpenBle when Bluetooth is off.
 */
package com.callatro.navigation.lib.base

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.callatro.businesslib.SPScooter
import com.callatro.navigation.lib.BR
import com.callatro.navigation.lib.utils.NavigationSystemBars
import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.mbluetoothlib.BleBaseActivity
import com.normevik.modulebase.R
import com.normevik.modulebase.dialog.HintDataDialog
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil

abstract class BaseBleBindingActivity<D : ViewDataBinding, VM : ViewModel> : BleBaseActivity(),
    Container<VM> {
    protected lateinit var mBinding: D
    protected var mDevice: Device? = null

    protected val isExistDevice: Boolean
        get() = mDevice != null

    /**
     * Scan duration passed to startScanBle, in milliseconds: 30000 ms is 30 seconds.
     */
    private val mTimeOut: Long = 30000

    private var bleOpenDialog: HintDataDialog? = null
    /**
     * Placeholder address kept until initData finds a stored device.
     */
    protected var mMac = "00:00:00:00:00:00"

    protected val mViewModel: VM by lazy { getViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏顶部状态栏
        ScreenUtil.hideStateBar(window)
        //设置亮色状态栏
        ScreenUtil.setBlackStateBar(window)
        NavigationSystemBars.configureWindow(window)
        // Window styling runs before the content view is set. The binding is assigned to mBinding
        // only after executePendingBindings, so initViews is the first hook that can read it.
        val binding: D = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        binding.setVariable(BR.viewModel, mViewModel)
        binding.executePendingBindings()
        mBinding = binding
        initViews(savedInstanceState)
        initData()
    }

    override fun initData() {
        val deviceId = SP.getInstance().currentDeviceId
        // -1L means there is no current device. mDevice then stays null and mMac keeps its
        // placeholder, as it also does when the id has no database row.
        if (deviceId != -1L) {
            SPScooter.getInstance().deviceId = deviceId
            mDevice = DBHelper.getInstance().findDevice(deviceId)
            mDevice?.let {
                mMac = it.mac
            }
        }
    }

    /**
     * 提示去打开蓝牙
     */
    protected fun requestOpenBle() {
        // The dialog is built once and reused on later calls.
        if (bleOpenDialog == null) {
            bleOpenDialog = HintDataDialog(
                this,
                null,
                getString(R.string.bluetooth_off_tips_txt),
                true,
                getString(R.string.cancel_bt),
                getString(R.string.turn_on_bt_txt),
                object : HintDataDialog.DialogListener {
                    // Confirming asks the system to enable Bluetooth; cancelling does nothing
                    // here.
                    override fun tvSucceedListener(view: View) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivity(enableBtIntent)
                    }

                    override fun tvCancelListener(view: View) {
                    }
                },
                ContextCompat.getColor(this, R.color.lightGrayTextColor),
                ContextCompat.getColor(this, R.color.public_white)
            )
            bleOpenDialog!!.setBottom(true)
        }
        // Skips show when the dialog is already visible, so repeated calls don't stack dialogs.
        if (bleOpenDialog != null && !bleOpenDialog!!.isShowing) {
            bleOpenDialog!!.show()
        }
    }

    protected fun getBleIsOpen(): Boolean {
        return BluetoothAdapter.getDefaultAdapter().isEnabled
    }

    override fun onServiceErr() {

    }

    override fun unbindServices() {

    }

    protected open fun onPermissionsOk() {
        L.i("权限正常,开始连接设备")
        // Scanning is skipped when the manager instance is null. Stopping first ends any running
        // scan, so a new timed scan starts.
        if (AILinkBleManager.getInstance() != null) {
            stopScanBle()
            startScanBle(mTimeOut)
        }
    }

    protected open fun initPermissions() {
        // onPermissionsOk runs only from the success callback of the permission check.
        CheckBluetoothPermissionUtils(this)
            .checkPermissions { onPermissionsOk() }
    }
}
