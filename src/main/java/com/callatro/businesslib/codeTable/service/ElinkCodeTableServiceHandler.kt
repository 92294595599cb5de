/*
 * Runs the code-table service's timed work on the given Looper, with the action chosen by message
 * code: a self-rescheduling ephemeris query, a reconnect scan, stopping the service, a one-second
 * fall-alert countdown and a connect-timeout check. The handler keeps no state of its own; it only
 * reads and writes the service's fields.
 */
package com.callatro.businesslib.codeTable.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.callatro.businesslib.codeTable.bean.ElinkFallAlertTestDataEvent
import com.normevik.bluetoothlib.config.BleConfig
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.listener.BleState
import com.normevik.modulebase.utils.L
import unnamed.DataEventCenter

/**
 * 码表服务消息处理 Handler。
 *
 * - 3 定时任务
 * - 4 重新连接
 * - 5 停止服务
 * - 6 跌倒测试
 * - 7 连接超时
 */
internal class ElinkCodeTableServiceHandler(
    private val service: ElinkCodeTableService,
    looper: Looper,
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Removing any pending 3 before rescheduling keeps a single timer chain, however often
            // the task is triggered.
            3 -> {
                // 定时任务
                removeMessages(3)
                BleLog.d("ElinkCodeTableService", "HandleMessage 定时任务")

                // 设置下次定时任务
                sendEmptyMessageDelayed(3, service.scheduledTaskDuration)

                // 查询实时星历有效期
                service.serviceBleCallback?.queryRealtimeEphemerisExpiredTime(true)
            }

            4 -> {
                // 重新连接
                BleLog.d("ElinkCodeTableService", "HandleMessage 重新连接, ${service.mScanMode}")
                // Queued reconnects are cleared first, so a burst of requests gives one scan;
                // during DFU the request is dropped, and nothing here queues it again.
                removeMessages(4)
                // DFU 升级期间跳过自动重连扫描
                if (service.isOtaDfuUpgrading) {
                    BleLog.d("ElinkCodeTableService", "DFU升级中，跳过自动重连扫描")
                    return
                }
                try {
                    // Scans for 10000 ms in the service's current mode; a thrown scan error is
                    // only logged.
                    service.scanLeDevice(
                        10000,
                        service.mScanMode,
                        BleConfig.UUID_BROADCAST_AILINK // 广播过滤
                    )
                } catch (e: Exception) {
                    L.e("扫描失败:$e")
                    e.printStackTrace()
                }
            }

            5 -> {
                // 停止服务
                BleLog.d("ElinkCodeTableService", "HandleMessage 停止服务")
                service.stopSelf()
            }

            // Counts down once per second. A count of 3 dispatches 2 and then 1, rescheduling each
            // time; at 1 the count is set to 0, 0 is dispatched once, and no new message is sent.
            // Counts of zero or below also dispatch 0 once.
            6 -> {
                // 跌倒警报测试
                if (service.fallTestCount <= 1) {
                    service.fallTestCount = 0
                    DataEventCenter.dispatch(
                        ElinkFallAlertTestDataEvent(service.fallTestCount)
                    )
                } else {
                    service.fallTestCount--
                    DataEventCenter.dispatch(
                        ElinkFallAlertTestDataEvent(service.fallTestCount)
                    )
                    sendEmptyMessageDelayed(6, 1000)
                }
            }

            7 -> {
                // 连接超时
                BleLog.d("ElinkCodeTableService", "HandleMessage 连接超时")
                removeMessages(7)
                // CONNECT_TIMEOUT is set only if the link is still down when the message fires.
                if (!service.isConnected()) {
                    service.setBleConnectState(BleState.CONNECT_TIMEOUT)
                }
            }
        }
    }
}
