/*
 * Holds state for route planning and ride display, and runs keyword searches for places. doSearch
 * sends an asynchronous input-tips query and hands the callback a list of PoiSearchResult built
 * from the tips that carry coordinates. The ride fields, the navigation flags and the pending
 * Google route are plain state that other code reads and sets.
 */
package com.callatro.navigation.lib

import android.content.Context
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.callatro.navigation.lib.bean.PoiSearchResult
import com.callatro.navigation.lib.google.GoogleNavigationRoute
import com.normevik.modulebase.base.BaseViewModel

class RoutePlanningViewModel : BaseViewModel() {

    // 骑行数据
    var time: Int = 0               // 骑行时间
    var distance: Float = 0f        // 骑行距离
    var avgSpeed: Float = 0f        // 平均速度
    var maxSpeed: Float = 0f        // 最大速度
    var theEndTime: Long = 0        // 结束时间戳
    var currentUnit: Int = 0        // 速度单位


    /**
     * 是否开始导航
     */
    var isStartNavi: Boolean = true

    //导航总里程
    var navigationTotalMileage = 0

    //待处理的Google Navigation路径
    var pendingGoogleRoute: GoogleNavigationRoute? = null



    override fun initData() {

    }

    /**
     * Doing search
     */
    fun doSearch(context: Context, keywords: String, city: String = "", callback: (List<PoiSearchResult>) -> Unit) {
        val query = InputtipsQuery(keywords, city)
        val inputTips = Inputtips(context, query)
        // The listener runs after requestInputtipsAsyn returns, so doSearch gives back nothing
        // itself and results arrive only through callback.
        inputTips.setInputtipsListener { list, i ->
            try {
                // Only status 1000 builds results, while any other status or a thrown error yields
                // an empty list. Each listener run calls callback once.
                if (i == 1000) {
                    val poiSearchResults: MutableList<PoiSearchResult> = ArrayList()
                    for (tip in list) {
                        // Tips without a point are skipped, so five tips with two lacking
                        // coordinates give three results.
                        if (tip.point != null) {
                            poiSearchResults.add(
                                PoiSearchResult(
                                    tip.name,
                                    tip.address,
                                    tip.point.latitude,
                                    tip.point.longitude
                                )
                            )
                        }
                    }
                    callback(poiSearchResults)
                } else {
                    callback(emptyList())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                callback(emptyList())
            }
        }
        inputTips.requestInputtipsAsyn()
    }


}
