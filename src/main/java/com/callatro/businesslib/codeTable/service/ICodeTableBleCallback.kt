package com.callatro.businesslib.codeTable.service

/**
 * 业务侧 BLE 回调接口。
 */
interface ICodeTableBleCallback {

    /**
     * 预测星历同步进度回调。
     *
     * @param current 当前进度
     * @param total 总数
     */
    fun onPredictEphemerisSyncProgress(current: Int, total: Int)
}
