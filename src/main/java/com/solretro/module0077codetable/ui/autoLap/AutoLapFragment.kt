/*
 * Shows and edits the auto-lap settings of one device. Every change is written both to
 * AutoLapViewModel and to SPCodeTable under the device id. Tapping a whole option row opens its
 * editor, while tapping only its title or icon picks that row as the lap type: 0 for distance, 1
 * for time. Confirming a distance or time in an editor also selects the matching type and turns
 * auto lap on.
 */
package com.solretro.module0077codetable.ui.autoLap

import android.os.Bundle
import android.os.Message

import androidx.lifecycle.ViewModelProvider

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentAutoLapBinding
import com.solretro.module0077codetable.ui.dialog.SetAutoLapTimeDialog
import com.solretro.module0077codetable.ui.rideRecord.formatTime
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.dialog.ChooseItemDialog

import kotlin.properties.Delegates

class AutoLapFragment : BaseBindingFragment<Module0077FragmentAutoLapBinding, AutoLapViewModel>() {
    /**
     * Throws if read before initData assigns it.
     */
    private var deviceId: Long by Delegates.notNull()
    private val spCodeTable by lazy { SPCodeTable.getInstance(requireContext()) }
    override fun getTAG(): String? {
        return "AutoLapFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_auto_lap
    }

    override fun getViewModel(): AutoLapViewModel {
        return ViewModelProvider(this)[AutoLapViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbAutoLap.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // The switch writes straight to the view model and storage. It can turn auto lap off,
        // which setAutoLapState below never does.
        mBinding.swAutoLap.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.autoLapState.value = isChecked
            spCodeTable.setAutoLapState(deviceId, isChecked)
        }
        mBinding.module0077ItemAutoLapDistance.apply {
            root.setOnClickListener {
                setAutoLapDistance()
            }
            tvItemAutoLapTitle.setOnClickListener {
                updateLapType(0)
            }
            ivItemAutoLap.setOnClickListener {
                updateLapType(0)
            }
        }
        mBinding.module0077ItemAutoLapTime.apply {
            root.setOnClickListener {
                setAutoLapTime()
            }
            tvItemAutoLapTitle.setOnClickListener {
                updateLapType(1)
            }
            ivItemAutoLap.setOnClickListener {
                updateLapType(1)
            }
        }
    }

    /**
     * Storage is written only when the view model reports a real change, so picking the type that
     * is already selected saves nothing.
     */
    private fun updateLapType(type: Int) {
        mViewModel.setAutoLapType(type) {
            spCodeTable.setAutoLapType(deviceId, it)
        }
    }

    override fun initData() {
        // The activity passes -1 when it has no id. A null Bundle becomes 0 here, and so does an
        // absent key, because getLong returns 0 for it.
        deviceId = arguments?.getLong("device_id") ?: 0
        mViewModel.initConfig(requireContext(), deviceId)
    }

    private fun setAutoLapDistance() {
        ChooseItemDialog.newInstance(
            getString(com.solretro.module0077codetable.R.string.module_0077_title_auto_lap_distance),
            getString(com.normevik.modulebase.R.string.ok_bt),
            false,
            "km"
        )
            .setData(mViewModel.distanceList, mViewModel.getDistanceIndex())
            .setClickListener(object : ChooseItemDialog.ClickListener {
                override fun onClickTop(selectedIndex: Int, selectedItem: String) {
                    // The dialog list holds only the strings 1 to 99, so toInt cannot fail. The
                    // value is in kilometres, the unit the dialog shows.
                    val distance = selectedItem.toInt()
                    mViewModel.setAutoLapDistance(distance)
                    spCodeTable.setAutoLapDistance(deviceId, distance)
                    updateLapType(0)
                    setAutoLapState()
                }
            })
            .show(childFragmentManager)
    }

    private fun setAutoLapTime() {
        // Falls back to 1800 seconds when unset. The indexing below needs formatTime to return at
        // least three colon-separated fields.
        val distanceTime = mViewModel.distanceTime.value ?: 1800
        val time = distanceTime.formatTime().split(":")
        val dialog = SetAutoLapTimeDialog.newInstance(time[0], time[1], time[2])
        dialog.setOnAutoLapTimeListener { hour, minute, second ->
            val seconds = hour.toInt() * 3600 + minute.toInt() * 60 + second.toInt()
            mViewModel.distanceTime.value = seconds
            spCodeTable.setAutoLapTime(deviceId, seconds)
            updateLapType(1)
            setAutoLapState()
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Writes only when auto lap is not already on, so repeated confirmations do not rewrite
     * storage.
     */
    private fun setAutoLapState() {
        if (mViewModel.autoLapState.value != true) {
            mViewModel.autoLapState.value = true
            spCodeTable.setAutoLapState(deviceId, true)
        }
    }

    override fun uiHandlerMessage(msg: Message) {
    }

    companion object {
        fun newInstance(deviceId: Long): AutoLapFragment {
            val fragment = AutoLapFragment()
            val args = Bundle()
            // Uses the same key that initData reads back.
            args.putLong("device_id", deviceId)
            fragment.arguments = args
            return fragment
        }
    }
}
