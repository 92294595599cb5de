/*
 * Shows the sensor help page, bolding key phrases inside the step texts and offering a confirm
 * button only when a device is known. initViews builds each styled text with getBoldNormalText,
 * reads the id and flag that newInstance stored in the arguments, and wires the confirm button to
 * clear the device's guide flag and move on to SensorActivity.
 */
package com.solretro.module0077codetable.ui.sensor.help

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View

import androidx.annotation.StringRes

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentSensorHelpBinding
import com.solretro.module0077codetable.ui.sensor.SensorActivity
import com.normevik.modulebase.base.BaseEmptyVmFragment

class SensorHelpFragment :
    BaseEmptyVmFragment<Module0077FragmentSensorHelpBinding>() {

    override fun getTAG(): String = javaClass.simpleName

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_sensor_help

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = mBinding
        binding.apply {
            tbTitle.tbBase.setNavigationOnClickListener { requireActivity().finish() }
            // Each call bolds every occurrence of the listed strings inside the full text; a
            // listed string that does not appear leaves that text plain.
            tvHeartRateThree.text = getBoldNormalText(
                R.string.module_0077_wear_hr_broadcast_step,
                listOf(
                    R.string.module_0077_sensor_help_step1,
                    R.string.module_0077_sensor_help_settings,
                    R.string.module_0077_sensor_help_step2,
                    R.string.module_0077_sensor_help_step3,
                )
            )
            tvCadenceFive.text =
                getBoldNormalText(R.string.module_0077_sensor_help_cadence_five, listOf(R.string.module_0077_sensor_help_step1))
            tvCadenceSix.text =
                getBoldNormalText(R.string.module_0077_sensor_help_cadence_six, listOf(R.string.module_0077_sensor_help_step2))
            tvCadenceTwo.text =
                getBoldNormalText(R.string.module_0077_sensor_help_cadence_two, listOf(R.string.module_0077_sensor_help_step3))
            tvCadenceFour.text =
                getBoldNormalText(R.string.module_0077_sensor_help_cadence_four, listOf(R.string.module_0077_sensor_help_step4))


            // The -1 and false fallbacks apply only when no arguments bundle is set; newInstance
            // always stores both keys.
            val mDeviceId = arguments?.getLong("device_id") ?: -1L
            val connectState = arguments?.getBoolean("DEVICE_CONNECT_STATUS") ?: false

            // An id of -1 means no device was given, so there is nothing to confirm against.
            tvSensorHelpConfirm.visibility = if (mDeviceId == -1L) View.GONE else View.VISIBLE

            tvSensorHelpConfirm.setOnClickListener {
                // The guide flag is cleared before navigating, and finishing this activity keeps
                // back navigation from returning to the help page.
                SPCodeTable.getInstance(requireContext()).setSensorShowGuide(mDeviceId,false)
                SensorActivity.start(requireContext(), mDeviceId, connectState)
                requireActivity().finish()
            }
        }

    }

    /**
     * Matching runs on the resolved strings: for a full text "Tap A, then A" and a bold text "A",
     * spans cover indices 4 to 5 and 12 to 13.
     */
    private fun getBoldNormalText(@StringRes fullText: Int, boldTexts: List<Int>): SpannableString {
        val context = requireContext()
        val fullTextStr = context.getString(fullText)
        val spannableString = SpannableString(fullTextStr)

        boldTexts.map { context.getString(it) }.forEach { boldSubStr ->
            var startIndex = fullTextStr.indexOf(boldSubStr)
            while (startIndex != -1) {
                val endIndex = startIndex + boldSubStr.length
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Restarting one character past the last match also finds overlapping occurrences;
                // the loop ends when indexOf returns -1.
                startIndex = fullTextStr.indexOf(boldSubStr, startIndex + 1)
            }
        }

        return spannableString
    }


    companion object {
        /**
         * @param deviceId 设备id
         * @param connectState 连接状态
         */
        fun newInstance(
            deviceId: Long,
            connectState: Boolean
        ): SensorHelpFragment {
            // These keys must match the ones read in initViews and in SensorHelpActivity.
            val args = Bundle()
            args.putLong("device_id", deviceId)
            args.putBoolean("DEVICE_CONNECT_STATUS", connectState)
            return SensorHelpFragment().apply { arguments = args }
        }
    }

}
