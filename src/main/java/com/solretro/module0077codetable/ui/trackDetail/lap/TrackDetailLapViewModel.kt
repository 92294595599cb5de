/*
 * Loads the lap table for a track detail record. initDatas first sets the header titles
 * synchronously, then works on an IO coroutine: it asks the shared TrackDetailViewModel to make
 * the detail data ready, reads lap stats from that model's session, and maps each stat to a row
 * using the user's unit setting. Results reach observers through postValue. lapLoading brackets
 * the work, and lapLoadCompleted reports true or false. A perf token opened at the start is ended
 * in finally with the outcome, so every path closes it exactly once.
 */
package com.solretro.module0077codetable.ui.trackDetail.lap

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailPerfMonitor
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailViewModel
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP

import java.util.concurrent.CancellationException

/**
 * 分圈 ViewModel
 *
 * 圈速取自 TrackDetailSession 的派生数据
 */
class TrackDetailLapViewModel : BaseViewModel() {

    /** 表头标题 */
    val titleData = MutableLiveData<TrackDetailLapData>()
    /** 圈数据列表 */
    val lapDataList = MutableLiveData<List<TrackDetailLapData>>()
    /** 加载中标记 */
    val lapLoading = MutableLiveData(false)
    /** 加载完成标记，失败时为 false */
    val lapLoadCompleted = MutableLiveData<Boolean>()
    /**
     * Read lazily on first use, which is the unit-preference lookup in initDatas.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }

    override fun initData() {
        // 分圈页初始化由 initDatas() 触发。
    }

    /**
     * 初始化分圈数据
     *
     * @param detailViewModel 详情页 VM，用于确保详情数据就绪并获取会话
     * @param deviceId 设备 ID
     * @param timestamp 记录时间戳
     */
    fun initDatas(
        context: Context,
        detailViewModel: TrackDetailViewModel,
        deviceId: Long,
        timestamp: Long,
        overviewData: CodeTableRecordData? = null
    ) {
        TrackDetailPerfMonitor.refreshDefaultEnabled(context)
        // This token has to be ended on every path; the finally block below does that, including
        // on cancellation.
        val detailToken = TrackDetailPerfMonitor.beginAsync(
            "LapVM.initDatas",
            "deviceId=$deviceId timestamp=$timestamp"
        )
        // strBak1 only chooses the lapType label for perf logs: null or empty gives "single",
        // anything else gives "configured".
        val lapTableData = overviewData?.strBak1
        // 表头文案
        val laps = context.getString(R.string.module_0077_track_detail_lap_number)
        val time = context.getString(R.string.module_0077_time)
        val distance = context.getString(R.string.module_0077_distance)
        val equSpeed = context.getString(R.string.module_0077_equilibrium_speed)
        // Uses setValue rather than postValue, so initDatas must be called on the main thread.
        titleData.value = TrackDetailLapData(laps, time, distance, equSpeed)
        // Read once before launching, so every row in this load uses the same unit setting.
        val isEnglishList = SPCodeTable.getInstance(context).getUnitEnglish(appUserId)

        // 在 IO 中加载圈数据；无论成功、详情不可用、失败还是取消，都结束加载状态和性能标记。
        launchOnIo {
            var loadResult = "success"
            val lapType = if (lapTableData.isNullOrEmpty()) "single" else "configured"
            // Stays 0 until stats load; the trace and end messages are lambdas that read it, so
            // they report the loaded count if evaluated afterwards.
            var lapSize = 0
            try {
                lapLoading.postValue(true)
                val detailAvailable = detailViewModel.ensureDetailDataReady(
                    deviceId = deviceId,
                    timestamp = timestamp,
                    overviewData = overviewData
                )
                // When detail data is unavailable, an empty list is still posted and completion is
                // still true; only loadResult records the difference.
                val mappedLapList = if (detailAvailable) {
                    val sharedSession = detailViewModel.getTrackDetailSession(
                        deviceId = deviceId,
                        timestamp = timestamp,
                        overviewData = overviewData
                    )
                    TrackDetailPerfMonitor.traceSuspendBlock(
                        "LapVM.loadSharedLaps",
                        {
                            "lapType=$lapType lapSize=$lapSize " +
                                "scanCount=${sharedSession.databaseScanCount()}"
                        }
                    ) {
                        // The size is captured before mapping, e.g. 5 stats give lapSize 5 and 5
                        // rows.
                        sharedSession.loadDerivedData().lapStats.also { stats ->
                            lapSize = stats.size
                        }
                    }.map { it.toTrackDetailLapData(isEnglishList) }
                } else {
                    loadResult = "detailUnavailable"
                    emptyList()
                }
                lapDataList.postValue(mappedLapList)
                lapLoadCompleted.postValue(true)
            } catch (e: CancellationException) {
                loadResult = "cancelled"
                // Rethrown so the coroutine actually cancels; neither a list nor a completion flag
                // is posted in this case.
                throw e
            } catch (e: Exception) {
                loadResult = "error=${e.javaClass.simpleName}"
                // 失败时回传 false
                lapLoadCompleted.postValue(false)
                TrackDetailPerfMonitor.log("LapVM.initDatas", loadResult)
            } finally {
                // Runs on success, error and cancellation, so the loading flag never stays true.
                lapLoading.postValue(false)
                detailToken.end {
                    "reason=$loadResult lapType=$lapType lapSize=$lapSize"
                }
            }
        }
    }
}
