/*
 * Shows the data tab of a track detail screen and lets the user delete the record it shows. The
 * view model comes from the host activity, so this tab reads the same trackDetailData as the rest
 * of that activity. Tapping the delete text opens a confirmation dialog. On OK the view model
 * deletes the data, and only on success is the record's upload time broadcast locally, optionally
 * queued for removal on the device, and the activity closed. The device id arrives through the
 * fragment arguments built by newInstance.
 */
package com.solretro.module0077codetable.ui.trackDetail.data

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailDataBinding
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.TipsDialog
import kotlin.properties.Delegates

class TrackDetailDataFragment : BaseBindingFragment<Module0077FragmentTrackDetailDataBinding, TrackDetailViewModel>() {

    private val spCodeTable by lazy { SPCodeTable.getInstance(requireContext()) }
    /**
     * Delegates.notNull makes any read before initData assigns it throw. It holds -1 when no id
     * was passed.
     */
    private var mDeviceId by Delegates.notNull<Long>()

    companion object {
        // The id is stored under "device_id", the same key initData reads, so both must change
        // together.
        fun newInstance(deviceId: Long): TrackDetailDataFragment {
            return TrackDetailDataFragment().apply {
                arguments = Bundle().apply {
                    putLong("device_id", deviceId)
                }
            }
        }
    }

    override fun getTAG(): String {
        return javaClass.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_track_detail_data
    }

    /**
     * ViewModelProvider keyed on requireActivity returns the activity-scoped instance, not one
     * owned by this fragment.
     */
    override fun getViewModel(): TrackDetailViewModel {
        return ViewModelProvider(requireActivity()).get(TrackDetailViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            tvTitleAltitude.setOnClickListener {
                TipsDialog.newInstance(content = R.string.module_0077_tips_altitude_content)
                    .show(childFragmentManager, "TipsDialog")
            }
            tvDeleteData.setOnClickListener {
                showDeleteDialog()
            }
        }
    }

    override fun initData() {
        mDeviceId = arguments?.getLong("device_id", -1) ?: -1
    }

    private fun showDeleteDialog() {
        HintDataDialogFragment.newInstance()
            .setTitle(null)
            .setContent(
                getString(R.string.module_0077_delete_data_tips),
                true,
                requireContext().getColor(R.color.module_0077_color_3c3c3c)
            )
            .setOk(
                getString(com.normevik.modulebase.R.string.ok_bt),
                0,
                ResourcesCompat.getDrawable(resources, com.normevik.modulebase.R.drawable.bg_btn_rectangle_blue, null)
            )
            .setCancel(
                getString(com.normevik.modulebase.R.string.cancel_bt),
                resources.getColor(com.normevik.modulebase.R.color.publicWarningRed)
            )
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(v: View) {
                    showLoading()
                    // The callback gets a success flag. Loading is hidden either way; on failure
                    // nothing else happens and the screen stays open.
                    mViewModel.deleteData {
                        hideLoading()
                        if (it) {
                            val trackDetailData = mViewModel.trackDetailData.value
                            val detailOverviewData = trackDetailData?.overviewData
                            // With no overview data loaded, -1 is used as the timestamp in the
                            // broadcast and in the device queue below.
                            val timestamp = detailOverviewData?.uploadTime ?: -1L
                            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(
                                BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED).putExtra(BroadcastConfig.EXTRA_RECYCLING_RECORD_TIMESTAMP, timestamp))
                            // Only when the deleteRecordAndDevice setting is on is the timestamp
                            // saved under mDeviceId and a delete sent to the device. The ?. call
                            // skips the delete when getInstance() returns null.
                            if (spCodeTable.deleteRecordAndDevice) {
                                spCodeTable.addDeleteRecordTimestamp(mDeviceId, listOf(timestamp))
                                ElinkCodeTableDevice.getInstance()?.deleteRecordByTimestamp(listOf(timestamp))
                            }
                            requireActivity().finish()
                        }
                    }

                }

            })
            .show(requireActivity().supportFragmentManager)
    }

    override fun uiHandlerMessage(msg: Message) {
    }
}
