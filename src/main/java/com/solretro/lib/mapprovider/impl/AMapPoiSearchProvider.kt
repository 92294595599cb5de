/*
 * Turns a keyword into POI suggestions using AMap's input-tips service and delivers them as
 * PoiItem values. Only the city from the search location goes into the query; its coordinates are
 * not used. The request runs asynchronously, and each listener result reaches the callback as a
 * list, which is empty on a failure code or an exception.
 */
package com.solretro.lib.mapprovider.impl

import android.content.Context
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.solretro.lib.mapprovider.IPoiSearchProvider
import com.solretro.lib.mapprovider.PoiItem
import com.solretro.lib.mapprovider.PoiSearchLocation

/**
 * 高德地图POI搜索提供者
 */
class AMapPoiSearchProvider(private val context: Context) : IPoiSearchProvider {
    override fun search(keywords: String, location: PoiSearchLocation?, callback: (List<PoiItem>) -> Unit) {
        // A null location or null city becomes an empty string in the query.
        val city = location?.city ?: ""
        val inputtipsQuery = InputtipsQuery(keywords, city)
        val inputtips = Inputtips(context, inputtipsQuery)
        
        inputtips.setInputtipsListener { tipList, resultCode ->
            // 使用 runCatching 捕获可能的所有异常（包括 Error 子类）
            runCatching {
                // Only result code 1000 with a non-null list produces items; any other code falls
                // to the empty-list branch.
                if (resultCode == 1000 && tipList != null) {
                    // 只保留带坐标的提示
                    val poiItems = tipList
                        .filter { tip -> tip.point != null }
                        .map { tip ->
                            // 名称与地址为空时使用空字符串
                            val safeName = tip.name ?: ""
                            val safeAddress = tip.address ?: ""
                            val safePoint = tip.point
                            // 此时 safePoint 一定不为 null（已经在 filter 中检查过）
                            val safeLatitude = safePoint.latitude
                            val safeLongitude = safePoint.longitude
                            
                            // placeId keeps its default null.
                            PoiItem(
                                name = safeName,
                                address = safeAddress,
                                latitude = safeLatitude,
                                longitude = safeLongitude
                            )
                        }
                    callback(poiItems)
                } else {
                    // 请求失败或无结果时返回空列表
                    callback(emptyList())
                }
            }.onFailure { e ->
                e.printStackTrace()
                // Any throwable raised in the block ends here and is reported as an empty result
                // instead of propagating.
                callback(emptyList())
            }
        }
        
        // search returns at once; results arrive only through the listener above.
        inputtips.requestInputtipsAsyn()
    }
}
