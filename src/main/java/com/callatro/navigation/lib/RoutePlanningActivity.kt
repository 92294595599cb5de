/*
 * Hosts the destination search, route planning and turn-by-turn navigation screens for a connected
 * scooter, swapping one fragment at a time in a single container. Typing in the destination box
 * moves between the history and search fragments; choosing a place plans a route from the last
 * location fix; starting navigation shows the navigation fragment and turns on navigation mode on
 * the device. BLE callbacks track the scooter connection, pass device status to whichever fragment
 * implements DeviceChangedImpl, and send navigation data back to the device. A main-thread handler
 * runs a 30-second reconnect countdown shown by the navigation fragment. Stopping navigation opens
 * the ride record screen and closes this activity.
 */
package com.callatro.navigation.lib

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.NaviLatLng
import com.callatro.businesslib.ScooterSingleHelper
import com.callatro.businesslib.SkateboardDevice
import com.callatro.navigation.lib.base.BaseBleBindingActivity
import com.callatro.navigation.lib.base.fragment.BaseBindingFragment
import com.callatro.navigation.lib.databinding.ActivityRoutePlanningBinding
import com.callatro.navigation.lib.fragment.history.HistoryFragment
import com.callatro.navigation.lib.fragment.navi.NaviFragment
import com.callatro.navigation.lib.fragment.planning.RoutePlanningFragment
import com.callatro.navigation.lib.fragment.search.SearchFragment
import com.callatro.navigation.lib.impl.DeviceChangedImpl
import com.callatro.navigation.lib.impl.RoutePlanningImpl
import com.callatro.navigation.lib.utils.NaviHelper
import com.callatro.navigation.lib.utils.ROUTE_TYPE_DRIVE
import com.callatro.navigation.lib.utils.ROUTE_TYPE_RIDE
import com.callatro.navigation.lib.utils.hideSoftInput
import com.solretro.lib.mapprovider.PoiSearchLocation
import com.solretro.modulepermission.permission.CheckBackgroundLocationPermissionUtils
import com.solretro.modulepermission.permission.OnPermissionListener
import com.normevik.bluetoothlib.AILinkBleManager
import com.normevik.bluetoothlib.bean.BleValueBean
import com.normevik.bluetoothlib.listener.OnCallbackBle
import com.normevik.greendaolib.bean.ScooterNaviInfoData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil
import java.lang.ref.WeakReference
import kotlin.math.roundToLong

/**
 * Acts as the callback target for its fragments through RoutePlanningImpl, for BLE scan and
 * connection events through OnCallbackBle, and for parsed scooter status through
 * SkateboardDevice.onNotifyDataMap.
 */
class RoutePlanningActivity :
    BaseBleBindingActivity<ActivityRoutePlanningBinding, RoutePlanningViewModel>(), RoutePlanningImpl,
    OnCallbackBle, SkateboardDevice.onNotifyDataMap {

    /**
     * Set on a successful scan match or handshake; cleared when a scan starts, a scan times out or
     * the device disconnects.
     */
    private var isConnect = false
    private lateinit var mAMapLocationClient: AMapLocationClient
    private lateinit var mAMapLocationListener: AMapLocationListener
    /**
     * The fragment now in fl_container; the casts that follow switchFragment rely on it being
     * updated synchronously.
     */
    private var mCurrentFragment: BaseBindingFragment<*, *>? = null
    /**
     * Start and end of the last planned route, kept so refreshRoutePlanning can plan it again when
     * the route type changes.
     */
    private var mStartLatitude = 0.0
    private var mStartLongitude = 0.0
    private var mEndLatitude = 0.0
    private var mEndLongitude = 0.0
    /**
     * Passed to doRouteSearch; starts at 0 until the ride or drive toggle is tapped.
     */
    private var mRouteType = 0
    private var mEndName = ""

    override fun getLayoutId(): Int = R.layout.activity_route_planning

    override fun getViewModel(): RoutePlanningViewModel =
        ViewModelProvider(this)[RoutePlanningViewModel::class.java]

    /**
     * Shows the history fragment first. The ride and drive toggles appear only when the device's
     * support config allows motor-vehicle navigation, and a null device is looked up with id -1.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        AMapNavi.getInstance(this).setIsNaviTravelView(true)
        switchFragment(historyFragment())
        mBinding.apply {
            if (ScooterSingleHelper.getInstance().getSupportConfig(mDevice?.deviceId ?: -1L)
                    .isSupportMotorVehicleNavigation
            ) {
                tvRouteDrive.visibility = View.VISIBLE
                tvRouteRide.visibility = View.VISIBLE
            } else {
                tvRouteDrive.visibility = View.GONE
                tvRouteRide.visibility = View.GONE

            }
        }
        initEvents()
        ScreenUtil.setMarginTop(mBinding.ivBack)
        ScreenUtil.setMarginTop(mBinding.clHeader)
        // Created here, so scanDevice and the BLE callbacks that use myHandler must not run before
        // initViews.
        myHandler = MyHandler(this)
        countDown = 30
    }

    private fun initEvents() {
        mBinding.apply {
            ivBack.setOnClickListener { onBackPressed() }
            // Each toggle stores its route type, highlights itself, un-highlights the other, and
            // re-plans only if a route is on screen.
            tvRouteRide.setOnClickListener {
                L.i("非机动车")
                mRouteType = ROUTE_TYPE_RIDE
                tvRouteRide.setTextColor(
                    ContextCompat.getColor(
                        this@RoutePlanningActivity,
                        com.normevik.modulebase.R.color.public_white
                    )
                )
                tvRouteRide.setBackgroundResource(R.drawable.bg_solid_3880f6_corners_30)
                tvRouteDrive.setTextColor(
                    ContextCompat.getColor(
                        this@RoutePlanningActivity,
                        R.color.color_3880f6
                    )
                )
                tvRouteDrive.setBackgroundResource(R.drawable.bg_solid_ffffff_stroke_3880f6_corners_12)
                refreshRoutePlanning()
            }
            tvRouteDrive.setOnClickListener {
                L.i("机动车")
                mRouteType = ROUTE_TYPE_DRIVE
                tvRouteDrive.setTextColor(
                    ContextCompat.getColor(
                        this@RoutePlanningActivity,
                        com.normevik.modulebase.R.color.public_white
                    )
                )
                tvRouteDrive.setBackgroundResource(R.drawable.bg_solid_3880f6_corners_30)
                tvRouteRide.setTextColor(
                    ContextCompat.getColor(
                        this@RoutePlanningActivity,
                        R.color.color_3880f6
                    )
                )
                tvRouteRide.setBackgroundResource(R.drawable.bg_solid_ffffff_stroke_3880f6_corners_12)
                refreshRoutePlanning()
            }
            etDestination.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // An empty or blank query goes back to history. Any other text shows the
                    // search fragment and starts a search near the last fix, whose fields are null
                    // before the first fix arrives. Programmatic setText in setEditValue also
                    // triggers this.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val value = s?.toString()?.trim()
                        if (value.isNullOrEmpty()) {
                            switchFragment(historyFragment())
                        } else {
                            switchFragment(searchFragment())
                            (mCurrentFragment as? SearchFragment)?.doSearch(
                                value,
                                PoiSearchLocation(myLocation?.latitude, myLocation?.longitude, myLocation?.city),
                                appUserId
                            )
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                // Focusing the box while a route is shown returns to search. Losing focus does
                // nothing.
                setOnFocusChangeListener { _, hasFocus ->
                    if (mCurrentFragment is RoutePlanningFragment && hasFocus) {
                        switchFragment(searchFragment())
                    }
                }
            }
        }
    }

    /**
     * Each factory reuses the fragment already registered under its tag, so its state survives
     * switching; a new instance is made only when none is attached.
     */
    private fun historyFragment(): HistoryFragment =
        supportFragmentManager.findFragmentByTag("HistoryFragment") as? HistoryFragment
            ?: HistoryFragment.newInstance()

    private fun searchFragment(): SearchFragment =
        supportFragmentManager.findFragmentByTag("SearchFragment") as? SearchFragment
            ?: SearchFragment.newInstance()

    private fun routePlanningFragment(): RoutePlanningFragment =
        supportFragmentManager.findFragmentByTag("RoutePlanningFragment") as? RoutePlanningFragment
            ?: RoutePlanningFragment.newInstance()

    private fun naviFragment(): NaviFragment =
        supportFragmentManager.findFragmentByTag("NaviFragment") as? NaviFragment
            ?: NaviFragment.newInstance()

    /**
     * The transaction runs only when the target differs from the current fragment or is detached,
     * so repeated calls for the same screen do nothing. commitNow makes the fragment attached
     * before the method returns.
     */
    private fun switchFragment(fragment: BaseBindingFragment<*, *>) {
        val tag = fragment.getTAG()
        val manager = supportFragmentManager
        val target = manager.findFragmentByTag(tag) as? BaseBindingFragment<*, *> ?: fragment
        if (target != mCurrentFragment || !target.isAdded) {
            manager.beginTransaction()
                .replace(R.id.fl_container, target, tag)
                .commitNow()
            mCurrentFragment = target
            if (target is HistoryFragment) {
                // The history refresh is posted so it runs after the view is laid out, and only if
                // the fragment is still attached.
                mBinding.root.post {
                    (supportFragmentManager.findFragmentByTag("HistoryFragment") as? HistoryFragment)?.let {
                        if (it.isAdded) it.reFreshData()
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        initMyLocation()
        // Starts a one-shot location fix, then schedules a scan 500 ms later without the
        // countdown.
        scanDevice(500, false)
    }

    private val appUserId by lazy { SP.getInstance().getAppUserId() }

    override fun switchSearch() {
        switchFragment(searchFragment())
    }

    /**
     * After the delay it resets the countdown to 30 and optionally restarts the tick chain; it
     * asks for permissions, which leads to scanning, only when a bound device exists.
     */
    fun scanDevice(time: Long = 1000, showCountDown: Boolean) {
        mViewModel.doDelay(time) {
            countDown = 30
            if (showCountDown) {
                myHandler.removeMessages(1)
                myHandler.sendEmptyMessage(1)
            }
            if (isExistDevice) {
                initPermissions()
            }
        }
    }

    override fun onStartScan() {
        isConnect = false
    }

    /**
     * A scan result whose mac matches while no BLE device is held starts a connection. Once the
     * manager already holds the device, any result stops the scan and marks the link as connected.
     */
    override fun onScanning(data: BleValueBean) {
        val ailinkBleDevice = AILinkBleManager.getInstance().getBleDevice(mMac)
        if (data.mac == mMac && null == ailinkBleDevice) {
            connectBle(data)
        } else if (null != ailinkBleDevice) {
            stopScanBle()
            getImplDeviceChanged()?.bleStatus(true)
            isConnect = true
            SkateboardDevice.getInstance()?.let { device ->
                device.isConnect = true
                device.setOnNotifyDataMap(this)
            }
        }
    }

    /**
     * Retries by rescheduling a scan after the delay the error reports.
     */
    override fun onScanErr(type: Int, time: Long) {
        super.onScanErr(type, time)
        scanDevice(time, false)
    }

    /**
     * Skips scanning and connects directly to the stored device from its saved mac, type, vid and
     * pid.
     */
    override fun onScanTimeOut() {
        if (isExistDevice) {
            isConnect = false
            mDevice?.let { connectBle(BleValueBean(it.mac, it.type, it.vid, it.pid)) }
        }
    }

    /**
     * Asks the user to turn Bluetooth on and greys out the navigation icons.
     */
    override fun bleClose() {
        requestOpenBle()
        (mCurrentFragment as? NaviFragment)?.let { if (it.isAdded) it.setIconUnEnable() }
    }

    override fun bleOpen() {
        scanDevice(0, false)
    }

    /**
     * Registers for BLE callbacks before scanning, once the BLE service is ready.
     */
    override fun onServiceSuccess() {
        AILinkBleManager.getInstance()?.setOnCallbackBle(this@RoutePlanningActivity)
        scanDevice(showCountDown = false)
    }

    /**
     * Binds the scooter helper to the discovered device and routes its parsed status back here.
     */
    override fun onServicesDiscovered(mac: String?) {
        AILinkBleManager.getInstance()?.apply {
            SkateboardDevice.init(getBleDevice(mac))
            SkateboardDevice.getInstance()?.setOnNotifyDataMap(this@RoutePlanningActivity)
        }
    }

    /**
     * Cleared on disconnect, so the next successful handshake sends navigation mode to the device
     * again before setting it back to true.
     */
    private var isOnServicesDiscover = true

    /**
     * A successful handshake stops the countdown, resets it to 30 and reports the link as up.
     */
    override fun onHandShake(isHand: Boolean) {
        super.onHandShake(isHand)
        if (isHand) {
            isConnect = true
            countDown = 30
            myHandler.removeMessages(1)
            getImplDeviceChanged()?.bleStatus(true)
            if (!isOnServicesDiscover) {
                setNaviStatus(true)
                isOnServicesDiscover = true
            }
        }
    }

    /**
     * Only the bound mac matters. The countdown starts only if it has not begun since its last
     * reset to 30, so repeated disconnects do not restart it. All BLE links are then dropped and
     * the navigation icons greyed out.
     */
    override fun onDisConnected(mac: String?, code: Int) {
        if (mac == mMac) {
            isOnServicesDiscover = false
            getImplDeviceChanged()?.bleStatus(false)
            if (countDown == 30) {
                myHandler.removeMessages(1)
                myHandler.sendEmptyMessage(1)
            }
            SkateboardDevice.getInstance()?.isConnect = false
            isConnect = false
            AILinkBleManager.getInstance()?.disconnectAll()
            (mCurrentFragment as? NaviFragment)?.let { if (it.isAdded) it.setIconUnEnable() }
        }
    }

    /**
     * Gear and light values go to the current fragment only when the device supports those
     * features. Distance, battery, speed and unit are always passed on to it.
     */
    override fun deviceStatus(
        lock: Int, battery: Int, currentSpeed: Float, unit: Int, gears: Int, supportGear: Int, gearStart: Int,
        bigLight: Int, distance: Float, time: Int, cruiseSwitchState: Int, cruiseState: Int
    ) {
        if (!isFinishing && !isDestroyed) {
            getImplDeviceChanged()?.let { impl ->
                val device = mDevice
                if (device != null) {
                    if (ScooterSingleHelper.getInstance().isSupportGearMode(device.deviceId)) {
                        impl.setCurrentGear(gears)
                        impl.setSupportGear(supportGear, gearStart)
                    }
                    if (ScooterSingleHelper.getInstance().isSupportLight(device.deviceId)) {
                        impl.setLightState(bigLight == 1)
                    }
                }
                impl.setRideDistance(distance)
                impl.setBattery(battery)
                impl.setCurrentSpeed(currentSpeed)
                impl.setCurrentUnit(unit)
            }
        }
        // Ride stats are kept in the view model whatever fragment is showing. maxSpeed keeps the
        // highest speed reported so far, and these values feed the ride summary in stopNavi.
        mViewModel.time = time
        if (mViewModel.maxSpeed < currentSpeed) {
            mViewModel.maxSpeed = currentSpeed
        }
        mViewModel.distance = distance
        mViewModel.currentUnit = unit
    }

    /**
     * Null unless the current fragment implements DeviceChangedImpl, so device updates reach only
     * fragments that show them.
     */
    private fun getImplDeviceChanged() =
        mCurrentFragment?.takeIf { it is DeviceChangedImpl } as? DeviceChangedImpl

    lateinit var myHandler: MyHandler
    private val countSecond = 1000L
    /**
     * Seconds left before the reconnect attempt is given up; 30 means no countdown is running.
     */
    private var countDown = 30

    /**
     * Each what=1 message is one tick: it decrements countDown and shows it in the navigation
     * fragment, then schedules the next tick 1000 ms later. Starting at 30, the first value shown
     * is 29, and after 30 ticks the fragment gets connectTimeOut and scanning stops. If the
     * navigation fragment is not current and attached, no tick is scheduled and the chain ends.
     */
    inner class MyHandler(activity: RoutePlanningActivity) : Handler(Looper.getMainLooper()) {

        private val mWeakReference: WeakReference<RoutePlanningActivity?>

        init {
            mWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val mActivity = mWeakReference.get()
            mActivity?.run {
                if (msg.what == 1) {
                    myHandler.removeMessages(1)
                    countDown--
                    val currentNaviFragment = mCurrentFragment as? NaviFragment
                    if (null != currentNaviFragment && currentNaviFragment.isAdded) {
                        currentNaviFragment.reFreshCountDown(countDown)
                        if (countDown > 0) {
                            myHandler.sendEmptyMessageDelayed(1, this@RoutePlanningActivity.countSecond)
                        } else {
                            currentNaviFragment.connectTimeOut()
                            stopScanBle()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for a single, most recent fix with address data. stopLocation before startLocation ends
     * any request still running. The result lands in myLocation asynchronously.
     */
    private fun initMyLocation() {
        mAMapLocationClient = AMapLocationClient(this)
        mAMapLocationListener = AMapLocationListener { aMapLocation -> myLocation = aMapLocation }
        mAMapLocationClient.setLocationListener(mAMapLocationListener)
        val option = AMapLocationClientOption().apply {
            setOnceLocation(true)
            setOnceLocationLatest(true)
            //是否返回地址信息（默认返回地址信息）
            isNeedAddress = true
        }
        mAMapLocationClient.setLocationOption(option)
        mAMapLocationClient.stopLocation()
        mAMapLocationClient.startLocation()
    }

    /**
     * Latest fix. It starts null, and route planning is skipped until it is set.
     */
    private var myLocation: AMapLocation? = null

    /**
     * Plans from the current fix and saves the trip to history. It does nothing until a fix has
     * arrived.
     */
    override fun doRoutePlanning(name: String, toLatitude: Double, toLongitude: Double, destinationPlaceId: String?) {
        myLocation?.let {
            doRoutePlanning(
                it.latitude, it.longitude, name, toLatitude, toLongitude,
                true, destinationPlaceId = destinationPlaceId
            )
        }
    }

    /**
     * Re-plans the stored route with isSaveInfo false, so changing route type adds no duplicate
     * history entry.
     */
    private fun refreshRoutePlanning() {
        if (mCurrentFragment is RoutePlanningFragment) {
            doRoutePlanning(mStartLatitude, mStartLongitude, mEndName, mEndLatitude, mEndLongitude, false)
        }
    }

    override fun doRoutePlanning(
        latitude: Double,
        longitude: Double,
        name: String,
        toLatitude: Double,
        toLongitude: Double,
        isSaveInfo: Boolean,
        destinationPlaceId: String?
    ) {
        // setEditValue first fires the TextWatcher, which briefly switches to search and runs a
        // query for the name. Switching to the route fragment right after replaces it.
        myLocation?.let {
            setEditValue(name)
            switchFragment(routePlanningFragment())
            (mCurrentFragment as? RoutePlanningFragment)?.let { fragment ->
                mStartLatitude = latitude
                mStartLongitude = longitude
                mEndLatitude = toLatitude
                mEndLongitude = toLongitude
                mEndName = name
                // The route search takes its start from the current fix and the stored start
                // coordinates from the arguments.
                fragment.doRouteSearch(it.latitude, it.longitude, toLatitude, toLongitude, mRouteType)
            }

            // Saved trips appear in the history fragment, with a fixed start label joined to the
            // destination name as the description.
            if (isSaveInfo) {
                val scooterNaviInfoData = ScooterNaviInfoData()
                scooterNaviInfoData.startLocation = "我的位置"
                scooterNaviInfoData.latitude = latitude
                scooterNaviInfoData.longitude = longitude
                scooterNaviInfoData.endLocation = name
                scooterNaviInfoData.toLatitude = toLatitude
                scooterNaviInfoData.toLongitude = toLongitude
                scooterNaviInfoData.naviDescribe = scooterNaviInfoData.startLocation + name
                DBHelper.getDbScooterNaviInfoHelper().addData(scooterNaviInfoData)
            }
        }
    }

    override fun lightOn(state: Boolean) {
        SkateboardDevice.getInstance()?.setBigLight(if (state) 1 else 0)
    }

    override fun switchGear(gear: Int) {
        SkateboardDevice.getInstance()?.setGearSpeed(gear)
    }

    private fun setNaviStatus(status: Boolean) {
        //设置导航模式
        SkateboardDevice.getInstance()?.setNaviStatus(status)
    }

    override fun setNaviType(type: Int, unit: Int, directionMileage: Int, remainMileage: Int, pathRetainTime: Int) {
        //设置导航类型
        SkateboardDevice.getInstance()?.setNaviType(type, unit, directionMileage, remainMileage, pathRetainTime)
    }

    override fun setNaviDetailInfo(mapType: Int, direction: Int, intersectionName: String) {
        //发送导航数据详情
        SkateboardDevice.getInstance()?.setNaviDetailInfo(mapType, direction, intersectionName)
    }

    /**
     * Starts navigation once background location permission is granted, and also when the
     * permission request fails.
     */
    override fun startNavi(totalMileage: Int) {
        if (CheckBackgroundLocationPermissionUtils.checkPermissionIsOk(this)) {
            realStart()
        } else {
            CheckBackgroundLocationPermissionUtils(this@RoutePlanningActivity).checkPermissions(
                object : OnPermissionListener {
                    override fun onPermissionsSuccess(permissions: Array<String>) {
                        realStart()
                    }

                    override fun onPermissionsFailure(): Boolean {
                        realStart()
                        return true
                    }
                })
        }
    }

    private fun realStart() {
        realStartWithMoni(false)
    }

    /**
     * Navigation mode goes to the device first. The header is hidden, and the device's distance
     * and time counters are cleared so the ride stats start at zero.
     */
    private fun realStartWithMoni(isEmulator: Boolean) {
        //设置导航模式
        setNaviStatus(true)
        mBinding.clRoutePlanningTop.visibility = View.GONE
        switchFragment(naviFragment())
        SkateboardDevice.getInstance()?.clearCurrentDistanceAndTime()
        (mCurrentFragment as? NaviFragment)?.startNavi(isEmulator)
    }

    /**
     * Average speed treats time as seconds: distance 7 over 2700 s is 7 / 0.75 = 9.333, times 10
     * rounds to 93, giving 9.3. Zero time gives 0. The route points are stored in
     * NaviHelper.pointMap under the end time, and that same key is sent as pointListKey so the
     * record screen can find them.
     */
    override fun stopNavi(time: Int, distance: Int, latLngList: List<NaviLatLng>) {
        //设置导航模式
        setNaviStatus(false)
        AMapNavi.destroy()
        mViewModel.theEndTime = System.currentTimeMillis()
        // average speed rounded to one decimal place
        mViewModel.avgSpeed = if (time > 0) {
            (mViewModel.distance / (time / 3600f) * 10).roundToLong() / 10F
        } else 0F
        val latLngs = latLngList.map { LatLng(it.latitude, it.longitude) }
        NaviHelper.pointMap[mViewModel.theEndTime] = latLngs
        ARouter.getInstance().build("/navigation/RideRecordDetailActivity")
            .withInt("time", time).withFloat("maxSpeed", mViewModel.maxSpeed)
            .withFloat("avgSpeed", mViewModel.avgSpeed).withInt("currentUnit", mViewModel.currentUnit)
            .withLong("theEndTime", mViewModel.theEndTime).withFloat("distance", mViewModel.distance)
            .withLong("pointListKey", mViewModel.theEndTime).navigation()
        SkateboardDevice.getInstance()?.apply {
            clearCurrentDistanceAndTime()
        }
        // The device counters are cleared again and the activity closes, so navigation cannot
        // resume here.
        finish()
    }

    @Suppress("unused")
    fun stopNaviNone() {
        //设置导航模式
        setNaviStatus(false)
        // 释放
        AMapNavi.destroy()
        finish()
    }

    /**
     * Focus is cleared before the text is set so the focus listener does not switch screens, and
     * the keyboard is hidden.
     */
    private fun setEditValue(name: String?) {
        mBinding.etDestination.apply {
            clearFocus()
            setText(name)
            hideSoftInput(this@RoutePlanningActivity, this)
        }
    }

    /**
     * A failed route calculation goes back one screen, the same as the back button.
     */
    override fun onCalculateRouteFailure() {
        onBackPressed()
    }

    /**
     * Back is ignored during navigation, goes from the route to search, and from search clears the
     * text and shows history. Only on history does it leave the activity.
     */
    override fun onBackPressed() {
        when (mCurrentFragment) {
            is NaviFragment -> {}
            is RoutePlanningFragment -> {
                switchFragment(searchFragment())
            }

            is SearchFragment -> {
                setEditValue("")
                switchFragment(historyFragment())
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Unregisters the BLE and location callbacks and drops all pending countdown ticks, so no
     * handler message runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        AILinkBleManager.getInstance()?.removeOnCallbackBle(this)
        mAMapLocationClient.unRegisterLocationListener(mAMapLocationListener)
        mAMapLocationClient.onDestroy()
        myHandler.removeMessages(1)
        myHandler.removeCallbacksAndMessages(null)
    }

}
