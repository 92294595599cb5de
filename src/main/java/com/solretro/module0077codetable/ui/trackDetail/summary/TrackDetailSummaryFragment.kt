/*
 * Shows the summary tab of a track detail screen: a map with the recorded route, a heart-rate
 * chart and a five-band training-level bar. It also builds a merged PNG of the screen for sharing.
 * Track points come from the activity-scoped TrackDetailViewModel. If the map is not loaded yet
 * they wait in pendingTrackPoints; otherwise drawTrack clears the map, adds a polyline, animates
 * the camera and adds start and end markers. A generation counter and a two-frame wait decide when
 * a render is ready, which lifts the loading overlay and unblocks screenshot requests. Those
 * requests are queued, debounced and run only while canCaptureScreenshot holds.
 */
package com.solretro.module0077codetable.ui.trackDetail.summary

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.callatro.businesslib.codeTable.track.TrackChartSamplingPolicy
import com.solretro.lib.mapprovider.ITrackMapController
import com.solretro.lib.mapprovider.ITrackMapProvider
import com.solretro.lib.mapprovider.MapLatLng
import com.solretro.lib.mapprovider.MapProviderFactory
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentTrackDetailSummaryBinding
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMonitor
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.solretro.module0077codetable.utils.ClickCounter
import com.solretro.module0077codetable.utils.loadCodeTableImageWithCache
import com.solretro.view.ElinkAltitudeDataBean
import com.solretro.view.OnElinkAltitudeViewClickListener
import com.solretro.view.Segment
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.BitmapScreenUtils
import com.normevik.modulebase.utils.FileUtils
import com.normevik.modulebase.utils.SP

import java.io.File
import java.io.FileOutputStream

class TrackDetailSummaryFragment : BaseBindingFragment<Module0077FragmentTrackDetailSummaryBinding, TrackDetailSummaryViewModel>() {
    override fun getTAG(): String = javaClass.simpleName

    override fun getLayoutId(): Int = R.layout.module_0077_fragment_track_detail_summary

    /**
     * Assigned in onViewCreated. onStart, onStop and canCaptureScreenshot check isInitialized
     * first, but onResume, onPause, onSaveInstanceState and onDestroy use it directly.
     */
    private lateinit var mapProvider: ITrackMapProvider
    /**
     * Five contiguous bands from 1 to 6, each with a start, an end, a colour and a label. The list
     * is lazy because requireContext and getString need an attached fragment. The same list feeds
     * the stress bar and the trainProgress observer, so a band's index is the training level that
     * gets posted.
     */
    private val segmentList: List<Segment> by lazy {
        listOf(
            Segment(
                1f,
                2f,
                ContextCompat.getColor(requireContext(), R.color.module_0077_color_01aaf1),
                getString(R.string.module_0077_train_level1)
            ),
            Segment(
                2f,
                3f,
                ContextCompat.getColor(requireContext(), R.color.module_0077_color_45ca46),
                getString(R.string.module_0077_train_level2)
            ),
            Segment(
                3f,
                4f,
                ContextCompat.getColor(requireContext(), R.color.module_0077_color_fcbe04),
                getString(R.string.module_0077_train_level3)
            ),
            Segment(
                4f,
                5f,
                ContextCompat.getColor(requireContext(), R.color.module_0077_color_fa7602),
                getString(R.string.module_0077_train_level4)
            ),
            Segment(
                5f,
                6f,
                ContextCompat.getColor(requireContext(), R.color.module_0077_color_f82b33),
                getString(R.string.module_0077_train_level5)
            )
        )
    }

    /**
     * 截图成功后的保存文件夹
     */
    internal val mScreenshotDir: String by lazy {
        "${requireContext().cacheDir}/track_share_screenshots/"
    }

    /**
     * 使用Activity级别的ViewModel，实现Fragment间共享
     */
    private val detailViewModel: TrackDetailViewModel by lazy {
        // requireActivity throws if the fragment is detached, so the first access must happen
        // while the fragment is attached.
        ViewModelProvider(requireActivity())[TrackDetailViewModel::class.java]
    }
    /**
     * Set only by the map-loaded callback and cleared in onViewCreated and onDestroy. It gates drawing in the points
     * observer and in onResume, and the two-frame ready check tests it again.
     */
    private var isMapReady = false
    /**
     * Set when the map SDK reports a load failure. While it is set, parking track points does not
     * turn the loading overlay back on, so the failure is not hidden behind a spinner. It is
     * cleared in onViewCreated and on a successful map load.
     */
    private var hasMapLoadFailed = false
    /**
     * Points that arrived before the map controller existed or before the map loaded. The
     * map-loaded listener draws them once and then sets this to null.
     */
    private var pendingTrackPoints: List<DbCodeTableDeviceHelper.MapPoint>? = null
    /**
     * True once a draw pass has finished, including passes with null, empty or single-point data.
     * beginTrackRender resets it when a new pass starts.
     */
    private var hasDrawnTrack = false
    /**
     * True only after the two-frame wait in scheduleTrackRenderReady succeeds. onPause clears it,
     * so no screenshot can run until the ready sequence completes again.
     */
    private var isTrackRenderReady = false
    /**
     * Makes summaryReadyForScreenshot post true only once per render pass. beginTrackRender clears
     * it together with posting false.
     */
    private var hasNotifiedReadyForScreenshot = false
    /**
     * The list from the last completed pass. drawTrack compares it with == (equals) to skip
     * redrawing identical data.
     */
    private var lastDrawnTrackPoints: List<DbCodeTableDeviceHelper.MapPoint>? = null
    /**
     * Incremented by every beginTrackRender. A pending ready check compares against the value it
     * captured, so a stale check cannot lift the overlay over a newer pass. Example: pass 3
     * schedules its check, new points start pass 4, and the pass-3 callback sees 3 != 4 and
     * returns.
     */
    private var trackRenderGeneration = 0

    /**
     * 点击计数器，用于处理连点事件
     */
    private val clickCounter: ClickCounter by lazy { ClickCounter() }

    companion object {

        /**
         * The device id is stored under "device_id". setLogo reads it back and falls back to -1
         * only when the arguments bundle is absent.
         */
        fun newInstance(deviceId: Long): TrackDetailSummaryFragment {
            val fragment = TrackDetailSummaryFragment()
            val args = Bundle()
            args.putLong("device_id", deviceId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Fragment-scoped view model for chart, level and heart-rate selection state; it is separate
     * from the shared detailViewModel.
     */
    override fun getViewModel(): TrackDetailSummaryViewModel {
        return ViewModelProvider(this)[TrackDetailSummaryViewModel::class.java]
    }


    /**
     * Binds the shared view model to the layout. A distance tap switches to map distance only when
     * clickCounter.onClick returns true. Retry asks the shared view model to reload the detail
     * data. A chart item click selects that heart-rate entry.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.mainViewModel = detailViewModel
        mBinding.tvTrackDetailSummaryDistance.setOnClickListener {
            if (clickCounter.onClick()) {
                //调整切换为地图距离
                mViewModel.showMapDistance.value = true
            }
        }
        mBinding.btnTrackDetailRetry.setOnClickListener {
            detailViewModel.retryDetailData(requireContext())
        }
        mBinding.vO2ExerciseStress.apply {
            addSegments(segmentList)
            setTextColor(ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.grayTextColor))
        }
        mBinding.vHrLineChart.setListener(object : OnElinkAltitudeViewClickListener {
            override fun onItemClicked(bean: ElinkAltitudeDataBean) {
                mViewModel.selectHeartRateData(bean)
            }
        })
    }

    /**
     * Walks every ancestor up to the root, not only the direct parent. This stops nested scroll
     * containers from taking drags away from the map.
     */
    private fun setMapParentChainDisallowIntercept(disallow: Boolean) {
        var parent: ViewParent? = mBinding.mapContainer.parent
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow)
            parent = parent.parent
        }
    }


    /**
     * Posts true only once per render pass. It always retries a queued screenshot, because
     * requests may have been waiting for exactly this moment.
     */
    private fun notifyReadyForScreenshot() {
        if (!isAdded || view == null) return
        if (!hasNotifiedReadyForScreenshot) {
            hasNotifiedReadyForScreenshot = true
            detailViewModel.summaryReadyForScreenshot.postValue(true)
        }
        tryStartPendingScreenshot()
    }

    private fun setMapLoading(loading: Boolean) {
        if (view == null) return
        mBinding.llTrackDetailMapLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The overlay is first forced visible, then each state sets the spinner, text and retry
     * button. CACHED hides the overlay and spinner again when a track is already drawn, so a valid
     * route stays visible. OFFLINE_UNCACHED and FAILED show retry without a spinner.
     */
    private fun renderTrackAvailability(availability: TrackDetailAvailability) {
        if (view == null) return
        mBinding.llTrackDetailMapLoading.visibility = View.VISIBLE
        when (availability) {
            TrackDetailAvailability.CACHED -> {
                // 维持原本已绘制成功的轨迹，已绘制时不再显示遮罩
                mBinding.llTrackDetailMapLoading.visibility = if (hasDrawnTrack) View.GONE else View.VISIBLE
                mBinding.pbTrackDetailMapState.visibility = if (hasDrawnTrack) View.GONE else View.VISIBLE
                mBinding.tvTrackDetailMapState.setText(R.string.module_0077_track_detail_loading)
                mBinding.btnTrackDetailRetry.visibility = View.GONE
            }
            TrackDetailAvailability.DOWNLOADING -> {
                mBinding.pbTrackDetailMapState.visibility = View.VISIBLE
                mBinding.tvTrackDetailMapState.setText(R.string.module_0077_track_detail_first_download)
                mBinding.btnTrackDetailRetry.visibility = View.GONE
            }
            TrackDetailAvailability.OFFLINE_UNCACHED -> {
                mBinding.pbTrackDetailMapState.visibility = View.GONE
                mBinding.tvTrackDetailMapState.setText(R.string.module_0077_track_detail_offline_uncached)
                mBinding.btnTrackDetailRetry.visibility = View.VISIBLE
            }
            TrackDetailAvailability.FAILED -> {
                mBinding.pbTrackDetailMapState.visibility = View.GONE
                mBinding.tvTrackDetailMapState.setText(R.string.module_0077_track_detail_download_failed)
                mBinding.btnTrackDetailRetry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Withdraws the ready signal and resets the flags before the map is cleared, so a screenshot
     * cannot catch a half-drawn map. The overlay appears only when there are points, so an empty
     * track does not leave a spinner behind.
     */
    private fun beginTrackRender(hasTrackPoints: Boolean) {
        trackRenderGeneration++
        hasDrawnTrack = false
        isTrackRenderReady = false
        hasNotifiedReadyForScreenshot = false
        detailViewModel.summaryReadyForScreenshot.postValue(false)
        setMapLoading(hasTrackPoints)
    }

    /**
     * Records the drawn list for the duplicate check in drawTrack and starts the ready wait. It
     * does not lift the overlay itself.
     */
    private fun completeTrackRender(mapPoints: List<DbCodeTableDeviceHelper.MapPoint>?) {
        hasDrawnTrack = true
        lastDrawnTrackPoints = mapPoints
        scheduleTrackRenderReady()
    }



    /**
     * The nested postOnAnimation runs the check on the second animation frame after scheduling.
     * The check still requires a loaded map, a completed draw and an unchanged generation. Without
     * a view nothing is scheduled.
     */
    private fun scheduleTrackRenderReady() {
        val renderView = getView() ?: return
        val generation = trackRenderGeneration
        // 等待两帧后再解除遮罩；期间若重新开始绘制则放弃本次
        renderView.postOnAnimation {
            renderView.postOnAnimation {
                if (generation != trackRenderGeneration || !hasDrawnTrack || !isMapReady) return@postOnAnimation
                isTrackRenderReady = true
                setMapLoading(false)
                notifyReadyForScreenshot()
            }
        }
    }

    /**
     * Every path ends its perf marker with a reason. The paths are: no controller parks the data;
     * identical data already drawn only reruns the ready wait; otherwise a new pass clears the
     * map, and data that is null or has fewer than two points completes at once without a line.
     */
    private fun drawTrack(mapController: ITrackMapController?, mapPoints: List<DbCodeTableDeviceHelper.MapPoint>?) {
        context?.let { TrackDetailPerfMonitor.refreshDefaultEnabled(it) }
        val originalSize = mapPoints?.size ?: 0
        val marker = TrackDetailPerfMonitor.beginAsync(
            "Summary.drawTrack",
            "originalSize=$originalSize controllerReady=${mapController != null}"
        )
        // The overlay shows only if there is something to draw and the map has not failed.
        if (mapController == null) {
            pendingTrackPoints = mapPoints
            setMapLoading(!mapPoints.isNullOrEmpty() && !hasMapLoadFailed)
            marker.end { "reason=controllerNull originalSize=$originalSize" }
            return
        }
        // Re-delivered identical data, for example from onResume, skips clearing and redrawing and
        // only repeats the ready wait.
        if (hasDrawnTrack && mapPoints == lastDrawnTrackPoints) {
            scheduleTrackRenderReady()
            marker.end { "reason=alreadyDrawn originalSize=$originalSize" }
            return
        }
        beginTrackRender(!mapPoints.isNullOrEmpty())
        TrackDetailPerfMonitor.traceBlock("Summary.clearMap") {
            mapController.clear()
        }
        mapPoints?.let {
            // A single point cannot form a line, so the map stays cleared. The pass still
            // completes so screenshots are not blocked. Example: one point leads to
            // completeTrackRender with that list.
            if (it.size < 2) {
                completeTrackRender(it)
                marker.end { "reason=tooFewPoints originalSize=$originalSize" }
                return
            }
            // Written inside the conversion block so the trace detail lambda can report the
            // converted size.
            var pointSize = 0
            val points = TrackDetailPerfMonitor.traceBlock(
                "Summary.buildMapLatLng",
                { "mapPointSize=${it.size} pointSize=$pointSize" }
            ) {
                it.map { point -> MapLatLng(point.latitude, point.longitude) }.also { list -> pointSize = list.size }
            }
            if (points.isNotEmpty()) {
                TrackDetailPerfMonitor.traceBlock("Summary.addPolyline", { "pointSize=${points.size}" }) {
                    // The colour string and width 10f go straight to the map controller.
                    mapController.addPolyline(points, "#2d85fe", 10f)
                }
                val cameraMarker = TrackDetailPerfMonitor.beginAsync(
                    "Summary.animateCameraToBounds",
                    "pointSize=${points.size}"
                )
                // Fits the camera to all points with padding 100. Markers and completeTrackRender
                // wait for the animation callback, so the pass stays not-ready until the camera
                // settles, and the method returns before completion.
                mapController.animateCameraToBounds(points, 100) {
                    // 相机动画完成后再添加起终点标记并等待绘制稳定
                    cameraMarker.end { "pointSize=${points.size}" }
                    mapController.addMarker(
                        points.first().latitude,
                        points.first().longitude,
                        R.mipmap.morego_cid_0x0077_119_code_table_route_strat_ic
                    )
                    mapController.addMarker(
                        points.last().latitude,
                        points.last().longitude,
                        R.mipmap.morego_cid_0x0077_119_code_table_route_end_ic
                    )
                    completeTrackRender(it)
                    marker.end { "reason=success originalSize=$originalSize pointSize=${points.size}" }
                }
                return
            }
            completeTrackRender(it)
            marker.end { "reason=emptyPoints originalSize=$originalSize" }
        } ?: run {
            // With null data the pass completes with null, so lastDrawnTrackPoints becomes null
            // and a later null delivery counts as already drawn.
            completeTrackRender(null)
            marker.end { "reason=nullData originalSize=$originalSize" }
        }
    }

    override fun initData() {
        // Maps progress onto a band using start <= p < end, with the last band's end inclusive.
        // Example: 3.0 gives index 2, 6.0 gives index 4. A value of 0.5 or 6.5 matches nothing, so
        // trainLevel keeps its previous value. Because the bands are contiguous, at most one index
        // is posted.
        mViewModel.trainProgress.observe(viewLifecycleOwner) { progress ->
            progress ?: return@observe
            segmentList.forEachIndexed { index, segment ->
                if (progress >= segment.start &&
                    (progress < segment.end ||
                            (progress <= segment.end && index == segmentList.size - 1))
                ) {
                    mViewModel.trainLevel.postValue(index)
                }
            }
        }

    }

    private fun setLogo() {
        // Prefers the id of the loaded device over the argument; pid is null until the device has
        // loaded. This runs right before each capture, so the share area shows the device image.
        val deviceId = arguments?.getLong("device_id") ?: -1L
        val device = detailViewModel.device.value
        loadCodeTableImageWithCache(
            requireContext(),
            mBinding.ivCodeTable,
            device?.deviceId ?: deviceId,
            device?.pid
        )
    }

    /**
     * True from scheduling a capture until its result is dispatched or its runnable is cancelled.
     * It prevents overlapping captures.
     */
    private var screenshotInProgress = false
    /**
     * Measured on the monotonic elapsed clock, so wall-clock changes do not affect the debounce.
     */
    private var lastScreenshotElapsedMs: Long = 0L
    /**
     * Kept so a new schedule, onPause or onDestroy can remove the posted runnable.
     */
    private var pendingScreenshotRunnable: Runnable? = null
    /**
     * Minimum gap between the end of one capture and the start of the next.
     */
    private val screenshotDebounceMs = 600L
    /**
     * Everyone waiting for a screenshot; all queued callers share one capture result.
     */
    private val pendingScreenshotCallbacks = mutableListOf<(String?) -> Unit>()

    /**
     * The callback may run much later, once the render is ready. When it runs, it is on the main
     * thread with a file path or null.
     */
    fun saveScreenShotToFile(callback: (String?) -> Unit) {
        pendingScreenshotCallbacks.add(callback)
        tryStartPendingScreenshot()
    }

    /**
     * Does nothing without queued callbacks, while a capture runs, or while capture conditions
     * fail; a later notifyReadyForScreenshot or device update retries it.
     */
    private fun tryStartPendingScreenshot() {
        if (pendingScreenshotCallbacks.isEmpty()) {
            return
        }
        if (screenshotInProgress || !canCaptureScreenshot()) {
            return
        }
        screenshotInProgress = true

        val now = SystemClock.elapsedRealtime()
        // Example: last capture at 10,000 ms and now 10,200 gives a 400 ms delay; now 11,000 gives
        // -400, which is coerced to 0.
        val delay = (lastScreenshotElapsedMs + screenshotDebounceMs - now).coerceAtLeast(0)

        pendingScreenshotRunnable?.let { view?.removeCallbacks(it) }
        val runnable = Runnable {
            pendingScreenshotRunnable = null
            // Conditions are checked again because pause or a new render pass may happen during
            // the delay.
            if (!canCaptureScreenshot()) {
                screenshotInProgress = false
                return@Runnable
            }
            // The flag is cleared before dispatching, so a callback that requests another
            // screenshot can start a fresh, debounced capture.
            performSaveScreenShotToFile { path ->
                lastScreenshotElapsedMs = SystemClock.elapsedRealtime()
                screenshotInProgress = false
                dispatchScreenshotResult(path)
            }
        }
        pendingScreenshotRunnable = runnable
        view?.postDelayed(runnable, delay)
    }

    /**
     * The map SDK supplies the map bitmap, saveBitmapToFile merges and writes it, and the path is
     * posted back to the main looper. With no controller the result is null.
     */
    private fun performSaveScreenShotToFile(callback: (String?) -> Unit) {
        if (!canCaptureScreenshot()) {
            callback(null)
            return
        }
        setLogo()
        val mapController = if (::mapProvider.isInitialized) mapProvider.getMapController() else null
        if (mapController != null) {
            mapController.getMapScreenShot { bitmap ->
                saveBitmapToFile(bitmap) { path ->
                    Handler(Looper.getMainLooper()).post {
                        callback(path)
                    }
                }
            }
            return
        }
        callback(null)
    }

    /**
     * Requires all of the following: attached and not leaving, provider created, map loaded, pass
     * drawn and ready, view in a window, map container with non-zero size, and view lifecycle
     * RESUMED. The window check runs before viewLifecycleOwner, which throws when there is no
     * view.
     */
    private fun canCaptureScreenshot(): Boolean {
        if (!isAdded || isDetached || isRemoving || !::mapProvider.isInitialized) {
            return false
        }
        if (!isMapReady || !hasDrawnTrack || !isTrackRenderReady) {
            return false
        }
        if (view?.isAttachedToWindow != true) {
            return false
        }
        if (mBinding.mapContainer.width <= 0 || mBinding.mapContainer.height <= 0) {
            return false
        }
        return viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Copies and clears the list before invoking, so callbacks that queue new requests do not
     * change the list being iterated.
     */
    private fun dispatchScreenshotResult(path: String?) {
        val callbacks = pendingScreenshotCallbacks.toList()
        pendingScreenshotCallbacks.clear()
        callbacks.forEach { it(path) }
    }

    /**
     * Removes share images left from earlier visits.
     */
    private fun clearScreenshotFolder() {
        FileUtils.clearDirectory(java.io.File(mScreenshotDir))
    }

    /**
     * Returns null for a null bitmap or a missing view. Otherwise it hides the chart selection so
     * the selected marker stays out of the image, merges the map bitmap with clFull and
     * clShareBottom, writes a PNG on the IO dispatcher, then restores the selection and reports
     * the path. The selection is restored even if writing fails.
     */
    private fun saveBitmapToFile(bitmap: Bitmap?, callback: (String?) -> Unit) {
        if (bitmap == null) {
            callback(null)
            return
        }
        if (view == null || !isAdded) {
            callback(null)
            return
        }
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            callback(null)
            return
        }
        this.requireView().post {
            if (!isAdded) {
                callback(null)
                return@post
            }
            // 暂时清除选中点
            val tempSelectedData = mViewModel.hrSelectedData.value
            // Both selection values are saved: the chart gets hrSelectedData back and the view
            // model gets heartrateSelectedData back.
            val tempHeartrateSelectedData = mViewModel.heartrateSelectedData.value
            mViewModel.heartrateSelectedData.value = null
            mBinding.vHrLineChart.setSelectedData(null)
            // Posting to clFull delays the merge until the cleared selection has been applied.
            mBinding.clFull.post {
                val mergedBitmap = BitmapScreenUtils.getScreenBitmapWithBitmap(listOf(bitmap),mBinding.clFull,mBinding.clShareBottom)
                // go to io thread
                mViewModel.launchOnIo {
                    var path: String? = null
                    try {
                        val dir = File(mScreenshotDir)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // Names come from the wall-clock time in milliseconds; PNG is lossless, so
                        // the quality argument has no effect.
                        val fileName = "${System.currentTimeMillis()}.png"
                        val file = File(dir, fileName)
                        FileOutputStream(file).use { out ->
                            mergedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        path = file.absolutePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The chart and the LiveData value setter must be used on the main thread, so
                    // the restore and the callback are posted there.
                    Handler(Looper.getMainLooper()).post {
                        mBinding.vHrLineChart.setSelectedData(tempSelectedData)
                        mViewModel.heartrateSelectedData.value = tempHeartrateSelectedData
                        callback(path)
                    }
                }
            }
        }
    }

    /**
     * Order: clear old screenshots, reset the failure and render flags, show the overlay, release any
     * previous provider, create the provider
     * and map view, register listeners, forward onCreate, then observe the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 每次进入页面都默认清除一次截图文件夹
        clearScreenshotFolder()
        hasMapLoadFailed = false
        isMapReady = false
        pendingTrackPoints = null
        hasDrawnTrack = false
        isTrackRenderReady = false
        lastDrawnTrackPoints = null
        // 初始化时先显示加载中，避免底图/轨迹未加载完成
        setMapLoading(true)
        val userId = SP.getInstance().appUserId
        // The provider is chosen per app user id from SP.
        if (::mapProvider.isInitialized) {
            mapProvider.onDestroy()
        }
        mapProvider = MapProviderFactory.getTrackMapProvider(requireContext(), userId)
        mapProvider.createMapView(requireContext(), mBinding.mapContainer)
        mapProvider.setOnMapReadyListener {
            // Without a controller at map-ready time no listeners are installed. Down, move and
            // second-pointer-down claim the gesture for the whole parent chain; up and cancel
            // release it.
            val mapController = mapProvider.getMapController() ?: return@setOnMapReadyListener
            // 设置地图触摸监听
            mapController.setOnMapTouchListener { event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        setMapParentChainDisallowIntercept(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        setMapParentChainDisallowIntercept(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        setMapParentChainDisallowIntercept(false)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        setMapParentChainDisallowIntercept(false)
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // 多点触摸时禁用父影响
                        setMapParentChainDisallowIntercept(true)
                    }
                }
            }
            // Draws parked points once. If nothing was parked but a track is already drawn, it
            // reruns the ready wait so screenshots can proceed.
            mapController.setOnMapLoadedListener {
                isMapReady = true
                hasMapLoadFailed = false
                // 地图加载完成后，绘制待绘制的轨迹
                pendingTrackPoints?.let {
                    drawTrack(mapProvider.getMapController(), it)
                    pendingTrackPoints = null
                }?: run {
                    if (hasDrawnTrack) {
                        scheduleTrackRenderReady()
                    }
                }
            }
            // The isAdded guard matters because requireContext would throw after detach.
            mapController.setOnMapLoadFailedListener { message ->
                if (!isAdded) {
                    return@setOnMapLoadFailedListener
                }
                hasMapLoadFailed = true
                setMapLoading(false)
                MyToast.makeText(requireContext(), message, 0)
            }
        }
        // 将生命周期事件下发给地图 SDK
        mapProvider.onCreate(savedInstanceState)

        // 初始化图表数据
        detailViewModel.trackDetailData.observe(viewLifecycleOwner) {
            // Any change to the detail data rebuilds the chart data with the summary sampling
            // limit.
            mViewModel.initData(
                requireContext(),
                detailViewModel,
                TrackChartSamplingPolicy.summaryChartPointLimit()
            )
        }
        // 观察 ViewModel 中的轨迹点数据
        detailViewModel.trackMapPoints.observe(viewLifecycleOwner) { points ->
            val availability = detailViewModel.trackDetailAvailability.value
            // Empty points with a known non-CACHED state show that state and skip drawing. With
            // CACHED or unknown availability, empty data still goes through drawing so the pass
            // completes.
            if (points.isNullOrEmpty() && availability != null && availability != TrackDetailAvailability.CACHED) {
                renderTrackAvailability(availability)
                return@observe
            }
            if (!isMapReady) {
                // 如果地图还没准备好，存储待绘制的轨迹点
                pendingTrackPoints = points
                setMapLoading(!points.isNullOrEmpty() && !hasMapLoadFailed)
            } else {
                // 地图已准备好，直接绘制
                drawTrack(mapProvider.getMapController(), points)
            }
        }
        // Only an explicit true reacts; it shows the availability state, or just hides the overlay
        // when the state is unknown.
        detailViewModel.trackMapDataLoadFailed.observe(viewLifecycleOwner) { isLoadMapDataFailToast ->
            if (isLoadMapDataFailToast != true) {
                return@observe
            }
            val availability = detailViewModel.trackDetailAvailability.value
            if (availability != null) {
                renderTrackAvailability(availability)
            } else {
                setMapLoading(false)
            }
        }
        detailViewModel.trackDetailAvailability.observe(viewLifecycleOwner) { availability ->
            if (availability != null) {
                renderTrackAvailability(availability)
            }
        }
        // Retries a queued screenshot once the device loads; canCaptureScreenshot still decides
        // whether it runs.
        detailViewModel.device.observe(viewLifecycleOwner) {
            if (it != null) {
                // 设备名称/图片准备好后，若收到分享截图请求则直接生成截图
                tryStartPendingScreenshot()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 将生命周期事件下发给地图 SDK
        if (::mapProvider.isInitialized) {
            mapProvider.onStart()
        }
    }

    /**
     * onPause cleared isTrackRenderReady. If the map is ready but nothing is drawn, the current
     * points are drawn; otherwise the ready wait is repeated.
     */
    override fun onResume() {
        super.onResume()
        // 将生命周期事件下发给地图 SDK
        mapProvider.onResume()
        if (isMapReady && !hasDrawnTrack) {
            detailViewModel.trackMapPoints.value?.let { drawTrack(mapProvider.getMapController(), it) }
            return
        }
        if (isMapReady && hasDrawnTrack) {
            // 从其它页面返回时，ViewModel 的轨迹数据可能不会回流；
            // 这里主动补一次 ready 流程，避免截图条件永远不满足导致分享流程卡死。
            scheduleTrackRenderReady()
        }
    }

    /**
     * Cancels a capture that was scheduled but not started. The in-progress flag is reset only in
     * that case, so a capture already running keeps it until its own callback.
     */
    override fun onPause() {
        super.onPause()
        val hadPendingScreenshot = pendingScreenshotRunnable != null
        pendingScreenshotRunnable?.let { view?.removeCallbacks(it) }
        pendingScreenshotRunnable = null
        if (hadPendingScreenshot) {
            screenshotInProgress = false
        }
        isTrackRenderReady = false
        mapProvider.onPause()
    }

    /**
     * Forwards stop to the map SDK before the fragment's own onStop.
     */
    override fun onStop() {
        if (::mapProvider.isInitialized) {
            mapProvider.onStop()
        }
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapProvider.onSaveInstanceState(outState)
    }

    /**
     * Resets all render and screenshot state and drops queued callbacks without calling them, then
     * releases the map SDK.
     */
    override fun onDestroy() {
        isMapReady = false
        hasMapLoadFailed = false
        pendingTrackPoints = null
        hasDrawnTrack = false
        isTrackRenderReady = false
        lastDrawnTrackPoints = null
        screenshotInProgress = false
        pendingScreenshotRunnable?.let { view?.removeCallbacks(it) }
        pendingScreenshotRunnable = null
        pendingScreenshotCallbacks.clear()
        // 释放地图 SDK
        mapProvider.onDestroy()
        super.onDestroy()
    }








    /**
     * No messages are handled here.
     */
    override fun uiHandlerMessage(msg: Message) {

    }
}
