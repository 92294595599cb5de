/*
 * Shows help text for altitude calibration and, when a device is given, a confirm button that goes
 * on to the calibration screen. newInstance stores the device id and connection flag as arguments.
 * initViews renders two HTML string resources and reads the arguments back. It uses the device id
 * both to decide whether the button is visible and to set the per-device guide flag when the
 * button is tapped.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration.help

import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentAltitudeCalibrationHelpBinding
import com.solretro.module0077codetable.ui.altitudeCalibration.AltitudeCalibrationActivity
import com.normevik.modulebase.base.BaseEmptyVmFragment

class AltitudeCalibrationHelpFragment :
    BaseEmptyVmFragment<Module0077FragmentAltitudeCalibrationHelpBinding>() {
    companion object {

        /**
         * These argument keys match the intent extras of AltitudeCalibrationHelpActivity, so the
         * values pass through unchanged.
         */
        fun newInstance(deviceId: Long, connected: Boolean): AltitudeCalibrationHelpFragment {
            val fragment = AltitudeCalibrationHelpFragment()
            val bundle = Bundle()
            bundle.putLong("device_id", deviceId)
            bundle.putBoolean("DEVICE_CONNECT_STATUS", connected)
            fragment.arguments = bundle
            return fragment
        }


    }

    override fun getTAG(): String = "AltitudeCalibrationHelpFragment"


    override fun getLayoutId() = R.layout.module_0077_fragment_altitude_calibration_help


    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.tbTitle.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // FROM_HTML_MODE_LEGACY makes markup in the string resource show as styled text instead of
        // literal tags.
        mBinding.tvHelpContent2.text = HtmlCompat.fromHtml(
            getString(R.string.module_0077_altitude_calibration_help_content2), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        mBinding.tvHelpContent3.text = HtmlCompat.fromHtml(
            getString(R.string.module_0077_altitude_calibration_help_content3), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // getLong returns 0 for a missing key, so -1L applies only when arguments is null.
        // newInstance always writes both keys.
        val deviceId = arguments?.getLong("device_id") ?: -1L
        val connected = arguments?.getBoolean("DEVICE_CONNECT_STATUS") ?: false
        // With deviceId -1L there is no device to calibrate, so the confirm button is hidden and
        // only the help text shows.
        mBinding.tvAltitudeCalibrationHelpConfirm.visibility =
            if (deviceId == -1L) View.GONE else View.VISIBLE
        mBinding.tvAltitudeCalibrationHelpConfirm.setOnClickListener {
            val context = requireContext()
            // The show-guide flag for this device is saved as false before the calibration screen
            // opens.
            SPCodeTable.getInstance(context).setAltitudeCalibrationShowGuide(deviceId, false)
            AltitudeCalibrationActivity.start(context, deviceId, connected)
            // Finishing this screen removes it from the back stack, so pressing back on the
            // calibration screen does not return here.
            requireActivity().finish()
        }
    }


}
