/*
 * Shows a list of one device's locally stored records. initData reads the device id that
 * newInstance put in the arguments and asks LocalRecordViewModel to load that device's records.
 * initViews installs a DataBinder so that tapping a row opens DeviceRecordActivity for that
 * record's device, timestamp and claim state. The toolbar's navigation button finishes the host
 * activity.
 */
package com.solretro.module0077codetable.ui.dataManage.localRecord

import android.os.Bundle
import android.os.Message
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callatro.navigation.lib.base.DataBinder
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentLocalRecordBinding
import com.solretro.module0077codetable.databinding.Module0077ItemLocalRecordBinding
import com.solretro.module0077codetable.ui.deviceRecord.DeviceRecordActivity
import com.normevik.greendaolib.bean.CodeTableLocalRecord
import com.normevik.modulebase.base.BaseBindingFragment

class LocalRecordFragment :
    BaseBindingFragment<Module0077FragmentLocalRecordBinding, LocalRecordViewModel>() {

    companion object {
        /**
         * The id travels under "device_id", the same key initData reads back.
         */
        fun newInstance(deviceId: Long) = LocalRecordFragment().apply {
            arguments = Bundle().apply { putLong("device_id", deviceId) }
        }
    }

    override fun getTAG(): String = "LocalRecordFragment"

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_local_record

    override fun getViewModel(): LocalRecordViewModel =
        ViewModelProvider(this)[LocalRecordViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tbLocalRecord.tbBase.setNavigationOnClickListener {
                requireActivity().finish()
            }

            mBinding.binder = object : DataBinder {
                override fun bindData(
                    adapter: RecyclerView.Adapter<*>,
                    binding: ViewDataBinding,
                    item: Any,
                    position: Int
                ) {
                    // Unchecked casts: the list must use the item layout and hold
                    // CodeTableLocalRecord items, or binding a row throws ClassCastException.
                    val currentBinding = binding as Module0077ItemLocalRecordBinding
                    val currentItem = item as CodeTableLocalRecord
                    // The listener captures this row's item, so a tap always opens the record
                    // bound at that position.
                    currentBinding.root.setOnClickListener {
                        DeviceRecordActivity.start(
                            requireContext(),
                            currentItem.deviceId,
                            currentItem.timestamp,
                            currentItem.isClaim
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        // -1 comes from a null arguments bundle or from newInstance being given -1, as
        // LocalRecordActivity does when no id was passed. In either case nothing is loaded.
        val deviceId = arguments?.getLong("device_id") ?: -1L
        if (deviceId == -1L) return
        mViewModel.initConfig(deviceId)
    }

    override fun uiHandlerMessage(msg: Message?) {

    }
}
