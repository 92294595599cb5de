/*
 * Fragment that shows the track detail charts for speed, altitude, temperature, slope and cadence.
 * Taps on each chart go to this fragment's own view model. The activity-scoped detail view model
 * is bound to the layout. Loading needs a device id and timestamp from loadChartDataIfNeeded and
 * an added fragment. initData, onResume and that call all go through tryLoadChartData, which loads
 * at most once per fragment instance.
 */
package com.solretro.module0077codetable.ui.trackDetail.chart

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.callatro.businesslib.codeTable.track.TrackChartSamplingPolicy
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailChartBinding
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.view.ElinkAltitudeDataBean
import com.solretro.view.OnElinkAltitudeViewClickListener
import com.normevik.modulebase.base.BaseBindingFragment

class TrackDetailChartFragment : BaseBindingFragment<Module0077FragmentTrackDetailChartBinding, TrackDetailChartViewModel>() {

    companion object {
        fun newInstance(): TrackDetailChartFragment {
            return TrackDetailChartFragment()
        }
    }

    /**
     * Set when loading starts and never reset, so ids passed in later are stored but cause no
     * reload.
     */
    private var hasLoadedChartData: Boolean = false
    /**
     * Both stay null until loadChartDataIfNeeded runs, and loading needs both.
     */
    private var pendingDeviceId: Long? = null
    private var pendingTimestamp: Long? = null

    /**
     * Taken from the activity's store, so the layout and stats loading share one instance with
     * other users of that activity.
     */
    private val detailViewModel: TrackDetailViewModel by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[TrackDetailViewModel::class.java]
    }

    override fun getTAG(): String {
        return TrackDetailChartFragment::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_track_detail_chart
    }

    override fun getViewModel(): TrackDetailChartViewModel {
        return ViewModelProvider(this)[TrackDetailChartViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            mainViewModel = detailViewModel
            // Each chart forwards the tapped data point to its own selector on the chart view
            // model.
            eavTrackDetailChartSpeed.setListener(object : OnElinkAltitudeViewClickListener {
                override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                    mViewModel.selectSpeedData(bean)
                }
            })
            eavTrackDetailChartAltitude.setListener(object : OnElinkAltitudeViewClickListener {
                override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                    mViewModel.selectAltitudeData(bean)
                }
            })
            eavTrackDetailChartTemperature.setListener(object : OnElinkAltitudeViewClickListener {
                override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                    mViewModel.selectTemperatureData(bean)
                }
            })
            eavTrackDetailChartSlope.setListener(object : OnElinkAltitudeViewClickListener {
                override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                    mViewModel.selectSlopeData(bean)
                }
            })
            eavTrackDetailChartCadence.setListener(object : OnElinkAltitudeViewClickListener {
                override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                    mViewModel.selectCadenceData(bean)
                }
            })
        }
    }

    override fun initData() {
        tryLoadChartData()
    }

    override fun onResume() {
        super.onResume()
        // Retries on resume in case the ids arrived before the fragment was added.
        tryLoadChartData()
    }

    override fun uiHandlerMessage(msg: Message) {}

    /**
     * Safe to call before the fragment is added; the ids are kept and used at the next attempt
     * that finds it added.
     */
    fun loadChartDataIfNeeded(deviceId: Long, timestamp: Long) {
        pendingDeviceId = deviceId
        pendingTimestamp = timestamp
        tryLoadChartData()
    }

    private fun tryLoadChartData() {
        if (hasLoadedChartData) return
        val deviceId = pendingDeviceId ?: return
        val timestamp = pendingTimestamp ?: return
        if (!isAdded) return
        val plan = TrackChartSamplingPolicy.detailChartPointLimit()
        // The flag is set before the loads start, so any repeated call during or after loading
        // returns early.
        hasLoadedChartData = true
        // Stats load first, tagged "chart". The chart view model then receives the same ids, the
        // detail view model and the sampling plan.
        detailViewModel.loadStatsDataIfNeeded(requireContext(), deviceId, timestamp, "chart")
        mViewModel.initData(requireContext(), detailViewModel, deviceId, timestamp, plan)
    }
}
