/*
 * Defines a source of map views: the host creates the view inside a container, obtains its
 * controller, sets a ready listener and forwards its lifecycle calls.
 */
package com.solretro.lib.mapprovider

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

/**
 * 地图视图提供者抽象接口。
 * 由 MapProviderFactory 按用户偏好返回具体实现。
 */
interface ITrackMapProvider {

    /**
     * 在 [container] 中创建地图视图，返回地图 View（供布局使用）。
     */
    fun createMapView(context: Context, container: ViewGroup): View

    /** 获取地图操作控制器。 */
    fun getMapController(): ITrackMapController?

    /** 设置地图就绪监听。 */
    fun setOnMapReadyListener(listener: () -> Unit)

    /** 生命周期：onCreate */
    fun onCreate(savedInstanceState: Bundle?)

    /** 生命周期：onResume */
    fun onResume()

    /** 生命周期：onPause */
    fun onPause()

    /**
     * onStart and onStop default to no-ops, so an implementation overrides them only when its map
     * view needs them.
     */
    fun onStart() {}

    fun onStop() {}

    /** 生命周期：onDestroy */
    fun onDestroy()

    /** 生命周期：onSaveInstanceState，保存地图状态 */
    fun onSaveInstanceState(outState: Bundle)
}
