/*
 * Waits three seconds, then dispatches a record-sync reset event only if the callback's current
 * record-detail session id still equals the id captured at construction.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRecordSyncDataEvent
import kotlinx.coroutines.delay
import unnamed.DataEventCenter

/**
 * 延迟 3 秒后发送 reset 事件，并校验 sessionId。
 */
internal class DispatchRecordSyncResetTask(
    private val sessionId: Long,
    private val callback: ServiceCodeTableBleCallback
) {
    suspend fun run() {
        delay(3000L)

        // If the session id changed during the delay, the event is dropped and only logged, so a
        // newer session is never reset.
        if (sessionId != callback.recordDetailSyncSessionId) {
            callback.connLog(
                "同步记录详情",
                "丢弃过期 reset 事件: delayedSessionId=$sessionId,currentSessionId=${callback.recordDetailSyncSessionId}"
            )
            return
        }

        DataEventCenter.dispatch(ElinkCodeTableRecordSyncDataEvent())
        callback.connLog("同步记录详情", "发送延迟 reset 事件: sessionId=$sessionId")
    }
}
