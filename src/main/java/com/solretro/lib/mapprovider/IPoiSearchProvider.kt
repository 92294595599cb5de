/*
 * Abstracts POI search by keyword and PoiSearchLocation, delivering matched items through a
 * callback.
 */
package com.solretro.lib.mapprovider

/**
 * POI 搜索抽象接口。
 * callback 参数：(results)
 */
interface IPoiSearchProvider {

    fun search(keywords: String, location: PoiSearchLocation?, callback: (List<com.solretro.lib.mapprovider.PoiItem>) -> Unit)
}
