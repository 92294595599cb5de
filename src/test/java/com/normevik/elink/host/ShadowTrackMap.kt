/*
 * The track map on this host: the AMap and Google map views need their native engines, which
 * never load here, so a track detail's summary would wait for its map for ever. This shadow of
 * MapProviderFactory hands out a plain view that draws the track's line and end points fitted to
 * its size, loads once it is in a window, and gives its own drawing as the map's screenshot.
 */
package com.normevik.elink.host

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.solretro.lib.mapprovider.ITrackMapController
import com.solretro.lib.mapprovider.ITrackMapProvider
import com.solretro.lib.mapprovider.MapLatLng
import com.solretro.lib.mapprovider.MapProviderFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(MapProviderFactory::class)
class ShadowTrackMap {
    companion object {
        @JvmStatic
        @Implementation
        fun getTrackMapProvider(context: Context, appUserId: Long): ITrackMapProvider = StandInTrackMap()
    }

    private class StandInTrackMap : ITrackMapProvider, ITrackMapController {
        private val lines = mutableListOf<Pair<List<MapLatLng>, Paint>>()
        private val markers = mutableListOf<MapLatLng>()
        private var bounds: List<MapLatLng> = emptyList()
        private var view: View? = null
        private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun createMapView(context: Context, container: ViewGroup): View =
            object : View(context) {
                override fun onDraw(canvas: Canvas) = draw(this, canvas)
            }.also {
                view = it
                container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

        /** Fits [bounds] into the view: longitude to x, latitude to y (north up). */
        private fun draw(view: View, canvas: Canvas) {
            canvas.drawColor(Color.rgb(232, 236, 228))
            val minLat = bounds.minOfOrNull { it.latitude } ?: return
            val maxLat = bounds.maxOf { it.latitude }
            val minLng = bounds.minOf { it.longitude }
            val maxLng = bounds.maxOf { it.longitude }
            fun x(p: MapLatLng) = 20 + ((p.longitude - minLng) / (maxLng - minLng).coerceAtLeast(1e-9) * (view.width - 40)).toFloat()
            fun y(p: MapLatLng) = 20 + ((maxLat - p.latitude) / (maxLat - minLat).coerceAtLeast(1e-9) * (view.height - 40)).toFloat()
            for ((points, paint) in lines) {
                points.zipWithNext { a, b -> canvas.drawLine(x(a), y(a), x(b), y(b), paint) }
            }
            markers.forEach { canvas.drawCircle(x(it), y(it), 12f, markerPaint) }
        }

        override fun getMapController(): ITrackMapController? = this.takeIf { view != null }
        override fun setOnMapReadyListener(listener: () -> Unit) = listener()
        override fun onCreate(savedInstanceState: Bundle?) {}
        override fun onResume() {}
        override fun onPause() {}
        override fun onDestroy() {
            view = null
        }
        override fun onSaveInstanceState(outState: Bundle) {}

        override fun clear() {
            lines.clear()
            markers.clear()
            view?.invalidate()
        }

        override fun addMarker(lat: Double, lng: Double, iconResId: Int) {
            markers += MapLatLng(lat, lng)
            view?.invalidate()
        }

        override fun addPolyline(points: List<MapLatLng>, colorHex: String, width: Float) {
            lines += points to Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor(colorHex); strokeWidth = width }
            view?.invalidate()
        }

        override fun animateCameraToBounds(points: List<MapLatLng>, padding: Int, onComplete: () -> Unit) {
            bounds = points
            view?.invalidate()
            onComplete()
        }

        override fun getMapScreenShot(callback: (Bitmap?) -> Unit) {
            val map = view?.takeIf { it.width > 0 && it.height > 0 } ?: return callback(null)
            callback(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888).also { map.draw(Canvas(it)) })
        }

        /** Loaded as soon as the view is in a window. */
        override fun setOnMapLoadedListener(callback: () -> Unit) {
            view?.post(callback)
        }

        override fun setOnMapTouchListener(listener: (MotionEvent) -> Unit) {
            view?.setOnTouchListener { _, event -> listener(event); false }
        }
    }
}
