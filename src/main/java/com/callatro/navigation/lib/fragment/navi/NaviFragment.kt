/*
 * Runs the turn-by-turn navigation screen on top of the AMap navigation view. Navigation and
 * location callbacks forward direction, unit, distances and remaining time to routePlanningImpl,
 * and device callbacks from DeviceChangedImpl (gear, light, battery, speed, unit, Bluetooth)
 * update NaviViewModel LiveData and the views. A main-looper handler ticks every second to show
 * the elapsed ride time, which freezes once navigation stops at the destination or the emulator
 * ends. Route points are sampled into rideLatLonPoints at an interval picked from the first
 * planned distance. When the user slides to stop, these points are handed over with the ride's
 * duration and distance. initViews must run before either startNavi, because it creates the
 * handler they post to.
 */
package com.callatro.navigation.lib.fragment.navi

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.callatro.businesslib.ScooterSingleHelper
import com.callatro.businesslib.SkateboardDevice
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.RoutePlanningActivity
import com.callatro.navigation.lib.base.fragment.BaseNavFragment
import com.callatro.navigation.lib.databinding.FragmentNaviBinding
import com.callatro.navigation.lib.impl.DeviceChangedImpl
import com.callatro.navigation.lib.utils.BatteryUtils
import com.callatro.navigation.lib.utils.UnitUtils
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.utils.SP
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class NaviFragment : BaseNavFragment<FragmentNaviBinding, NaviViewModel>(), DeviceChangedImpl {
    /**
     * Full heights of the operation panel and the battery panel, used as the expanded end of the
     * collapse animation; they stay 0 until the measurement posted in initData has run.
     */
    private var middleViewHeight: Int = 0
    private var batteryViewHeight: Int = 0
    /**
     * isPlayAnim blocks a second toggle while one is running. isMiddleViewVisible flips only when
     * the animation ends, so initAnimator and rotateToggleButton both read the state from before
     * the click.
     */
    private var isPlayAnim = false
    private var isMiddleViewVisible = true
    private lateinit var myHandler: MyHandler
    /**
     * lastTime 0 means the clock has no baseline yet. timeConsuming is the elapsed milliseconds
     * since lastTime and is sent as the ride duration when stopping.
     */
    private var lastTime: Long = 0L
    private var timeConsuming: Long = 0L
    private var arrivedDestination = false//是否已经到达目的地
    override fun getTAG() = "NaviFragment"
    private var endLatLonPoint: NaviLatLng? = null
    /**
     * Zero means not yet captured, so the first NaviInfo with a path sets it and the sampling
     * interval together.
     */
    private var totalDistance: Int = 0 //保存的最初路线规划时候剩余的总距离
    private val rideLatLonPoints = arrayListOf<NaviLatLng>()
    /**
     * Metres covered since the last stored point. recordNaviPoint compares it with
     * recordPointDistance.
     */
    private var recordDistance: Int = 0
    private var rideDistance = 0 //每次骑行总距离
    private var recordPointDistance: Int = 0 //每隔多少米记录一次点
    override fun getLayoutId() = R.layout.fragment_navi
    override fun getViewModel(): NaviViewModel {
        // The ViewModel is scoped to this fragment, so it lasts as long as this fragment does.
        return ViewModelProvider(this)[NaviViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        myHandler = MyHandler(this)
        //设置导航界面显示模式
        mBinding.amapNaviView.setShowMode(1)
        //获取一个配置界面的设置对象
        val naviViewOptions: AMapNaviViewOptions = AMapNaviViewOptions()
        //设置是否锁车
        naviViewOptions.isAutoLockCar = true
        //设置走过的路线是否变灰
        naviViewOptions.isAfterRouteAutoGray = true
        //设置是否显示指南针
        naviViewOptions.isCompassEnabled = false
        //设置是否显示设置按钮
        naviViewOptions.isSettingMenuEnabled = false
        //设置是否显示路线列表按钮
        naviViewOptions.isRouteListButtonShow = false
        //设置是否自动改变缩放级别
        naviViewOptions.isAutoChangeZoom = true
        mBinding.amapNaviView.viewOptions = naviViewOptions

        //设置字体"Oswald-Regular.ttf".
        val typeface = Typeface.createFromAsset(
            requireActivity().assets, "Oswald-Regular.ttf"
        )
        // createFromAsset throws if the font file is missing from the assets, so this must match a
        // bundled asset.
        mBinding.apply {
            layoutNaviDistance.tvNaviInfoValue.typeface = typeface
            layoutNaviSpeed.tvNaviInfoValue.typeface = typeface
            layoutNaviTime.tvNaviInfoValue.typeface = typeface
            tvNaviGear.typeface = typeface
            tvBattery.typeface = typeface
        }


    }

    //底部按钮伸缩
    private fun toggleMiddleView() {
        if (isPlayAnim) return
        isPlayAnim = true
        // Both panels animate in the same direction. Only the first animator flips the state,
        // which is enough because both last 300 ms and run together.
        val animator: ValueAnimator = initAnimator(mBinding.clNaviOperate, middleViewHeight)
        val batteryAnimator: ValueAnimator = initAnimator(mBinding.clBattery, batteryViewHeight)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                isPlayAnim = false
                isMiddleViewVisible = !isMiddleViewVisible
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        val animSet = AnimatorSet()
        animSet.playTogether(animator, batteryAnimator)
        animSet.start()
    }


    //设置底部中间按钮伸缩效果
    private fun initAnimator(view: View, viewHeight: Int): ValueAnimator {
        //初始化动画
        val animator = ValueAnimator.ofInt(
            if (isMiddleViewVisible) viewHeight else 0,
            if (isMiddleViewVisible) 0 else viewHeight
        )
        // Example: visible panel with height 120 animates 120→0 over 300 ms. The reverse runs
        // 0→120.
        animator.duration = 300  // 动画时长
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            Log.e(getTAG(), "addUpdateListener: $value")
            // 更新高度
            view.layoutParams.height = value
            // Setting layoutParams again makes the view request a new layout, so the changed
            // height takes effect on every frame.
            view.layoutParams = view.layoutParams
            // At 0 the view becomes GONE, so a collapsed panel takes no space. Any other value
            // shows it.
            view.visibility = if (value == 0) View.GONE else View.VISIBLE
        }
        return animator
    }

    //底部按钮伸缩动画
    private fun rotateToggleButton() {
        // 目标旋转角度
        val rotation = if (isMiddleViewVisible) 180f else 0f
        // 更新按钮旋转角度
        val animator = ObjectAnimator.ofFloat(
            mBinding.ivNaviExpand,
            "rotation",
            mBinding.ivNaviExpand.rotation,
            rotation
        )
        // Rotates to 180 when the panel is about to collapse and back to 0 when it expands,
        // starting from the current angle.
        animator.duration = 300
        animator.start()
    }

    override fun initData() {
        // The stored device id decides whether the gear and light controls are shown at all.
        val currentDeviceId = SP.getInstance().currentDeviceId
        //不支持换挡
        if (!ScooterSingleHelper.getInstance().isSupportGearMode(currentDeviceId)) {
            mBinding.tvNaviGear.visibility = View.GONE
        }
        //不支持灯光
        if (!ScooterSingleHelper.getInstance().isSupportLight(currentDeviceId)) {
            mBinding.ivNaviLight.visibility = View.GONE
        }
        mBinding.apply {
            //滑动到底停止导航
            sliderStopNavi.setCallback {
                stopNaviBySelf()
            }
            //设置底部按钮伸缩效果的高度
            mViewModel.doDelay {
                // measuredHeight is 0 before the views are measured, so the heights are read
                // inside the mViewModel.doDelay callback rather than right away.
                middleViewHeight = clNaviOperate.measuredHeight
                batteryViewHeight = clBattery.measuredHeight
            }
            //底部按钮伸缩点击事件
            clNaviMiddle.setOnClickListener {
                toggleMiddleView()
                rotateToggleButton()
            }
            //灯光开关点击事件
            ivNaviLight.setOnClickListener {
                // A missing value counts as off, so the first tap turns the light on. The new
                // state goes to the device through routePlanningImpl.
                mViewModel.lightOn.value = !(mViewModel.lightOn.value ?: false)
                routePlanningImpl?.lightOn(mViewModel.lightOn.value ?: false)
            }
            //换挡
            tvNaviGear.setOnClickListener {
                // Cycles through gearArr. With [1,2,3] and index 2, (2+1)%3 = 0 selects gear 1.
                // gearArr must be non-empty, as filled by setSupportGear, or the modulo divides by
                // zero.
                mViewModel.currentGearIndex = (mViewModel.currentGearIndex + 1) % mViewModel.gearArr.size
                val gear = mViewModel.gearArr[mViewModel.currentGearIndex]
                mViewModel.gear.value = gear
                // Example: gear 2 sets the emulator speed to 20.
                routePlanningImpl?.switchGear(gear)
                //设置模拟器速度
                mAMapNavi?.setEmulatorNaviSpeed(gear * 10)
            }

            // Tapping the Bluetooth status banner starts a new scan through the hosting
            // RoutePlanningActivity, which this cast requires.
            consNaviBleStatus.setOnClickListener {
                //点击蓝牙连接状态 重连
                (requireActivity() as RoutePlanningActivity).scanDevice(0, true)
            }
        }
        mViewModel.timeStr.value = getString(R.string.navi_ride_times)

    }


    /**
     * 主动停止导航
     */
    private fun stopNaviBySelf() {
        //距离不大于0.2时 不让停止骑行记录
        if (mViewModel.currentDistance.value!! > 0.2) {
            // Duration goes out in whole seconds and distance truncated to an int. For example,
            // 95,400 ms gives 95.
            routePlanningImpl?.stopNavi(
                (timeConsuming / 1000).toInt(),
                mViewModel.currentDistance.value!!.toInt(),
                rideLatLonPoints
            )
        } else {
            // At or below the threshold, the user must confirm ending without a record.
            noDistanceTip()
        }
    }

    /**
     * OK ends the ride without submitting it. Cancel restarts the slider so the user can slide
     * again.
     */
    private fun noDistanceTip() {
        HintDataDialogFragment.newInstance()
            .setTitle(getString(com.normevik.modulebase.R.string.warm_reminder_title))
            .setContent(getString(com.callatro.businesslib.R.string.electric_scooter_less_200), true, 0)
            .setOk(
                resources.getString(com.normevik.modulebase.R.string.ok_bt), 0
            ).setCancel(
                resources.getString(com.normevik.modulebase.R.string.cancel_bt),
                resources.getColor(com.normevik.modulebase.R.color.publicWarningRed)
            ).setOnDialogListener(object :
                HintDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(v: View) {
                    ///直接结束骑行
                    (requireActivity() as RoutePlanningActivity).stopNaviNone()
                }

                override fun tvCancelListener(v: View) {
                    mBinding.sliderStopNavi.reStart()
                }
            }).show(requireActivity().supportFragmentManager)
    }


    override fun initAMapNaviView(): AMapNaviView {
        return mBinding.amapNaviView
    }

    /**
     * Hiding stops GPS, navigation and voice and clears the clock. Showing only resumes voice and
     * GPS, so navigation itself restarts through startNavi.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mAMapNavi?.let {
                it.stopGPS()
                it.stopNavi()
                it.stopSpeak()
            }
            reset()
        } else {
            mAMapNavi?.apply {
                startSpeak()
                startGPS()
            }
        }
    }

    /**
     * 切换界面时间 重置时间
     */
    private fun reset() {
        // With lastTime back at 0, the next refreshTime sets a new baseline instead of counting on
        // from the old ride.
        lastTime = 0
        mViewModel.times.value = "00:00:00"
        arrivedDestination = false
    }

    /**
     * 开始正式导航
     */
    fun startNavi() {
        //GPS导航
        mAMapNavi?.startNavi(1)
        // The emulator speed follows the current gear and falls back to 10 when no gear is known
        // yet.
        mAMapNavi?.setEmulatorNaviSpeed(mViewModel.gear.value ?: 10)
        // The first tick is posted one second out. MyHandler then keeps re-posting it.
        myHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000)
    }


    /**
     * 开始正式导航
     * @param isEmulator true 模拟导航
     */
    fun startNavi(isEmulator: Boolean) {
        mAMapNavi?.let {
            //模拟导航为2 GPS导航为1
            it.startNavi(if (isEmulator) 2 else 1)
        }
        // The navigation view's own layout is shown only in emulator mode.
        mBinding.amapNaviView.viewOptions.isLayoutVisible = isEmulator
        myHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000)
    }

    /**
     * 是否是模拟器模式
     */
    private fun getEmulatorMode(): Boolean {
        // Emulator mode is detected from naviType 2, the value the emulator start passes.
        return mAMapNavi != null && mAMapNavi!!.naviType == 2
    }


    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {
        // Fixes are ignored while the fragment is hidden. The latest coordinate is kept so
        // onNaviStop can append it as the final point.
        if (!isHidden && aMapNaviLocation != null) {
            endLatLonPoint = aMapNaviLocation.coord
           recordNaviPoint(aMapNaviLocation)
        }
    }


    /**
     * 刷新时间
     */
    fun refreshTime(serverTime: Long) {
        // The first tick only sets the baseline. Example: with lastTime 1,000,000 and serverTime
        // 1,065,000, the elapsed time is 65,000 ms and shows "00:01:05".
        if (lastTime == 0L) {
            lastTime = serverTime
            return
        }
        // After arrival, both the shown time and timeConsuming stay at their last values.
        if (!arrivedDestination) {
            timeConsuming = serverTime - lastTime
            mViewModel.times.value = formatDuration(timeConsuming)
        }
    }

    override fun onNaviInfoUpdate(aMapNaviInfo: NaviInfo?) {
        // The first update fixes totalDistance. Later updates in emulator mode derive the ridden
        // distance as totalDistance minus pathRetainDistance. recordDistance subtracts the metres
        // already covered by stored points (point count × interval).
        if (aMapNaviInfo != null) {
            //保存第一次
            if (totalDistance == 0) {
                // Example: 12,000 m planned gives a 50 m interval. Later, 11,380 m remaining means
                // 620 m ridden, and with 12 points stored recordDistance is 620 - 600 = 20.
                totalDistance = aMapNaviInfo.pathRetainDistance
                //计算骑行时 记录点集合的时 采取 10 50 100米的记录点
                recordPointDistance = getTwoPointDistance(totalDistance)
            } else {
                //模拟导航时自己计算骑行距离
                if (getEmulatorMode()) {
                    //当前总距离
                    rideDistance = totalDistance - aMapNaviInfo.pathRetainDistance
                    //记录里程
                    recordDistance = totalDistance - aMapNaviInfo.pathRetainDistance - rideLatLonPoints.size * recordPointDistance
                }
            }
            var currentNavigationDistance: Int
            var currentPathRetainDistance: Int
            var unitStr: Int = 0
            // Whole kilometres are sent only when the step has at least 1000 m left and the device
            // is not smart-electric. Example: step 2,750 m and path 8,400 m send 2 and 8 with unit
            // 1. Otherwise both go in metres with unit 0.
            if (aMapNaviInfo.curStepRetainDistance >= 1000 && SkateboardDevice.getInstance().isSmartElectric == false) {
                currentNavigationDistance = aMapNaviInfo.curStepRetainDistance / 1000
                currentPathRetainDistance = aMapNaviInfo.pathRetainDistance / 1000
                unitStr = 1
            } else {
                currentNavigationDistance = aMapNaviInfo.curStepRetainDistance
                currentPathRetainDistance = aMapNaviInfo.pathRetainDistance
            }


            //蓝牙图标
            routePlanningImpl?.setNaviType(
                getNaviType(aMapNaviInfo.iconType),
                unitStr,
                currentNavigationDistance,
                currentPathRetainDistance,
                aMapNaviInfo.pathRetainTime, //单位s
            )//方向

            // The raw iconType and next road name are sent separately from the mapped code that
            // setNaviType receives.
            routePlanningImpl?.setNaviDetailInfo(1, aMapNaviInfo.iconType, aMapNaviInfo.nextRoadName)
        }


    }

    /**
     * 记录导航点
     * 记录点集合
     */
    private fun recordNaviPoint(aMapNaviLocation: AMapNaviLocation) {
        // Reaching the interval stores the current coordinate. The next emulator update recomputes
        // recordDistance from the point count.
        if (recordDistance >= recordPointDistance) {
            recordDistance = 0
            rideLatLonPoints.add(aMapNaviLocation.coord)
        }
    }


    override fun onNaviSetting() {

    }

    /**
     * Cancelling from the navigation view goes through the same distance check as the slider.
     */
    override fun onNaviCancel() {
        stopNaviBySelf()
    }


    /**
     * Emulator end and real arrival share onNaviStop.
     */
    override fun onEndEmulatorNavi() {
        Log.i(getTAG(), "onEndEmulatorNavi")
        //模拟导航结束
        onNaviStop()
    }


    override fun onArriveDestination() {
        //到达目的地
        Log.i(getTAG(), "onArriveDestination")
        onNaviStop()
    }


    //导航停止
    private fun onNaviStop() {
        // Appends the last known fix so the recorded points end where navigation stopped.
        if (endLatLonPoint!=null){
            rideLatLonPoints.add(endLatLonPoint!!)
        }
        Log.i(getTAG(), "onNaviStop: $rideLatLonPoints")
        // Freezes the ride clock in refreshTime, although the handler keeps ticking.
        arrivedDestination = true
        mAMapNavi?.let {
            it.stopGPS()
            it.stopNavi()
        }
        // Sends zero for the mapped direction, the unit, both distances and the time, using the
        // same call shape as onNaviInfoUpdate.
        routePlanningImpl?.setNaviType(
            0,
            0,
            0,
            0, 0
        )
    }


    override fun onDestroy() {
        // The ride clock's tick loop ends with the fragment.
        if (::myHandler.isInitialized) myHandler.removeMessages(UPDATE_TIME)
        super.onDestroy()
    }

    /**
     * Posts run on the main looper, so refreshTime touches the ViewModel on the UI thread.
     * removeMessages drops any extra pending tick, so calling startNavi twice still ticks once a
     * second. The handler holds the fragment only weakly, and onDestroy removes its pending tick.
     */
    class MyHandler(fragment: NaviFragment) : Handler(Looper.getMainLooper()) {
        private val mWeakReference: WeakReference<NaviFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            // If the reference is cleared, nothing is re-posted and the tick loop ends.
            val fragment = mWeakReference.get()
            fragment?.let {
                when (msg.what) {
                    UPDATE_TIME -> {
                        it.refreshTime(System.currentTimeMillis())
                        removeMessages(UPDATE_TIME)
                        sendEmptyMessageDelayed(UPDATE_TIME, 1000)
                    }

                }
            }

        }
    }


    /**
     * 将毫秒转换成时分秒
     */
    private fun formatDuration(milliseconds: Long): String {
        // Example: 3,725,000 ms is 3,725 s, which gives 1 h, 62 % 60 = 2 min and 5 s, shown as
        // "01:02:05". Hours do not wrap, so 100 hours shows as "100:…".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        val hours = TimeUnit.SECONDS.toHours(seconds)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }


    /**
     * Replaces the gear list with the inclusive range, so start 1 and max 3 gives [1,2,3]. If
     * gearStart is above maxGear, the list is left empty.
     */
    override fun setSupportGear(maxGear: Int, gearStart: Int) {
        mViewModel.gearArr.clear()
        mViewModel.gearArr.addAll((gearStart..maxGear).toList())

    }

    /**
     * Restores the light icon that setIconUnEnable dimmed and disabled, then picks its drawable by
     * state.
     */
    override fun setLightState(lightStatus: Boolean) {
        mViewModel.lightOn.value = lightStatus
        mBinding.ivNaviLight.isEnabled = true
        mBinding.ivNaviLight.alpha =1f
        if (lightStatus) mBinding.ivNaviLight.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.mipmap.electric_scooter_light_o
            )
        )
        else mBinding.ivNaviLight.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.mipmap.electric_scooter_light_on
            )
        )
    }

    /**
     * Disables and dims the light and gear controls to 0.1. setLightState and setCurrentGear each
     * bring their own control back to full opacity.
     */
    fun setIconUnEnable(){
        mBinding.ivNaviLight.isEnabled = false
        mBinding.tvNaviGear.isEnabled = false
        mBinding.ivNaviLight.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.mipmap.electric_scooter_light_o
            )
        )
        mBinding.ivNaviLight.alpha =0.1f
        mBinding.tvNaviGear.alpha =0.1f
    }

    override fun setCurrentGear(currentGear: Int) {
        mBinding.tvNaviGear.isEnabled = true
        mBinding.tvNaviGear.alpha = 1f
        mViewModel.gear.value = currentGear

    }

    /**
     * currentDistance feeds the 0.2 check in stopNaviBySelf.
     */
    override fun setRideDistance(rideDistance: Float) {
        mViewModel.distance.value = rideDistance.toString()
        mViewModel.currentDistance.value = rideDistance
    }

    /**
     * The icon and the tint colour both come from the same battery value through BatteryUtils.
     */
    override fun setBattery(battery: Int) {
        mViewModel.battery.value = battery
        mViewModel.batteryIcon.value= BatteryUtils.getBatteryIcon(battery)
        mBinding.ivBattery.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                BatteryUtils.getBatteryTintColor(battery)
            )
        )
    }

    override fun setCurrentSpeed(speed: Float) {
        mViewModel.speed.value = speed.toString()
    }

    override fun bleStatus(bleStatus: Boolean) {
        // The banner is visible only while the device is disconnected.
        mBinding.consNaviBleStatus.visibility = if (bleStatus) View.GONE else View.VISIBLE
    }

    override fun setCurrentUnit(unitType: Int) {
        // Labels append the unit in full-width parentheses.
        mViewModel.speedStr.value = getString(R.string.navi_current) + "（" + UnitUtils.getUnitSpeedStr(unitType) + "）"
        mViewModel.distanceStr.value = getString(R.string.navi_distance_ride) + "（" + UnitUtils.getUnitStr(unitType) + "）"
    }

    /**
     * 刷新链接倒计时
     */
    fun reFreshCountDown(connectTimeOutS: Int) {
        // The banner ignores taps while counting down. Example: 8 shows the connecting text
        // followed by "(8S)".
        mBinding.consNaviBleStatus.isClickable = false
        mBinding.tvNaviBleStatus.text = "${getString(R.string.navi_connecting)}($connectTimeOutS" + "S)"
        mBinding.consNaviBleStatus.visibility = View.VISIBLE
    }

    fun connectTimeOut() {
        // Makes the banner tappable again, so a tap starts a new scan.
        mBinding.consNaviBleStatus.isClickable = true
        mBinding.tvNaviBleStatus.text = getString(R.string.navi_connect_failed)
    }


    /**
     * 转化蓝牙类型
     */
    private fun getNaviType(icon: Int): Int {
        // Maps iconType pairs to codes 1–4 and both 9 and 15 to 0. Any other value becomes 255.
        return when (icon) {
            2, 4 -> 1
            3, 5 -> 2
            6, 8 -> 3
            7, 19 -> 4
            9 -> 0
            15 -> 0
            else -> 255

        }
    }

    companion object {
        const val RECORD_POINT_DISTANCE_10 = 10
        const val RECORD_POINT_DISTANCE_50 = 50
        const val RECORD_POINT_DISTANCE_100 = 100
        const val FRAGMENT_TAG = "NaviFragment"
        /**
         * Message id for the handler's one-second time tick.
         */
        const val UPDATE_TIME = 101
        fun newInstance() = NaviFragment()

    }


    //添加记录点
    private fun getTwoPointDistance(totalDistance: Int): Int {
        // Picks the sampling interval: 9,999 m gives 10, 10,000 to 50,000 m gives 50, and anything
        // larger or negative gives 100.
        return when {
            totalDistance in 0..9999 -> RECORD_POINT_DISTANCE_10
            totalDistance in 10000..50000 -> RECORD_POINT_DISTANCE_50
            else -> RECORD_POINT_DISTANCE_100
        }
    }


}
