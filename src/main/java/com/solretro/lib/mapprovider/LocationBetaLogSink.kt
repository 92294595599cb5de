/*
 * Receives location log lines by step; MapProviderFactory passes it only to Google location.
 */
package com.solretro.lib.mapprovider

/**
 * 内测定位日志输出端，按步骤输出定位日志。
 */
fun interface LocationBetaLogSink {
    fun log(step: String, detail: String)
}
