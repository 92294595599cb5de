/*
 * Shows one ride of a code-table device in four tabs: summary (map, heart rate, training effect),
 * data (all statistics, delete), charts and laps. The ride is named by the device id and the
 * record's timestamp, which start puts under "device_id" and "startTime" (the ARouter route
 * /codeTable/CodeTableTrackDetailActivity is opened with the same extras). The activity owns the
 * TrackDetailViewModel the tabs share: initData hands it the ride, and each tab's data is loaded
 * when the tab is first shown. The toolbar's share opens the data share page (DataShareActivity)
 * with the summary as a picture, the ride's FIT file, the device id and the timestamp; its FIT
 * button shares the FIT file alone.
 */
package com.solretro.module0077codetable.ui.trackDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077ActivityTrackDetailBinding
import com.solretro.module0077codetable.ui.trackDetail.chart.TrackDetailChartFragment
import com.solretro.module0077codetable.ui.trackDetail.data.TrackDetailDataFragment
import com.solretro.module0077codetable.ui.trackDetail.lap.TrackDetailLapFragment
import com.solretro.module0077codetable.ui.trackDetail.summary.TrackDetailSummaryFragment
import com.normevik.modulebase.base.BaseBindingActivity
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.SystemShareUtils
import com.solretro.morego.fluttermodule.dataShare.DataShareActivity

class TrackDetailActivity : BaseBindingActivity<Module0077ActivityTrackDetailBinding, TrackDetailViewModel>() {

    companion object {
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_START_TIME = "startTime"

        private const val TAB_SUMMARY = 0
        private const val TAB_DATA = 1
        private const val TAB_CHART = 2
        private const val TAB_LAP = 3

        fun start(context: Context, deviceId: Long, timestamp: Long) {
            context.startActivity(
                Intent(context, TrackDetailActivity::class.java)
                    .putExtra(EXTRA_DEVICE_ID, deviceId)
                    .putExtra(EXTRA_START_TIME, timestamp)
            )
        }
    }

    private val deviceId by lazy { intent.getLongExtra(EXTRA_DEVICE_ID, -1L) }
    private val timestamp by lazy { intent.getLongExtra(EXTRA_START_TIME, -1L) }

    private val summaryFragment by lazy { supportFragmentManager.fragments.filterIsInstance<TrackDetailSummaryFragment>().firstOrNull() ?: TrackDetailSummaryFragment.newInstance(deviceId) }
    private val dataFragment by lazy { supportFragmentManager.fragments.filterIsInstance<TrackDetailDataFragment>().firstOrNull() ?: TrackDetailDataFragment.newInstance(deviceId) }
    private val chartFragment by lazy { supportFragmentManager.fragments.filterIsInstance<TrackDetailChartFragment>().firstOrNull() ?: TrackDetailChartFragment.newInstance() }
    private val lapFragment by lazy { supportFragmentManager.fragments.filterIsInstance<TrackDetailLapFragment>().firstOrNull() ?: TrackDetailLapFragment.newInstance() }

    private val tabTitles = intArrayOf(
        R.string.module_0077_track_summary,
        R.string.module_0077_track_data,
        R.string.module_0077_track_chart,
        R.string.module_0077_track_detail_lap
    )

    override fun getLayoutId(): Int = R.layout.module_0077_activity_track_detail

    override fun getViewModel(): TrackDetailViewModel =
        ViewModelProvider(this)[TrackDetailViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbTitle.tbBase.apply {
            setNavigationOnClickListener { finish() }
            inflateMenu(R.menu.module_0077_menu_track_detail)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_share -> shareScreenshot()
                    R.id.menu_download -> shareFitFile {
                        startActivity(SystemShareUtils.getSystemShare(this@TrackDetailActivity, "", getString(R.string.module_0077_track_detail), it))
                    }
                }
                true
            }
        }
        mBinding.vpTrack.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                TAB_SUMMARY -> summaryFragment
                TAB_DATA -> dataFragment
                TAB_CHART -> chartFragment
                else -> lapFragment
            }
        }
        // The map of the summary tab must not be swiped away by the pager.
        mBinding.vpTrack.isUserInputEnabled = false
        mBinding.vpTrack.offscreenPageLimit = tabTitles.size
        TabLayoutMediator(mBinding.tlTrack, mBinding.vpTrack) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        mBinding.vpTrack.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                loadTab(position)
            }
        })
    }

    override fun initData() {
        mViewModel.deviceId.value = deviceId
        mViewModel.timestamp.value = timestamp
        mViewModel.initData(this, deviceId, timestamp)
        loadTab(mBinding.vpTrack.currentItem)
    }

    /**
     * Loads what a tab shows the first time it is selected; the tabs and the view model ignore
     * repeated requests.
     */
    private fun loadTab(position: Int) {
        when (position) {
            TAB_SUMMARY -> mViewModel.loadStatsDataIfNeeded(this, deviceId, timestamp, "summary")
            TAB_DATA -> mViewModel.loadStatsDataIfNeeded(this, deviceId, timestamp, "data")
            TAB_CHART -> chartFragment.loadChartDataIfNeeded(deviceId, timestamp)
            TAB_LAP -> lapFragment.loadLapDataIfNeeded()
        }
    }

    /**
     * Opens the data share page with the summary tab, map included, as a picture and the ride as
     * a FIT file; the page shares either, or the ride as GPX.
     */
    private fun shareScreenshot() {
        mBinding.vpTrack.currentItem = TAB_SUMMARY
        showLoading()
        summaryFragment.saveScreenShotToFile { path ->
            if (path.isNullOrEmpty()) {
                hideLoading()
                MyToast.makeText(this, getString(R.string.module_0077_share_map_load_failed), Toast.LENGTH_SHORT)
                return@saveScreenShotToFile
            }
            mViewModel.screenshotPath.value = path
            shareFitFile { fitPath -> DataShareActivity.start(this, path, fitPath, deviceId, timestamp) }
        }
    }

    /** Makes the ride's FIT file, which sports platforms import, and hands its path to [onReady]. */
    private fun shareFitFile(onReady: (String) -> Unit) {
        showLoading()
        mViewModel.shareFitFile(this, deviceId) { path ->
            runOnUiThread {
                hideLoading()
                if (path.isEmpty()) {
                    MyToast.makeText(this, getString(R.string.module_0077_share_fit_failed), Toast.LENGTH_SHORT)
                } else {
                    mViewModel.fitFilePath.value = path
                    onReady(path)
                }
            }
        }
    }
}
