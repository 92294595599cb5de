package com.callatro.businesslib.codeTable.bean

/**
 * @Description 固件是否有新版本
 */
data class ElinkNewVersionDataEvent(
    val deviceId: Long,
    val hasNewVersion: Boolean,
)
