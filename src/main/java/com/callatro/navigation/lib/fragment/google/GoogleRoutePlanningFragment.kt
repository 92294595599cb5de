/*
 * Shows up to three Google route alternatives in a bottom panel, draws the selected one on an
 * embedded MapView and hands it to the host activity before navigation starts. doRouteSearch
 * passes coordinates to the view model, whose routes, selectedIndex, loading and errorEvent
 * LiveData drive every redraw here. The map arrives asynchronously, so drawing is skipped until
 * getMapAsync stores it, and the callback then draws the current route once. Each fragment
 * lifecycle callback is forwarded to the MapView, and its destroy call is made once, from
 * onDestroyView.
 */
package com.callatro.navigation.lib.fragment.google

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.callatro.navigation.lib.CodeTableRoutePlanningActivity
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.BaseRouteFragment
import com.callatro.navigation.lib.databinding.FragmentGoogleRoutePlanningBinding
import com.callatro.navigation.lib.google.GoogleNavigationRoute
import com.callatro.navigation.lib.utils.ROUTE_TYPE_DRIVE
import com.callatro.navigation.lib.utils.toDistance
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.normevik.modulebase.dialog.MyToast

class GoogleRoutePlanningFragment : BaseRouteFragment<FragmentGoogleRoutePlanningBinding, GoogleRoutePlanningViewModel>() {

    override fun getTAG(): String = FRAGMENT_TAG

    /**
     * Null until the getMapAsync callback runs and again after onDestroyView, so every drawing
     * path checks it first.
     */
    private var googleMap: GoogleMap? = null

    /** Guards against calling MapView.onDestroy more than once. */
    private var mapViewDestroyed: Boolean = false

    companion object {
        const val FRAGMENT_TAG = "GoogleRoutePlanningFragment"
        fun newInstance() = GoogleRoutePlanningFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_google_route_planning
    }

    override fun getViewModel(): GoogleRoutePlanningViewModel {
        return ViewModelProvider(this)[GoogleRoutePlanningViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Reset for each new view, so a recreated view gets its own single MapView destroy call.
        mapViewDestroyed = false
        // 自定义底部面板，关闭 SDK 自带导航 UI。
        mBinding.googleMapView.setNavigationUiEnabled(false)
        // MapView must receive onCreate with the saved state before getMapAsync or any other
        // forwarded lifecycle call.
        mBinding.googleMapView.onCreate(savedInstanceState)
        mBinding.googleMapView.getMapAsync { map ->
            googleMap = map
            map.clear()
            map.uiSettings.apply {
                isZoomControlsEnabled = false
                isCompassEnabled = true
            }

            // 地图就绪后绘制一次当前选中路线。
            mViewModel.currentRouteOrNull()?.let { route ->
                drawRouteOnMap(route)
            }
        }
        mBinding.btnGoogleStartNavi.setOnClickListener {
            // Both a selected route and the planning activity as host are required; otherwise the
            // tap does nothing. The route is stored on the host before startNavi is called.
            val route = mViewModel.currentRouteOrNull() ?: return@setOnClickListener
            val planningActivity = activity as? CodeTableRoutePlanningActivity ?: return@setOnClickListener
            planningActivity.pendingGoogleRoute = route
            routePlanningImpl?.startNavi(route.totalDistanceMeters)
        }

        // Three fixed slots map to indexes 0 to 2; a slot with no route is hidden by
        // renderBottomRoutes, so it cannot be tapped.
        mBinding.itemRoutePlanningOne.root.setOnClickListener { selectRoute(0) }
        mBinding.itemRoutePlanningTwo.root.setOnClickListener { selectRoute(1) }
        mBinding.itemRoutePlanningThree.root.setOnClickListener { selectRoute(2) }
    }

    override fun initData() {
        mViewModel.loading.observe(viewLifecycleOwner) { loading ->
            mBinding.pbGoogleRoute.visibility = if (loading == true) View.VISIBLE else View.GONE
        }

        mViewModel.routes.observe(viewLifecycleOwner) { routes ->
            val selectedIndex = mViewModel.selectedIndex.value ?: 0
            renderBottomRoutes(routes.orEmpty(), selectedIndex)
            mBinding.btnGoogleStartNavi.isEnabled = !routes.isNullOrEmpty()

            if (routes.isNullOrEmpty()) {
                googleMap?.clear()
            } else {
                // The stored index may exceed the new list, so it is clamped: index 2 with two
                // routes draws index 1. The list is non-empty here, so lastIndex is at least 0.
                val route = routes.getOrNull(selectedIndex.coerceIn(0, routes.lastIndex)) ?: return@observe
                (activity as? CodeTableRoutePlanningActivity)?.pendingGoogleRoute = route
                drawRouteOnMap(route)
            }
        }

        // Both this observer and the routes observer may draw the same route; drawRouteOnMap
        // clears the map first, so nothing is drawn twice.
        mViewModel.selectedIndex.observe(viewLifecycleOwner) { index ->
            renderBottomRoutes(mViewModel.routes.value.orEmpty(), index ?: 0)
            val route = mViewModel.currentRouteOrNull() ?: return@observe
            (activity as? CodeTableRoutePlanningActivity)?.pendingGoogleRoute = route
            drawRouteOnMap(route)
        }

        // LiveData replays its last value to new observers, so the message is cleared after
        // handling to keep it from showing again on the next view.
        mViewModel.errorEvent.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) {
                MyToast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
                routePlanningImpl?.onCalculateRouteFailure()
                mViewModel.clearErrorEvent()
            }
        }
    }

    fun doRouteSearch(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
        routeType: Int,
        destinationPlaceId: String? = null
    ) {
        // Every type other than ROUTE_TYPE_DRIVE is sent as a walking search.
        val isWalk = routeType != ROUTE_TYPE_DRIVE
        mViewModel.searchRoutes(
            fromLatitude,
            fromLongitude,
            toLatitude,
            toLongitude,
            isWalk,
            destinationPlaceId
        )
    }

    /**
     * Label priority: an exact DEFAULT_ROUTE label, ignoring case, wins over any label containing
     * ALTERNATE; otherwise the title is numbered from one, so index 0 gives 1.
     */
    private fun routeTitleText(route: GoogleNavigationRoute, index: Int): String {
        val hasDefault = route.routeLabels.any { it.equals("DEFAULT_ROUTE", ignoreCase = true) }
        val hasAlternate = route.routeLabels.any { it.contains("ALTERNATE", ignoreCase = true) }
        return when {
            hasDefault -> getString(R.string.google_route_title_recommended)
            hasAlternate -> getString(R.string.google_route_title_alternative)
            else -> getString(R.string.google_route_title_format, index + 1)
        }
    }

    /**
     * Only the first three routes are shown; a slot whose index has no route is hidden and its
     * bindings are left untouched.
     */
    private fun renderBottomRoutes(routes: List<GoogleNavigationRoute>, selectedIndex: Int) {
        val routeItemOne = mBinding.itemRoutePlanningOne
        val routeItemTwo = mBinding.itemRoutePlanningTwo
        val routeItemThree = mBinding.itemRoutePlanningThree

        val one = routes.getOrNull(0)
        routeItemOne.root.visibility = if (one == null) View.GONE else View.VISIBLE
        one?.let { route ->
            routeItemOne.title = routeTitleText(route, 0)
            // Text supplied with the route is used unless it is null or blank; then the meter
            // count is formatted.
            routeItemOne.distance = route.displayDistanceText?.takeIf { it.isNotBlank() }
                ?: route.totalDistanceMeters.toDistance()
            routeItemOne.duration = route.displayDurationText?.takeIf { it.isNotBlank() }
                ?: "${kotlin.math.max(1, route.totalDurationSeconds / 60)}分钟"
            routeItemOne.isSelected = selectedIndex == 0
            // Applies the binding values at once rather than on the next frame, so the slot is
            // correct before layout.
            routeItemOne.executePendingBindings()
        }

        val two = routes.getOrNull(1)
        routeItemTwo.root.visibility = if (two == null) View.GONE else View.VISIBLE
        two?.let { route ->
            routeItemTwo.title = routeTitleText(route, 1)
            routeItemTwo.distance = route.displayDistanceText?.takeIf { it.isNotBlank() }
                ?: route.totalDistanceMeters.toDistance()
            routeItemTwo.duration = route.displayDurationText?.takeIf { it.isNotBlank() }
                ?: "${kotlin.math.max(1, route.totalDurationSeconds / 60)}分钟"
            routeItemTwo.isSelected = selectedIndex == 1
            routeItemTwo.executePendingBindings()
        }

        val three = routes.getOrNull(2)
        routeItemThree.root.visibility = if (three == null) View.GONE else View.VISIBLE
        three?.let { route ->
            routeItemThree.title = routeTitleText(route, 2)
            routeItemThree.distance = route.displayDistanceText?.takeIf { it.isNotBlank() }
                ?: route.totalDistanceMeters.toDistance()
            routeItemThree.duration = route.displayDurationText?.takeIf { it.isNotBlank() }
                ?: "${kotlin.math.max(1, route.totalDurationSeconds / 60)}分钟"
            routeItemThree.isSelected = selectedIndex == 2
            routeItemThree.executePendingBindings()
        }
    }

    private fun selectRoute(index: Int) {
        mViewModel.selectRoute(index)
    }

    /**
     * Does nothing before the map is ready. Clearing first removes the previous polyline and
     * markers; an empty path leaves the map blank.
     */
    private fun drawRouteOnMap(route: GoogleNavigationRoute) {
        val map = googleMap ?: return
        map.clear()

        if (route.path.isEmpty()) return
        map.addPolyline(
            PolylineOptions()
                .addAll(route.path)
                .width(12f)
                .color(0xFF2D85FE.toInt())
        )

        // Markers sit on the path's ends, not on the coordinates passed to the search.
        val start = route.path.first()
        val end = route.path.last()
        map.addMarker(
            MarkerOptions()
                .position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start))
        )
        map.addMarker(
            MarkerOptions()
                .position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end))
        )

        // 使用路线边界进行相机聚焦。
        val boundsBuilder = LatLngBounds.builder()
        // Every path point is included so the camera fits the whole route, with 120 pixels of
        // padding.
        route.path.forEach { point -> boundsBuilder.include(point) }
        // Building the bounds or applying them can throw, for instance before the map view has
        // been laid out, which leads to the fixed-zoom fallback.
        try {
            val bounds = boundsBuilder.build()
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120))
        } catch (_: Exception) {
            // 按边界聚焦失败时，移动到起点并设置固定缩放级别。
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(route.path.first(), 14f))
        }
    }

    override fun onResume() {
        super.onResume()
        // Fragment and MapView calls are mirrored: the map resumes after the fragment and pauses
        // before it.
        mBinding.googleMapView.onResume()
    }

    override fun onPause() {
        mBinding.googleMapView.onPause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        mBinding.googleMapView.onStart()
    }

    override fun onStop() {
        mBinding.googleMapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Dropping the map makes later observer or click callbacks skip drawing on a destroyed
        // view.
        googleMap = null
        if (!mapViewDestroyed) {
            mapViewDestroyed = true
            // Any exception from MapView destroy is swallowed so the fragment's own teardown still
            // runs.
            runCatching { mBinding.googleMapView.onDestroy() }
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // MapView.onDestroy 已在 onDestroyView 中调用。
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's state is stored in the same bundle that initViews later passes to MapView
        // onCreate.
        mBinding.googleMapView.onSaveInstanceState(outState)
    }
}
