/*
 * Hosts the Flutter data-summary screen on a cached engine and links it to native data.
 * newInstance creates or reuses the engine with an initial route that carries the locale and
 * status bar height, then builds the fragment bound to that engine id. Flutter pulls data through
 * IDataSummary, which this class answers from the ViewModel; native events go back through
 * DataSummaryFlutterApi once configureFlutterEngine has created it. The plugin delegate points at
 * this fragment from attach or start until detach. A white overlay with a spinner covers the
 * Flutter view until a frame is shown, and record-change broadcasts are forwarded to Flutter.
 */
package com.solretro.morego.fluttermodule.dataSummary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.morego.fluttermodule.DataSummaryAllData
import com.solretro.morego.fluttermodule.DataSummaryFlutterApi
import com.solretro.morego.fluttermodule.DataSummaryRecordData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthWeekData
import com.solretro.morego.fluttermodule.FlutterEngineManager
import com.solretro.morego.fluttermodule.base.BaseFlutterVMFragment
import com.solretro.morego.fluttermodule.extensions.toMap
import com.solretro.morego.fluttermodule.impl.IDataSummary
import com.solretro.morego.fluttermodule.plugin.DataSummaryPlugin
import com.solretro.morego.fluttermodule.plugin.DataSummaryPluginDelegate
import com.google.gson.Gson
import com.normevik.modulebase.R
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.listener.IMainActivity
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine

/**
 * 数据汇总Fragment
 *
 * 通过 FlutterFragment.CachedEngineFragmentBuilder 使用预缓存的 FlutterEngine。
 */
class DataSummaryFragment : BaseFlutterVMFragment<DataSummaryViewModel>(),
    IDataSummary {

    private val TAG = "DataSummaryFragment"

    // region Flutter 通信

    private var dataSummaryFlutterApi: DataSummaryFlutterApi? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that span setFlutterLoadingVisible
     * does nothing.
     */
    private var loadingOverlay: View? = null

    // endregion

    // region 广播接收器

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED) {
                val timestamp =
                    intent.getLongExtra(BroadcastConfig.EXTRA_RECYCLING_RECORD_TIMESTAMP, 0L)
                // A zero timestamp, which is also the default when the extra is missing, means a
                // general change; any other value names the one record that was deleted.
                if (timestamp == 0L) {
                    dataSummaryFlutterApi?.onRecordChanged {}
                } else {
                    dataSummaryFlutterApi?.onRecordDeleted(timestamp) {}
                }
            }
        }
    }

    // endregion

    // region ViewModel / Fragment 配置

    override fun getTAG(): String = TAG

    /**
     * Scoped to this fragment, so every call returns the same ViewModel instance for the
     * fragment's lifetime.
     */
    override fun getViewModel(): DataSummaryViewModel {
        return ViewModelProvider(this)[DataSummaryViewModel::class.java]
    }

    // endregion

    // region Fragment 构造

    /**
     * 在 Flutter 视图上叠加加载遮罩，Flutter 首帧显示后隐藏。
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The Flutter view comes from the base class; if it returns null, no wrapper or overlay is
        // built.
        val flutterView = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        val context = requireContext()
        val topMargin = ScreenUtil.getStatusHeight(context)
        val overlay = FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            addView(
                ProgressBar(context).apply {
                    indeterminateTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.color_0176e9)
                    )
                    val size = (48 * resources.displayMetrics.density).toInt()
                    layoutParams = FrameLayout.LayoutParams(size, size).apply {
                        gravity = Gravity.CENTER
                    }
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                    // With centre gravity this moves the spinner down by the status bar height.
                    this.topMargin = topMargin
                }
            )
        }
        // Kept so the Flutter UI callbacks and onHiddenChanged can toggle it later.
        loadingOverlay = overlay
        // The overlay is added after the Flutter view, so it draws on top and hides it until it is
        // set to GONE.
        return FrameLayout(requireContext()).apply {
            addView(flutterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // endregion

    // region Flutter 引擎配置

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        // The first Flutter frame is on screen, so the spinner is removed.
        setFlutterLoadingVisible(false)
    }

    override fun onFlutterUiNoLongerDisplayed() {
        super.onFlutterUiNoLongerDisplayed()
        // Flutter has stopped rendering, so the overlay covers the blank view again.
        setFlutterLoadingVisible(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back into view always shows the overlay; only a later onFlutterUiDisplayed hides
        // it again.
        if (!hidden) setFlutterLoadingVisible(true)
    }

    private fun setFlutterLoadingVisible(visible: Boolean) {
        loadingOverlay?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance; onDestroy removes the same receiver.
        registerBroadcast()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Plugin calls arriving from Flutter reach this fragment from attach onward.
        DataSummaryPluginDelegate.set(this)
    }

    /**
     * Flutter 引擎创建后配置 API 和注册 Plugin。
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Until this runs the API field is null, so every earlier dataSummaryFlutterApi?. call is
        // skipped.
        dataSummaryFlutterApi = DataSummaryFlutterApi(flutterEngine.dartExecutor.binaryMessenger)

        // 仅在 Plugin 尚未注册时手动添加
        if (!flutterEngine.plugins.has(DataSummaryPlugin::class.java)) {
            // The cached engine outlives single fragments, so the check stops the plugin being
            // added twice to the same engine.
            flutterEngine.plugins.add(DataSummaryPlugin())
        }
    }

    override fun onStart() {
        super.onStart()
        // 恢复委托为当前 Fragment
        DataSummaryPluginDelegate.set(this)
        // Runs on every start, so a language changed while the fragment was stopped reaches
        // Flutter when it returns.
        val locale = LanguageUtils.getLocale(SP.getInstance().languageId)
        dataSummaryFlutterApi?.updateLocale(locale.toMap()) {}
    }

    // endregion

    // region 广播注册

    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
        }
        // App-local broadcasts only; no system or other-app intents reach this receiver.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(broadcastReceiver, intentFilter)
    }

    // endregion

    // region IDataSummary

    override fun getRecentData(pageSize: Int, page: Int): List<DataSummaryRecordData> {
        return mViewModel.getRecentData(pageSize, page)
    }

    override fun getRecentDataAll(): List<DataSummaryRecordData> {
        return mViewModel.getRecentDataAll()
    }

    override fun getYearAndMonthData(): List<DataSummaryYearAndMonthData> {
        return mViewModel.getYearAndMonthData()
    }

    override fun getWeekData(): List<DataSummaryRecordData> {
        return mViewModel.getWeekData()
    }

    override fun getMonthData(): List<DataSummaryRecordData> {
        return mViewModel.getMonthData()
    }

    override fun getYearData(): List<DataSummaryRecordData> {
        return mViewModel.getYearData()
    }

    override fun getWeekTimes(): List<DataSummaryYearAndMonthWeekData> {
        return mViewModel.getWeekTimes()
    }

    override fun getYearTimes(): List<Long> {
        return mViewModel.getYearTimes()
    }

    /**
     * Declared for Java and plugin callers, because the ViewModel call can be interrupted while it
     * gathers the combined data.
     */
    @Throws(InterruptedException::class)
    override fun getAllData(): DataSummaryAllData {
        return mViewModel.getAllData(requireContext())
    }

    /**
     * If the host activity is not an IMainActivity, the change is ignored.
     */
    override fun onBottomSheetStatusChange(isOpen: Boolean) {
        (requireActivity() as? IMainActivity)?.onDataSummaryBottomSheetStatusChange(isOpen)
    }

    /**
     * Opens the track detail screen, passing device_id and startTime as long extras.
     */
    override fun toRecordDetail(deviceId: Long, timestamp: Long) {
        ARouter.getInstance()
            .build("/codeTable/CodeTableTrackDetailActivity")
            .withLong("device_id", deviceId)
            .withLong("startTime", timestamp)
            .navigation()
    }

    override fun getIsImperialUnit(): Boolean {
        // The unit setting is stored per app user, so it is read with the current user id on every
        // call.
        val userId = SP.getInstance().appUserId
        return SPCodeTable.getInstance(requireContext()).getUnitEnglish(userId)
    }

    // endregion

    // region 公共方法

    /**
     * 单位变化回调
     *
     * @param isImperial true 表示英制单位，false 表示公制单位
     */
    fun changeUnit(isImperial: Boolean) {
        // Sends the new unit first and then a tab-changed event, so Flutter receives both in that
        // order.
        dataSummaryFlutterApi?.onImperialUnitChange(isImperial) {}
        dataSummaryFlutterApi?.onTabChanged {}
    }

    // endregion

    // region 生命周期

    override fun onDestroyView() {
        // Dropped before super tears down the view, so later UI callbacks find no overlay to
        // change.
        loadingOverlay = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerBroadcast in onCreate; the fragment is still attached here, so
        // requireContext succeeds.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }

    override fun onDetach() {
        // 清理委托
        DataSummaryPluginDelegate.clear(this)
        super.onDetach()
    }

    // endregion

    companion object {
        fun newInstance(context: Context): DataSummaryFragment {
            val locale = LanguageUtils.getLocale(SP.getInstance().languageId)
            val localeJson = Gson().toJson(locale)
            val statusHeight = ScreenUtil.getStatusHeight(context)
            // The locale is serialised to JSON and URL-encoded as a query value; for example, a
            // status height of 72 ends the route with statusBarHeight=72.
            val initialRoute = "/page/dataSummary?locale=${Uri.encode(localeJson)}&statusBarHeight=$statusHeight"
            // 获取或创建缓存引擎
            FlutterEngineManager.getOrCreateEngineById(
                context,
                "flutter_engine_data_summary",
                true,
                initialRoute
            )
            // The builder looks the engine up by the same id string given to
            // getOrCreateEngineById, so the two must match.
            return FlutterFragment.CachedEngineFragmentBuilder(
                DataSummaryFragment::class.java,
                "flutter_engine_data_summary"
            ).build()
        }
    }
}
