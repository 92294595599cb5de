/*
 * Runs a POI search through the provider that MapProviderFactory returns for the context and user,
 * then publishes the mapped results in items.
 */
package com.callatro.navigation.lib.fragment.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.callatro.navigation.lib.bean.PoiSearchResult
import com.solretro.lib.mapprovider.MapProviderFactory
import com.solretro.lib.mapprovider.PoiSearchLocation
import com.normevik.modulebase.base.BaseViewModel

class SearchViewModel:BaseViewModel() {
    val items:MutableLiveData<List<PoiSearchResult>> = MutableLiveData()
    override fun initData() {
    }

    fun doSearch(context: Context,keywords:String, location: PoiSearchLocation?, appUserId: Long){
        MapProviderFactory.getPoiSearchProvider(context,appUserId).search(keywords,location){
            val list = it.map {it ->
                PoiSearchResult(it.name,it.address,it.latitude,it.longitude,it.placeId)
            }
            // Each search replaces the previous list, and an empty result publishes an empty list.
            // Setting value requires the callback to run on the main thread.
            this.items.value = list
        }
    }
}
