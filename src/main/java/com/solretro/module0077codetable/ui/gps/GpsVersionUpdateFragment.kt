/*
 * Drives a GPS firmware upgrade on a code-table device. It reads the GPS version, asks the view
 * model for a newer package, and on a button press checks battery and ride state. It then sends
 * three images in a fixed order: bootloader, ROM1, ROM2. Each image goes packet by packet, with
 * the BLE callback requesting the next packet after each acknowledged one and starting the next
 * image when one ends. After ROM2 the sizes and version are written to the device, and the result
 * returns as a version read-back or a load-state report, depending on firmware.
 */
package com.solretro.module0077codetable.ui.gps

import android.os.Bundle
import android.os.Message
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.ble.ElinkCodeState
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkFileType
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.utils.CodeTableFirmwareVersionUtils
import com.solretro.module0077codetable.databinding.Module0077FragmentGpsVersionUpdateBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.moduleota.R
import com.solretro.ota.ui.dialog.OtaFailDialogFragment
import com.solretro.ota.ui.dialog.OtaSuccessDialogFragment
import com.solretro.ota.ui.dialog.OtaTipsDialogFragment
import com.solretro.ota.util.isNetWorkAvailable
import com.solretro.view.NormalTipsDialog

class GpsVersionUpdateFragment : BaseCodeTableBindingFragment<Module0077FragmentGpsVersionUpdateBinding, GpsVersionUpdateViewModel>() {
    companion object {
        /**
         * Message code handled by uiHandlerMessage; it is sent with a 3-second delay after a
         * successful upgrade so the screen closes on its own.
         */
        private const val MSG_FINISH = 1
        /**
         * Battery percentage floor: a reading of 19 blocks the upgrade with a tip dialog, while 20
         * lets it continue to the ride-status check.
         */
        private const val LOW_BATTERY = 20
    }

    /**
     * One-shot flag set just before realtime data is requested, so only the reply to that request
     * triggers the battery decision and unsolicited realtime reports are ignored.
     */
    private var isCheckBattery = false
    /**
     * Same one-shot guard, for the ride-status reply that follows a passed battery check.
     */
    private var isCheckPowerOn = false
    /**
     * Records the image most recently started by startSendGpsFile.
     */
    private var currentFileType: ElinkFileType? = null
    /**
     * Keeps repeated disconnect events from stacking several disconnect dialogs; it is cleared
     * when that dialog is dismissed either way.
     */
    private var isDisconnectedDialogShow = false
    /**
     * Created disabled and enabled only while checkStatus is UPGRADING; its empty handler then
     * swallows the system back press so the transfer cannot be left midway.
     */
    private lateinit var gpsUpgradeBackCallback: OnBackPressedCallback

    override fun getTAG(): String = "GpsVersionUpdateFragment"

    /**
     * Only MSG_FINISH is handled; any other or null message is ignored.
     */
    override fun uiHandlerMessage(msg: Message?) {
        when (msg?.what) {
            MSG_FINISH -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Any disconnect shows the dialog, whatever the upgrade status; a reconnect does nothing here.
     */
    override fun onConnectStatusChanged(connected: Boolean) {
        if (!connected) {
            showDisconnectedDialog()
        }
    }

    override fun getLayoutId(): Int = com.solretro.module0077codetable.R.layout.module_0077_fragment_gps_version_update

    override fun getViewModel(): GpsVersionUpdateViewModel = ViewModelProvider(this)[GpsVersionUpdateViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        //禁用返回键
        gpsUpgradeBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }
        }

        // Registered against the view lifecycle, so the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, gpsUpgradeBackCallback)

        val binding = mBinding
        // The toolbar navigation button is not covered by the back callback, so it checks the
        // status itself and does nothing during UPGRADING.
        binding.tbGpsVersionUpdate.tbBase.setNavigationOnClickListener {
            if (mViewModel.checkStatus.value != GpsVersionUpdateStatus.UPGRADING) {
                requireActivity().finish()
            }
        }
        binding.btnGpsVersionUpdate.setOnClickListener {
            // The button's meaning follows checkStatus: when the device is current it re-queries
            // the server with the stored version, when a newer one exists it starts the battery,
            // ride-status and transfer chain, and in other states it does nothing.
            when (mViewModel.checkStatus.value) {
                GpsVersionUpdateStatus.IS_LATEST_VERSION -> {
                    // An empty string is passed when no current version has been read yet.
                    checkVersion(mViewModel.currentVersion.value ?: "")
                }

                GpsVersionUpdateStatus.HAS_NEW_VERSION -> {
                    // Without a connection nothing is sent, since every later step waits on a
                    // device reply.
                    if (!isNotConnected()) {
                        checkBatteryForUpdate()
                    }
                }

                else -> {
                }
            }
        }
        // A null progress shows as 0 and negative values are clamped to 0.
        mViewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.ocspvGpsVersionUpdate.setProgress((progress ?: 0).coerceAtLeast(0))
        }

        // Terminal statuses open their dialogs, and every status change also re-evaluates whether
        // the back key is blocked.
        mViewModel.checkStatus.observe(viewLifecycleOwner){ status ->
            when (status) {
                GpsVersionUpdateStatus.UPGRADE_SUCCESS -> {
                    showSuccessDialog()
                }

                GpsVersionUpdateStatus.UPGRADE_FAIL,
                GpsVersionUpdateStatus.UPGRADE_FAIL_FILE_ERROR,
                GpsVersionUpdateStatus.UPGRADE_FAIL_DEVICE_ERROR -> {
                    showFailDialog(status)
                }

                else -> {
                    // 其他状态不做处理
                }
            }
            //启用/禁用返回键
            gpsUpgradeBackCallback.isEnabled = status == GpsVersionUpdateStatus.UPGRADING
        }
    }

    override fun initData() {
        super.initData()
        // The view model is set up before the version request so the reply handled in onGpsVersion
        // can go straight to the server check.
        mViewModel.initDataWithContext(requireContext(), deviceId)
        // The reply arrives in onGpsVersion with isSet false, which starts the server version
        // check.
        codeTableDevice?.getGpsVersion()
    }

    private fun checkBatteryForUpdate() {
        isCheckBattery = true
        // The reply arrives in onRealtimeData, which acts only because isCheckBattery is now true.
        codeTableDevice?.getDeviceRealtimeData()
    }

    private fun checkPowerForUpdate() {
        isCheckPowerOn = true
        // The reply arrives in onRideStatus, which acts only because isCheckPowerOn is now true.
        codeTableDevice?.getRideStatus()
    }

    private fun checkVersion(version: String) {
        // With no network a tip dialog is shown and the user stays on the screen; a request error
        // is shown as a toast.
        if (isNetWorkAvailable(requireContext())) {
            mViewModel.requestGpsVersion(requireContext(), version) {
                showToast(it)
            }
        } else {
            val errorTips = getString(com.solretro.moduleota.R.string.ota_net_error_tips)
            showOtherFailDialog(errorTips)
        }
    }
    /**
     * Decides which completion path applies: when true the result comes through onGpsLoadState and
     * the isSet branch of onGpsVersion does nothing; with no device it returns false.
     */
    private fun isSupportGpsLoadState(): Boolean {
        if (device == null) return false
        return CodeTableFirmwareVersionUtils.isSupportGpsLoadState(device!!.version)
    }

    /**
     * Starts one image: empty data fails the whole upgrade with a file error before anything is
     * sent; otherwise the wait setting is applied and packet 1 is sent.
     */
    private fun startSendGpsFile(fileType: ElinkFileType) {
        currentFileType = fileType
        val fileBytes = getGpsFileBytes(fileType)
        if (fileBytes.isEmpty()) {
            mViewModel.checkStatus.value = GpsVersionUpdateStatus.UPGRADE_FAIL_FILE_ERROR
            return
        }
        codeTableDevice?.setWaiteDeviceResponse(mViewModel.waiteDeviceResponseParam())
        codeTableDevice?.transferFile(fileBytes, 1, fileType)
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = codeTableBleCallback

    /**
     * Receives every BLE reply; together these handlers run the upgrade as a chain keyed by reply
     * type and ElinkFileType, and non-GPS file types are ignored.
     */
    private val codeTableBleCallback: ElinkCodeTableBleCallback = object : ElinkCodeTableBleCallback {
            override fun onRealtimeData(
                batteryState: ElinkBatteryState?,
                battery: Int,
                fallAlert: Boolean,
                heartRateAlert: Boolean,
                speedAlert: Boolean
            ) {
                // Clearing the flag first means a second realtime report cannot start a second
                // ride-status query.
                if (!isCheckBattery) return
                isCheckBattery = false
                if (battery < LOW_BATTERY) {
                    val errorTips = getString(R.string.ota_low_batter_tips, "${LOW_BATTERY}%")
                    showOtherFailDialog(errorTips)
                } else {
                    checkPowerForUpdate()
                }
            }

            override fun onRideStatus(status: ElinkRideStatus) {
                if (!isCheckPowerOn) return
                isCheckPowerOn = false
                // NO_SENS_SYNC and RIDING each block the upgrade with a toast; any other status
                // starts it.
                when (status) {
                    ElinkRideStatus.NO_SENS_SYNC -> {
                        showToast(com.solretro.module0077codetable.R.string.module_0077_gps_version_poweroff)
                    }

                    ElinkRideStatus.RIDING -> {
                        showToast(com.solretro.module0077codetable.R.string.module_0077_riding_cannot_ota)
                    }

                    else -> {
                        // Set synchronously so the back key is locked and onGpsLoadState accepts
                        // results before any packet goes out.
                        mViewModel.checkStatus.value = GpsVersionUpdateStatus.UPGRADING
                        mViewModel.progress.value = 0
                        startSendGpsFile(ElinkFileType.GPS_BOOTLOADER)
                    }
                }
            }

            override fun onGpsVersion(
                isSet: Boolean,
                version: String,
                bootloaderSize: Long,
                rom1Size: Long,
                rom2Size: Long
            ) {
                // isSet true is the read-back after setGpsVersion at the end of ROM2; false is the
                // initial read requested in initData.
                if (isSet) {
                    if (!isSupportGpsLoadState()) {
                        val targetVersion = mViewModel.newVersion.value ?: ""
                        val bootloaderDataSize = mViewModel.bootloaderData.value?.size?.toLong() ?: 0L
                        val rom1DataSize = mViewModel.rom1Data.value?.size?.toLong() ?: 0L
                        val rom2DataSize = mViewModel.rom2Data.value?.size?.toLong() ?: 0L
                        // Success needs the device version to equal the server's new version and
                        // each reported image size to equal the bytes sent; for example, a
                        // rom2Size of 6000 against 6001 downloaded bytes fails.
                        val isSuccess = version == targetVersion &&
                                bootloaderSize == bootloaderDataSize &&
                                rom1Size == rom1DataSize &&
                                rom2Size == rom2DataSize
                        mViewModel.checkStatus.postValue(
                            if (isSuccess) GpsVersionUpdateStatus.UPGRADE_SUCCESS
                            else GpsVersionUpdateStatus.UPGRADE_FAIL
                        )
                        mViewModel.resetProgress()
                    }
                } else {
                    // An empty version means the device gave no usable GPS version, and the dialog
                    // only offers to close the screen.
                    if (version.isEmpty()) {
                        showVersionErrorDialog()
                    } else {
                        mViewModel.currentVersion.postValue(version)
                        checkVersion(version)
                    }
                }
            }

            override fun onGpsLoadState(version: String, success: Boolean) {
                val currentStatus = mViewModel.checkStatus.value
                // Reports outside an active upgrade are dropped, so a late or repeated load state
                // cannot show a second result dialog.
                if (currentStatus != GpsVersionUpdateStatus.UPGRADING) return
                val targetVersion = mViewModel.newVersion.value ?: ""
                val isVersionSuccess = version == targetVersion
                // Both the device's success flag and the reported version decide the status here.
                mViewModel.checkStatus.postValue(
                    if (success && isVersionSuccess) GpsVersionUpdateStatus.UPGRADE_SUCCESS
                    else GpsVersionUpdateStatus.UPGRADE_FAIL
                )
                mViewModel.resetProgress()
            }

            override fun onStartTransferFile(
                type: ElinkFileType,
                fileSize: Long,
                state: ElinkCodeState
            ) {
                when (type) {
                    ElinkFileType.GPS_BOOTLOADER,
                    ElinkFileType.GPS_ROM1,
                    ElinkFileType.GPS_ROM2 -> {
                        // The device must accept the start of the image before the first packet is
                        // sent.
                        if (state != ElinkCodeState.SUCCESS) {
                            mViewModel.checkStatus.postValue(GpsVersionUpdateStatus.UPGRADE_FAIL_DEVICE_ERROR)
                            return
                        }
                        val fileBytes = getGpsFileBytes(type)
                        if (fileBytes.isEmpty()) {
                            mViewModel.checkStatus.postValue(GpsVersionUpdateStatus.UPGRADE_FAIL_FILE_ERROR)
                            return
                        }
                        // Sends packet 1; later packets are requested from onTransferFileResult.
                        codeTableDevice?.transferFile(fileBytes, 1, type)
                    }

                    else -> { }
                }
            }

            override fun onEndTransferFile(type: ElinkFileType, state: ElinkCodeState) {
                when (type) {
                    ElinkFileType.GPS_BOOTLOADER,
                    ElinkFileType.GPS_ROM1,
                    ElinkFileType.GPS_ROM2 -> {
                        // Reapplies the wait setting after each image ends, before the next image
                        // or the final version write.
                        codeTableDevice?.setWaiteDeviceResponse(mViewModel.waiteDeviceResponseParam())
                        if (state != ElinkCodeState.SUCCESS) {
                            mViewModel.checkStatus.postValue(GpsVersionUpdateStatus.UPGRADE_FAIL_DEVICE_ERROR)
                            return
                        }
                        // Chains the images: the end of the bootloader starts ROM1, the end of
                        // ROM1 starts ROM2, and the end of ROM2 writes the sizes and version,
                        // whose read-back arrives in onGpsVersion with isSet true.
                        when (type) {
                            ElinkFileType.GPS_BOOTLOADER -> {
                                startSendGpsFile(ElinkFileType.GPS_ROM1)
                            }

                            ElinkFileType.GPS_ROM1 -> {
                                startSendGpsFile(ElinkFileType.GPS_ROM2)
                            }

                            ElinkFileType.GPS_ROM2 -> {
                                val newVersion = mViewModel.newVersion.value ?: ""
                                codeTableDevice?.setGpsVersion(
                                    mViewModel.bootloaderData.value?.size?.toLong() ?: 0L,
                                    mViewModel.rom1Data.value?.size?.toLong() ?: 0L,
                                    mViewModel.rom2Data.value?.size?.toLong() ?: 0L,
                                    newVersion
                                )
                            }

                            else -> { }
                        }
                    }

                    else -> { }
                }
            }

            // Called for each acknowledged packet; current and total are the packet index and
            // packet count of the image in progress.
            override fun onTransferFileResult(
                current: Int,
                total: Int,
                type: ElinkFileType,
                state: ElinkCodeState
            ) {
                when (type) {
                    ElinkFileType.GPS_BOOTLOADER,
                    ElinkFileType.GPS_ROM1,
                    ElinkFileType.GPS_ROM2 -> {
                        if (state != ElinkCodeState.SUCCESS) {
                            mViewModel.checkStatus.postValue(GpsVersionUpdateStatus.UPGRADE_FAIL_DEVICE_ERROR)
                            return
                        }
                        val fileBytes = getGpsFileBytes(type)
                        if (fileBytes.isEmpty()) {
                            mViewModel.checkStatus.postValue(GpsVersionUpdateStatus.UPGRADE_FAIL_FILE_ERROR)
                            return
                        }
                        // 计算总长度
                        val totalBootloaderSize = mViewModel.bootloaderData.value?.size?.toLong() ?: 0L
                        val totalRom1Size = mViewModel.rom1Data.value?.size?.toLong() ?: 0L
                        val totalRom2Size = mViewModel.rom2Data.value?.size?.toLong() ?: 0L
                        // Progress is weighted by byte size so the bar moves across all three
                        // images as one. For example, images of 1000, 3000 and 6000 bytes make
                        // 10000; ROM1 packet 5 of 10 gives (1000 + 3000 × 0.5) / 10000 = 0.25,
                        // shown as 25%.
                        val curSize = totalBootloaderSize + totalRom1Size + totalRom2Size

                        // With no image data loaded the bar is left unchanged, but the transfer
                        // still proceeds.
                        if (curSize > 0) {
                            val byteProgress = when (type) {
                                ElinkFileType.GPS_BOOTLOADER -> {
                                    // BOOTLOADER: 0% ~ (Bootloader/总大小)
                                    val segmentRatio = (current.toFloat() / total.toFloat())
                                    (totalBootloaderSize * segmentRatio) / curSize.toFloat()
                                }
                                ElinkFileType.GPS_ROM1 -> {
                                    // ROM1: (Bootloader/总大小) ~ ((Bootloader+ROM1)/总大小)
                                    val segmentRatio = (current.toFloat() / total.toFloat())
                                    (totalBootloaderSize.toFloat() + totalRom1Size * segmentRatio) / curSize.toFloat()
                                }
                                ElinkFileType.GPS_ROM2 -> {
                                    // ROM2: ((Bootloader+ROM1)/总大小) ~ 100%
                                    val segmentRatio = (current.toFloat() / total.toFloat())
                                    ((totalBootloaderSize + totalRom1Size).toFloat() + totalRom2Size * segmentRatio) / curSize.toFloat()
                                }
                                else -> 0f
                            }
                            // Clamped to 0..100 so rounding cannot push the bar out of range.
                            val progress: Int = (byteProgress * 100).toInt().coerceIn(0, 100)
                            mViewModel.progress.postValue(progress)
                        }
                        // Packets are requested strictly one after another; the last packet, where
                        // current equals total, ends the image and leads to onEndTransferFile.
                        if (current < total) {
                            codeTableDevice?.transferFile(fileBytes, current + 1, type)
                        } else {
                            codeTableDevice?.endTransferFile(type)
                        }
                    }

                    else -> { }
                }
            }
        }


    /**
     * Maps an image type to its downloaded bytes; missing data and non-GPS types give an empty
     * array, which every caller treats as a file error.
     */
    private fun getGpsFileBytes(fileType: ElinkFileType): ByteArray {
        return when (fileType) {
            ElinkFileType.GPS_BOOTLOADER -> {
                mViewModel.bootloaderData.value ?: byteArrayOf()
            }
            ElinkFileType.GPS_ROM1 -> {
                mViewModel.rom1Data.value ?: byteArrayOf()
            }
            ElinkFileType.GPS_ROM2 -> {
                mViewModel.rom2Data.value ?: byteArrayOf()
            }
            else -> byteArrayOf()
        }
    }

    /**
     * Confirm closes the screen, because nothing can be upgraded without a readable version.
     */
    private fun showVersionErrorDialog() {
        NormalTipsDialog.newInstance()
            .setTitle(getString(R.string.ota_tips), ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.color_red))
            .setContent(getString(com.solretro.module0077codetable.R.string.module_0077_gps_version_error_tips), true)
            .setOk(getString(com.normevik.modulebase.R.string.got_bt), 0, ContextCompat.getDrawable(requireContext(), com.normevik.modulebase.R.drawable.bg_btn_ripper_blue))
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                    requireActivity().finish()
                }

                override fun onCancelClick() {
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Confirm closes the screen; cancel only dismisses the dialog, so a later disconnect can show
     * it again.
     */
    private fun showDisconnectedDialog() {
        if (isDisconnectedDialogShow) return
        isDisconnectedDialogShow = true
        NormalTipsDialog.newInstance()
            .setTitle(getString(R.string.ota_tips), ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.color_red))
            .setContent(getString(com.solretro.module0077codetable.R.string.module_0077_gps_disconnected_tips), true)
            .setOk(getString(com.normevik.modulebase.R.string.got_bt), 0, ContextCompat.getDrawable(requireContext(), com.normevik.modulebase.R.drawable.bg_btn_ripper_blue))
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                    isDisconnectedDialogShow = false
                    requireActivity().finish()
                }
                override fun onCancelClick() {
                    isDisconnectedDialogShow = false
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Also schedules MSG_FINISH in 3 seconds; the current version becomes the installed one and
     * newVersion is cleared, so the screen no longer offers an update.
     */
    private fun showSuccessDialog() {
        mHandler.sendEmptyMessageDelayed(MSG_FINISH, 3000L)
        mViewModel.currentVersion.value = mViewModel.newVersion.value
        mViewModel.newVersion.value = ""
        OtaSuccessDialogFragment.newInstance()
            .setThemeColor(getThemeColor())
            .show(childFragmentManager)
    }

    private fun getThemeColor(): Int = ContextCompat.getColor(requireContext(), com.solretro.module0077codetable.R.color.module_0077_color_0082fe)
    /**
     * Picks a message for each failure status, and any other status returns without a dialog;
     * confirm closes the screen and no cancel button is offered.
     */
    private fun showFailDialog(status: GpsVersionUpdateStatus) {
        val failText = when (status) {
            GpsVersionUpdateStatus.UPGRADE_FAIL -> getString(com.solretro.module0077codetable.R.string.module_0077_gps_upgrade_fail_version)
            GpsVersionUpdateStatus.UPGRADE_FAIL_FILE_ERROR -> getString(com.solretro.module0077codetable.R.string.module_0077_gps_upgrade_fail_file)
            GpsVersionUpdateStatus.UPGRADE_FAIL_DEVICE_ERROR -> getString(com.solretro.module0077codetable.R.string.module_0077_gps_upgrade_fail_device)
            else -> return
        }
        OtaFailDialogFragment.newInstance()
            .setThemeColor(getThemeColor())
            .setFailReason(failText)
            .setCancelParams(isShow = false)
            .setDialogListener(object : OtaFailDialogFragment.OnDialogListener {
                override fun onConfirmClick() {
                    requireActivity().finish()
                }
            })
            .show(childFragmentManager)
    }

    /**
     * Used for checks that fail before any transfer, such as no network or low battery; confirm
     * only dismisses, leaving the user on the screen to try again.
     */
    private fun showOtherFailDialog(errorTips: String) {
        OtaTipsDialogFragment.newInstance()
            .setTitle(getString(R.string.ota_tips), 0)
            .setThemeColor(getThemeColor())
            .setContent(errorTips)
            .setDialogListener(object : OtaTipsDialogFragment.OnDialogListener {
                override fun onConfirmClick() {
                }
            })
            .show(childFragmentManager)
    }

}
