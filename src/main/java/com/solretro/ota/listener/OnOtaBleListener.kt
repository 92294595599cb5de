/*
 * Callbacks for BLE OTA status, progress, success, failure, debug logs and reconnects; every
 * method has an empty default, so implementers override only what they need.
 */
package com.solretro.ota.listener

interface OnOtaBleListener {

    /**
     * OTA状态
     */
    fun onOtaStatus(status: Int) {}


    fun onOtaProgress(progress: Float, currentCount: Int, maxCount: Int) {}

    /**
     * OTA成功
     */
    fun onOtaSuccess() {}

    /**
     * OTA失败
     */
    fun onOtaFailure(cmd: Int, errorCode: Int, err: String?) {}

    /**
     * OTA调试日志
     */
    fun onOtaDebugLog(message: String) {}

    /**
     * 重连
     */
    fun onReconnect(mac: String) {}
}
