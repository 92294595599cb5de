/*
 * Decides whether track-detail stall tracing is on. setEnabled overrides everything; otherwise any
 * default set to true turns it on.
 */
package com.callatro.businesslib.codeTable.utils

/**
 * 轨迹详情卡顿排查开关。
 *
 * - 可通过调用 setEnabled 显式开启或关闭，显式设置优先
 */
object TrackDetailPerfConfig {
    @Volatile
    private var processDefaultEnabled: Boolean = false

    @Volatile
    private var manualEnabled: Boolean? = null

    fun setEnabled(enabled: Boolean) {
        manualEnabled = enabled
    }

    fun updateDefaultEnabled(enabled: Boolean) {
        // Keep the process-wide default sticky once any page/caller turns it on.
        if (enabled) {
            processDefaultEnabled = true
        }
    }

    /**
     * 最终是否开启：
     * 1) 显式设置优先
     * 2) 否则进程默认值或传入的 defaultEnabled 任一为 true 即开启
     */
    fun resolveEnabled(defaultEnabled: Boolean): Boolean {
        // With no override, tracing is on if updateDefaultEnabled ever received true or the
        // caller's defaultEnabled is true.
        return manualEnabled ?: (processDefaultEnabled || defaultEnabled)
    }
}
