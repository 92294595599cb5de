/*
 * Declares the host-side operations behind the statistics page: opening a record's detail by
 * device id and timestamp, paging recent records, fetching year, month and week series and an
 * all-data bundle, and reporting the unit system and bottom-sheet state. getAllData may throw
 * InterruptedException, so callers must be ready for an interrupted wait.
 */
package com.solretro.morego.fluttermodule.impl

import com.solretro.morego.fluttermodule.DataSummaryAllData
import com.solretro.morego.fluttermodule.DataSummaryRecordData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthData
import com.solretro.morego.fluttermodule.DataSummaryYearAndMonthWeekData

/**
 * 数据统计页面
 */
interface IDataSummary {
    /*
    打开记录详情页面
     */
    fun toRecordDetail(deviceId: Long, timestamp: Long)
    /*
    获取最近的数据
     */
    fun getRecentData(pageSize: Int, page: Int): List<DataSummaryRecordData>
    /*
    获取年、月的日的数据
     */
    fun getYearAndMonthData(): List<DataSummaryYearAndMonthData>
    /*
    获取年的月的数据
     */
    fun getYearData(): List<DataSummaryRecordData>
    /*
    获取月的天的数据
     */
    fun getMonthData(): List<DataSummaryRecordData>
    /*
    获取周的日的数据
     */
    fun getWeekData(): List<DataSummaryRecordData>
    /*
    获取所有的数据
     */
    @Throws(InterruptedException::class)
    fun getAllData():DataSummaryAllData

    /*
    获取所有的最近数据
     */
    fun getRecentDataAll():List<DataSummaryRecordData>

    /*
    获取当前单位设置（公制或英制）
     */
    fun getIsImperialUnit(): Boolean
    /**
     * 底部半屏弹窗状态改变回调
     * @param isOpen true: 展开, false: 收缩/关闭
     */
    fun onBottomSheetStatusChange(isOpen: Boolean)

    /**
     * Year times arrive as bare Long values.
     */
    fun getYearTimes():List<Long>
    /**
     * Week times use their own data type instead.
     */
    fun getWeekTimes():List<DataSummaryYearAndMonthWeekData>
}
