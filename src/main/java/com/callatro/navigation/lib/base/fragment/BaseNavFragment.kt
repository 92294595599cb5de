/*
 * Base fragment that hosts an AMap navigation view and wires it to the AMapNavi navigator. After
 * the view is created, it sets up system-bar insets for the map controls and asks the subclass for
 * its AMapNaviView. It then creates that view with the saved state and registers this fragment as
 * navi, parallel-road and navi-view listener. The fragment lifecycle drives the navi view: hidden
 * state and pause/resume toggle it, saved state is forwarded, and destroy tears it down and
 * unregisters the listeners. Every listener callback has a default body, mostly empty, so
 * subclasses override only what they need.
 */
package com.callatro.navigation.lib.base.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.amap.api.maps.AMap
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.ParallelRoadListener
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.callatro.navigation.lib.base.BaseRouteFragment
import com.callatro.navigation.lib.utils.NavigationControlsInsets
import com.callatro.navigation.lib.utils.NavigationSystemBars

abstract class BaseNavFragment<D : ViewDataBinding, VM : ViewModel> : BaseRouteFragment<D, VM>(), AMapNaviListener, ParallelRoadListener,
    AMapNaviViewListener {
    /**
     * Receives the forwarded lifecycle and saved-state calls; nulled in onDestroyView or onDestroy
     * so later calls skip it.
     */
    private var mAMapNaviView: AMapNaviView? = null
    /**
     * Created in onViewCreated and closed in onDestroyView, so it lives only as long as the view
     * hierarchy.
     */
    private var controlsInsets: NavigationControlsInsets? = null

    /**
     * Stays null until initNav runs, so the safe calls below do nothing before the view is
     * created.
     */
    protected var mAMapNavi: AMapNavi? = null
    /**
     * Set from the navi view's map in initNav; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAMap: AMap
        protected set

    override fun getTAG() = "BaseNavFragment"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as ViewGroup).let { root ->
            controlsInsets = NavigationControlsInsets.forAMap(root)
            // The root must be a ViewGroup or the cast throws. Insets reach controlsInsets through
            // a safe call, so callbacks arriving after onDestroyView nulls it are ignored.
            NavigationSystemBars.applyToMapRoot(view) { insets ->
                controlsInsets?.update(insets)
            }
        }

        // The subclass supplies the navi view after super.onViewCreated, and onCreate gets the
        // saved state before initNav attaches listeners and reads its map.
        val naviView = initAMapNaviView()
        mAMapNaviView = naviView
        naviView.onCreate(savedInstanceState)
        initNav(naviView)
    }

    abstract fun initAMapNaviView(): AMapNaviView

    private fun initNav(naviView: AMapNaviView) {
        naviView.setAMapNaviViewListener(this)

        mAMap = naviView.map
        // onDestroy removes these same listeners from the navigator; otherwise it would keep
        // calling a destroyed fragment.
        AMapNavi.getInstance(requireContext()).apply {
            addAMapNaviListener(this@BaseNavFragment)
            addParallelRoadListener(this@BaseNavFragment)
            mAMapNavi = this
        }


    }

    override fun onInitNaviFailure() {
        Log.e(getTAG(), "onInitNaviFailure")
    }

    override fun onInitNaviSuccess() {
        Log.i(getTAG(), "onInitNaviSuccess")
    }

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        Log.i(
                getTAG(),
                "onCalculateRouteSuccess: ${aMapCalcRouteResult?.errorCode}, ${aMapCalcRouteResult?.errorDetail}, ${aMapCalcRouteResult?.errorDescription}",
        )
    }

    override fun onCalculateRouteFailure(errorInfo: AMapCalcRouteResult?) {
        Log.e(
                getTAG(),
                "onCalculateRouteFailure: ${errorInfo?.errorCode}, ${errorInfo?.errorDetail}, ${errorInfo?.errorDescription}",
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not pause the fragment, so the navi view is paused and
        // resumed here when visibility changes.
        if (hidden) {
            mAMapNaviView?.onPause()
        } else {
            mAMapNaviView?.onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes, so the navi view is resumed only when visible, matching
        // onHiddenChanged.
        if (!isHidden) mAMapNaviView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAMapNaviView?.onPause()
    }

    override fun onDestroyView() {
        // Closed before super.onDestroyView while the hierarchy still exists, and nulled so the
        // insets callback stops updating it.
        controlsInsets?.close()
        controlsInsets = null
        // The navi view belongs to this view hierarchy, so it is torn down with it.
        mAMapNaviView?.onDestroy()
        mAMapNaviView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the reference is nulled so later lifecycle calls skip the
        // view.
        mAMapNaviView?.onDestroy()
        mAMapNaviView = null
        mAMapNavi?.apply {
            removeAMapNaviListener(this@BaseNavFragment)
            removeParallelRoadListener(this@BaseNavFragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards state so the navi view's onCreate in onViewCreated can restore it.
        mAMapNaviView?.onSaveInstanceState(outState)
    }

    /**
     * The empty callbacks from here on are no-op defaults; the deprecated overloads are still
     * declared by the listener interfaces and must be implemented.
     */
    override fun onNaviInfoUpdate(p0: NaviInfo?) {

    }

    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {

    }

    override fun updateIntervalCameraInfo(
            p0: AMapNaviCameraInfo?,
            p1: AMapNaviCameraInfo?,
            p2: Int,
    ) {

    }

    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {

    }

    override fun showCross(p0: AMapNaviCross?) {

    }

    override fun hideCross() {

    }

    override fun showModeCross(p0: AMapModelCross?) {

    }

    override fun hideModeCross() {

    }

    @Deprecated("Deprecated in Java")
    override fun showLaneInfo(p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?) {

    }

    override fun showLaneInfo(p0: AMapLaneInfo?) {

    }

    override fun hideLaneInfo() {

    }

    @Deprecated("Deprecated in Java")
    override fun onCalculateRouteSuccess(p0: IntArray?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onCalculateRouteFailure(p0: Int) {

    }

    @Deprecated("Deprecated in Java")
    override fun notifyParallelRoad(p0: Int) {

    }

    @Deprecated("Deprecated in Java")
    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {

    }

    @Deprecated("Deprecated in Java")
    override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {

    }

    @Deprecated("Deprecated in Java")
    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {

    }

    @Deprecated("Deprecated in Java")
    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {

    }

    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {

    }

    override fun onGpsOpenStatus(p0: Boolean) {

    }

    override fun onNaviSetting() {

    }

    override fun onNaviCancel() {

    }

    override fun onNaviBackClick(): Boolean {
        // Returns false; subclasses override this to change how back clicks from the navi view are
        // handled.
        return false
    }

    override fun onNaviMapMode(p0: Int) {

    }

    @Deprecated("Deprecated in Java")
    override fun onNaviTurnClick() {

    }

    @Deprecated("Deprecated in Java")
    override fun onNextRoadClick() {

    }

    override fun onScanViewButtonClick() {

    }

    @Deprecated("Deprecated in Java")
    override fun onLockMap(p0: Boolean) {

    }

    override fun onNaviViewLoaded() {

        // Asks for window insets to be dispatched again once the navi view has loaded, so the
        // applyToMapRoot callback can update controlsInsets; view is null when the fragment has
        // none.
        view?.let { ViewCompat.requestApplyInsets(it) }
    }


    override fun onLocationChange(p0: AMapNaviLocation?) {

    }

    override fun onArriveDestination() {

    }

    override fun onArrivedWayPoint(p0: Int) {

    }

    override fun onStartNavi(p0: Int) {

    }

    override fun onGpsSignalWeak(p0: Boolean) {

    }

    override fun onReCalculateRouteForYaw() {

    }

    override fun onReCalculateRouteForTrafficJam() {

    }

    override fun onPlayRing(p0: Int) {

    }

    override fun onEndEmulatorNavi() {

    }

    fun onViewTypeChanged(p0: AmapPageType?) {

        // Same re-dispatch after the navi view changes page type.
        view?.let { ViewCompat.requestApplyInsets(it) }
    }

    override fun onGetNavigationText(p0: Int, p1: String?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onGetNavigationText(p0: String?) {

    }

    override fun onTrafficStatusUpdate() {

    }

    fun onBroadcastModeChanged(p0: Int) {

    }

    fun onAMapNaviViewExit() {
        // Routes the view's exit event to onNaviCancel, so a subclass overriding onNaviCancel
        // handles both.
        onNaviCancel()
    }

    fun onStopSpeaking() {
        // Does nothing until initNav has set mAMapNavi.
        mAMapNavi?.stopSpeak()
    }

    override fun notifyParallelRoad(p0: AMapNaviParallelRoadStatus?) {

    }

    override fun onNaviViewShowMode(p0: Int) {

    }

    fun onDayAndNightModeChanged(p0: Int) {

    }

    fun onStrategyChanged(p0: Int) {

    }

    fun onListenToVoiceDuringCallChanged(p0: Boolean) {

    }

    fun onControlMusicVolumeModeChanged(p0: Int) {

    }

    override fun onMapTypeChanged(p0: Int) {

    }

    fun onScaleAutoChanged(p0: Boolean) {

    }

    fun onEagleChanged(p0: Boolean) {

    }

    fun onNaviRouteHighlightChange(
            p0: Long,
            p1: Int,
    ) {

    }
}
