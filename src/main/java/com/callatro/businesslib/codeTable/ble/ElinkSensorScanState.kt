package com.callatro.businesslib.codeTable.ble

/**
 * 传感器扫描状态
 */
enum class ElinkSensorScanState(val value: Byte) {

    /**
     * 停止扫描
     */
    STOP(0x00),

    /**
     * 开始扫描
     */
    START(0x01),

    /**
     * 扫描中
     */
    SCANNING(0x02),

    /**
     * 扫描完成
     */
    COMPLETED(0x03),

}
