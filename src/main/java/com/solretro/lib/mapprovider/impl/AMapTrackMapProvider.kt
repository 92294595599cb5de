/*
 * Hosts an AMap MapView inside a caller-supplied container and exposes drawing, camera and
 * snapshot operations through an inner controller that converts every incoming GPS coordinate to
 * GCJ-02 before use. createMapView must run before anything else: it fills the mapView, aMap and
 * controller fields, and the lifecycle forwards, getMapController and any queued ready-listener
 * all depend on them. The host then forwards its lifecycle callbacks, and onDestroy clears all
 * three fields so a new createMapView call is needed afterwards.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.solretro.lib.mapprovider.ITrackMapController
import com.solretro.lib.mapprovider.ITrackMapProvider
import com.solretro.lib.mapprovider.MapLatLng

/**
 * 高德地图 SDK 的轨迹地图 Provider 实现。
 *
 * 注意：传入的坐标将在内部自动进行 GPS → GCJ-02 坐标系转换。
 */
class AMapTrackMapProvider : ITrackMapProvider {

    private var mapView: MapView? = null
    private var aMap: AMap? = null
    private var controller: AMapTrackMapController? = null
    /**
     * Holds only one listener: a second setOnMapReadyListener call made before the map exists
     * replaces the first, which never runs.
     */
    private var pendingMapReadyListener: (() -> Unit)? = null

    
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Nothing here calls mapView.onCreate, so the host must call onCreate after this method; an
     * earlier onCreate call finds mapView null and does nothing.
     */
    override fun createMapView(context: Context, container: ViewGroup): View {
        val map = MapView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        mapView = map
        container.addView(map)
        aMap = mapView?.map
        controller = AMapTrackMapController(aMap, mapView!!, context)
        // Runs after controller is assigned, so a queued listener that calls getMapController
        // receives a non-null controller.
        pendingMapReadyListener?.invoke()
        pendingMapReadyListener = null
        return mapView!!
    }

    override fun getMapController(): ITrackMapController? = controller

    /**
     * Runs the listener at once when a controller exists; otherwise it waits for the next
     * createMapView.
     */
    override fun setOnMapReadyListener(listener: () -> Unit) {
        if (controller != null) {
            listener()
        } else {
            pendingMapReadyListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView?.onCreate(savedInstanceState)
    }

    override fun onResume() {
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
    }

    /**
     * Overlays are cleared before the view is destroyed, and the controller is dropped, so
     * getMapController returns null and new ready-listeners are queued again.
     */
    override fun onDestroy() {
        aMap?.clear()
        mapView?.onDestroy()
        mapView = null
        aMap = null
        controller = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    private class AMapTrackMapController(
        private val aMap: AMap?,
        private val mapView: MapView,
        private val context: Context
    ) : ITrackMapController {

        /**
         * 坐标系转换：GPS → GCJ-02（国测局坐标）
         */
        private fun toGaodeLatLng(point: MapLatLng): LatLng {
            // A new converter is built for each point, so a polyline of 500 points creates 500
            // converters.
            return com.amap.api.maps.CoordinateConverter(context)
                .coord(LatLng(point.latitude, point.longitude))
                .from(com.amap.api.maps.CoordinateConverter.CoordType.GPS)
                .convert()
        }

        /**
         * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
         * missing leading '#'; valid forms are "#RRGGBB" and "#AARRGGBB".
         */
        override fun addPolyline(points: List<MapLatLng>, colorHex: String, width: Float) {
            if (aMap == null) return
            val latLngs = points.map { toGaodeLatLng(it) }
            val polylineOptions = PolylineOptions()
                .addAll(latLngs)
                .width(width)
                .color(Color.parseColor(colorHex))
                .zIndex(10f)
            aMap.addPolyline(polylineOptions)
        }

        override fun addMarker(lat: Double, lng: Double, iconResId: Int) {
            if (aMap == null) return
            val gdLatLng = toGaodeLatLng(MapLatLng(lat, lng))
            val markerOptions = MarkerOptions().position(gdLatLng)
            // Resource id 0 or a failed icon load leaves the marker with the SDK's default icon.
            if (iconResId != 0) {
                val icon = buildMarkerIcon(iconResId)
                if (icon != null) {
                    markerOptions.icon(icon)
                }
            }
            aMap.addMarker(markerOptions)
        }

        /**
         * 将 Drawable 资源转换为高德地图 BitmapDescriptor。
         * 返回 null 表示无法加载图标，调用方会回退到默认样式。
         */
        private fun buildMarkerIcon(@DrawableRes iconResId: Int): com.amap.api.maps.model.BitmapDescriptor? {
            // Any exception while loading or drawing becomes null through getOrNull. Drawables
            // without an intrinsic size report -1, so they are drawn into a 1×1 bitmap.
            return runCatching {
                val drawable = ContextCompat.getDrawable(context, iconResId) ?: return@runCatching null
                val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
                val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }.getOrNull()
        }

        override fun animateCameraToBounds(points: List<MapLatLng>, padding: Int, onComplete: () -> Unit) {
            // With no map, onComplete is never called, so callers waiting on it get no call.
            if (aMap == null) return
            // An empty list cannot form bounds, so the callback fires at once and the camera stays
            // put.
            if (points.isEmpty()) {
                onComplete()
                return
            }
            val latLngs = points.map { toGaodeLatLng(it) }

            val boundsBuilder = LatLngBounds.Builder()
            for (latLng in latLngs) {
                boundsBuilder.include(latLng)
            }
            // Adds a fixed 150 px to the caller's padding, so padding 20 leaves a 170 px margin
            // around the bounds.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                padding + 150
            )
            // 使用 CancelableCallback，确保无论正常结束还是被取消都能触发回调
            aMap.animateCamera(cameraUpdate, 1, object : AMap.CancelableCallback {
                // Both finishing and cancelling call onComplete, so the callback runs once
                // whichever way the animation ends.
                override fun onFinish() { onComplete() }
                override fun onCancel() { onComplete() }
            })
        }

        override fun clear() {
            aMap?.clear()
        }

        override fun getMapScreenShot(callback: (Bitmap?) -> Unit) {
            // An unattached or zero-sized view is rejected at once; the same check is repeated
            // inside post because the view can detach or collapse before the posted block runs.
            if (!mapView.isAttachedToWindow || mapView.width <= 0 || mapView.height <= 0) {
                callback(null)
                return
            }
            mapView.post {
                if (!mapView.isAttachedToWindow || mapView.width <= 0 || mapView.height <= 0) {
                    callback(null)
                    return@post
                }
                try {
                    // 使用 AtomicBoolean + CAS 确保 callback 只被调用一次，
                    // 单参数和双参数两个回调变体都可能触发
                    val called = java.util.concurrent.atomic.AtomicBoolean(false)
                    // Routes both listener variants and the null-map case through one guard, so
                    // callback receives the first result only.
                    val safeCb: (Bitmap?) -> Unit = { bitmap ->
                        if (called.compareAndSet(false, true)) callback(bitmap)
                    }
                    aMap?.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                        override fun onMapScreenShot(bitmap: Bitmap?) {
                            safeCb(bitmap)
                        }
                        @Suppress("OVERRIDE_DEPRECATION")
                        override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                            safeCb(bitmap)
                        }
                    }) ?: safeCb(null)
                } catch (_: Throwable) {
                    callback(null)
                }
            }
        }

        override fun setOnMapLoadedListener(callback: () -> Unit) {
            aMap?.setOnMapLoadedListener { callback() }
        }

        override fun setOnMapTouchListener(listener: (MotionEvent) -> Unit) {
            aMap?.setOnMapTouchListener { motionEvent ->
                listener(motionEvent)
            }
        }
    }
}
