/*
 * Shows a track's laps and opens a landscape view of them, but loads laps only after
 * loadLapDataIfNeeded is called. Loading depends on three flags and on the activity-scoped detail
 * model. A load starts only when it was requested, has not completed, is not already running, the
 * fragment is attached, and the device id, timestamp and detail data are all present. Observers
 * retry the load or refresh the landscape button, which is enabled only when nothing is loading
 * and laps exist.
 */
package com.solretro.module0077codetable.ui.trackDetail.lap

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailLapBinding
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.module0077codetable.ui.trackDetail.lap.landscape.LapLandscapeActivity
import com.normevik.modulebase.base.BaseBindingFragment

class TrackDetailLapFragment : BaseBindingFragment<Module0077FragmentTrackDetailLapBinding, TrackDetailLapViewModel>() {
    companion object {
        fun newInstance(): TrackDetailLapFragment = TrackDetailLapFragment()
    }

    /**
     * Scoped to the activity, so it reads the same device id, timestamp and detail data as other
     * screens of that activity.
     */
    private val detailViewModel: TrackDetailViewModel by lazy {
        ViewModelProvider(requireActivity())[TrackDetailViewModel::class.java]
    }

    private var shouldLoadLapData = false
    private var hasLoadedLapData = false
    private var isLoadingLapData = false

    override fun getTAG(): String {
        return TrackDetailLapFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_track_detail_lap
    }

    override fun getViewModel(): TrackDetailLapViewModel {
        return ViewModelProvider(this)[TrackDetailLapViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starts disabled; updateLandscapeButtonState enables it once laps have arrived.
        mBinding.ivTrackDetailLapLandscape.isEnabled = false
        mBinding.ivTrackDetailLapLandscape.setOnClickListener {
            val lapDataList = mViewModel.lapDataList.value.orEmpty()
            if (lapDataList.isEmpty()) return@setOnClickListener
            LapLandscapeActivity.start(requireContext(), ArrayList(lapDataList))
        }
    }

    override fun initData() {
        // Detail data may arrive after a load was requested, so each update tries the load again.
        detailViewModel.trackDetailData.observe(viewLifecycleOwner) {
            tryLoadLapData()
        }
        mViewModel.lapLoading.observe(viewLifecycleOwner) { loading ->
            isLoadingLapData = loading
            updateLandscapeButtonState()
        }
        mViewModel.lapDataList.observe(viewLifecycleOwner) {
            updateLandscapeButtonState()
        }
        // A false value leaves hasLoadedLapData false, so a later onResume or detail update can
        // try again.
        mViewModel.lapLoadCompleted.observe(viewLifecycleOwner) { completed ->
            isLoadingLapData = false
            hasLoadedLapData = completed
            updateLandscapeButtonState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tries again a load that was requested earlier but could not start then.
        tryLoadLapData()
    }

    fun loadLapDataIfNeeded() {
        shouldLoadLapData = true
        tryLoadLapData()
    }

    private fun tryLoadLapData() {
        // For example, a requested load that has already completed returns here, so a completed
        // load is not run again.
        if (!shouldLoadLapData || hasLoadedLapData || isLoadingLapData || !isAdded) {
            return
        }
        val deviceId = detailViewModel.deviceId.value ?: return
        val timestamp = detailViewModel.timestamp.value ?: return
        val detailData = detailViewModel.trackDetailData.value ?: return
        // Set before initDatas so that calls from observers or onResume do not start a second
        // load.
        isLoadingLapData = true
        updateLandscapeButtonState()
        mViewModel.initDatas(
            requireContext(),
            detailViewModel,
            deviceId,
            timestamp,
            detailData.overviewData
        )
    }

    private fun updateLandscapeButtonState() {
        // Observers and loads can run when the fragment has no view, so the binding is touched
        // only when a view exists.
        if (!isAdded || view == null) return
        val lapDataList = mViewModel.lapDataList.value.orEmpty()
        mBinding.ivTrackDetailLapLandscape.isEnabled = !isLoadingLapData && lapDataList.isNotEmpty()
    }

    override fun uiHandlerMessage(msg: Message) {
    }
}
