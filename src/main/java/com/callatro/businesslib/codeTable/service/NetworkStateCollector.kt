/*
 * Collects a Boolean network-state flow and starts record synchronization on the service each time
 * a true value arrives; false values are only logged.
 */
package com.callatro.businesslib.codeTable.service

import com.normevik.bluetoothlib.utils.BleLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 网络状态监听收集器。
 *
 * 收到已连接 (true) 时触发 [ElinkCodeTableService.recordSyncComplete]
 */
internal class NetworkStateCollector(
    private val service: ElinkCodeTableService,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        BleLog.d("ElinkCodeTableService", "网络状态变化:${value}")
        if (value) {
            service.recordSyncComplete()
        }
    }
}
