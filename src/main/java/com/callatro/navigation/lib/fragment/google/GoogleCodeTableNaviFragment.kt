/*
 * Hosts a Google Navigation SDK map view that turns a route chosen in
 * CodeTableRoutePlanningActivity into turn-by-turn guidance and relays each step to
 * routePlanningImpl. The Navigator arrives asynchronously through initNavigator, so startNavi
 * calls made before that are queued in pendingNavActions and replayed once navigatorScope is set.
 * Step data flows from NavInfoReceivingService into handleNavInfoFromFeed, which maps the maneuver
 * to an icon type and a navigation type and sends them at once. It then caches them, and a Handler
 * message re-sends the cache every two seconds. onNaviStop and onDestroyView undo the feed
 * registration, the cached update and the default Locale switch, so anything added to the start
 * path needs matching teardown in both.
 */
package com.callatro.navigation.lib.fragment.google

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.callatro.navigation.lib.CodeTableRoutePlanningActivity
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.BaseRouteFragment
import com.callatro.navigation.lib.databinding.FragmentGoogleCodeTableNaviBinding
import com.callatro.navigation.lib.fragment.google.tbt.NavInfoReceivingService
import com.callatro.navigation.lib.google.GoogleNavigationRoute
import com.callatro.navigation.lib.google.GoogleRoutesRestApiObj
import com.callatro.navigation.lib.google.InitializedNavScope
import com.callatro.navigation.lib.utils.NavigationControlsInsets
import com.callatro.navigation.lib.utils.NavigationSystemBars
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mapsplatform.turnbyturn.model.NavInfo
import com.google.android.libraries.navigation.CustomRoutesOptions
import com.google.android.libraries.navigation.DisplayOptions
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.RoadSnappedLocationProvider
import com.google.android.libraries.navigation.RoutingOptions
import com.google.android.libraries.navigation.SimulationOptions
import com.google.android.libraries.navigation.Waypoint
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.base.EmptyViewModel
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.ScreenUtil
import java.util.Locale

/**
 * 谷歌导航页：在 NavigationView 上进行导航，Navigator 就绪后地图跟随当前位置，并转发导航信息。
 */
class GoogleCodeTableNaviFragment :
    BaseRouteFragment<FragmentGoogleCodeTableNaviBinding, EmptyViewModel>() {

    /**
     * Blocks waiting for the Navigator; they run in insertion order in onNavigatorReady and are
     * dropped on engine error or in onDestroyView, so a queued start never runs after the view is
     * gone.
     */
    private val pendingNavActions = mutableListOf<InitializedNavScope.() -> Unit>()

    /**
     * Set only in onNavigatorReady while the view exists; its presence is the readiness test used
     * by withNavigatorAsync and applyFollowMyLocationIfNavigatorReady.
     */
    private var navigatorScope: InitializedNavScope? = null

    /**
     * Guard flags that make the two register methods idempotent; each teardown resets its flag so
     * a later start registers again.
     */
    private var navListenersRegistered = false
    private var navInfoFeedRegistered = false

    /** 进入导航前的默认语言，用于退出时恢复 */
    private var defaultLocaleBeforeNavigation: Locale? = null

    /**
     * Kept so that releaseNavigationListeners removes the listener from the same provider instance
     * it was added to.
     */
    private var roadSnappedLocationProvider: RoadSnappedLocationProvider? = null

    /** 从保存状态恢复时，Navigator 就绪后重新注册导航信息回调并应用语音语言 */
    private var restoringNavigation = false

    /**
     * Created in initViews and closed in onDestroyView; the system-bar callback uses a null-safe
     * call, so insets delivered after close are ignored.
     */
    private var controlsInsets: NavigationControlsInsets? = null

    private val navigator: Navigator?
        get() = navigatorScope?.navigator

    /**
     * Only the final destination ends navigation; arrival at an intermediate waypoint is just
     * logged and guidance continues.
     */
    private val arrivalListener = Navigator.ArrivalListener { event ->
        BleLog.i(getTAG(), "onArrival final=${event.isFinalDestination}")
        if (event.isFinalDestination) {
            onNaviStop()
        }
    }

    private val routeChangedListener = Navigator.RouteChangedListener { BleLog.i(getTAG(), "onRouteChanged") }

    private val remainingListener = Navigator.RemainingTimeOrDistanceChangedListener {
        BleLog.i(getTAG(), "onRemainingTimeOrDistanceChanged")
    }

    private val roadSnappedLocationListener =
        object : RoadSnappedLocationProvider.LocationListener {
            override fun onLocationChanged(location: Location?) {
            }

            override fun onRawLocationUpdate(location: Location?) {
            }
        }

    companion object {
        const val FRAGMENT_TAG: String = "GoogleCodeTableNaviFragment"
        /**
         * Message id for the periodic re-send of cacheNavUpdate; UPDATE_TIME is the 2000 ms gap
         * between sends.
         */
        private const val MSG_WHAT_NAVI_INFO_UPDATE = 1
        private const val UPDATE_TIME = 2000L

        fun newInstance(): GoogleCodeTableNaviFragment = GoogleCodeTableNaviFragment()
    }

    override fun getTAG(): String {
        return FRAGMENT_TAG
    }

    override fun getLayoutId(): Int = R.layout.fragment_google_code_table_navi

    override fun getViewModel(): EmptyViewModel =
        ViewModelProvider(this)[EmptyViewModel::class.java]

    override fun initData() {}

    override fun initViews(savedInstanceState: Bundle?) {
        val mapView = mBinding.googleNaviMapView
        controlsInsets = NavigationControlsInsets.forGoogle(mapView)
        NavigationSystemBars.applyToMapRoot(mBinding.root) { h ->
            controlsInsets?.update(h)
        }
        // A non-null bundle means the fragment is being recreated, so onNavigatorReady re-applies
        // the feed and voice locale itself instead of relying on a route OK result.
        restoringNavigation = savedInstanceState != null
        // The map view's onCreate gets the same bundle that onSaveInstanceState filled, and runs
        // before the other map view calls below.
        mapView.onCreate(savedInstanceState)
        mapView.setNavigationUiEnabled(true)
        mapView.setReportIncidentButtonEnabled(false)
        mapView.addOnNavigationUiChangedListener { enabled ->
            BleLog.i(getTAG(), "Navigation UI enabled=$enabled")
        }
        // Below API 35 the status-bar height is applied directly as the top inset; on newer
        // versions the value comes only from the applyToMapRoot callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            controlsInsets?.update(ScreenUtil.getStatusHeight(requireContext()))
        }

        // Ending the ride goes through a confirmation dialog; only its OK button calls onNaviStop,
        // and cancel leaves guidance running.
        mBinding.btnExitNavi.setOnClickListener {
            HintDataDialogFragment.newInstance()
                .setTitle(getString(com.normevik.modulebase.R.string.warm_reminder_title))
                .setContent(getString(R.string.navi_end_the_ride), true, 0)
                .setOk(resources.getString(com.normevik.modulebase.R.string.ok_bt), 0)
                .setCancel(
                    resources.getString(com.normevik.modulebase.R.string.cancel_bt),
                    resources.getColor(com.normevik.modulebase.R.color.publicWarningRed),
                )
                .setOnDialogListener(
                    object : HintDataDialogFragment.OnDialogListener {
                        override fun tvSucceedListener(v: View) {
                            onNaviStop()
                        }

                        override fun tvCancelListener(v: View) {
                        }
                    },
                )
                .show(requireActivity().supportFragmentManager)
        }

        mBinding.googleNaviMapView.getMapAsync { map ->
            val ui = map.uiSettings
            ui.isZoomControlsEnabled = false
            ui.isMyLocationButtonEnabled = true
            ui.isCompassEnabled = true
            applyFollowMyLocationIfNavigatorReady()
        }
        initNavigator()
    }

    /**
     * With no explicit end, the destination is the route's endPlaceId or else the last point of
     * its path. The passed route overrides the activity's pending one, and a missing or empty path
     * ends navigation at once through stopNaviNone instead of queueing work.
     */
    fun startNavi(
        startLat: Double,
        startLng: Double,
        isEmulator: Boolean,
        selectedRoute: GoogleNavigationRoute? = null,
    ) {
        // Returns silently when the host is not CodeTableRoutePlanningActivity, since both the
        // fallback route and stopNaviNone come from it.
        val act = activity as? CodeTableRoutePlanningActivity ?: return
        val route = selectedRoute ?: act.pendingGoogleRoute
        if (route == null || route.path.isEmpty()) {
            act.stopNaviNone()
            return
        }
        withNavigatorAsync {
            startNavigatorGuidance(
                startLat = startLat,
                startLng = startLng,
                emulatorMode = isEmulator,
                route = route,
            )
        }
    }

    /**
     * 以 [endLat]/[endLng] 为终点开始导航；路线带有 placeId 时优先使用 placeId。
     */
    fun startNavi(
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        isEmulator: Boolean,
        selectedRoute: GoogleNavigationRoute? = null,
    ) {
        // Same guard as the other overload; endLat and endLng replace the path's last point but
        // still lose to a non-blank endPlaceId.
        val act = activity as? CodeTableRoutePlanningActivity ?: return
        val route = selectedRoute ?: act.pendingGoogleRoute
        if (route == null || route.path.isEmpty()) {
            act.stopNaviNone()
            return
        }
        withNavigatorAsync {
            startNavigatorGuidance(
                startLat = startLat,
                startLng = startLng,
                endLat = endLat,
                endLng = endLng,
                emulatorMode = isEmulator,
                route = route,
            )
        }
    }

    /** Navigator 已就绪则立即执行，否则排队等待就绪后执行 */
    private fun withNavigatorAsync(block: InitializedNavScope.() -> Unit) {
        // When not ready the block is queued, so two startNavi calls made before readiness both
        // run in call order and the later destination is set last.
        navigatorScope?.let {
            block(it)
            return
        }
        pendingNavActions += block
    }

    private fun initNavigator() {
        // The callback can arrive after the view is gone, in which case onNavigatorReady returns
        // early and leaves navigatorScope null; onDestroyView has already emptied the queue by
        // then.
        NavigationApi.getNavigator(
            requireActivity(),
            object : NavigationApi.NavigatorListener {
                override fun onNavigatorReady(navigator: Navigator) {
                    if (!isAdded || view == null) {
                        return
                    }
                    val scope = InitializedNavScope(navigator)
                    navigatorScope = scope
                    navigator.setTaskRemovedBehavior(1)
                    registerNavigationListeners()
                    if (restoringNavigation) {
                        registerNavInfoFeedIfNeeded()
                        applyNavigatorVoiceLocale()
                    }
                    // Queued blocks run only after navigatorScope is set, so a block that calls
                    // withNavigatorAsync again runs at once instead of adding to the list being
                    // iterated.
                    pendingNavActions.forEach { it(scope) }
                    pendingNavActions.clear()
                    applyFollowMyLocationIfNavigatorReady()
                }

                override fun onError(errorCode: Int) {
                    BleLog.i(getTAG(), "NavigationApi.getNavigator error=$errorCode")
                    // Queued starts are discarded because no Navigator will follow; the error code
                    // is shown in a toast only while the view still exists.
                    pendingNavActions.clear()
                    if (view != null) {
                        showToast(getString(R.string.google_nav_engine_init_failed, errorCode))
                    }
                }
            },
        )
    }

    @SuppressLint("MissingPermission")
    private fun applyFollowMyLocationIfNavigatorReady() {
        // Follow mode needs both the map and the Navigator, so this is called from the map-ready
        // path and from onNavigatorReady and takes effect on whichever finishes last.
        if (navigatorScope == null) {
            return
        }
        mBinding.googleNaviMapView.getMapAsync { map ->
            runCatching {
                // Any exception is logged and swallowed so the map callback cannot crash the
                // fragment.
                map.followMyLocation(0)
            }.onFailure { e ->
                BleLog.e(getTAG(), "followMyLocation failed: ${e.message}")
            }
        }
    }

    /**
     * Builds one destination waypoint and asks the Navigator for a route. Only an OK status wires
     * up the feed, voice locale, audio and optional simulation before startGuidance.
     */
    private fun InitializedNavScope.startNavigatorGuidance(
        startLat: Double,
        startLng: Double,
        endLat: Double? = null,
        endLng: Double? = null,
        emulatorMode: Boolean,
        route: GoogleNavigationRoute,
    ) {
        // The path is only used for its last point; an empty path returns without routing,
        // although both startNavi overloads already reject that case.
        val last = route.path.lastOrNull() ?: return
        // A non-blank endPlaceId is trimmed and used as is; otherwise each coordinate falls back
        // separately, e.g. endLat given with endLng null pairs endLat with the last point's
        // longitude.
        val targetLatLng = route.endPlaceId?.takeIf { it.isNotBlank() }?.let {
            Waypoint.builder().setPlaceIdString(it.trim())
        } ?: Waypoint.builder().setLatLng(endLat ?: last.latitude, endLng ?: last.longitude)

        val mode = route.travelMode
        // Unlisted travel modes, including null, get 1, the same value as "BICYCLE".
        val modeInt = when (mode) {
            "DRIVE" -> 0
            "BICYCLE" -> 1
            "WALK" -> 2
            else -> 1
        }

        val routeToken = route.routeToken
        // With a route token the Navigator follows the precomputed route through setDestinations;
        // without one it computes its own route from the waypoint and travel mode.
        val result = if (!routeToken.isNullOrBlank()) {
            val routesOptions = CustomRoutesOptions.builder()
                .setRouteToken(routeToken)
                .setTravelMode(modeInt)
                .build()
            navigator.setDestinations(
                listOf(targetLatLng.build()),
                routesOptions,
                DisplayOptions(),
            )
        } else {
            navigator.setDestination(
                targetLatLng.build(),
                RoutingOptions().travelMode(modeInt),
            )
        }

        // All setup after routing happens in this callback, so nothing is registered and the
        // locale is not changed for a route that fails or is canceled.
        result?.setOnResultListener { code ->
            BleLog.i(
                getTAG(),
                "navigateToPlace: $code, routeToken=${!routeToken.isNullOrBlank()}",
            )
            when (code) {
                Navigator.RouteStatus.OK -> {
                    registerNavInfoFeedIfNeeded()
                    applyNavigatorVoiceLocale()
                    navigator.setAudioGuidance(4)
                    // In emulator mode the simulated user is first placed at the start coordinates
                    // and then moved along the route just set, at five times normal speed.
                    if (emulatorMode) {
                        navigator.simulator.setUserLocation(
                            LatLng(startLat, startLng),
                        )
                        navigator.simulator.simulateLocationsAlongExistingRoute(
                            SimulationOptions().speedMultiplier(5f),
                        )
                    }
                    navigator.startGuidance()
                }

                Navigator.RouteStatus.ROUTE_CANCELED ->
                    showToast(getString(R.string.google_nav_route_canceled))

                else ->
                    showToast(getString(R.string.google_nav_start_guidance_failed, code))
            }
        }
    }

    /**
     * The flag is set before registering, so a repeated call returns early; a thrown error resets
     * it so the next call tries again.
     */
    private fun registerNavInfoFeedIfNeeded() {
        if (navInfoFeedRegistered) {
            return
        }
        navInfoFeedRegistered = true
        NavInfoReceivingService.onNavInfoReceivedListener = { navInfo ->
            handleNavInfoFromFeed(navInfo)
        }
        val nav = navigatorScope?.navigator ?: return
        try {
            // Names NavInfoReceivingService in this app's package as the receiver of NavInfo
            // updates; the returned flag is only logged.
            val ok = nav.registerServiceForNavUpdates(
                requireContext().packageName,
                NavInfoReceivingService::class.java.name,
                2,
            )
            BleLog.i(getTAG(), "registerServiceForNavUpdates ok=$ok")
        } catch (e: Throwable) {
            navInfoFeedRegistered = false
            BleLog.e(getTAG(), "registerServiceForNavUpdates failed: ${e.message}")
        }
    }

    private fun handleNavInfoFromFeed(navInfo: NavInfo) {
        // State 3 stops the periodic re-send, drops the cache and sends zeroed navigation values
        // with an empty road name instead of step data.
        if (navInfo.navState == 3) {
            mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
            cacheNavUpdate = null
            routePlanningImpl?.setNaviType(0, 0, 0, 0, 0)
            routePlanningImpl?.setNaviDetailInfo(3, 9, "")
            return
        }
        val step = navInfo.currentStep
        // A missing step maps as maneuver 0, giving icon type 9 and navigation type 0; maneuver 59
        // gives icon 19 and navigation type 4. Missing distances and time become 0.
        val iconType = maneuverToAmapIconType(step?.maneuver ?: 0)
        val naviType = getNaviType(iconType)
        val distanceToStep = navInfo.distanceToCurrentStepMeters ?: 0
        val distanceToEnd = navInfo.distanceToFinalDestinationMeters ?: 0
        val timeToEnd = navInfo.timeToFinalDestinationSeconds ?: 0
        routePlanningImpl?.setNaviType(naviType, 0, distanceToStep, distanceToEnd, timeToEnd)
        // Prefers a non-blank full road name, then the simple name, then an empty string, so the
        // detail call never gets null.
        val road = step?.fullRoadName?.takeIf { it.isNotBlank() }
            ?: step?.simpleRoadName
            ?: ""
        routePlanningImpl?.setNaviDetailInfo(
            3,
            iconType,
            road,
        )
        // The values just sent are cached and the timer is restarted, so the re-send fires
        // UPDATE_TIME after the latest update and only one message is ever pending.
        cacheNavUpdate = CacheNavUpdate(
            type = naviType,
            unit = 0,
            directionMileage = distanceToStep,
            remainMileage = distanceToEnd,
            pathRetainTime = timeToEnd,
            mapType = 3,
            detailDirection = iconType,
            intersectionName = road,
        )
        mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_NAVI_INFO_UPDATE, UPDATE_TIME)
    }

    private fun applyNavigatorVoiceLocale() {
        // Only the first call saves the default, so a second call, such as a restore followed by a
        // route OK, never saves the navigation locale as the default.
        if (defaultLocaleBeforeNavigation == null) {
            defaultLocaleBeforeNavigation = Locale.getDefault()
        }
        // This changes the process-wide default Locale, which is why every exit path calls
        // restoreDefaultLocaleIfNeeded.
        Locale.setDefault(GoogleRoutesRestApiObj.appLocaleForNavigation())
    }

    private fun restoreDefaultLocaleIfNeeded() {
        // Clearing the saved value makes a second restore do nothing and lets the next navigation
        // save a fresh default.
        defaultLocaleBeforeNavigation?.let {
            Locale.setDefault(it)
            defaultLocaleBeforeNavigation = null
        }
    }

    private fun showToast(msg: String) {
        MyToast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
    }

    private fun registerNavigationListeners() {
        if (navListenersRegistered) {
            return
        }
        // Returns without setting the flag when no Navigator exists, so a later call can still
        // register.
        val nav = navigator ?: return
        nav.addArrivalListener(arrivalListener)
        nav.addRouteChangedListener(routeChangedListener)
        // The remaining-time listener fires after 60 seconds or 100 meters of change.
        nav.addRemainingTimeOrDistanceChangedListener(60, 100, remainingListener)
        roadSnappedLocationProvider =
            NavigationApi.getRoadSnappedLocationProvider(requireActivity().application)
        roadSnappedLocationProvider?.addLocationListener(roadSnappedLocationListener)
        navListenersRegistered = true
    }

    /**
     * Navigator listeners are removed only if they were added, while the road-snapped provider is
     * released either way; the flag is reset so a new Navigator can register again.
     */
    private fun releaseNavigationListeners() {
        val nav = navigator
        if (nav != null && navListenersRegistered) {
            nav.removeArrivalListener(arrivalListener)
            nav.removeRouteChangedListener(routeChangedListener)
            nav.removeRemainingTimeOrDistanceChangedListener(remainingListener)
        }
        roadSnappedLocationProvider?.removeLocationListener(roadSnappedLocationListener)
        roadSnappedLocationProvider = null
        navListenersRegistered = false
    }

    private fun clearNavigatorDestinationsIfAvailable() {
        navigator?.clearDestinations()
    }

    /** 清除地图上的全部覆盖物。 */
    private fun clearNavigationMapOverlays() {
        runCatching {
            // Wrapped so that a failure here does not interrupt the rest of the exit cleanup.
            mBinding.googleNaviMapView.getMapAsync { it.clear() }
        }
    }

    /** 退出导航时清理残留：模拟位置、导航引导、路线目的地与地图覆盖物。 */
    private fun clearResidualRouteOnExitNavigation() {
        // Each step is wrapped on its own, so one failing call does not skip the later ones.
        runCatching {
            navigator?.simulator?.unsetUserLocation()
        }
        runCatching {
            navigator?.stopGuidance()
        }
        clearNavigatorDestinationsIfAvailable()
        clearNavigationMapOverlays()
    }

    /**
     * Re-sends the cached update and schedules itself again, forming a two-second loop; when the
     * cache is null the early return skips rescheduling and the loop ends.
     */
    override fun uiHandlerMessage(msg: Message?) {
        if (msg == null) return
        when (msg.what) {
            MSG_WHAT_NAVI_INFO_UPDATE -> {
                val navBean = cacheNavUpdate ?: return
                routePlanningImpl?.setNaviType(
                    navBean.type,
                    navBean.unit,
                    navBean.directionMileage,
                    navBean.remainMileage,
                    navBean.pathRetainTime,
                )
                routePlanningImpl?.setNaviDetailInfo(
                    navBean.mapType,
                    navBean.detailDirection,
                    navBean.intersectionName,
                )
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_NAVI_INFO_UPDATE, UPDATE_TIME)
            }
        }
    }

    /**
     * Stops guidance, the feed and the re-send loop, restores the Locale and then tells the
     * activity; it is called from the exit dialog and on final arrival. Unlike onDestroyView, it
     * keeps the Navigator listeners and the pending queue.
     */
    fun onNaviStop() {
        clearResidualRouteOnExitNavigation()
        runCatching {
            navigator?.unregisterServiceForNavUpdates()
        }
        NavInfoReceivingService.onNavInfoReceivedListener = null
        navInfoFeedRegistered = false
        mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
        cacheNavUpdate = null
        restoreDefaultLocaleIfNeeded()
        (activity as? CodeTableRoutePlanningActivity)?.stopNaviNone()
    }

    /**
     * The map view gets each host lifecycle call: start and resume after super, pause and stop
     * before it.
     */
    override fun onResume() {
        super.onResume()
        mBinding.googleNaviMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mBinding.googleNaviMapView.onStart()
    }

    override fun onPause() {
        mBinding.googleNaviMapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mBinding.googleNaviMapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        controlsInsets?.close()
        controlsInsets = null
        // The Locale is restored even across a configuration change; restoringNavigation then
        // makes the recreated fragment apply it again once its Navigator is ready.
        restoreDefaultLocaleIfNeeded()
        // 配置变化（如旋转）时不停止导航、不清理地图
        val activityFinishing = activity?.isChangingConfigurations() != true
        if (activityFinishing) {
            clearResidualRouteOnExitNavigation()
        }
        runCatching {
            navigator?.unregisterServiceForNavUpdates()
        }
        NavInfoReceivingService.onNavInfoReceivedListener = null
        navInfoFeedRegistered = false
        mHandler.removeMessages(MSG_WHAT_NAVI_INFO_UPDATE)
        cacheNavUpdate = null
        // Queued blocks are dropped so that none runs after this view is destroyed.
        pendingNavActions.clear()
        releaseNavigationListeners()
        mBinding.googleNaviMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Map view state goes into the same bundle that initViews later passes to the map view's
        // onCreate.
        mBinding.googleNaviMapView.onSaveInstanceState(outState)
    }

    /** 高德图标类型转为导航类型 */
    private fun getNaviType(iconType: Int): Int = when (iconType) {
        15 -> 0
        19 -> 4
        2, 4 -> 1
        3, 5 -> 2
        6, 8 -> 3
        7 -> 4
        9 -> 0
        else -> 255
    }

    /** Google 导航 maneuver 转为高德图标类型 */
    private fun maneuverToAmapIconType(maneuver: Int): Int = when (maneuver) {
        22 -> 2
        23 -> 3
        30, 31 -> 8
        33 -> 2
        34 -> 3
        41, 42 -> 8
        59 -> 19
        60 -> 8
        0, 1, 5 -> 9
        2, 3, 4 -> 15
        6, 8, 10, 12 -> 2
        7, 9, 11, 13 -> 3
        14, 15 -> 8
        17, 19 -> 2
        18, 20 -> 3
        47, 48, 51, 52 -> 2
        49, 50, 53, 54 -> 3
        else -> 9
    }

    /**
     * Snapshot of the last values sent to routePlanningImpl, in the argument order of setNaviType
     * and setNaviDetailInfo, so the Handler loop can resend them unchanged.
     */
    private data class CacheNavUpdate(
        val type: Int,
        val unit: Int,
        val directionMileage: Int,
        val remainMileage: Int,
        val pathRetainTime: Int,
        val mapType: Int,
        val detailDirection: Int,
        val intersectionName: String,
    )

    /**
     * Null means there is nothing to resend; only handleNavInfoFromFeed sets it, and it is cleared
     * on state 3, in onNaviStop and in onDestroyView.
     */
    private var cacheNavUpdate: CacheNavUpdate? = null
}

/**
 * The Navigation SDK's map follows the device with a camera perspective; the served Maps SDK map
 * has no follow mode, so it shows the my-location layer instead (the perspective has no effect).
 */
@SuppressLint("MissingPermission")
private fun GoogleMap.followMyLocation(@Suppress("UNUSED_PARAMETER") perspective: Int) {
    isMyLocationEnabled = true
}
