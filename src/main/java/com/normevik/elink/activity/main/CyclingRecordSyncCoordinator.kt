/*
 * Pulls a user's new cycling records from the server into the local code-table database, then
 * queues detail downloads for that user's best records. syncSummaries holds a per-account mutex
 * while it reads the highest stored record id, requests newer records, stores them and broadcasts
 * a change. Still inside that lock, it marks the best records pending, hands them to a background
 * prefetch and schedules history backfill. The mutex maps and prefetch scope live in the
 * companion, so every instance shares them.
 */
package com.normevik.elink.activity.main

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.callatro.businesslib.codeTable.sync.DetailSyncReason
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.utils.toDbRecordData
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqCyclingRecord
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.config.BroadcastConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.util.concurrent.ConcurrentHashMap

class CyclingRecordSyncCoordinator {

    private companion object {
        private val accountMutexes = ConcurrentHashMap<Long, Mutex>()
        private val bestPrefetchMutexes = ConcurrentHashMap<Long, Mutex>()
        private val bestPrefetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    suspend fun syncSummaries(
        context: Context,
        appUserId: Long,
        token: String
    ): CyclingRecordSyncResult = withContext(Dispatchers.IO) {
        // One mutex per account, so syncs of the same user run one after another.
        val newMutex = Mutex()
        // putIfAbsent returns the mutex already stored when another caller got there first, so
        // callers for the same account always lock the same instance.
        val mutex = accountMutexes.putIfAbsent(appUserId, newMutex) ?: newMutex
        mutex.withLock {
            val localHelper = DBHelper.getDbCodeTableHelper()
            val maxId = localHelper.getMaxRecordId(appUserId)
            val request = ReqCyclingRecord(
                appUserId = appUserId,
                token = token,
                maxId = maxId
            )
            val response = CodeTableHttpUtils.getCyclingRecords(request)
            // Every error branch returns Failure from withLock at once, which skips storing,
            // broadcasting and all best-record work. A Success whose isOk is false also counts as
            // a failure, and a null data or list gives zero new records.
            val newRecords = when (response) {
                is ApiResponse.Error -> return@withLock CyclingRecordSyncResult.Failure(response.errorCode, response.message)
                is ApiResponse.NetworkError -> return@withLock CyclingRecordSyncResult.Failure(response.code, response.message)
                is ApiResponse.Success -> {
                    if (!response.data.isOk) {
                        return@withLock CyclingRecordSyncResult.Failure(response.data.code, response.data.msg)
                    }
                    val data = response.data.data
                    (data?.list ?: emptyList()).map { it.toDbRecordData() }
                }
            }

            // The broadcast fires only when rows were added, but an empty result still goes on to
            // the best-record steps.
            if (newRecords.isNotEmpty()) {
                localHelper.addRecords(newRecords)
                LocalBroadcastManager.getInstance(context.applicationContext)
                    .sendBroadcast(Intent(BroadcastConfig.BROAD_RECYCLING_RECORD_CHANGED))
            }

            // Best records are read after the insert, so rows stored in this call are included,
            // and each is marked pending before the prefetch is launched.
            val bestRecords = queryBestRecords(appUserId)
            bestRecords.forEach { record ->
                val key = RecordKey(record.deviceId, record.uploadTime)
                RecordDetailSyncCoordinator.markPending(context.applicationContext, key, record.fileUrl)
            }
            scheduleBestRecordDetails(context.applicationContext, appUserId, bestRecords)
            HistoryDetailBackfillScheduler.schedule(context.applicationContext, appUserId)

            // The count is the number of records received in this call, so three new rows give
            // Success(3).
            CyclingRecordSyncResult.Success(newRecords.size)
        }
    }

    internal fun queryBestRecords(appUserId: Long): List<CodeTableRecordData> {
        return DBHelper.getDbCodeTableHelper().getBestRecords(appUserId)
            .asSequence()
            .filter { it.deviceId > 0L && it.uploadTime > 0L && !it.fileUrl.isNullOrBlank() }
            .distinctBy { RecordKey(it.deviceId, it.uploadTime) }
            .toList()
    }

    internal fun scheduleBestRecordDetails(
        context: Context,
        appUserId: Long,
        bestRecords: List<CodeTableRecordData>
    ) {
        // launch returns at once, so the sync does not wait for detail downloads. The supervisor
        // job keeps one failed prefetch from cancelling others, and a second prefetch for the same
        // user waits on this mutex.
        bestPrefetchScope.launch {
            val newMutex = Mutex()
            val mutex = bestPrefetchMutexes.putIfAbsent(appUserId, newMutex) ?: newMutex
            mutex.withLock {
                prefetchBestRecordDetails(context, bestRecords)
            }
        }
    }

    internal suspend fun prefetchBestRecordDetails(
        context: Context,
        bestRecords: List<CodeTableRecordData>
    ) {
        // Records are handled one after another in list order, and each call waits for ensureReady
        // to return before the next starts.
        bestRecords.forEach { record ->
            val key = RecordKey(record.deviceId, record.uploadTime)
            RecordDetailSyncCoordinator.ensureReady(
                context = context,
                recordKey = key,
                fileUrl = record.fileUrl,
                reason = DetailSyncReason.BEST_PREVIEW
            )
        }
    }
}
