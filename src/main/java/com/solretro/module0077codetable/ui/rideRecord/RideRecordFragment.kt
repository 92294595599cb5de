/*
 * Shows ride records in a vertical list, with a horizontal month strip and a year picker above it,
 * all driven by a RideRecordViewModel shared at activity scope. Scrolling the record list reports
 * the year and month of the top fully visible record to the view model, so the header follows the
 * list. Tapping a month, or confirming a year, scrolls the list to the first record of that month.
 * initData registers a local broadcast receiver, reads deviceId and loads the data, and onDestroy
 * unregisters the receiver. Tapping a record opens one of several detail screens, chosen by the
 * record's type and track file.
 */
package com.solretro.module0077codetable.ui.rideRecord

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.bean.MonthBean
import com.solretro.module0077codetable.databinding.Module0077FragmentRideRecordBinding
import com.solretro.module0077codetable.ui.dialog.SelectYearDialog
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailActivity
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.RecordCombinedData
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.listener.BleState
import com.normevik.modulebase.listener.ICodeTableDevice
import com.normevik.modulebase.utils.getYearAndMonth

class RideRecordFragment : BaseBindingFragment<Module0077FragmentRideRecordBinding, RideRecordViewModel>(),ICodeTableDevice {
    /**
     * -1 means no device was given, and in that case the title bar is hidden in initData.
     */
    var deviceId = -1L
    override fun getTAG() = javaClass.simpleName

    override fun getLayoutId(): Int {
        return R.layout.module_0077_fragment_ride_record
    }

    override fun getViewModel(): RideRecordViewModel {
        // Scoped to the activity, so the fragment shares one instance with its host and keeps it
        // across fragment recreation.
        return ViewModelProvider(requireActivity()).get(RideRecordViewModel::class.java)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tbTitle.tbBase.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // 初始化月份列表
        mBinding.rvRideRecordMonth.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.monthBinder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                item as MonthBean
                binding.root.setOnClickListener {
                    // Stores the tapped position, then reassigns the list so observers fire,
                    // leaving only the items whose month equals the tapped month selected.
                    mViewModel.selectedMonthIndex.value = position
                    mViewModel.monthList.value = mViewModel.monthList.value?.map {
                        it.selected = it.month == item.month
                        it
                    }
                    // selectedYear must already hold a value here, because the !! throws on null.
                    scrollToMonth(mViewModel.selectedYear.value!!, item.month)
                }
            }
        }

        // 初始化记录列表
        mBinding.rvRideRecordList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addDivider(com.normevik.modulebase.R.color.color_f1f5f8, 0, 0, context.dip(16))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // NO_POSITION comes back when no row fits fully on screen, and the header is
                    // then left unchanged for that scroll step.
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        // 查询时间
                        mViewModel.rideRecordList.value?.get(firstVisibleItemPosition)?.let { vData ->
                            val time = if (vData.isCodeTable()) vData.uploadTime else vData.createTime
                            // Code-table records are dated by uploadTime and others by createTime,
                            // and whichever is chosen must be non-null.
                            val yearAndMonth = time!!.getYearAndMonth()
                            // 更新顶部
                            mViewModel.onYearSelected(requireContext(), yearAndMonth[0] ?: return@let, yearAndMonth[1],deviceId)
                        }
                    }
                }
            })
        }
        mBinding.recordBinder = object : DataBinder {
            override fun bindData(
                adapter: RecyclerView.Adapter<*>,
                binding: ViewDataBinding,
                item: Any,
                position: Int
            ) {
                binding.root.setOnClickListener {
                    val d = item as RecordCombinedData
                    // Code-table records open the track detail screen with their device id and
                    // upload time, and both must be non-null.
                    if (d.isCodeTable()) {
                        TrackDetailActivity.start(requireContext(), d.deviceId!!, d.uploadTime!!)
                    } else {
                       toScooterDetail(d)
                    }
                }
            }
        }

        // 初始化年份选择
        mBinding.tvRideRecordYear.setOnClickListener {
            // The tap is ignored until the view model has a year list.
            val yearList = mViewModel.yearList.value ?: return@setOnClickListener
            // With one year or none there is nothing to pick, so the dialog only opens for two or
            // more years.
            if (yearList.size > 1) {
                val currentYear = mViewModel.selectedYear.value!!
                val index = yearList.indexOf(currentYear)
                // Paired with the false sent from onDismiss, so the view model knows while the
                // dialog is open.
                mViewModel.updateShowYearDialog(true)
                SelectYearDialog
                    .newInstance(
                        ArrayList(yearList.map { it.toString() }),
                        index,
                        mBinding.tvRideRecordYear
                    )
                    .setClickListener(object : SelectYearDialog.ClickListener {
                        override fun onDismiss() {
                            mViewModel.updateShowYearDialog(false)
                        }

                        override fun onConfirm(selectedIndex: Int, selectedItem: String) {
                            // selectedIndex indexes the same yearList that was shown, so it maps
                            // straight back to the chosen year.
                            val yearResult = yearList[selectedIndex]
                            // Passing null for the month leaves the month choice to the view
                            // model. Its callback receives the resulting month, and the list
                            // scrolls only when that month is non-null.
                            mViewModel.onYearSelected(
                                requireContext(),
                                yearResult,
                                null,
                                deviceId
                            ){
                                if(it !=null){
                                    scrollToMonth(yearResult, it)
                                }
                            }
                        }
                    })
                    .show(childFragmentManager)
            }
        }
    }

    private fun toScooterDetail(item:RecordCombinedData){
        // Records without a track file, or whose file name does not end in "geojson", open the
        // scooter detail route keyed by createTime. Geojson tracks open the ride record detail
        // only when trackType is 3, and other types do nothing.
        if(item.trackPoint.isNullOrEmpty()||!item.trackPoint!!.endsWith("geojson")){
            ARouter.getInstance().build("/smartscooter/ScooterDetailDataActivity")
                .withLong("id", item.createTime!!).navigation()
        }else{
            if(item.trackType==3){
                ARouter.getInstance().build("/navigation/RideRecordDetailActivity")
                    .withLong("dataId", item.createTime!!).navigation()
            }
        }
    }


    /**
     * A missing or zero timestamp extra reloads everything for this device. A non-zero timestamp
     * removes only the record with that timestamp.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED -> {
                    val deleteTimestamp = intent.getLongExtra(
                        BroadcastConfig.EXTRA_RECYCLING_RECORD_TIMESTAMP,
                        0
                    )
                    if (deleteTimestamp == 0L) {
                        mViewModel.init(requireContext(),deviceId)
                    } else {
                        mViewModel.onRecordDeleted(deleteTimestamp)
                    }
                }
            }
        }
    }

    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
        }
        // LocalBroadcastManager delivers only broadcasts sent within this app process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver,
            intentFilter
        )
    }

    override fun initData() {
        registerBroadcast()
        // Bundle.getLong yields 0, not -1, when arguments exist but lack the key. The -1 fallback
        // applies only when arguments is null.
        deviceId = arguments?.getLong("device_id") ?:-1L
        mBinding.tbTitle.root.visibility = if(deviceId==-1L) View.GONE else View.VISIBLE
        // Loads the data that every list and header binding here reads from.
        mViewModel.init(requireContext(),deviceId)

        // Keeps the selected month visible in the horizontal strip whenever the selection changes.
        mViewModel.selectedMonthIndex.observe(this) {
            mBinding.rvRideRecordMonth.scrollToPosition(it ?: return@observe)
        }
    }

    // 根据年月滚动到指定位置
    internal fun scrollToMonth(year: Int, month: Int) {
        // Nothing can be scrolled until records are loaded.
        val recordList = mViewModel.rideRecordList.value ?: return

        // 找到第一个匹配指定年月的数据项
        val targetPosition = recordList.indexOfFirst { vData ->
            val time = if (vData.isCodeTable()) vData.uploadTime else vData.createTime
            val yearAndMonth = time!!.getYearAndMonth()
            yearAndMonth[0] == year && yearAndMonth[1] == month
        }

        if (targetPosition != -1) {
            // 滚动到目标位置并使其居上
            (mBinding.rvRideRecordList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(targetPosition, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances registerBroadcast in initData so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            broadcastReceiver
        )
    }

    companion object {
        /**
         * Stores the id under "device_id", the same key initData reads back.
         */
        fun newInstance(deviceId:Long) = RideRecordFragment().apply {
            arguments = Bundle().apply {
                putLong("device_id",deviceId)
            }
        }
    }

    /**
     * 单位更改
     * @param isImperial true:英制单位 false:公制单位
     * @param manual true:手动更改 false:自动更改
     */
    override fun changeUnit(isImperial: Boolean, manual: Boolean) {
        // Copies every record with the new unit flag and reassigns the list so bound rows redraw.
        // The manual flag has no effect here.
        mViewModel.rideRecordList.value = mViewModel.rideRecordList.value?.map {  data ->
            data.copy(unitIsImperial = isImperial)
        }
    }

    /**
     * This and the remaining ICodeTableDevice callbacks are implemented empty, so Bluetooth state,
     * device changes and handler messages leave this screen untouched.
     */
    override fun onBleStateChanged(bleState: BleState, mac: String?) {

    }

    override fun onDeviceChanged(
        device: Device,
        isNewBind: Boolean,
        resetCodeTableHomeTipsBanner: Boolean
    ) {

    }

    override fun uiHandlerMessage(msg: Message?) {

    }
}
