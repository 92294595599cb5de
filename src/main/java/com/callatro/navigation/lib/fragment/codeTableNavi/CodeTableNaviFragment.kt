/*
 * Hosts the AMap navigation view and runs a guidance session whose turn, distance and time data
 * are forwarded to the route planning implementation. A start request made before the navigation
 * view has loaded is held in pendingEmulator, kept across configuration changes through the saved
 * state bundle, and run once onNaviViewLoaded fires. Each onNaviInfoUpdate caches the latest info
 * and restarts a handler timer that resends that cached info every two seconds until the next
 * update or a stop. Cancel, end of emulation and arrival all share one stop path that ends the
 * session and tells the host activity.
 */
package com.callatro.navigation.lib.fragment.codeTableNavi

import android.os.Bundle
import android.os.Message
import androidx.lifecycle.ViewModelProvider
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.callatro.navigation.lib.CodeTableRoutePlanningActivity
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.fragment.BaseNavFragment
import com.callatro.navigation.lib.databinding.FragmentCodeTableNaviBinding
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.base.EmptyViewModel

/**
 * 码表导航 Fragment
 * 使用高德地图 SDK 实现导航功能
 */
class CodeTableNaviFragment : BaseNavFragment<FragmentCodeTableNaviBinding, EmptyViewModel>() {

    /**
     * 最近一次的导航信息，供定时任务使用
     */
    private var cacheNaviInfo: NaviInfo? = null

    /** View 已绘制完成，可安全启动 AMapNavi */
    private var naviViewLoaded = false

    /** 等待 View 就绪后执行的导航模式 */
    private var pendingEmulator: Boolean? = null

    companion object {
        const val FRAGMENT_TAG = "CodeTableNaviFragment"
        /**
         * Handler message id for the resend timer; only uiHandlerMessage acts on it.
         */
        private const val MSG_WHAT_NAVI_INFO_UPDATE = 1
        /**
         * Delay in milliseconds, used both for the first resend after an update and for every
         * later repeat.
         */
        private const val UPDATE_TIME = 2000L

        fun newInstance() = CodeTableNaviFragment()
    }

    /**
     * Returns the same string as FRAGMENT_TAG.
     */
    override fun getTAG(): String = "CodeTableNaviFragment"

    override fun getLayoutId(): Int = R.layout.fragment_code_table_navi

    override fun getViewModel(): EmptyViewModel = ViewModelProvider(this).get(EmptyViewModel::class.java)

    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 恢复 pending 状态（Configuration Change 后）
        savedInstanceState?.let {
            // The key is written only when a start was pending, so containsKey tells a pending
            // start apart from none; a bare getBoolean would turn a missing key into false, which
            // is a real navigation request.
            if (it.containsKey("pending_navigation_emulator")) {
                pendingEmulator = it.getBoolean("pending_navigation_emulator")
            }
        }

        // 配置导航视图选项
        val naviViewOptions = AMapNaviViewOptions()
        naviViewOptions.isAutoLockCar = true          // 锁定车头方向
        naviViewOptions.setAfterRouteAutoGray(true)    // 路线走过后是否变灰
        naviViewOptions.isCompassEnabled = false       // 指南针
        naviViewOptions.isSettingMenuEnabled = false   // 设置按钮
        naviViewOptions.isRouteListButtonShow = true   // 路线列表按钮是否显示
        naviViewOptions.isAutoChangeZoom = true        // 自动缩放
        naviViewOptions.isLayoutVisible = true         // 显示 AMap 自带导航 UI
        mBinding.amapNaviView.viewOptions = naviViewOptions
    }

    override fun initAMapNaviView(): AMapNaviView {
        return mBinding.amapNaviView
    }

    override fun onNaviViewLoaded() {
        super.onNaviViewLoaded()
        // Configuration Change 期间跳过
        if (activity?.isChangingConfigurations == true) return
        // With no view there is nothing to show a session in, so the flag stays unset and any
        // pending start waits.
        if (view == null) return
        BleLog.i(getTAG(), "onNaviViewLoaded")
        // Set only after both early returns pass, so a load during a configuration change leaves
        // later starts pending.
        naviViewLoaded = true
        // 执行 pending 的导航操作
        pendingEmulator?.let {
            // Cleared before starting so the same request cannot run twice and a later save will
            // not store it again.
            pendingEmulator = null
            doStartNavi(it)
        }
    }

    /**
     * 开始导航
     * @param isEmulator true-模拟导航 false-真实导航
     */
    fun startNavi(isEmulator: Boolean) {
        // Before the view loads only the latest request is kept: calls with true and then false
        // leave false pending.
        if (naviViewLoaded) {
            doStartNavi(isEmulator)
        } else {
            BleLog.i(getTAG(), "NaviView not loaded yet, pending startNavi emulator=$isEmulator")
            pendingEmulator = isEmulator
        }
    }

    private fun doStartNavi(isEmulator: Boolean) {
        // 启动 AMapNavi
        mAMapNavi?.apply {
            setIsNaviTravelView(true)
            setUseInnerVoice(true)
            startGPS()
            startNavi(if (isEmulator) 2 else 1)
            startSpeak()
        }
        mBinding.amapNaviView.setShowMode(1)
    }

    override fun onLocationChange(location: AMapNaviLocation?) {
        // 仅在导航界面可见时打印日志
        if (!isHidden && location != null) {
            // Logs only while the fragment is shown and a location was given.
            BleLog.d(getTAG(), "onLocationChange: ${location.coord.latitude}, ${location.coord.longitude}")
        }
    }

    override fun uiHandlerMessage(msg: Message?) {
        msg?.let {
            when (it.what) {
                // Fires only when no onNaviInfoUpdate came within UPDATE_TIME, since each update
                // removes and reschedules this message. It resends the cached values and then
                // re-arms itself, so it repeats every 2000 ms until onNaviStop or onDestroy
                // removes it; with a null cache it only re-arms.
                MSG_WHAT_NAVI_INFO_UPDATE -> {
                    // 定时重发缓存的导航信息
                    cacheNaviInfo?.let { info ->
                        val naviType = getNaviType(info.iconType)
                        // 设置导航概览信息（剩余距离和时间）
                        routePlanningImpl?.setNaviType(
                            naviType,
                            0,
                            info.curStepRetainDistance, // 当前路段剩余距离
                            info.pathRetainDistance, // 路线总剩余距离
                            info.pathRetainTime // 剩余时间
                        )
                        // 设置导航详情（转向图标和道路名称）
                        routePlanningImpl?.setNaviDetailInfo(
                            1,
                            info.iconType, // 转向图标类型
                            info.nextRoadName // 下一道路名称
                        )
                        // 打印导航信息
                        BleLog.d(getTAG(), "定时任务: type = ${info.iconType}, 当前路段剩余距离: ${info.curStepRetainDistance}, 当前路线剩余距离: ${info.pathRetainDistance}")
                    }
                    // 继续下一次定时任务
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT_NAVI_INFO_UPDATE, UPDATE_TIME)
                }
            }
        }
    }

    /**
     * Removing before sending keeps at most one timer message queued. Example: updates at 0 ms and
     * 500 ms leave one resend due at 2500 ms, then 4500 ms, 6500 ms and so on while no new update
     * comes. A null naviInfo still restarts the timer but clears the cache, so later ticks send
     * nothing.
     */
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        // 移除前一个定时任务
        mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
        // 启动新的定时任务
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_NAVI_INFO_UPDATE, UPDATE_TIME)
        // 缓存当前导航信息
        cacheNaviInfo = naviInfo
        
        naviInfo?.let {
            // Overview and then detail are sent with the same fixed 0 and 1 arguments as the timer
            // path, so a resend matches the last live update.
            val naviType = getNaviType(it.iconType)
            // 设置导航概览信息（剩余距离和时间）
            routePlanningImpl?.setNaviType(
                naviType,
                0,
                it.curStepRetainDistance, // 当前路段剩余距离
                it.pathRetainDistance, // 路线总剩余距离
                it.pathRetainTime // 剩余时间
            )
            // 设置导航详情（转向图标和道路名称）
            routePlanningImpl?.setNaviDetailInfo(
                1,
                it.iconType, // 转向图标类型
                it.nextRoadName // 下一道路名称
            )
            // 打印导航信息
            BleLog.d(getTAG(), "onNaviInfoUpdate: type = ${it.iconType}, 当前路段剩余距离: ${it.curStepRetainDistance}, 当前路线剩余距离: ${it.pathRetainDistance}")
        }
    }

    override fun onReCalculateRouteForYaw() {
        // 偏航时由 SDK 重新规划路线，这里只记录日志
        BleLog.i(getTAG(), "onReCalculateRouteForYaw: 偏航，SDK正在重新规划路线")
    }

    override fun onNaviSetting() {
    }

    override fun onNaviCancel() {
        onNaviStop()
    }

    override fun onEndEmulatorNavi() {
        BleLog.d(getTAG(), "onEndEmulatorNavi")
        onNaviStop()
    }

    override fun onArriveDestination() {
        BleLog.d(getTAG(), "onArriveDestination")
        onNaviStop()
    }

    /**
     * 停止导航
     */
    private fun onNaviStop() {
        // Stops the timer first so no cached info is resent after the session ends.
        mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
        // The SDK calls are skipped when getMAMapNavi returns null, yet the activity is still
        // told. requireActivity throws if the fragment is detached, and the cast needs the host to
        // be CodeTableRoutePlanningActivity.
        mAMapNavi?.apply {
            stopGPS()
            stopNavi()
            stopSpeak()
        }
        // 通知 Activity 导航已停止
        (requireActivity() as CodeTableRoutePlanningActivity).stopNaviNone()
    }

    override fun onDestroy() {
        // Read before super.onDestroy; a configuration change keeps the shared AMapNavi alive for
        // the recreated fragment, any other teardown destroys it.
        val changingConfigurations = activity?.isChangingConfigurations == true
        super.onDestroy()
        // Configuration change 时跳过销毁 AMapNavi
        if (!changingConfigurations) {
            AMapNavi.destroy()
        }
        // Drops any queued resend so the handler does not fire after the fragment is gone.
        mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
    }

    /**
     * 保存 pending 状态到 saveInstanceState，以便 Configuration Change 后恢复
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when no start is pending, which is how initViews tells the two cases
        // apart.
        pendingEmulator?.let {
            outState.putBoolean("pending_navigation_emulator", it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * 将高德转向图标类型转换为设备导航类型
     */
    private fun getNaviType(iconType: Int): Int {
        // Icon types map in pairs to device types 0 to 4: 15 gives 0, 4 gives 1, and any unlisted
        // type such as 1 gives 255.
        return when (iconType) {
            9, 15 -> 0
            2, 4 -> 1
            3, 5 -> 2
            6, 8 -> 3
            7, 19 -> 4
            else -> 255 // 未知
        }
    }

}
