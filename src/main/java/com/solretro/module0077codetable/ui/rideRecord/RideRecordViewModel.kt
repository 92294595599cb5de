/*
 * Holds the ride record screen state: the years that have records, the month chips of the selected
 * year, the selected month index and the list of combined records. init runs on the IO dispatcher
 * and queries the years. It fills the months of the first returned year through onYearSelected,
 * then loads the records and tags each one with its device's pid and the user's unit setting.
 * onYearSelected only reads the database when the year changes; otherwise it reselects a month
 * within the cached monthList. queryType is set in init, so init must run before onYearSelected
 * for a device-specific query.
 */
package com.solretro.module0077codetable.ui.rideRecord

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.bean.MonthBean
import com.normevik.greendaolib.bean.RecordCombinedData
import com.normevik.greendaolib.db.CombinedQueryType
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableHelper
import com.normevik.modulebase.R
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import java.sql.Timestamp
import java.util.Calendar

class RideRecordViewModel: BaseViewModel() {
    val yearList = MutableLiveData<List<Int>>(emptyList())
    /**
     * The initial -1 never equals a real year, so the first onYearSelected call always takes the
     * database path.
     */
    val selectedYear = MutableLiveData<Int?>(-1)
    val monthList = MutableLiveData<List<MonthBean>>(emptyList())
    val selectedMonthIndex = MutableLiveData<Int?>(-1)
    val rideRecordList = MutableLiveData<List<RecordCombinedData>>(emptyList())
    val isShowYearDialog: MutableLiveData<Boolean> = MutableLiveData(false)
    fun updateShowYearDialog(show: Boolean) {
        isShowYearDialog.value = show
    }

    //是否是主线程
    private fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

    /**
     * Assigning value is synchronous but only allowed on the main thread, while postValue is
     * delivered later on the main thread. After a background call, reading the LiveData back right
     * away may still return the old value.
     */
    private fun <T> setSmart(flow: MutableLiveData<T>, value: T) {
        if (isMainThread()) {
            flow.value = value
        } else {
            flow.postValue(value)
        }
    }

    private val monthResList = listOf(
        R.string.record_month_1,
        R.string.record_month_2,
        R.string.record_month_3,
        R.string.record_month_4,
        R.string.record_month_5,
        R.string.record_month_6,
        R.string.record_month_7,
        R.string.record_month_8,
        R.string.record_month_9,
        R.string.record_month_10,
        R.string.record_month_11,
        R.string.record_month_12
    )

    // 加载有记录的年份，并加载骑行记录
    fun init(context: Context, deviceId: Long) {
        launchOnIo {
            val unitEnglish = SPCodeTable.getInstance(context).getUnitEnglish(appUserId)
            // A deviceId of -1 means all devices, and any other id restricts the query to that
            // device's code table records.
            queryType = if (deviceId == -1L) CombinedQueryType.ALL else CombinedQueryType.CODE_TABLE
            val list = recordDBHelper.getAllYearsWithData(queryType, appUserId, deviceId)
            yearList.postValue(list)
            if (list.isNotEmpty()) {
                onYearSelected(context, list.first(), deviceId = deviceId)
                selectedYear.postValue(list.first())
                val detailList = recordDBHelper.getRecords(queryType, deviceId, appUserId)
                val deviceList = DBHelper.getInstance().findAllDevice()
                // Maps each deviceId to its pid. Records whose device is not found get a null pid,
                // and with duplicate deviceIds the last device wins.
                val listMap = deviceList.associateBy({ it.deviceId }, { it.pid })
                rideRecordList.postValue(detailList.map { it.copy(devicePid = listMap[it.deviceId], unitIsImperial = unitEnglish) })
            }
        }
    }


    /**
     * Sets value directly, so it must be called on the main thread. Every record whose uploadTime
     * equals the timestamp is removed.
     */
    fun onRecordDeleted(timestamp: Long) {
        // 从当前列表中移除已删除的记录
        rideRecordList.value =
            rideRecordList.value?.filter {
                it.uploadTime == null ||  it.uploadTime != timestamp
            }
    }

    /**
     * Stays ALL until init runs.
     */
    private var queryType = CombinedQueryType.ALL
    private val recordDBHelper : DbCodeTableHelper by lazy { DBHelper.getDbCodeTableHelper() }

    // 年份转换为时间戳
    private fun getTimestamp(year: Int): Long {
        // Only the year is changed, so the result keeps the current month, day and time of day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        return Timestamp(calendar.timeInMillis).time
    }

    fun onYearSelected(context: Context, year: Int, month: Int? = null, deviceId: Long, callback:((Int?) -> Unit)? = null) {
        // Reselecting the current year reuses the cached months without a query. With months [1,
        // 3, 7] and month null, selectedMonth becomes 7 and the backward search gives index 2. A
        // month that is not in the list gives -1 and leaves no chip selected.
        if (selectedYear.value != null && selectedYear.value == year) {
            val list = monthList.value?: emptyList()
            var selectedMonth = month
            if (month == null) {
                selectedMonth = list.lastOrNull()?.month
            }
            var selectedIndex = -1
            for (i in list.indices.reversed()) {
                if (selectedMonth != null) {
                    if (list[i].month == selectedMonth) {
                        selectedIndex = i
                        break
                    }
                }
            }
            setSmart(selectedMonthIndex, selectedIndex)
            val updated = list.map { it.copy(selected = selectedMonth != null && it.month == selectedMonth) }
            setSmart(monthList, updated)
            callback?.invoke(selectedMonth)
            return
        }
        setSmart(selectedYear, year)
        // The returned month numbers must be 1 to 12, because it - 1 indexes the twelve-entry
        // monthResList.
        val months = recordDBHelper.getMonthListByTimestamp(queryType, getTimestamp(year), appUserId, deviceId)
        var selectedMonth = month
        if (month == null) {
            selectedMonth = months.lastOrNull()
        }
        var index = -1
        for (i in months.indices.reversed()) {
            if (selectedMonth != null) {
                if (months[i] == selectedMonth) {
                    index = i
                    break
                }
            }
        }
        setSmart(monthList, months.map {
            MonthBean(context.getString(monthResList[it - 1]), it, selectedMonth != null && it == selectedMonth)
        })
        setSmart(selectedMonthIndex, index)
        // Receives null when the year has no months.
        callback?.invoke(selectedMonth)
    }

    /**
     * Read once on first use, so a later change of the stored user id is not seen.
     */
    private val appUserId by lazy {
        SP.getInstance().appUserId
    }

    override fun initData() { }
}
