/*
 * Answers every IDataSummary call with empty lists, zero-filled records or false, and does nothing
 * on the action calls. Callers get valid, non-null results without any data source.
 */
package com.solretro.morego.fluttermodule.dataSummary

import com.solretro.morego.fluttermodule.DataSummaryAllData
import com.solretro.morego.fluttermodule.DataSummaryRecordData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthWeekData
import com.solretro.morego.fluttermodule.impl.IDataSummary

internal object DataSummaryPreWarmDelegate : IDataSummary {
    /**
     * Created once on first use; the same instance fills all six slots of emptyAllData.
     */
    private val emptyRecord by lazy { DataSummaryRecordData(0L, 0L, "0", 0L) }
    private val emptyAllData by lazy {
        DataSummaryAllData(
            emptyRecord,
            emptyRecord,
            emptyRecord,
            emptyRecord,
            emptyRecord,
            emptyRecord
        )
    }

    override fun getRecentData(pageSize: Int, page: Int): List<DataSummaryRecordData> = emptyList()

    override fun getRecentDataAll(): List<DataSummaryRecordData> = emptyList()

    override fun getYearAndMonthData(): List<DataSummaryYearAndMonthData> = emptyList()

    override fun getWeekData(): List<DataSummaryRecordData> = emptyList()

    override fun getMonthData(): List<DataSummaryRecordData> = emptyList()

    override fun getYearData(): List<DataSummaryRecordData> = emptyList()

    override fun getWeekTimes(): List<DataSummaryYearAndMonthWeekData> = emptyList()

    override fun getYearTimes(): List<Long> = emptyList()

    /**
     * Returns the same shared instance on every call.
     */
    override fun getAllData(): DataSummaryAllData = emptyAllData

    override fun onBottomSheetStatusChange(isOpen: Boolean) = Unit

    override fun toRecordDetail(deviceId: Long, timestamp: Long) = Unit

    /**
     * False, so callers see the metric setting.
     */
    override fun getIsImperialUnit(): Boolean = false
}
