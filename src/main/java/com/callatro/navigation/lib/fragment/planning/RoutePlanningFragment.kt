/*
 * Runs route planning on an AMap map: a caller starts a search through doRouteSearch, the view
 * model asks AMapNavi to calculate routes, and the navi listener calls back here with success or
 * failure. On success, one RouteOverLay is drawn per returned route ID, and the route list is
 * published through the shared view model. The routePaths observer then highlights the route
 * chosen by position and fits the camera to it. Failures are shown after a minimum loading time
 * through a main-thread Handler. The start button selects the chosen route in AMapNavi before
 * handing over to the route planning host.
 */
package com.callatro.navigation.lib.fragment.planning

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.SimpleNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.RouteOverLay
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.BaseRouteFragment
import com.callatro.navigation.lib.base.OnItemClick
import com.callatro.navigation.lib.databinding.FragmentRoutePlanningBinding
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.L

/**
 * The MapView lifecycle is forwarded by hand from the fragment callbacks, so the map pauses while
 * the fragment is hidden and is destroyed together with the view.
 */
class RoutePlanningFragment :
    BaseRouteFragment<FragmentRoutePlanningBinding, RoutePlanningViewModel>() {

    companion object {
        const val FRAGMENT_TAG = "RoutePlanningFragment"
        /**
         * This is the margin in pixels between the route bounds and the MapView edges when the
         * camera fits a route.
         */
        private const val ROUTE_CAMERA_PADDING_PX = 250

        fun newInstance(): RoutePlanningFragment = RoutePlanningFragment()
    }

    override fun getTAG(): String = FRAGMENT_TAG

    /**
     * Each camera request takes a new value, and onDestroyView also bumps it, so only the newest
     * pre-draw callback moves the camera.
     */
    private var cameraUpdateRequestId = 0

    override fun getLayoutId() = R.layout.fragment_route_planning

    lateinit var mAMap: AMap

    private var mAMapNavi: AMapNavi? = null

    /**
     * Holds one overlay per route ID; clearRouteOverlays removes them from the map and destroys
     * them before the map is emptied.
     */
    private val mRouteOverlayList = mutableMapOf<Int, RouteOverLay>()
    /**
     * Route IDs are kept in the order the routes were published, so a list position indexes this
     * list and routePaths at the same time.
     */
    private val mRouteIds = mutableListOf<Int>()

    /**
     * The listener is added in initViews and removed in onDestroyView, so callbacks only arrive
     * while the view exists.
     */
    private val naviListener = object : SimpleNaviListener() {
        override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
            handleCalculateRouteSuccess(aMapCalcRouteResult)
        }

        override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {
            handleCalculateRouteFailure(aMapCalcRouteResult)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.amapMapView.onCreate(savedInstanceState)
        mAMap = mBinding.amapMapView.map

        mAMapNavi = AMapNavi.getInstance(requireContext()).apply {
            addAMapNaviListener(naviListener)
        }

        mBinding.itemClick = object : OnItemClick {
            override fun onItemClick(view: View, item: Any, position: Int) {
                // The position is stored first so the start button later selects the same route
                // that is highlighted.
                mViewModel.position.value = position
                doRoutePlanning(position)
            }
        }

        mBinding.btnStartNavi.setOnClickListener {
            val routePaths = mViewModel.routePaths.value
            if (routePaths.isNullOrEmpty()) return@setOnClickListener
            val position = mViewModel.position.value ?: 0
            // A position outside the known IDs, for example after the routes were cleared, does
            // nothing.
            val routeID = mRouteIds.getOrNull(position) ?: return@setOnClickListener
            val aMapNavi = mAMapNavi
            // AMapNavi must accept the route ID as the current route before navigation starts;
            // otherwise the click is only logged.
            if (aMapNavi == null || !aMapNavi.selectRouteId(routeID)) {
                L.e("开始导航前选择路线失败，routeId=$routeID")
                return@setOnClickListener
            }
            val routePlanningImpl = routePlanningImpl ?: return@setOnClickListener
            val allLength = routePaths.getOrNull(position)?.allLength ?: return@setOnClickListener
            routePlanningImpl.startNavi(allLength)
        }

    }

    override fun getViewModel(): RoutePlanningViewModel {
        return ViewModelProvider(requireActivity()).get(RoutePlanningViewModel::class.java)
    }

    /**
     * Dims every overlay, then raises the one at the given position and fits the camera to it, so
     * exactly one route is drawn on top.
     */
    private fun doRoutePlanning(position: Int) {
        val routeId = mRouteIds.getOrNull(position) ?: return

        // 1) 先把所有路线淡化
        for (overlay in mRouteOverlayList.values) {
            overlay.setTransparency(0.2f)
            overlay.setZindex(0)
        }

        // 2) 再把选中的路线高亮并置顶
        val overlay = mRouteOverlayList[routeId]
        overlay?.let {
            it.setTransparency(1.0f)
            it.setZindex(1) // 让选中的路线在上层
        }

        // 3) 视窗移动到整条路线
        val naviPaths = mAMapNavi?.naviPaths ?: return
        // naviPaths is a map keyed by route ID, not by list position.
        val path = naviPaths[routeId] ?: return
        val pointList = path.coordList ?: return
        moveAMapCamera(pointList)
    }

    override fun initData() {
        // 加载中的进度条
        mViewModel.loading.observe(viewLifecycleOwner, Observer { b ->
            mBinding.pbRoutePlanning.visibility = if (b == true) View.VISIBLE else View.GONE
        })

        // 路线规划成功的数据
        mViewModel.routePaths.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // doRouteSearch publishes an empty list, so this skips highlighting until a success
            // has filled both the paths and the IDs.
            if (!it.isNullOrEmpty() && mRouteIds.isNotEmpty()) {
                // 显示当前选中的路线
                doRoutePlanning(mViewModel.position.value ?: 0)
            }
        })
    }

    private fun handleCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        // A success cancels any failure message that is still waiting to be posted.
        routeFailureHandler.removeCallbacks(routeFailureBackRunnable)
        mViewModel.loading.value = false
        L.i("路径规划成功")
        val naviPaths = mAMapNavi?.naviPaths.orEmpty()
        // Only IDs that have a path are kept; for example, result IDs [12, 13] with only 12 in
        // naviPaths give [12].
        val routeIds = aMapCalcRouteResult?.routeid
            ?.filter { naviPaths.containsKey(it) }
            .orEmpty()

        // A success with no usable route is shown as a failure right away, without the minimum
        // delay.
        if (routeIds.isEmpty()) {
            pendingRouteFailureMsg = getString(R.string.navi_route_plan_fail)
            routeFailureBackRunnable.run()
            return
        }

        // 清理旧的
        clearRouteOverlays()
        mRouteIds.clear()
        // IDs are replaced together with the overlays, so the position-to-ID mapping never points
        // at old overlays.
        mRouteIds.addAll(routeIds)

        // 为每条路线创建覆盖物，并清空路线上的红绿灯信息
        for (routeId in routeIds) {
            val naviPath = naviPaths.getValue(routeId)
            naviPath.lightList.clear()

            RouteOverLay(mAMap, naviPath, requireContext()).apply {
                addToMap()
            }.also { overlay ->
                mRouteOverlayList[routeId] = overlay
            }
        }

        // 默认选中第一条
        mViewModel.position.value = 0
        mViewModel.routePaths.value = routeIds.map { naviPaths.getValue(it) }
    }

    private fun handleCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {
        val errorInfo = aMapCalcRouteResult?.errorDescription ?: "路径规划失败"
        pendingRouteFailureMsg = errorInfo
        // With no recorded start time the elapsed time counts as huge, so remain becomes 0 and the
        // failure shows at once.
        val elapsed = if (routePlanningStartMs > 0L) {
            SystemClock.elapsedRealtime() - routePlanningStartMs
        } else {
            Long.MAX_VALUE
        }
        // For example, a failure 300 ms after the search started gives remain = 1000 − 300 = 700
        // ms of delay; after 1200 ms it gives 0.
        val remain = (minRoutePlanningShowMs - elapsed).coerceAtLeast(0L)
        routeFailureHandler.removeCallbacks(routeFailureBackRunnable)
        if (remain == 0L) {
            routeFailureBackRunnable.run()
        } else {
            routeFailureHandler.postDelayed(routeFailureBackRunnable, remain)
        }
    }

    /**
     * Starts a new search: it resets the timing, cancels any pending failure, shows loading and
     * clears the published routes before asking the view model to calculate.
     */
    fun doRouteSearch(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
        routeType: Int
    ) {
        routePlanningStartMs = SystemClock.elapsedRealtime()
        routeFailureHandler.removeCallbacks(routeFailureBackRunnable)
        mViewModel.loading.value = true
        mViewModel.routePaths.value = emptyList()
        mViewModel.routePlanning(
            mAMapNavi, fromLatitude, fromLongitude, toLatitude,
            toLongitude, routeType
        )
    }

    override fun onDestroyView() {
        // The bump makes any queued camera callback return without touching the destroyed map.
        cameraUpdateRequestId++
        clearRouteOverlays()
        mRouteIds.clear()
        routeFailureHandler.removeCallbacks(routeFailureBackRunnable)
        pendingRouteFailureMsg = null
        mAMapNavi?.removeAMapNaviListener(naviListener)
        mAMapNavi = null
        mBinding.amapMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mBinding.amapMapView.onPause()
        } else {
            mBinding.amapMapView.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment keeps its map paused even when the activity resumes.
        if (!isHidden) {
            mBinding.amapMapView.onResume()
        }
    }

    override fun onPause() {
        mBinding.amapMapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.amapMapView.onSaveInstanceState(outState)
    }


    private val routeFailureHandler = Handler(Looper.getMainLooper())
    /**
     * The loading indicator stays visible at least this long before a failure is reported.
     */
    private val minRoutePlanningShowMs = 1_000L
    private var pendingRouteFailureMsg: String? = null
    private var routePlanningStartMs = 0L
    /**
     * Runs on the main looper; it returns early when the fragment is no longer added, so no toast
     * or host callback happens after detach.
     */
    private val routeFailureBackRunnable = Runnable {
        if (!isAdded) return@Runnable
        mViewModel.loading.value = false
        MyToast.makeText(
            requireContext(),
            pendingRouteFailureMsg ?: "路径规划失败",
            0
        )
        routePlanningImpl?.onCalculateRouteFailure()
    }

    // 根据路径点集合，构建一个经纬度矩形 LatLngBounds，让相机能显示整条路线。
    // 触发时机：路径规划成功后，拿到 aMapNaviPath.coordList。
    private fun getLatLngBounds(pointList: List<NaviLatLng>): LatLngBounds {
        // The bounds grow to include every point, so the rectangle covers the whole route.
        val builder = LatLngBounds.builder()
        pointList.forEach {
            builder.include(LatLng(it.latitude, it.longitude))
        }
        return builder.build()
    }

    // 移动相机，使整条路线显示在地图中
    private fun moveAMapCamera(pointList: List<NaviLatLng>) {
        if (pointList.isEmpty()) return
        // Taking the ID before posting lets later requests make this one stale.
        val requestId = ++cameraUpdateRequestId
        val latLngBounds = getLatLngBounds(pointList)
        mBinding.amapMapView.apply {
            // 相机更新必须等到 MapView 完成布局、拿到真实 width/height 后再执行；
            // 这里通过 OneShotPreDrawListener.add 来确保首绘前执行一次即可
            OneShotPreDrawListener.add(this, Runnable {
                // 可能有多次同时触发，只有最新的执行一次就行
                if (requestId != cameraUpdateRequestId) return@Runnable
               // pointToCenter：把地图中心点设为 MapView 的中心
               // CameraUpdateFactory.newLatLngBounds：把整条路线的经纬度矩形交给相机，自动计算缩放与中心位置。
               // 调整 padding=250px：控制路线矩形与 MapView 边缘的安全距离，数值越大路线越居中缩小；数值越小路线会更贴边
                mAMap.setPointToCenter(width / 2, height / 2)
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    latLngBounds, ROUTE_CAMERA_PADDING_PX
                )
                mAMap.moveCamera(cameraUpdate)
            })
        }.postInvalidateOnAnimation()
    }

    /**
     * Only the overlays are cleared here; callers clear mRouteIds themselves.
     */
    private fun clearRouteOverlays() {
        mRouteOverlayList.values.forEach {
            it.removeFromMap()
            it.destroy()
        }
        mRouteOverlayList.clear()
    }

}
