/*
 * Shows a device's ride records and drives their sync through the code-table BLE service held by
 * the hosting DataManageActivity. The refresh button asks the service for all record overviews.
 * The resulting overview event clears isSyncing and hands the list to the view model. Tapping an
 * unsaved row or the sync-status text then requests detail sync, but only while the current sync
 * status is 2. Sync progress events are deduplicated and throttled before being posted to
 * syncRecordData. A local broadcast, registered in initData and unregistered in onDestroy, either
 * deletes one record by timestamp or rebuilds the list.
 */
package com.solretro.module0077codetable.ui.dataManage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import com.callatro.businesslib.codeTable.bean.ElinkRecordOverviewDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview
import com.callatro.navigation.lib.base.DataBinder
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentDataManageBinding
import com.solretro.module0077codetable.databinding.Module0077ItemDataManageBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.solretro.module0077codetable.ui.dataManage.localRecord.LocalRecordActivity
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailActivity
import com.solretro.view.NormalTipsDialog
import com.normevik.greendaolib.bean.CodeTableDataManageData
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.utils.RotateAnimationHelper
import com.normevik.modulebase.utils.isBetaVersion
import unnamed.DataEventCenter
import com.normevik.modulebase.R as CommonR

class DataManageFragment : BaseCodeTableBindingFragment<Module0077FragmentDataManageBinding, DataManageViewModel>() {

    override fun getTAG(): String = "DataManageFragment"

    /**
     * Spinner on the refresh icon. It is created at the end of initViews and started when an
     * overview sync is accepted. It stops on a status-3 sync event or 800 ms after an overview
     * event, and is released in onDestroy.
     */
    private var rotateAnimationHelper: RotateAnimationHelper? = null

    /**
     * Last event actually posted. An incoming event equal to it is dropped, so repeated packets
     * never re-post.
     */
    private var lastSyncEvent: ElinkCodeTableRecordSyncDataEvent? = null
    /**
     * Time of the last posted status-1 event, used for the 150 ms progress throttle.
     */
    private var lastSyncEmitTimeMs = 0L

    /**
     * True from an accepted syncAllRecordOverview until the overview event arrives; while true,
     * further refresh taps are ignored.
     */
    private var isSyncing = false

    /**
     * Returns true only when the service accepts the request. It returns false when the status is
     * not 2, when the list is empty, or when there is no service. Single-row taps pass
     * resetAfterFinish = false; the sync-all tap uses the default true.
     */
    private fun getRecordDetail(overviewList: List<ElinkCodeTableRecordOverview>, resetAfterFinish: Boolean = true): Boolean {
        if (mViewModel.syncRecordData.value?.syncRecordStatus != 2) {
            return false
        }
        if (overviewList.isEmpty()) {
            return false
        }
        return codeTableService?.syncRecordByOverview(overviewList, resetAfterFinish) == true
    }

    /**
     * Resolved on every access, so it is null whenever the fragment is not attached to a
     * DataManageActivity.
     */
    private val codeTableService
        get() = (activity as? DataManageActivity)?.service

    /**
     * Overviews left after a single-row detail sync: the full list minus the tapped timestamp. It
     * is cleared on refresh and on sync-all, and passed to refreshDataList when a broadcast
     * carries no timestamp.
     */
    private var remainingOverviewList: List<ElinkCodeTableRecordOverview>? = null

    private fun registerBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, intentFilter)
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED) {
                // A missing extra reads as 0 and triggers a whole-list refresh instead of a single
                // deletion.
                val timestamp = intent.getLongExtra(BroadcastConfig.EXTRA_RECYCLING_RECORD_TIMESTAMP, 0L)
                if (timestamp != 0L) {
                    mViewModel.deleteRecord(timestamp)
                } else {
                    mViewModel.refreshDataList(remainingOverviewList)
                }
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.module_0077_fragment_data_manage

    override fun getViewModel(): DataManageViewModel = ViewModelProvider(this)[DataManageViewModel::class.java]

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.tbDataManage.tbBase.apply {
            setNavigationOnClickListener { requireActivity().finish() }
            inflateMenu(R.menu.module_0077_menu_data_manager)
            // The beta menu entry, which opens LocalRecordActivity, is visible only when
            // isBetaVersion is true.
            menu.findItem(R.id.menu_beta_more)?.apply {
                isVisible = isBetaVersion(requireContext())
            }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_beta_more -> {
                        LocalRecordActivity.start(requireContext(), deviceId)
                    }
                }
                true
            }
        }

        mBinding.apply {
            // Both switches persist their state per deviceId. The data-handle switch also mirrors
            // its state into the view model's autoDeleteRecordSwitch.
            swAutoSyncRecord.setOnCheckedChangeListener { _, isChecked ->
                spCodeTable.setAutoSyncRecordState(deviceId, isChecked)
            }
            swDataHandle.setOnCheckedChangeListener { _, isChecked ->
                mViewModel.autoDeleteRecordSwitch.value = isChecked
                spCodeTable.setAutoDeleteRecordState(deviceId, isChecked)
            }
            binder = object : DataBinder {
                override fun bindData(
                    bindingAdapter: RecyclerView.Adapter<*>, viewDataBinding: ViewDataBinding, item: Any, position: Int
                ) {
                    // Both casts throw if the adapter binds any other layout or item type.
                    viewDataBinding as Module0077ItemDataManageBinding
                    item as CodeTableDataManageData
                    viewDataBinding.root.setOnClickListener { _ ->
                        if (!item.saved) {
                            val overviewList = mViewModel.syncRecordData.value?.overviewList.orEmpty()
                            // If no overview has the row's timestamp, the tap does nothing.
                            val overview = overviewList.firstOrNull { it.timestamp == item.timestamp }
                            if (overview != null) {
                                val started = getRecordDetail(listOf(overview), resetAfterFinish = false)
                                if (started) {
                                    remainingOverviewList = overviewList.filterNot { it.timestamp == item.timestamp }
                                } else {
                                    // Every refusal from getRecordDetail shows this same toast,
                                    // including a status other than 2 or a missing service.
                                    showToast(R.string.module_0077_is_syncing)
                                }
                            }
                        } else if (item.claimed) {
                            TrackDetailActivity.start(requireContext(), deviceId, item.timestamp)
                        } else {
                            claimedData(item)
                        }
                    }
                }
            }
            btnDecodeFitFile.setOnClickListener {
                // Decodes a fixed file name inside the app cache directory.
                val path = requireContext().cacheDir.toString() + "/bike_record_20250926_144750.fit"
                mViewModel.decodeFitFile(requireContext(), path, deviceId)
            }
            ivDataManageRefresh.setOnClickListener {
                // Taps are ignored when disconnected, while an overview request is pending, or
                // while the latest sync status is 1.
                if (isNotConnected()) {
                    return@setOnClickListener
                }
                if (isSyncing) {
                    return@setOnClickListener
                }
                if (mViewModel.syncRecordData.value?.syncRecordStatus == 1) {
                    return@setOnClickListener
                }
                // Set from the service's answer, so it stays false when the service is null or
                // refuses.
                isSyncing = codeTableService?.syncAllRecordOverview() == true
                if (!isSyncing) {
                    showToast(R.string.module_0077_is_syncing)
                } else {
                    // Cleared so a later broadcast refresh does not reuse a partial list from an
                    // earlier single-row sync.
                    remainingOverviewList = null
                    rotateAnimationHelper?.start()
                }
            }
            tvSyncStatus.setOnClickListener {
                // Sync-all drops any partial list and requests every overview. The result is
                // ignored, so a refused request gives no feedback.
                remainingOverviewList = null
                val overviewList = mViewModel.syncRecordData.value?.overviewList.orEmpty()
                getRecordDetail(overviewList)
            }
        }
        rotateAnimationHelper = RotateAnimationHelper(mBinding.ivDataManageRefresh)
    }

    override fun initData() {
        super.initData()
        registerBroadcast()
        // Seeds the view model with the current connection state before loading its config.
        mViewModel.connected.value = connected
        mViewModel.initConfig(requireContext(), deviceId)
        DataEventCenter.observe<ElinkCodeTableRecordSyncDataEvent>(viewLifecycleOwner,
            ElinkCodeTableRecordSyncDataEvent::class.java, object : DataObserver<ElinkCodeTableRecordSyncDataEvent> {
                override fun onDataChanged(data: ElinkCodeTableRecordSyncDataEvent) {
                    val now = System.currentTimeMillis()
                    // The equality check runs before throttling, so a duplicate never updates
                    // lastSyncEmitTimeMs.
                    if (lastSyncEvent == data) return

                    if (data.syncRecordStatus == 1) {
                        // Throttle progress updates, but always pass the final packet through
                        val isTerminalTick = (data.detailTotal > 0 && data.detailCurrent == data.detailTotal) || (data.total > 0 && data.current == data.total)
                        if (!isTerminalTick && now - lastSyncEmitTimeMs < 150) {
                            return
                        }
                        lastSyncEmitTimeMs = now
                    }

                    lastSyncEvent = data
                    // postValue lets this run off the main thread. If several values are posted
                    // before the main thread runs, observers see only the latest.
                    mViewModel.syncRecordData.postValue(data)
                    if (data.syncRecordStatus == 3) {
                        rotateAnimationHelper?.stop()
                    }
                }
            }, false
        )

        DataEventCenter.observe<ElinkRecordOverviewDataEvent>(viewLifecycleOwner,
            ElinkRecordOverviewDataEvent::class.java, object : DataObserver<ElinkRecordOverviewDataEvent> {
                override fun onDataChanged(data: ElinkRecordOverviewDataEvent) {
                    // Cleared before the empty check, so refresh is re-enabled even when no
                    // overviews came back.
                    isSyncing = false
                    if (data.dataList.isEmpty()) {
                        showToast(R.string.module_0077_no_new_record)
                    } else {
                        // The callback shows the same no-new-record toast, switched to the main
                        // thread through launchOnMain.
                        mViewModel.addRideRecordList(data.dataList) {
                            mViewModel.launchOnMain {
                                showToast(R.string.module_0077_no_new_record)
                            }
                        }
                    }
                    // The spinner stops 800 ms later whether or not any records were added.
                    mViewModel.doDelay(800) {
                        rotateAnimationHelper?.stop()
                    }
                }
            }, false
        )
    }

    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
    }

    override fun uiHandlerMessage(msg: Message) {

    }

    /**
     * Asks for confirmation first. OK shows a loading indicator that hides when the view model's
     * claimedData callback runs; Cancel does nothing.
     */
    private fun claimedData(item: CodeTableDataManageData) {
        NormalTipsDialog.newInstance().setContent(getString(R.string.module_0077_dialog_claimed_data_content), true)
            .setOk(getString(CommonR.string.ok_bt), 0).setCancel(getString(CommonR.string.cancel_bt), 0).setOnDialogListener(object : NormalTipsDialog.OnDialogListener {
                override fun onOkClick() {
                    showLoading()
                    mViewModel.claimedData(requireContext(), item) {
                        hideLoading()
                    }
                }

                override fun onCancelClick() {
                }
            }).show(childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerBroadcast in initData so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        rotateAnimationHelper?.release()
    }

    /**
     * Returns a new callback object on every access, with all methods left at their interface
     * defaults.
     */
    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback = object : ElinkCodeTableBleCallback {}
}
