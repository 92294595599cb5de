/*
 * Runs the altitude calibration screen for a code table device. It offers three choices: auto,
 * manual and reset to normal. Each choice first checks the connection, then may write a sea-level
 * pressure to codeTableDevice, and records the chosen type against deviceId through
 * AltitudeCalibrationViewModel: 0 for auto, 1 for manual, 2 for normal. Device replies arrive
 * through codeTableBleCallback, which the base fragment reads from getCodeTableBleCallback.
 * Connection changes are copied into the view model's connected value, and initData loads the
 * saved config before querying the device.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.utils.CodeTableFirmwareVersionUtils
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentAltitudeCalibrationBinding
import com.solretro.module0077codetable.ui.altitudeCalibration.help.AltitudeCalibrationHelpActivity
import com.solretro.module0077codetable.ui.altitudeCalibration.manual.ManualCalibrationActivity
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.view.NormalTipsDialog
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.dialog.TipsDialog

class AltitudeCalibrationFragment :
    BaseCodeTableBindingFragment<Module0077FragmentAltitudeCalibrationBinding, AltitudeCalibrationViewModel>() {

    /**
     * Keeps the view model's connected value in step with the base fragment's flag after startup;
     * initData sets the first value.
     */
    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
    }

    override fun getViewModel(): AltitudeCalibrationViewModel {
        return ViewModelProvider(this)[AltitudeCalibrationViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_altitude_calibration
    }

    override fun getTAG(): String? {
        return "AltitudeCalibrationFragment"
    }

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.tbAltitudeCalibration.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.tbAltitudeCalibration.tbBase.inflateMenu(R.menu.module_0077_menu_sensor)

        // Firmware that passes isSupportAltitudeBlinking gets the help screen, and any other
        // version gets a static tips dialog. Returning true marks every menu click as handled, not
        // only the help item.
        mBinding.tbAltitudeCalibration.tbBase.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_help) {
                val version = device?.version ?: ""
                if (CodeTableFirmwareVersionUtils.isSupportAltitudeBlinking(version)) {
                    AltitudeCalibrationHelpActivity.start(
                        requireContext(),
                        -1L,
                        connected,
                    )
                } else {
                    TipsDialog.newInstance(
                        R.string.module_0077_about_altitude_calibration_title,
                        R.string.module_0077_about_altitude_calibration_content
                    ).show(
                        childFragmentManager, "TipsDialog"
                    )
                }

            }
            true
        }

        // Auto calibration runs only after both the connection check and the location permission
        // check pass. The loading indicator stays up until the view model calls back with a
        // success flag and a pressure.
        mBinding.layoutAltitudeCalibrationAuto.root.setOnClickListener {
            if (isNotConnected()) return@setOnClickListener

            val checkLocationPermissionUtils =
                CheckLocationPermissionUtils(activity)
            checkLocationPermissionUtils.checkPermissions {
                showLoading()
                mViewModel.setSeaLevelPressure(requireContext(), deviceId) { success, it ->
                    hideLoading()
                    if (success) {
                        // The fetched pressure reaches the device only on success, and only when
                        // codeTableDevice is not null.
                        codeTableDevice?.setSeaLevelPressure(it)
                    }

                    // This runs on both outcomes, so a failed fetch still stores type 0 as the
                    // calibration type.
                    mViewModel.updateType(requireContext(), deviceId, 0)

                }

            }

        }

        // Type 1 is stored before the manual screen opens, and that screen gets deviceId and the
        // current connection flag.
        mBinding.layoutAltitudeCalibrationManual.root.setOnClickListener {
            if (isNotConnected()) return@setOnClickListener
            mViewModel.updateType(requireContext(), deviceId, 1)
            ManualCalibrationActivity.start(requireActivity(), deviceId, connected)
        }

        // Stores type 2 even when codeTableDevice is null and no pressure is sent.
        mBinding.layoutAltitudeCalibrationNormal.root.setOnClickListener {
            if (isNotConnected()) return@setOnClickListener
            // Reset to the standard sea-level pressure (hPa)
            codeTableDevice?.setSeaLevelPressure(1013.3)
            mViewModel.updateType(requireContext(), deviceId, 2)
        }
    }

    override fun uiHandlerMessage(msg: Message?) {
    }

    /**
     * Asks for confirmation, then sends the same fixed pressure as the normal option; cancelling
     * does nothing.
     */
    private fun showClearCalibrationDialog() {
        val normalTipsDialog =
            NormalTipsDialog.newInstance()
                .setContent(getString(R.string.module_0077_tips_clear_calibration), true)
                .setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0)
                .setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0)
                .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                    override fun onOkClick() {
                        codeTableDevice?.setSeaLevelPressure(1013.3)
                    }

                    override fun onCancelClick() {
                    }

                })
        normalTipsDialog.show(childFragmentManager, "ClearCalibrationDialog")
    }

    /**
     * Gates showAltitudeErrorDialog. onLocationState clears it after every reply, so a later
     * failure shows nothing unless the flag is set again.
     */
    private var isQueryLocationState = false
    private
    val codeTableBleCallback: ElinkCodeTableBleCallback = object : ElinkCodeTableBleCallback {
        // A failed reply shows the error dialog only while a query is flagged, and the flag is
        // cleared after either outcome.
        override fun onLocationState(isSuccess: Boolean) {
            if (!isSuccess) {
                showAltitudeErrorDialog()
            }
            isQueryLocationState = false
        }

        // Left empty, so a pressure confirmed by the device changes neither the screen nor the
        // stored type.
        override fun onSetSeaLevelPressure(pressure: Double, timestamp: Long) {
        }

        // On success the stored type becomes 2, the same as choosing normal. Both outcomes show a
        // short toast.
        override fun onDeleteCalibratedAltitude(success: Boolean) {
            if (success) {
                mViewModel.updateType(
                    requireContext(),
                    deviceId,
                    2
                )
                MyToast.makeText(
                    requireContext(),
                    getString(R.string.module_0077_tips_clear_calibration_success),
                    0
                )
            } else {
                MyToast.makeText(
                    requireContext(),
                    getString(R.string.module_0077_tips_clear_calibration_fail),
                    0
                )
            }
        }
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        return codeTableBleCallback
    }

    /**
     * Returns without showing anything unless a location query is flagged. The dialog has only an
     * acknowledge button label, and both button handlers are empty.
     */
    private fun showAltitudeErrorDialog() {
        if (!isQueryLocationState) {
            return
        }

        NormalTipsDialog.newInstance()
            .setContent(getString(R.string.module_0077_auto_calibration_error_tips), true)
            .setOk(getString(com.normevik.modulebase.R.string.got_bt), 0)
            .setCancel(null, 0)
            .setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {

                }

                override fun onCancelClick() {
                }
            })
            .show(childFragmentManager, "AltitudeErrorDialog")
    }

    /**
     * The view model gets the connection flag and its saved config before the device is asked for
     * its auto altitude calibration state. That query is sent only while connected.
     */
    override fun initData() {
        super.initData()
        mViewModel.connected.value = connected
        mViewModel.initConfig(requireContext(), deviceId)

        if (connected) {
            isQueryLocationState = true
            codeTableDevice?.queryAutoAltitudeCalibration()
        }

    }
}
