/*
 * Holds one pressure-test record and formats it as a single readable log line.
 */
package com.solretro.module0077codetable.ui.pressureTest

import com.normevik.modulebase.utils.TimeUtils

data class PressureTestData(
     val duration: Long,
     val timestamp: Long,
     val startTime: Long,
     val endTime: Long? = null,
     val count: Int,
     val message: String,
     val connected: Boolean
) {

    /**
     * Combines the formatted timestamp, the interval in seconds, the count, a connection label and
     * the message.
     */
    val logInfo: String
        get() = "【${TimeUtils.getTimeMillisSecondAll(timestamp)}】间隔时间: ${duration}s, 次数: $count, 连接状态: ${if (connected) "已连接" else "未连接"}, $message"

}
