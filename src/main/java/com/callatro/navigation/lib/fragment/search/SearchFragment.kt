/*
 * Shows POI search results in a list and turns a tapped result into a route-planning request. A
 * search goes from doSearch to the view model only when the network is available. Otherwise the
 * user gets a network-error toast and no search runs. Taps arrive through the binding's
 * onItemClick handler, which forwards the result's name, coordinates and placeId to
 * routePlanningImpl.
 */
package com.callatro.navigation.lib.fragment.search

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.BaseRouteFragment
import com.callatro.navigation.lib.base.OnItemClick
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.bean.PoiSearchResult
import com.callatro.navigation.lib.databinding.FragmentSearchBinding
import com.solretro.lib.mapprovider.PoiSearchLocation
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.NetworkUtils

class SearchFragment : BaseRouteFragment<FragmentSearchBinding, SearchViewModel>() {
    companion object {
        const val FRAGMENT_TAG = "SearchFragment"
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun getTAG(): String {
        return FRAGMENT_TAG
    }

    override fun getViewModel(): SearchViewModel {
        // Scoped to this fragment, so the same SearchViewModel and its results survive
        // configuration changes while the fragment lives.
        return ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.rvSearch.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Adds a divider of height 1 between rows, inset 16 at both start and end, in whatever
            // units addDivider applies.
            addDivider(
                size = 1,
                startInset = 16,
                endInset = 16
            )
        }
        mBinding.onItemClick = object : OnItemClick {
            override fun onItemClick(view: View, item: Any, position: Int) {
                // The handler receives Any, so any item that is not a PoiSearchResult is ignored.
                if (item !is PoiSearchResult) {
                    return
                }
                Log.i(getTAG(), "onItemClick: $item")
                // If routePlanningImpl is null, the tap is only logged.
                routePlanningImpl?.doRoutePlanning(item.name,item.latitude,item.longitude,item.placeId)
            }

        }
    }

    override fun initData() {

    }

    /**
     * Must be called while the fragment is attached, because requireContext throws otherwise.
     */
    fun doSearch(keywords: String, location: PoiSearchLocation?, appUserId: Long) {
        if (NetworkUtils.isNetWorkAvailable(context)) {
            mViewModel.doSearch(requireContext(), keywords, location, appUserId)
        } else {
            MyToast.makeText(
                requireContext(),
                com.normevik.modulebase.R.string.tips_network_error,
                Toast.LENGTH_SHORT
            )
        }
    }
}
