/*
 * Shows one device record and lets the user share it. The arguments set by newInstance are read
 * lazily into deviceId, timestamp and isClaim. initData passes them to DeviceRecordViewModel,
 * which loads the data. The share menu item asks the view model to write a JSON file, then opens
 * the system share sheet with that file's path.
 */
package com.solretro.module0077codetable.ui.deviceRecord

import android.os.Bundle
import android.os.Message

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentDeviceRecordBinding
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.utils.SystemShareUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRecordFragment : BaseBindingFragment<Module0077FragmentDeviceRecordBinding, DeviceRecordViewModel>() {

    /**
     * Gives -1 only when no arguments bundle is set. A bundle that lacks the key yields 0, so
     * these keys must match the ones written in newInstance.
     */
    private val deviceId by lazy { arguments?.getLong("device_id") ?: -1 }
    private val timestamp by lazy { arguments?.getLong("EXTRA_RECORD_TIMESTAMP") ?: -1 }
    private val isClaim by lazy { arguments?.getBoolean(DeviceRecordActivity.EXTRA_IS_CLAIM) ?: false }

    companion object {
        fun newInstance(deviceId: Long, timestamp: Long, isClaim: Boolean = false): DeviceRecordFragment {
            val fragment = DeviceRecordFragment()
            val bundle = Bundle()
            bundle.putLong("device_id", deviceId)
            bundle.putLong("EXTRA_RECORD_TIMESTAMP", timestamp)
            bundle.putBoolean(DeviceRecordActivity.EXTRA_IS_CLAIM, isClaim)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTAG(): String {
        return "DeviceRecordFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_device_record
    }

    override fun getViewModel(): DeviceRecordViewModel {
        return ViewModelProvider(this)[DeviceRecordViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbDeviceRecord.tbBase.run {
            setNavigationOnClickListener { requireActivity().finish() }
            inflateMenu(R.menu.module_0077_menu_device_record)
            // Returns true for every item, so every menu click counts as handled.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_record_share -> {
                        // 分享
                        showLoading()
                        // The callback runs on the view model's IO coroutine. The UI work is
                        // therefore relaunched on Main before the loading view is hidden or an
                        // activity is started.
                        mViewModel.shareRecord(requireContext(), deviceId, timestamp) { path ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                hideLoading()
                                // shareRecord reports an empty path when there was no detail to
                                // write or writing the file threw, so no share sheet is shown then.
                                if (path.isNotEmpty()) {
                                    val share = SystemShareUtils.getSystemShare(requireContext(), "", getString(com.normevik.modulebase.R.string.app_name), path)
                                    startActivity(share)
                                }
                            }
                        }
                    }
                }
                true
            }
        }
        mBinding.rvDeviceRecord.addDivider(com.normevik.modulebase.R.color.publicDividerBg, 0, 0, requireContext().dip(2), false)
    }

    override fun initData() {
        // Passes the claim flag so that the view model uses the unclaimed overview query for
        // records that are waiting to be claimed.
        mViewModel.initDatas(deviceId, timestamp, isClaim)
    }

    override fun uiHandlerMessage(msg: Message) {

    }
}
