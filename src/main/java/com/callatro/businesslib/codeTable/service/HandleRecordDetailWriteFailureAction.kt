/*
 * Records a failed write of one record's detail data and closes the current record sync. execute
 * acts only for the session the callback holds as the current write session, and only once per
 * session, which it ensures by storing the session id as failed before any other work. It then
 * saves a FAILED sync state on the IO dispatcher, releases the record in BleDetailSyncRegistry,
 * logs the error, and tells the device and callback that record syncing has ended with an error.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.sync.BleDetailSyncRegistry
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.RecordDetailSyncState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HandleRecordDetailWriteFailureAction(
    private val request: RecordDetailWriteRequest,
    private val callback: ServiceCodeTableBleCallback,
    private val throwable: Throwable,
) {

    suspend fun execute() {
        val sessionId = request.sessionId
        // Stale sessions, and repeat failures of a session already handled, return here with no
        // effect.
        if (sessionId != callback.recordDetailWriteSessionId || sessionId == callback.recordDetailWriteFailedSessionId) {
            return
        }
        callback.recordDetailWriteFailedSessionId = sessionId
        withContext(Dispatchers.IO) {
            val store = DBHelper.getRecordDetailSyncStore()
            val existing = store.get(request.deviceId, request.timestamp)
            // The failure count grows by one for each handled failure, starting from 0 when no
            // state exists, so a first failure stores 1.
            val nextFailureCount = (existing?.failureCount ?: 0) + 1
            // expectedPointCount is carried over from the earlier state, while writtenPointCount is
            // recounted from the detail rows actually stored for this timestamp.
            store.put(
                RecordDetailSyncState(
                    deviceId = request.deviceId,
                    timestamp = request.timestamp,
                    status = DetailSyncStatus.FAILED,
                    expectedPointCount = existing?.expectedPointCount ?: 0,
                    writtenPointCount = callback.codeTableDeviceDBHelper.countDetailDataByTimestamp(request.deviceId, request.timestamp),
                    fileIdentifier = "ble:${request.sessionId}",
                    failureCount = nextFailureCount,
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }
        BleDetailSyncRegistry.markFinished(RecordKey(request.deviceId, request.timestamp))
        callback.connLog(
            "同步记录详情",
            "详情写入失败 sessionId=$sessionId, error=${throwable.javaClass.simpleName}:${throwable.message}",
        )
        // After the registry release, getRecordOver runs only if a device is present. Processing
        // is then reset to NONE before the initial-sync notice and onRecordError fire.
        callback.codeTableDevice?.getRecordOver()
        callback.setProcessing(false, ElinkProcessType.NONE)
        callback.notifyInitialSyncReady()
        callback.onRecordError.invoke()
    }
}
