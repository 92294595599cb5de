/*
 * Drives the add-device screen: it scans for nearby BLE devices, filters them, and hands accepted
 * ones to the view model, and it also offers a QR-code path for accepting shared devices. The UI
 * handler loops two messages, one animating the scanning dots and one restarting a timed scan, so
 * scanning keeps cycling after a timeout or error until the screen pauses or Bluetooth closes.
 * Permission and service callbacks from the base class start that loop. Picking a supported type
 * or a found device stops the scan and opens a contract-based screen, and its result schedules a
 * fresh scan. Shared-device invitations arrive through an activity-scoped ShareViewModel observed
 * in initData.
 */
package com.normevik.elink.activity.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.ScanDevicesBean
import com.callatro.businesslib.isBleEnable
import com.callatro.navigation.lib.base.OnItemClick
import com.solretro.deviceshare.dialog.BeInvitedDialogFragment
import com.solretro.deviceshare.service.IDeviceShareService
import com.solretro.deviceshare.ui.share.ShareViewModel
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnScanFilterListener
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.elink.BR
import com.normevik.elink.R
import com.normevik.elink.activity.base.BaseBleBindingFragment
import com.normevik.elink.activity.bind.ToConnectDeviceContract
import com.normevik.elink.activity.scan.ToScanDeviceContract
import com.normevik.elink.databinding.FragmentAddDeviceBinding
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean
import com.normevik.modulebase.config.DeviceConfig
import com.normevik.modulebase.config.SupportDevice
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.utils.isBetaVersion

class AddDeviceFragment : BaseBleBindingFragment<FragmentAddDeviceBinding, AddDeviceViewModel>(),
    OnScanFilterListener {

    override fun getTAG() = "AddDeviceFragment"

    /**
     * Scoped to the activity, so any fragment of the same activity asking for ShareViewModel gets
     * this instance; lazy defers the lookup until first use, after the fragment is attached.
     */
    private val shareViewModel by lazy {
        ViewModelProvider(requireActivity())[ShareViewModel::class.java]
    }

    companion object {
        fun newInstance() = AddDeviceFragment()
        private const val MSG_WHAT_SCAN = 1
        private const val MSG_WHAT_RESCAN = 2
        /**
         * The same 500 ms serves as the dot-animation tick and as the default delay before a
         * rescan; SCAN_TIMEOUT is the duration handed to startScanBle.
         */
        private const val MSG_SCAN_DELAY_MILLS = 500L
        private const val SCAN_TIMEOUT = 6000L
    }

    override fun uiHandlerMessage(msg: Message?) {
        when (msg?.what) {
            MSG_WHAT_SCAN -> {
                // Cycles the count through 1..maxDots, with null treated as 0: for maxDots 3 it
                // goes 0→1, 1→2, 2→3, 3→1. It then re-posts itself, so the animation runs until
                // the message is removed.
                mViewModel.dotCount.value = (mViewModel.dotCount.value ?: 0) % mViewModel.maxDots + 1
                mHandler?.sendEmptyMessageDelayed(MSG_WHAT_SCAN, MSG_SCAN_DELAY_MILLS)
            }
            MSG_WHAT_RESCAN -> {
                // Each rescan runs for six seconds, and its timeout callback queues the next
                // MSG_WHAT_RESCAN.
                startScanBle(SCAN_TIMEOUT)
            }
        }
    }

    override fun getViewModel(): AddDeviceViewModel {
        // The activity scope means this instance outlives recreation of the fragment and is shared
        // with other fragments of the activity.
        return ViewModelProvider(requireActivity())[AddDeviceViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_device
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tbAddDevice.apply {
                inflateMenu(R.menu.menu_add_device)
                setNavigationOnClickListener {
                    requireActivity().finish()
                }
                setOnMenuItemClickListener {
                    if (it.itemId == R.id.add_device_scan_code) {
                        toScanCode()
                    }
                    // Every menu click is reported as consumed, not only the scan-code item.
                    return@setOnMenuItemClickListener true
                }
            }
            ScreenUtil.setMarginTop(tbAddDevice)
            rvAddDeviceScanList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvAddDeviceSupportList.layoutManager =
                GridLayoutManager(requireContext(), 2)
            // The banner button and the text both open the same Bluetooth tips dialog.
            itemAddDeviceBleClose.tvAddDeviceBleCloseOpen.setOnClickListener {
                showBleTipsDialog()
            }
            tvAddDeviceBleClose.setOnClickListener {
                showBleTipsDialog()
            }
        }
    }

    override fun onInflateDataBiding(dataBinding: ViewDataBinding) {
        dataBinding.apply {
            setVariable(BR.onItemClick, object : OnItemClick {
                override fun onItemClick(view: View, item: Any, position: Int) {
                    Log.i(getTAG(), "onItemClick: $item")
                    // A SupportDevice opens the scan screen limited to that type's cid list, and
                    // one with an empty list is ignored. A ScanDevicesBean opens the connect flow.
                    // Scanning is stopped first in both cases.
                    if (item is SupportDevice) {
                        if (item.cid.isNotEmpty()) {
                            stopScanBle()
                            toScanDeviceLauncher.launch(item.cid.toIntArray())
                        }
                    } else if (item is ScanDevicesBean) {
                        stopScanBle()
                        toConnectDeviceLauncher.launch(item)
                    }
                }
            })
        }
    }

    /**
     * Assigned in initData, so item clicks must not arrive before initData has run.
     */
    private lateinit var toConnectDeviceLauncher: ActivityResultLauncher<ScanDevicesBean>
    private lateinit var toScanDeviceLauncher: ActivityResultLauncher<IntArray>

    private fun toScanCode() {
        // Request code 0xC9 is matched in onActivityResult to read the scanned text.
        ARouter.getInstance().build("/deviceShare/scanCode")
            .navigation(requireActivity(), 0xC9)
    }

    override fun initData() {
        toConnectDeviceLauncher =
            registerForActivityResult(ToConnectDeviceContract()) {
                // A false result leaves the list as it is and does not schedule a rescan.
                if (it) {
                    // 扫描设备，刷新设备
                    mViewModel.clearDeviceList()
                    doScan()
                }
            }

        toScanDeviceLauncher =
            registerForActivityResult(ToScanDeviceContract()) {
                // The result value is ignored; coming back from the scan screen always schedules a
                // rescan.
                doScan()
            }

        shareViewModel.agreeInvitedData().observe(this) {
            // An accepted invitation is written into the local device table.
            ShareDeviceHelper.addShareDeviceToDeviceTable(requireContext(), it!!)
        }

        shareViewModel.scanCodeDeviceData().observe(this) {
            // Only non-null scanned-code results show the dialog, with scanCode true so that
            // acceptance goes through agreeInvitedByCode.
            it?.let { bean ->
                showBeInvitedDialog(bean, true)
            }
        }

        shareViewModel.toastMsg.observe(this) {
            MyToast.makeText(requireContext(), it!!, Toast.LENGTH_SHORT)
        }
    }

    private fun doScan(delay: Long = MSG_SCAN_DELAY_MILLS) {
        // Nothing is deduplicated here, so each call before the delay elapses queues its own
        // MSG_WHAT_RESCAN.
        mHandler?.sendEmptyMessageDelayed(MSG_WHAT_RESCAN, delay)
    }

    private fun showBeInvitedDialog(shareBean: HttpDeviceShareBean, scanCode: Boolean) {
        // The share service is looked up by route and initialised again on every call.
        val service = ARouter.getInstance().build("/deviceShare/service")
            .navigation() as IDeviceShareService
        service.apply {
            init(requireContext())
            showBeInvitedDialog(
                childFragmentManager, shareBean,
                object : BeInvitedDialogFragment.OnBtnClickListener {
                    override fun onOk() {
                        // scanCode chooses the accept call, agreeInvitedByCode for invitations
                        // reached by scanning and sendAgreeInvited otherwise; cancelling does
                        // nothing.
                        if (scanCode) {
                            shareViewModel.agreeInvitedByCode(shareBean)
                        } else {
                            shareViewModel.sendAgreeInvited(shareBean)
                        }
                    }

                    override fun onCancel() {
                    }
                }
            )
        }
    }

    override fun onServiceSuccess() {
        // Once the BLE service is ready, this fragment becomes the scan filter and the current
        // adapter state is published for the UI.
        AILinkBleManager.getInstance().setOnScanFilterListener(this)
        mViewModel.bleOpen.value = context?.isBleEnable() == true
    }

    override fun onPermissionsOk() {
        // The rescan is queued whatever the adapter state, but the dot animation starts only when
        // Bluetooth is on; removing the message first keeps a single animation loop.
        doScan()
        if (context?.isBleEnable() == true) {
            mHandler?.removeMessages(MSG_WHAT_SCAN)
            mHandler?.sendEmptyMessageDelayed(MSG_WHAT_SCAN, MSG_SCAN_DELAY_MILLS)
        }
    }

    override fun onFilter(filterBean: BleValueBean?): Boolean {
        // Returning false drops the advertisement. Null beans and MACs that are already bound are
        // rejected, bike tail lights pass only if isL1 accepts them, and every other cid must pass
        // DeviceConfig.isAllToAdd.
        filterBean ?: return false
        if (mViewModel.isBound(filterBean.mac)) {
            return false
        }

        return if (DeviceBindUtils.isBikeTailLight(filterBean.cid)) {
            mViewModel.isL1(filterBean)
        } else DeviceConfig.isAllToAdd(filterBean.cid)
    }

    override fun onScanTimeOut() {
        BleLog.d(getTAG(), "onScanTimeOut")
        // After a timeout the next scan waits 1.5 s instead of the default 500 ms.
        doScan(1500)
    }

    override fun onScanErr(errorType: Int, millis: Long) {
        BleLog.d(getTAG(), "onScanErr: type = $errorType, time = $millis")
        // On beta builds a toast reports the wait in seconds, so millis 3000 shows 3.0. The rescan
        // is then delayed by exactly millis.
        if (isAdded && requireContext().isBetaVersion()) {
            MyToast.makeText(requireContext(), "当前系统限制了蓝牙搜索频率，将在${millis/1000.0}s后重试", Toast.LENGTH_SHORT)
        }
        doScan(millis)
    }

    override fun onScanning(data: BleValueBean?) {
        BleLog.d(getTAG(), "onScanning")
        if (data == null) return
        // The isAdded check guards the requireContext call below, which throws when the fragment
        // is detached; devices the view model already holds are skipped.
        if (!isAdded) return
        if (mViewModel.isContainDevice(data)) {
            return
        }
        // The advertisement is copied into a ScanDevicesBean whose display name comes from the
        // cid, then passed to getCustomizeInfo.
        val device = ScanDevicesBean().apply {
            deviceName = DeviceTypeUtils.getDeviceBindName(requireContext(), data.cid)
            mac = data.mac
            type = data.cid
            pid = data.pid
            vid = data.vid
            bledb = data.rssi
            bleName = data.name
            manufacturerData = data.manufacturerData
        }
        mViewModel.getCustomizeInfo(requireContext(), device)
    }

    override fun bleOpen() {
        // Reruns the permission step that onResume also uses to get scanning going again.
        initPermissions()
        mViewModel.bleOpen.value = true
    }

    override fun bleClose() {
        mViewModel.bleOpen.value = false
        // Removing both messages ends the animation and the rescan loop; only bleOpen or onResume
        // lead back to scanning.
        mHandler?.removeMessages(MSG_WHAT_SCAN)
        mHandler?.removeMessages(MSG_WHAT_RESCAN)
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops while the screen is hidden; onResume reruns the permission step.
        mHandler?.removeMessages(MSG_WHAT_SCAN)
        mHandler?.removeMessages(MSG_WHAT_RESCAN)
        stopScanBle()
    }

    override fun onResume() {
        super.onResume()
        initPermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with a non-empty SCAN_RESULT string is checked, and the outcome
        // comes back through scanCodeDeviceData.
        if (requestCode == 0xC9) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra("SCAN_RESULT")?.let {
                    if (it.isNotEmpty()) {
                        shareViewModel.checkScanCode(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScanBle()
        // After scanning stops, this fragment is removed from the BLE manager's callbacks.
        AILinkBleManager.getInstance().removeOnCallbackBle(this)
    }
}
