/*
 * Hosts a Google map inside a NavigationView with its navigation UI turned off, and exposes it
 * through ITrackMapProvider for drawing tracks. createMapView builds the view tree and requests
 * the map asynchronously. When the map arrives, it is configured, a 10-second timeout is armed,
 * and an inner controller is created and handed to any waiting ready listener. Load success (from
 * the map's loaded callback) and failure (from the timeout) share one set of flags, so only the
 * first outcome is reported, and listeners registered later get the stored outcome at once. Host
 * lifecycle calls are forwarded to the NavigationView, and onDestroy drops all references.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.solretro.lib.mapprovider.ITrackMapController
import com.solretro.lib.mapprovider.ITrackMapProvider
import com.solretro.lib.mapprovider.MapLatLng
import com.solretro.morego.fluttermodule.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.navigation.NavigationView

/**
 * Google 轨迹地图提供者。
 *
 * 注意：
 * - 这里只负责：
 *   1) 创建 NavigationView 作为地图宿主（内部地图由 SDK 管理）。
 *   2) 提供轨迹地图相关能力（polyline/marker/镜头动画/截图/加载状态）。
 * - 不负责业务数据转换，轨迹点与样式由调用方提供。
 */
class GoogleTrackMapProvider : ITrackMapProvider {

    /**
     * Null until createMapView runs and again after onDestroy, so the lifecycle forwarders below
     * do nothing outside that window.
     */
    private var navMapView: NavigationView? = null
    private var googleMap: GoogleMap? = null
    /**
     * Set only inside the getMapAsync callback; its being non-null is what setOnMapReadyListener
     * treats as the map being ready.
     */
    private var controller: GoogleTrackMapController? = null
    private var mapReadyCallback: (() -> Unit)? = null
    private var isMapLoaded: Boolean = false
    private var hasMapLoadFailed: Boolean = false
    /**
     * Latch shared by notifyMapLoaded and notifyMapLoadFailed: once either sets it, the other
     * returns early, so a loaded callback arriving after the timeout has fired is ignored.
     */
    private var hasMapLoadResultNotified: Boolean = false
    private var mapLoadFailedMessage: String? = null
    private var pendingMapLoadedListener: (() -> Unit)? = null
    private var pendingMapLoadFailedListener: ((String) -> Unit)? = null
    /**
     * Application context kept so the timeout message can be read from resources without holding
     * the view's context.
     */
    private var mapStringsContext: Context? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mapLoadTimeoutRunnable: Runnable? = null
    private val mapLoadTimeoutMs = 10_000L // 地图加载超时兜底时长（毫秒），超时后按加载失败处理。

    override fun createMapView(context: Context, container: ViewGroup): View {
        mapStringsContext = context.applicationContext
        val wrapper = GoogleMapTouchWrapper(context)
        // Resets the load state so a second createMapView call starts a fresh load outcome instead
        // of reporting the previous one.
        isMapLoaded = false
        hasMapLoadFailed = false
        hasMapLoadResultNotified = false
        mapLoadFailedMessage = null
        pendingMapLoadedListener = null
        cancelMapLoadTimeout()
        val mapView = NavigationView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            setNavigationUiEnabled(false)
        }
        navMapView = mapView
        wrapper.addView(mapView)
        container.addView(wrapper)

        // The map is delivered later; until then getMapController returns null and ready listeners
        // are only stored.
        navMapView?.getMapAsync { map: GoogleMap ->
            googleMap = map
            map.clear()
            // The timeout is armed only once the map object exists, so the 10 s window counts from
            // here, not from view creation.
            startMapLoadTimeout()
            map.uiSettings.apply {
                isZoomGesturesEnabled = true
                isScrollGesturesEnabled = true
                isRotateGesturesEnabled = true
                isTiltGesturesEnabled = true
                isZoomControlsEnabled = true
                isMyLocationButtonEnabled = false
            }
            // Success path: if this fires before the timeout, for example at 3 s, notifyMapLoaded
            // cancels the pending failure.
            map.setOnMapLoadedCallback {
                notifyMapLoaded()
            }
            controller = GoogleTrackMapController(map, navMapView!!)
            // A listener registered before the map existed runs here once and is then cleared.
            mapReadyCallback?.invoke()
            mapReadyCallback = null
        }
        return wrapper
    }

    /**
     * 开始地图加载超时兜底。
     */
    private fun startMapLoadTimeout() {
        // Cancelling first means repeated calls never leave two timeout runnables posted at once.
        cancelMapLoadTimeout()
        mapLoadTimeoutRunnable = Runnable {
            // The literal English message is used only when no context is held.
            val message = mapStringsContext
                ?.getString(R.string.lib_mapprovider_google_map_load_failed_timeout)
                ?: "Google Maps failed to load."
            notifyMapLoadFailed(message)
        }
        mainHandler.postDelayed(mapLoadTimeoutRunnable!!, mapLoadTimeoutMs)
    }

    /**
     * 取消地图加载超时任务。
     */
    private fun cancelMapLoadTimeout() {
        mapLoadTimeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        mapLoadTimeoutRunnable = null
    }

    /**
     * 统一回调“地图加载成功”，保证只回调一次。
     */
    private fun notifyMapLoaded() {
        if (hasMapLoadResultNotified) return
        hasMapLoadResultNotified = true
        isMapLoaded = true
        hasMapLoadFailed = false
        mapLoadFailedMessage = null
        cancelMapLoadTimeout()
        pendingMapLoadedListener?.invoke()
        pendingMapLoadedListener = null
    }

    /**
     * 统一回调“地图加载失败”，保证只回调一次。
     */
    private fun notifyMapLoadFailed(message: String) {
        if (hasMapLoadResultNotified) return
        hasMapLoadResultNotified = true
        isMapLoaded = false
        hasMapLoadFailed = true
        mapLoadFailedMessage = message
        cancelMapLoadTimeout()
        pendingMapLoadFailedListener?.invoke(message)
    }

    override fun getMapController(): ITrackMapController? = controller

    /**
     * 绑定地图就绪回调。
     * 当前实现时机：收到 NavigationView.getMapAsync 回调时触发。
     */
    override fun setOnMapReadyListener(listener: () -> Unit) {
        // If the map is already ready, the listener runs immediately; otherwise it replaces any
        // earlier stored listener, so only the last one registered is called.
        if (controller != null) {
            listener.invoke()
            return
        }
        mapReadyCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        navMapView?.onCreate(savedInstanceState)
    }

    override fun onStart() {
        navMapView?.onStart()
    }

    override fun onResume() {
        navMapView?.onResume()
    }

    override fun onPause() {
        navMapView?.onPause()
    }

    override fun onStop() {
        navMapView?.onStop()
    }

    override fun onDestroy() {
        // Cancelled first so the timeout cannot report a failure after the provider is torn down.
        cancelMapLoadTimeout()
        googleMap = null
        navMapView?.onDestroy()
        navMapView = null
        controller = null
        pendingMapLoadedListener = null
        pendingMapLoadFailedListener = null
        mapReadyCallback = null
        mapStringsContext = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        navMapView?.onSaveInstanceState(outState)
    }

    /**
     * Inner so it can read and write the provider's load flags and pending listeners; it keeps one
     * map and its host view for its whole life.
     */
    private inner class GoogleTrackMapController(
        private val googleMap: GoogleMap,
        private val mapHost: View,
    ) : ITrackMapController {
        /**
         * 将通用坐标模型转换成 Google 坐标模型
         */
        private fun MapLatLng.toGoogle(): LatLng = LatLng(latitude, longitude)

        override fun addPolyline(points: List<MapLatLng>, colorHex: String, width: Float) {
            val latLngs = points.map { it.toGoogle() }
            // Color.parseColor throws for strings it cannot parse, for example "2d85fe" without
            // the leading #, so any such value falls back to the default blue.
            val colorInt = try {
                Color.parseColor(colorHex)
            } catch (_: Exception) {
                Color.parseColor("#2d85fe")
            }
            googleMap.addPolyline(
                PolylineOptions()
                    .addAll(latLngs)
                    .width(width)
                    .color(colorInt)
            )
        }

        override fun addMarker(lat: Double, lng: Double, iconResId: Int) {
            val markerOptions = MarkerOptions().position(MapLatLng(lat, lng).toGoogle())
            // A zero id means no custom icon and the default marker is kept; a failure while
            // building the icon also leaves the default.
            if (iconResId != 0) {
                runCatching { buildMarkerIcon(iconResId) }.getOrNull()?.let(markerOptions::icon)
            }
            googleMap.addMarker(markerOptions)
        }

        private fun buildMarkerIcon(iconResId: Int): BitmapDescriptor? {
            val drawable = ContextCompat.getDrawable(mapHost.context, iconResId) ?: return null
            // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
            // px so that createBitmap gets a positive size.
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        override fun animateCameraToBounds(points: List<MapLatLng>, padding: Int, onComplete: () -> Unit) {
            // An empty list has no bounds to build, so completion is reported at once without
            // moving the camera.
            if (points.isEmpty()) {
                onComplete.invoke()
                return
            }
            val builder = LatLngBounds.builder()
            points.forEach { builder.include(it.toGoogle()) }
            val update = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
            // A 1 ms duration makes the move effectively immediate; onComplete runs whether the
            // animation finishes or is cancelled, so the caller always continues.
            googleMap.animateCamera(update, 1, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    onComplete.invoke()
                }

                override fun onCancel() {
                    onComplete.invoke()
                }
            })
        }

        override fun clear() {
            googleMap.clear()
        }

        override fun getMapScreenShot(callback: (Bitmap?) -> Unit) {
            // 容错优先：截图失败只返回 null，不抛异常。
            if (!mapHost.isAttachedToWindow || mapHost.width <= 0 || mapHost.height <= 0) {
                callback.invoke(null)
                return
            }
            // Checked again after posting, because the view may be detached or resized before the
            // queued block runs.
            mapHost.post {
                if (!mapHost.isAttachedToWindow || mapHost.width <= 0 || mapHost.height <= 0) {
                    callback.invoke(null)
                    return@post
                }
                // Only errors thrown synchronously by snapshot are caught here; the bitmap itself
                // arrives later through the callback.
                runCatching {
                    googleMap.snapshot { bitmap -> callback.invoke(bitmap) }
                }.onFailure {
                    callback.invoke(null)
                }
            }
        }

        override fun setOnMapLoadedListener(callback: () -> Unit) {
            // As with the ready listener, a late registration gets the result immediately;
            // otherwise it replaces any stored callback.
            if (isMapLoaded) {
                callback.invoke()
                return
            }
            pendingMapLoadedListener = callback
        }

        override fun setOnMapLoadFailedListener(listener: (String?) -> Unit) {
            if (hasMapLoadFailed) {
                // mapLoadFailedMessage is set whenever hasMapLoadFailed is, so this short string
                // is used only if the message is null.
                val fallback = mapHost.context.getString(R.string.lib_mapprovider_google_map_load_failed_short)
                listener.invoke(mapLoadFailedMessage ?: fallback)
                return
            }
            pendingMapLoadFailedListener = listener
        }

        override fun setOnMapTouchListener(listener: (MotionEvent) -> Unit) {
            // The map consumes its touches, so the wrapper around it passes each event on first;
            // the listener only observes them.
            (mapHost.parent as? GoogleMapTouchWrapper)?.onTouch = listener
        }
    }
}
