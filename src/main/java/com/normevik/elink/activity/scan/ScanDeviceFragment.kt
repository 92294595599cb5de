/*
 * Runs a repeating Bluetooth scan for unbound devices whose cid is in the requested list, and
 * shows them in a list where the user picks one to connect. onResume goes through initPermissions
 * to onPermissionsOk, which posts MSG_SCAN to mHandler, and uiHandlerMessage then starts a 6000 ms
 * scan. Each result passes onFilter before onScanning turns it into a ScanDevicesBean for the view
 * model. Timeouts and scan errors post MSG_SCAN again, so the loop goes on until onPause, bleClose
 * or onDestroy stops it.
 */
package com.normevik.elink.activity.scan

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callatro.businesslib.ScanDevicesBean
import com.callatro.navigation.lib.base.OnItemClick
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnScanFilterListener
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.elink.BR
import com.normevik.elink.R
import com.normevik.elink.activity.base.BaseBleBindingFragment
import com.normevik.elink.activity.bind.ToConnectDeviceContract
import com.normevik.elink.databinding.FragmentScanDeviceBinding
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.utils.isBetaVersion

class ScanDeviceFragment : BaseBleBindingFragment<FragmentScanDeviceBinding, ScanDeviceViewModel>(),
    OnScanFilterListener {

    companion object {
        private const val TAG = "ScanDeviceFragment"
        private const val EXTRA_CID = "extra_cid"

        /**
         * The cid array goes into arguments so it is kept when the fragment is recreated; initData
         * reads it back.
         */
        fun newInstance(cid: IntArray): ScanDeviceFragment {
            return ScanDeviceFragment().apply {
                arguments = Bundle().apply {
                    putIntArray(EXTRA_CID, cid)
                }
            }
        }

        private const val MSG_SCAN = 2

        private const val SCAN_TIMEOUT = 6000L // 扫描的超时时间
    }

    /**
     * Assigned in initData, so an item click before initData runs would throw, because the
     * property is lateinit.
     */
    private lateinit var toConnectDeviceLauncher: ActivityResultLauncher<ScanDevicesBean>

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_device
    }

    override fun getViewModel(): ScanDeviceViewModel {
        return ViewModelProvider(this)[ScanDeviceViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tbScanDevice.apply {
                setNavigationOnClickListener {
                    requireActivity().finish()
                }
                ScreenUtil.setMarginTop(this)
            }
            rvScanDevice.apply {
                layoutManager = LinearLayoutManager(requireContext())
                addDivider(com.callatro.navigation.lib.R.color.color_transparent, 0, 0, requireContext().dip(16))
            }
            (ivScanDeviceAnim.drawable as AnimationDrawable?)?.start()
        }
    }

    override fun onInflateDataBiding(dataBinding: ViewDataBinding) {
        // 绑定列表项点击监听
        dataBinding.setVariable(BR.onItemClick, object : OnItemClick {
            // Only ScanDevicesBean items react. A smart-electric device that isNeedToast flags
            // shows the confirm toast instead of opening the connect screen.
            override fun onItemClick(view: View, item: Any, position: Int) {
                Log.i(TAG, "onItemClick: $item")
                if (item is ScanDevicesBean) {
                    if (mViewModel.isNeedToast(item)) {
                        Toast.makeText(
                            requireContext(),
                            com.solretro.smartscooter.R.string.electric_scooter_need_device_confirm,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        toConnectDeviceLauncher.launch(item)
                    }
                }
            }
        })
    }

    override fun initData() {
        // Must be set before any scan result is filtered, because isSupportDevice rejects every
        // device while cid is null.
        mViewModel.cid.value = arguments?.getIntArray(EXTRA_CID) ?: intArrayOf(51)
        // On a true result the list is cleared and a new scan is posted, so devices are listed
        // again from scratch.
        toConnectDeviceLauncher = registerForActivityResult(ToConnectDeviceContract()) {
            if (it) {
                mViewModel.clearDeviceList()
                doScan()
            }
        }
    }

    /**
     * Stopping here pairs with onResume, which restarts scanning through initPermissions, so no
     * scan runs while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        stopScanBle()
        mHandler.removeMessages(MSG_SCAN)
    }

    override fun onResume() {
        super.onResume()
        initPermissions()
    }

    override fun bleOpen() {
        initPermissions()
    }

    override fun onServiceSuccess() {
        // Registers this fragment for filter and scan callbacks once the BLE service is ready;
        // removeOnCallbackBle in onDestroy is the other half.
        AILinkBleManager.getInstance().setOnScanFilterListener(this)
    }

    override fun onPermissionsOk() {
        doScan()
    }

    //<editor-fold defaultstate="collapsed" desc="主动扫描">

    /**
     * 发送扫描的消息
     */
    private fun doScan(delayMillis: Long = 500) {
        // Scanning never starts directly. A delayed MSG_SCAN lets uiHandlerMessage start it, so
        // bleClose can cancel a pending start by removing the message. The default delay is 500
        // ms.
        mHandler.sendEmptyMessageDelayed(MSG_SCAN, delayMillis)
    }


    override fun uiHandlerMessage(msg: Message?) {
        if (msg?.what == MSG_SCAN) {
            startScanBle(SCAN_TIMEOUT)
        }
    }

    /**
     * Drops any queued MSG_SCAN so no scan starts after Bluetooth is off; bleOpen restarts through
     * initPermissions.
     */
    override fun bleClose() {
        mHandler.removeMessages(MSG_SCAN)
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="扫描蓝牙">

    /**
     * 做一次筛选
     *
     * @return true：不屏蔽,false:屏蔽
     */
    override fun onFilter(data: BleValueBean?): Boolean {
        // Null results are screened out. Any other device passes only if its mac is not bound yet
        // and the view model supports its cid.
        data ?: return false
        Log.i(TAG, "onFilter: ${data.cid}, ${mViewModel.cid.value?.joinToString(",")}")
        // 判断是否绑定过
        return !mViewModel.isBound(data.mac) && mViewModel.isSupportDevice(data)
    }


    /**
     * 扫描到设备回调
     */
    override fun onScanning(data: BleValueBean?) {
        // Callbacks can arrive after the fragment is detached, when requireContext would throw, so
        // they are ignored.
        if (data == null || !isAdded) {
            return
        }

        mViewModel.addDevice(requireContext(), ScanDevicesBean().apply {
            deviceName = DeviceTypeUtils.getDeviceBindName(requireContext(), data.cid)
            mac = data.mac
            type = data.cid
            pid = data.pid
            vid = data.vid
            // The raw rssi is kept as bledb; the view model sorts by its absolute value, smallest
            // first.
            bledb = data.rssi
            bleName = data.name
            manufacturerData = data.manufacturerData
        })
    }

    override fun onScanTimeOut() {
        // Each finished scan window is followed by a new one 1500 ms later, so scanning keeps
        // going while the screen is shown.
        doScan(1500)
    }

    override fun onScanErr(type: Int, time: Long) {
        BleLog.d(TAG, "onScanErr: type = $type, time = $time")
        // The notice is built only for beta builds, but every build retries after the time in
        // milliseconds the error gives; 3000 shows as 3.0s.
        if (isAdded && requireContext().isBetaVersion()) {
            MyToast.makeText(requireContext(), "当前系统限制了蓝牙搜索频率，将在${time / 1000.0}s后重试", Toast.LENGTH_SHORT)
        }
        doScan(time)
    }
    //</editor-fold>


    override fun onDestroy() {
        super.onDestroy()
        // Stops any running scan and removes the callbacks registered in onServiceSuccess.
        stopScanBle()
        AILinkBleManager.getInstance().removeOnCallbackBle(this)
    }


}
