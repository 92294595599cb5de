/*
 * Shows saved navigation destinations from the local database and starts route planning again when
 * one is tapped. The same dataList instance is passed to the adapter, so every reload clears and
 * refills that list and then notifies the adapter. onResume and reFreshData both load the list
 * from DBHelper and pick either the history list or the "no record" view. The clear button empties
 * the list and the database together. initData must run before onResume, because onResume uses the
 * adapter without checking that it exists.
 */
package com.callatro.navigation.lib.fragment.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callatro.navigation.lib.R
import com.callatro.navigation.lib.base.BaseRouteFragment
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.databinding.FragmentHistoryBinding
import com.callatro.navigation.lib.impl.RoutePlanningImpl
import com.normevik.greendaolib.bean.ScooterNaviInfoData
import com.normevik.greendaolib.db.DBHelper

class HistoryFragment : BaseRouteFragment<FragmentHistoryBinding, HistoryViewModel>() {

    lateinit var naviInfoAdapter: NaviInfoAdapter
    /**
     * Owned by the fragment and shared with the adapter by reference, so clearing or refilling it
     * changes what the adapter shows.
     */
    var dataList: MutableList<ScooterNaviInfoData> = ArrayList()
    override fun getTAG(): String {
        return FRAGMENT_TAG
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    override fun getViewModel(): HistoryViewModel {
        return ViewModelProvider(this)[HistoryViewModel::class.java]
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvHistory.addDivider(R.color.color_e7e7e7, 16, 16, 1, false)
        mBinding.tvNaviClear.setOnClickListener {
            dataList.clear()
            // Removes every stored entry, so the list does not come back on the next onResume.
            DBHelper.getDbScooterNaviInfoHelper().clearAllData()
            naviInfoAdapter.notifyDataSetChanged()
            showHisSearch(false)
        }
    }

    override fun initData() {
        mBinding.rvSearchHistory.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Gets the same list reference as dataList, not a copy.
        naviInfoAdapter = NaviInfoAdapter(dataList, requireContext())
        mBinding.rvSearchHistory.adapter = naviInfoAdapter

        // The position indexes dataList directly, so the list and the adapter must stay in step
        // when a click arrives.
        naviInfoAdapter.onItemClickListener = { position ->
            //从历史路线进行规划路线
            routePlanningImpl?.doRoutePlanning(
                dataList[position].latitude,
                dataList[position].longitude,
                dataList[position].endLocation,
                dataList[position].toLatitude,
                dataList[position].toLongitude,
                false

            )

        }
    }

    override fun onResume() {
        super.onResume()
        // A null or empty result shows the no-record view; otherwise the list is rebuilt from the
        // stored entries.
        if (DBHelper.getDbScooterNaviInfoHelper().allData != null && DBHelper.getDbScooterNaviInfoHelper().allData.size > 0) {
            dataList.clear()
            dataList.addAll(DBHelper.getDbScooterNaviInfoHelper().allData)
            naviInfoAdapter.dataList = dataList
            naviInfoAdapter.notifyDataSetChanged()
            showHisSearch(true)
        } else {
            showHisSearch(false)
        }
    }

    /**
     * Can be called from outside the fragment at any time, so it first checks that the fragment is
     * attached and its view exists.
     */
    fun reFreshData() {
        // 确保Fragment已经添加到Activity中并且视图已经创建
        if (!isAdded || view == null || mBinding == null) {
            return
        }

        val tempList = DBHelper.getDbScooterNaviInfoHelper().allData
        dataList.clear()
        // A null result from the database is treated like an empty one, leaving dataList empty.
        if (tempList != null) {
            dataList.addAll(tempList)
        }

        // 检查dataList是否为空
        if (dataList.isNotEmpty()) {
            // The adapter may not exist yet if this runs before initData, so the list is filled
            // without notifying anything.
            if (::naviInfoAdapter.isInitialized) {
                naviInfoAdapter.dataList = dataList
                naviInfoAdapter.notifyDataSetChanged()
                // 如果需要，更新UI（例如，显示一个提示消息）
                showHisSearch(true)
            }
        } else {
            if (::naviInfoAdapter.isInitialized) {
                naviInfoAdapter.dataList = dataList
                naviInfoAdapter.notifyDataSetChanged()
            }
            // The empty state is shown whether or not the adapter exists.
            showHisSearch(false)
        }
    }

    /**
     * Toggles the history section and the no-record text in opposite directions, so exactly one of
     * them is visible.
     */
    private fun showHisSearch(isShow: Boolean) {
        if (mBinding == null) {
            return
        }
        mBinding.consSearchHis.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.tvNoRecord.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    companion object {
        const val FRAGMENT_TAG = "HistoryFragment"
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
