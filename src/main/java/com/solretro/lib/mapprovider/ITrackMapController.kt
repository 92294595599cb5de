package com.solretro.lib.mapprovider

import android.graphics.Bitmap
import android.view.MotionEvent

/**
 * 地图操作抽象接口。
 * 所有地图操作（markers、polylines、camera、事件）均通过此接口完成。
 */
interface ITrackMapController {

    /** 清空地图上所有覆盖物。 */
    fun clear()

    /** 在指定坐标添加一个 Marker。 */
    fun addMarker(lat: Double, lng: Double, iconResId: Int)

    /** 在地图上绘制一条折线。 */
    fun addPolyline(points: List<MapLatLng>, colorHex: String, width: Float)

    /**
     * 将相机移动至能完整包含 [points] 的边界，并在动画完成后回调 [onComplete]。
     */
    fun animateCameraToBounds(points: List<MapLatLng>, padding: Int, onComplete: () -> Unit)

    /**
     * 截取当前地图画面为 Bitmap（供分享图片使用）。
     */
    fun getMapScreenShot(callback: (Bitmap?) -> Unit)

    /**
     * 地图就绪时回调。
     */
    fun setOnMapLoadedListener(callback: () -> Unit)

    /**
     * 设置地图触摸监听（用于 onTouchIntercept）。
     */
    fun setOnMapTouchListener(listener: (MotionEvent) -> Unit)

    /** 设置地图加载失败监听，默认不处理。 */
    fun setOnMapLoadFailedListener(listener: (String?) -> Unit) {}
}
