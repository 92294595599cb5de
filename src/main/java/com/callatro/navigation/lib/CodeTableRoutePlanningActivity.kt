/*
 * Hosts the whole code-table navigation flow in one fragment container, swapping history, search,
 * route-planning and navigation fragments through switchFragment. The map provider preference
 * picks between the AMap and Google pair of planning and navigation fragments. The activity owns
 * the current location, fetched after a foreground location permission check, and every route
 * search starts from it. Fragments call back through RoutePlanningImpl to plan, start or stop
 * navigation and push turn updates, which setNaviType forwards to the BLE code-table device. BLE
 * state events reach the current fragment when it implements DeviceChangedImpl, and state that
 * must outlive recreation sits in the ViewModel or the saved instance state.
 */
package com.callatro.navigation.lib

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.amap.api.navi.model.NaviLatLng
import com.callatro.businesslib.codeTable.bean.ElinkBleStateDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkNavigationState
import com.callatro.businesslib.codeTable.ble.toElinkNavigationDirection
import com.callatro.businesslib.codeTable.utils.CodeTableConnLogCache
import com.callatro.navigation.lib.base.BaseCodeTableBleBindingActivity
import com.callatro.navigation.lib.base.fragment.BaseBindingFragment
import com.callatro.navigation.lib.databinding.ActivityRoutePlanningBinding
import com.callatro.navigation.lib.fragment.codeTableNavi.CodeTableNaviFragment
import com.callatro.navigation.lib.fragment.google.GoogleCodeTableNaviFragment
import com.callatro.navigation.lib.fragment.google.GoogleRoutePlanningFragment
import com.callatro.navigation.lib.fragment.history.HistoryFragment
import com.callatro.navigation.lib.fragment.planning.RoutePlanningFragment
import com.callatro.navigation.lib.fragment.search.SearchFragment
import com.callatro.navigation.lib.google.GoogleNavigationRoute
import com.callatro.navigation.lib.impl.DeviceChangedImpl
import com.callatro.navigation.lib.impl.RoutePlanningImpl
import com.callatro.navigation.lib.utils.hideSoftInput
import com.solretro.lib.mapprovider.LocationBetaLogSink
import com.solretro.lib.mapprovider.MapProviderFactory
import com.solretro.lib.mapprovider.MapTypePreference
import com.solretro.lib.mapprovider.PoiSearchLocation
import com.solretro.modulepermission.permission.CheckBackgroundLocationPermissionUtils
import com.solretro.modulepermission.permission.CheckLocationPermissionUtils
import com.solretro.modulepermission.permission.OnPermissionListener
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.ScooterNaviInfoData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.listener.BleState
import com.normevik.modulebase.utils.RotateAnimationHelper
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulebase.utils.isBetaVersion
import unnamed.DataEventCenter

/**
 * Serves as the RoutePlanningImpl that the hosted fragments call back into; most callbacks act on
 * whichever fragment mCurrentFragment holds.
 */
class CodeTableRoutePlanningActivity :
    BaseCodeTableBleBindingActivity<ActivityRoutePlanningBinding, RoutePlanningViewModel>(),
    RoutePlanningImpl {

    /**
     * Read from SP on first use only; it feeds the map provider choice, the location provider and
     * searches.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }

    /**
     * Fragment last placed in fl_container by switchFragment, or adopted from the container in
     * initViews; fragment-specific calls cast against it, so a null or different type turns them
     * into no-ops.
     */
    private var mCurrentFragment: BaseBindingFragment<*, *>? = null

    /**
     * Created in initViews; callbacks that may run outside that window check isInitialized first.
     */
    private lateinit var myLocationRotateHelper: RotateAnimationHelper

    /**
     * Starts without a coordinate until a location callback fills it; route planning refuses to
     * run while hasCoordinate() is false.
     */
    private var myLocation = PoiSearchLocation()

    /** 当前 BLE 状态（每次 [ElinkBleStateDataEvent] 更新）。 */
    private var bleState: BleState = BleState.CONNECTING

    /** 待发车的 Google 路线，保存在 ViewModel 中。 */
    var pendingGoogleRoute: GoogleNavigationRoute?
        get() = mViewModel.pendingGoogleRoute
        set(value) {
            // Stored in the ViewModel so the route outlives configuration changes; stopNaviNone
            // clears it.
            mViewModel.pendingGoogleRoute = value
        }

    /**
     * Assigned only from saved state in this class, so it stays 0 unless restored; both route
     * searches receive it.
     */
    private var mRouteType: Int = 0

    /**
     * Destination set by doRoutePlanning and kept across recreation so the Google navigation start
     * still knows the end point.
     */
    private var mEndLatitude: Double = 0.0

    private var mEndLongitude: Double = 0.0

    override fun getLayoutId(): Int = R.layout.activity_route_planning

    override fun getViewModel(): RoutePlanningViewModel {
        // ViewModelProvider(this) returns the same instance across configuration changes, which is
        // why navigation flags are kept there rather than in fields.
        return ViewModelProvider(this).get(RoutePlanningViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setBackAction { handlePageBack() }
        // Restores the values written by onSaveInstanceState; the keys must match there.
        if (savedInstanceState != null) {
            mRouteType = savedInstanceState.getInt("route_type")
            mEndLatitude = savedInstanceState.getDouble("end_latitude")
            mEndLongitude = savedInstanceState.getDouble("end_longitude")
            if (savedInstanceState.containsKey("my_latitude") && savedInstanceState.containsKey("my_longitude")) {
                myLocation = PoiSearchLocation(
                    savedInstanceState.getDouble("my_latitude"),
                    savedInstanceState.getDouble("my_longitude"),
                )
            }
        }

        // After recreation the FragmentManager has already restored the container's fragment, so
        // it is adopted and the history page is only shown on a fresh start.
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        mCurrentFragment = fragment as? BaseBindingFragment<*, *>
        if (mCurrentFragment == null) {
            switchFragment(historyFragment())
        }

        // A restored navigation fragment needs the top search bar hidden, as realStartWithMoni
        // does on the first start.
        if (mCurrentFragment is CodeTableNaviFragment || mCurrentFragment is GoogleCodeTableNaviFragment) {
            mBinding.clRoutePlanningTop.visibility = View.GONE
        }
        mBinding.tvRouteDrive.visibility = View.GONE
        mBinding.tvRouteRide.visibility = View.GONE
        // Must exist before initData triggers initMyLocation, which calls start on it without an
        // initialization check.
        myLocationRotateHelper = RotateAnimationHelper(mBinding.btnRefreshMyLocation)
        initEvents()
        ScreenUtil.setMarginTop(mBinding.ivBack)
        ScreenUtil.setMarginTop(mBinding.clHeader)
        // The quoted part of the tips becomes a link; a transparent highlight stops a tap from
        // painting a background over it.
        mBinding.tvRoutePlanningTips.apply {
            text = getSpannableString(getString(R.string.navi_ride_tips))
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(this@CodeTableRoutePlanningActivity, android.R.color.transparent)
        }
    }

    /** 将首尾两个双引号（含引号）之间的文字设为可点击，点击后申请后台定位权限。 */
    private fun getSpannableString(str: String): SpannableString {
        // Finds the first quote by scanning forward and the last by scanning backward, then spans
        // start to end + 1 so both quotes are included. Example: in `Tap "Allow" now` start is 4,
        // end is 10 and the span covers [4, 11).
        val spanableInfo = SpannableString(str)
        var start = -1
        var end = -1
        for (i in str.indices) {
            if ('"' == str[i]) {
                start = i
                break
            }
        }

        var i = str.length - 1
        while (i >= 0) {
            if ('"' == str[i]) {
                end = i
                break
            }
            i--
        }
        // Tapping only asks for background location when it is not yet granted; neither result
        // triggers further work here.
        spanableInfo.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!CheckBackgroundLocationPermissionUtils.checkPermissionIsOk(this@CodeTableRoutePlanningActivity)) {
                    CheckBackgroundLocationPermissionUtils(this@CodeTableRoutePlanningActivity).checkPermissions(
                        object : OnPermissionListener {
                            override fun onPermissionsFailure(): Boolean {
                                return true
                            }

                            override fun onPermissionsSuccess(permissions: Array<String>) {

                            }
                        })
                }
            }

            // Draws the link in the base module's blue with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@CodeTableRoutePlanningActivity, com.normevik.modulebase.R.color.blue)
                ds.isUnderlineText = false
            }
        }, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanableInfo
    }

    override fun lightOn(state: Boolean) {
    }

    private fun initEvents() {
        // Each BLE event updates bleState and dispatches by identity on the state; any state other
        // than the four listed is handled as a disconnect.
        DataEventCenter.observe(this, ElinkBleStateDataEvent::class.java, object : DataObserver<ElinkBleStateDataEvent>{
            override fun onDataChanged(data: ElinkBleStateDataEvent) {
                bleState = data.bleState
                val device = data.device
                when {
                    bleState === BleState.CLOSE -> onBleClose()
                    bleState === BleState.CONNECTING -> onDeviceConnecting(device)
                    bleState === BleState.CONNECT_TIMEOUT -> onDeviceConnectTimeout(device)
                    bleState === BleState.CONNECTED -> onDeviceConnected(device)
                    else -> onDeviceDisconnect(device)
                }
            }
        })

        // The back icon uses the back dispatcher, so it follows the same path as the system back
        // button.
        mBinding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        mBinding.btnRefreshMyLocation.setOnClickListener { ensureForegroundLocationThenInitMyLocation() }

        // Focusing the field while a planning fragment is shown returns to search; on history or
        // search the focus change does nothing.
        mBinding.etDestination.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val current = mCurrentFragment
            if ((current is RoutePlanningFragment || current is GoogleRoutePlanningFragment) && hasFocus) {
                switchFragment(searchFragment())
            }
        }
        // The IME search action or a hardware Enter key-down both run the search; returning false
        // for other actions leaves them to default handling.
        mBinding.etDestination.setOnEditorActionListener { _, actionId, event ->
            val enterSearch = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (!enterSearch) {
                false
            } else {
                applyDestinationSearchKeywords(mBinding.etDestination.text?.toString())
                hideSoftInput(this@CodeTableRoutePlanningActivity, mBinding.etDestination)
                true
            }
        }
        // The search button runs the same path as the keyboard action.
        mBinding.tvDestinationSearch.setOnClickListener {
            applyDestinationSearchKeywords(mBinding.etDestination.text?.toString())
            hideSoftInput(this@CodeTableRoutePlanningActivity, mBinding.etDestination)
        }
    }

    /**
     * 与顶栏搜索框联动：有关键字则进入 [SearchFragment] 并调用 [SearchFragment.doSearch]，
     * 否则提示并回到 [HistoryFragment]。
     */
    private fun applyDestinationSearchKeywords(raw: String?) {
        // Null and whitespace-only input both become empty; "  cafe " becomes "cafe".
        val keywords = raw?.trim().orEmpty()
        if (keywords.isNotEmpty()) {
            // commitNow in switchFragment has already attached the fragment, so doSearch runs on
            // the added instance.
            switchFragment(searchFragment())
            (mCurrentFragment as? SearchFragment)?.doSearch(keywords, myLocation, appUserId)
        } else {
            // An empty keyword shows a hint and falls back to the history page.
            MyToast.makeText(this, getString(R.string.navi_search_keyword_empty_hint), Toast.LENGTH_SHORT)
            switchFragment(historyFragment())
        }
    }

    private fun historyFragment(): HistoryFragment {
        // Each factory reuses the instance already registered under its literal tag, else creates
        // one; switchFragment stores fragments under their TAG, so the two must agree for reuse to
        // work.
        return supportFragmentManager.findFragmentByTag("HistoryFragment") as? HistoryFragment
            ?: HistoryFragment.newInstance()
    }

    private fun searchFragment(): SearchFragment {
        return supportFragmentManager.findFragmentByTag("SearchFragment") as? SearchFragment
            ?: SearchFragment.newInstance()
    }

    private fun routePlanningFragment(): RoutePlanningFragment {
        return supportFragmentManager.findFragmentByTag("RoutePlanningFragment") as? RoutePlanningFragment
            ?: RoutePlanningFragment.newInstance()
    }

    private fun codeTableNaviFragment(): CodeTableNaviFragment {
        return supportFragmentManager.findFragmentByTag("CodeTableNaviFragment") as? CodeTableNaviFragment
            ?: CodeTableNaviFragment.newInstance()
    }

    private fun googleRoutePlanningFragment(): GoogleRoutePlanningFragment {
        return supportFragmentManager.findFragmentByTag("GoogleRoutePlanningFragment") as? GoogleRoutePlanningFragment
            ?: GoogleRoutePlanningFragment.newInstance()
    }

    private fun googleCodeTableNaviFragment(): GoogleCodeTableNaviFragment {
        return supportFragmentManager.findFragmentByTag("GoogleCodeTableNaviFragment") as? GoogleCodeTableNaviFragment
            ?: GoogleCodeTableNaviFragment.newInstance()
    }

    private fun switchFragment(fragmentArg: BaseBindingFragment<*, *>) {
        // The fragment's TAG is both the lookup key and the container tag.
        val tag = fragmentArg.getTAG()
        // An instance already held by the manager under that tag wins over the argument.
        val resolved = supportFragmentManager.findFragmentByTag(tag) as? BaseBindingFragment<*, *>
            ?: fragmentArg
        // Re-selecting the current, attached fragment is a no-op, so its view is not rebuilt.
        if (resolved === mCurrentFragment && resolved.isAdded) {
            return
        }
        // replace removes the previous fragment; commitNow makes it synchronous so callers can
        // call into mCurrentFragment right after this returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, resolved, tag)
            .commitNow()
        mCurrentFragment = resolved
        // History data is refreshed on the next frame, rechecking isAdded because another switch
        // may have replaced it meanwhile.
        if (resolved is HistoryFragment) {
            mBinding.root.post {
                (supportFragmentManager.findFragmentByTag("HistoryFragment") as? HistoryFragment)
                    ?.takeIf { it.isAdded }
                    ?.reFreshData()
            }
        }
    }

    override fun initData() {
        super.initData()
        // The first location fetch happens once data initialization starts.
        ensureForegroundLocationThenInitMyLocation()
    }

    /**
     * 首次 / 点击刷新：先申请前台定位，再请求当前位置。
     */
    private fun ensureForegroundLocationThenInitMyLocation() {
        // With permission already granted, the location is fetched directly; otherwise the
        // request's success callback does it.
        if (CheckLocationPermissionUtils.checkPermissionIsOk(this)) {
            initMyLocation()
            return
        }
        CheckLocationPermissionUtils(this).checkPermissions(object : OnPermissionListener {
            override fun onPermissionsSuccess(permissions: Array<String>) {
                initMyLocation()
            }

            override fun onPermissionsFailure(): Boolean {
                // On denial, views are reset on the UI thread: spinner stopped if created, refresh
                // button enabled, and the missing-location styling applied.
                runOnUiThread {
                    if (::myLocationRotateHelper.isInitialized) {
                        myLocationRotateHelper.stop(true)
                    }
                    mBinding.btnRefreshMyLocation.isEnabled = true
                    applyMyLocationUi()
                }
                return true
            }
        })
    }

    override fun onPermissionsOk() {
    }

    /**
     * Connecting and connected are passed on without a MAC check, unlike disconnect.
     */
    private fun onDeviceConnecting(device: Device) {
        (mCurrentFragment as? DeviceChangedImpl)?.bleStatus(false)
    }

    private fun onDeviceConnected(device: Device) {
        (mCurrentFragment as? DeviceChangedImpl)?.bleStatus(true)
    }

    private fun onDeviceDisconnect(device: Device) {
        // Disconnects of devices other than the one whose MAC equals mMac are ignored.
        if (device.mac != mMac) {
            return
        }
        (mCurrentFragment as? DeviceChangedImpl)?.bleStatus(false)
    }

    /**
     * A connect timeout triggers no action on this screen.
     */
    private fun onDeviceConnectTimeout(device: Device) {
    }

    /**
     * Bluetooth being turned off shows the BLE tips dialog.
     */
    private fun onBleClose() = showBleTipsDialog()

    /** Beta 构建且使用 Google 定位时，将定位链路明细记录到 [CodeTableConnLogCache]。 */
    private fun googleFusedLocationBetaSink(): LocationBetaLogSink? {
        // Returns null unless this is a beta build using Google location; then location details
        // are logged with the device id (-1 when there is no device) and the MAC ("unknown" when
        // blank), both captured when the sink is built.
        if (!isBetaVersion(this)) return null
        if (MapTypePreference.shouldUseAMap(this, appUserId)) return null
        val id = mDevice?.deviceId ?: -1L
        val mac = if (mMac.isBlank()) "unknown" else mMac
        val act = this
        return LocationBetaLogSink { reason, detail ->
            CodeTableConnLogCache.appendGoogleFusedLocationBeta(
                act,
                id,
                mac,
                reason,
                detail
            )
        }
    }

    private fun initMyLocation() {
        // The refresh button is disabled and spins while a request is in flight; the callback
        // re-enables it and stops the spin.
        mBinding.btnRefreshMyLocation.isEnabled = false
        myLocationRotateHelper.start(1000L, true)
        val act = this
        MapProviderFactory.getLocationProvider(this, appUserId, googleFusedLocationBetaSink())
            .getCurrentLocation { latitude, longitude, address ->
              act.runOnUiThread {
                // The result replaces myLocation on the UI thread, so views and later route plans
                // see the new coordinate.
                myLocation = PoiSearchLocation(
                  latitude.toDouble(),
                  longitude.toDouble(),
                  address,
                )
                applyMyLocationUi()
                mBinding.btnRefreshMyLocation.isEnabled = true
                myLocationRotateHelper.stop(true)
              }
            }
    }

    private fun applyMyLocationUi() {
        // With a coordinate the text turns black and the refresh button hides; without one it
        // turns red and the button shows so the user can retry.
        val has = myLocation.hasCoordinate()
        mBinding.tvMyLocation.setTextColor(
            ContextCompat.getColor(
                this,
                if (has) R.color.color_black else R.color.color_e7564f,
            ),
        )
        mBinding.btnRefreshMyLocation.visibility = if (has) View.GONE else View.VISIBLE
    }

    /**
     * Short form: plans from the current location and always records the trip in history.
     */
    override fun doRoutePlanning(
        name: String,
        toLatitude: Double,
        toLongitude: Double,
        destinationPlaceId: String?,
    ) {
        if (!myLocation.hasCoordinate()) {
            MyToast.makeText(this, getString(R.string.navi_location_unavailable_hint), Toast.LENGTH_SHORT)
            return
        }
        doRoutePlanning(
            myLocation.latitude!!,
            myLocation.longitude!!,
            name,
            toLatitude,
            toLongitude,
            true,
            destinationPlaceId,
        )
    }

    /**
     * Long form; it repeats the coordinate check because it can be called directly. The latitude
     * and longitude arguments only go into the saved record, while the search itself starts from
     * myLocation.
     */
    override fun doRoutePlanning(
        latitude: Double,
        longitude: Double,
        name: String,
        toLatitude: Double,
        toLongitude: Double,
        isSaveInfo: Boolean,
        destinationPlaceId: String?,
    ) {
        if (!myLocation.hasCoordinate()) {
            MyToast.makeText(this, getString(R.string.navi_location_unavailable_hint), Toast.LENGTH_SHORT)
            return
        }
        // Kept for the later navigation start and for saved state.
        mEndLatitude = toLatitude
        mEndLongitude = toLongitude
        // Clearing focus before setting the text means the next tap on the field raises a focus
        // event that leads back to search.
        setEditValue(name)
        // AMap gets the plain coordinate search; Google also receives the destination place id.
        if (MapTypePreference.shouldUseAMap(this, appUserId)) {
            switchFragment(routePlanningFragment())
            (mCurrentFragment as? RoutePlanningFragment)?.doRouteSearch(
                myLocation.latitude!!,
                myLocation.longitude!!,
                toLatitude,
                toLongitude,
                mRouteType,
            )
        } else {
            switchFragment(googleRoutePlanningFragment())
            (mCurrentFragment as? GoogleRoutePlanningFragment)?.doRouteSearch(
                myLocation.latitude!!,
                myLocation.longitude!!,
                toLatitude,
                toLongitude,
                mRouteType,
                destinationPlaceId,
            )
        }
        // The history record uses a fixed start label, and its description is that label followed
        // directly by the destination name.
        if (isSaveInfo) {
            val scooterNaviInfoData = ScooterNaviInfoData().apply {
                startLocation = "我的位置"
                setLatitude(latitude)
                setLongitude(longitude)
                endLocation = name
                setToLatitude(toLatitude)
                setToLongitude(toLongitude)
                setNaviDescribe(startLocation + name)
            }
            DBHelper.getDbScooterNaviInfoHelper().addData(scooterNaviInfoData)
        }
    }

    /**
     * Shared device instance; when it is null, the navigation calls below do nothing.
     */
    private val codeTableDevice: ElinkCodeTableDevice?
        get() = ElinkCodeTableDevice.getInstance()

    /**
     * When true, the next setNaviType sends START and clears the flag, so later updates go out as
     * UPDATE.
     */
    private var isStartNavi: Boolean
        get() = mViewModel.isStartNavi
        set(value) {
            mViewModel.isStartNavi = value
        }

    /**
     * Set by realStart and sent with every navigation update.
     */
    private var totalMileage: Int
        get() = mViewModel.navigationTotalMileage
        set(value) {
            mViewModel.navigationTotalMileage = value
        }

    override fun switchSearch() {
        switchFragment(searchFragment())
    }

    override fun setNaviType(type: Int, unit: Int, directionMileage: Int, remainMileage: Int, pathRetainTime: Int) {
        // Example: the first call after the flag is set sends START, and every later call sends
        // UPDATE.
        val naviState = if (isStartNavi) {
            isStartNavi = false
            ElinkNavigationState.START
        } else {
            ElinkNavigationState.UPDATE
        }
        // The turn type goes out as a byte-based direction and distances are widened to Long for
        // the device.
        codeTableDevice?.setNavigationData(
            naviState,
            type.toByte().toElinkNavigationDirection(),
            directionMileage.toLong(),
            remainMileage.toLong(),
            totalMileage.toLong()
        )
    }

    override fun switchGear(gear: Int) {
    }

    /**
     * Background location is requested when missing, but navigation starts whether it is granted
     * or denied.
     */
    override fun startNavi(totalMileage: Int) {
        if (CheckBackgroundLocationPermissionUtils.checkPermissionIsOk(this)) {
            realStart(totalMileage)
        } else {
            CheckBackgroundLocationPermissionUtils(this).checkPermissions(object : OnPermissionListener {
                override fun onPermissionsSuccess(permissions: Array<String>) {
                    realStart(totalMileage)
                }

                override fun onPermissionsFailure(): Boolean {
                    realStart(totalMileage)
                    return true
                }
            })
        }
    }

    fun stopNaviNone() {
        // Calls setNavigationData without arguments, drops the pending Google route and closes the
        // screen.
        codeTableDevice?.setNavigationData()
        mViewModel.pendingGoogleRoute = null
        finish()
    }

    override fun stopNavi(time: Int, distance: Int, latLngList: List<NaviLatLng>) {
        // Ending navigation just closes the screen.
        finish()
    }

    override fun setNaviDetailInfo(mapType: Int, direction: Int, intersectionName: String) {
    }

    /**
     * Sets the destination text without leaving the field focused or the keyboard open.
     */
    private fun setEditValue(name: String) {
        mBinding.etDestination.clearFocus()
        mBinding.etDestination.setText(name)
        hideSoftInput(this, mBinding.etDestination)
    }

    override fun onCalculateRouteFailure() {
        // A failed route calculation is handled like a back press.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handlePageBack() {
        // Back is ignored during navigation. Planning returns to search, search clears the field
        // and returns to history, and history closes the screen.
        if (mCurrentFragment is CodeTableNaviFragment || mCurrentFragment is GoogleCodeTableNaviFragment) {
            return
        }
        if (mCurrentFragment is RoutePlanningFragment) {
            switchFragment(searchFragment())
            return
        }
        if (mCurrentFragment is GoogleRoutePlanningFragment) {
            switchFragment(searchFragment())
            return
        }
        if (mCurrentFragment is SearchFragment) {
            setEditValue("")
            switchFragment(historyFragment())
            return
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the values that initViews restores, before the base class saves its own state.
        outState.putInt("route_type", mRouteType)
        outState.putDouble("end_latitude", mEndLatitude)
        outState.putDouble("end_longitude", mEndLongitude)
        if (myLocation.hasCoordinate()) {
            outState.putDouble("my_latitude", myLocation.latitude!!)
            outState.putDouble("my_longitude", myLocation.longitude!!)
        }
        super.onSaveInstanceState(outState)
    }

    private fun realStart(totalMileage: Int) {
        // The mileage must be stored before navigation starts, because every update sends it.
        this.totalMileage = totalMileage
        // Beta builds ask with a yes/no dialog whether to pass true to realStartWithMoni; other
        // builds always pass false.
        if (isBetaVersion(this)) {
            HintDataDialogFragment.newInstance()
                .setTitle(" ")
                .setContent("是否开启模拟导航?", true)
                .setOk("是", Color.WHITE)
                .setCancel("否", Color.RED)
                .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                    override fun tvSucceedListener(xv: View?) {
                        realStartWithMoni(true)
                    }

                    override fun tvCancelListener(v: View?) {
                        realStartWithMoni(false)
                    }
                })
                .show(supportFragmentManager)
        } else {
            realStartWithMoni(false)
        }
    }

    private fun realStartWithMoni(isEmulator: Boolean) {
        // Hides the top bar, then switches to the provider's navigation fragment and starts it.
        mBinding.clRoutePlanningTop.visibility = View.GONE
        if (MapTypePreference.shouldUseAMap(this, appUserId)) {
            switchFragment(codeTableNaviFragment())
            (mCurrentFragment as? CodeTableNaviFragment)?.startNavi(isEmulator)
        } else {
            // The Google path starts from the current location, ends at the stored destination,
            // which was restored after recreation, and uses the pending route held in the
            // ViewModel.
            switchFragment(googleCodeTableNaviFragment())
            (mCurrentFragment as? GoogleCodeTableNaviFragment)?.startNavi(
                myLocation.latitude!!,
                myLocation.longitude!!,
                mEndLatitude,
                mEndLongitude,
                isEmulator,
                pendingGoogleRoute,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only if initViews created it.
        if (::myLocationRotateHelper.isInitialized) {
            myLocationRotateHelper.release()
        }
    }
}
