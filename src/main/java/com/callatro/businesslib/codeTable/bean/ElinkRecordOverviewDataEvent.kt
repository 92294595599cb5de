package com.callatro.businesslib.codeTable.bean

import com.callatro.businesslib.codeTable.ble.ElinkCodeTableRecordOverview

/**
 * @Description 单次产生的训练记录概况
 */
data class ElinkRecordOverviewDataEvent(val dataList: List<ElinkCodeTableRecordOverview>)
