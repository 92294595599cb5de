/*
 * Runs one time-boxed pass of a background job that fetches record detail data for one signed-in
 * account, slice by slice. doWork first checks that the stored user and token still match the
 * account. It then loops, picking the next record that needs detail through findNextCandidate and
 * handing it to RecordDetailSyncCoordinator.processBackgroundSlice along with the shared deadline.
 * If the network drops, the coordinator reports the record active elsewhere, or the time budget
 * runs out, it queues a successor run through HistoryDetailBackfillScheduler and returns success.
 * Unexpected errors ask WorkManager to retry.
 */
package com.normevik.elink.activity.main

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.callatro.businesslib.codeTable.sync.DetailSliceResult
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.RecordDetailSyncState
import com.normevik.modulebase.utils.NetworkUtils
import com.normevik.modulebase.utils.SP
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRecordDetailBackfillWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val accountId = inputData.getLong(KEY_ACCOUNT_ID, 0L)
        val sp = SP.getInstance()
        // A missing or mismatched account ends the work as a success, so WorkManager does not keep
        // retrying a job that can never run.
        if (accountId <= 0L || sp == null || sp.appUserId != accountId) return@withContext Result.success()
        val token = sp.token
        if (token.isNullOrBlank()) return@withContext Result.success()

        // The same deadline bounds this loop and each slice, because it is also passed to
        // processBackgroundSlice.
        val deadline = SystemClock.elapsedRealtime() + WORK_BUDGET_MS
        try {
            // The loop stops 10 s before the deadline to leave time to enqueue the successor. With
            // the 330,000 ms budget, new slices start only within the first 320,000 ms.
            while (SystemClock.elapsedRealtime() < deadline - SUCCESSOR_GUARD_MS) {
                // These checks run again on every pass, so a logout or account switch during the
                // run stops the work at the next slice.
                if (sp.appUserId != accountId || sp.token.isNullOrBlank()) {
                    return@withContext Result.success()
                }
                if (!NetworkUtils.isNetWorkAvailable(applicationContext)) {
                    HistoryDetailBackfillScheduler.append(applicationContext, accountId, SUCCESSOR_DELAY_MS)
                    return@withContext Result.success()
                }

                val candidate = findNextCandidate(accountId, System.currentTimeMillis())
                    ?: return@withContext finishOrScheduleRetry(accountId)
                val result = RecordDetailSyncCoordinator.processBackgroundSlice(
                    applicationContext,
                    accountId,
                    RecordKey(candidate.deviceId, candidate.uploadTime),
                    requireNotNull(candidate.fileUrl),
                    deadline,
                )
                when (result) {
                    // For these results the loop goes straight on to pick the next candidate.
                    DetailSliceResult.COMPLETE,
                    DetailSliceResult.RETRY_LATER -> Unit
                    DetailSliceResult.HAS_MORE -> {
                        if (!NetworkUtils.isNetWorkAvailable(applicationContext)) {
                            HistoryDetailBackfillScheduler.append(applicationContext, accountId, SUCCESSOR_DELAY_MS)
                            return@withContext Result.success()
                        }
                    }
                    DetailSliceResult.ACTIVE_ELSEWHERE -> {
                        HistoryDetailBackfillScheduler.append(applicationContext, accountId, SUCCESSOR_DELAY_MS)
                        return@withContext Result.success()
                    }
                }
            }
            // Time budget used up: hand the remaining work to a successor run
            HistoryDetailBackfillScheduler.append(applicationContext, accountId, SUCCESSOR_DELAY_MS)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.e(TAG, "history detail backfill slice failed accountId=$accountId", t)
            Result.retry()
        }
    }

    /**
     * Prefers the account's best records, deduplicated by device and upload time, whose sync state
     * is eligible. Only when none qualify does it fall back to the first pending record from the
     * database for the current time.
     */
    private fun findNextCandidate(accountId: Long, now: Long): CodeTableRecordData? {
        val dbHelper = DBHelper.getDbCodeTableHelper()
        val store = DBHelper.getRecordDetailSyncStore()
        dbHelper.getBestRecords(accountId)
            .asSequence()
            .filter(::isValidCandidate)
            .distinctBy { RecordKey(it.deviceId, it.uploadTime) }
            .firstOrNull { candidate ->
                isEligibleState(store.get(candidate.deviceId, candidate.uploadTime), now)
            }
            ?.let { return it }

        return dbHelper.getPendingRecordDetails(accountId, now, 1).firstOrNull()
    }

    internal fun isValidCandidate(record: CodeTableRecordData): Boolean {
        return record.deviceId > 0L && record.uploadTime > 0L && !record.fileUrl.isNullOrBlank()
    }

    /**
     * A COMPLETE state with 500 expected and 500 written points is skipped, but one with 500
     * expected and 480 written is picked again. A FAILED state waits until nextRetryAt is not
     * after now.
     */
    private fun isEligibleState(state: RecordDetailSyncState?, now: Long): Boolean {
        return when {
            state == null -> true
            state.status == DetailSyncStatus.COMPLETE &&
                state.expectedPointCount > 0 &&
                state.expectedPointCount == state.writtenPointCount -> false
            state.status == DetailSyncStatus.FAILED -> state.nextRetryAt <= now
            else -> true
        }
    }

    private fun finishOrScheduleRetry(accountId: Long): Result {
        val nextRetry = DBHelper.getDbCodeTableHelper().getNextRecordDetailRetryAt(accountId)
        if (nextRetry != null) {
            // A retry due in 3 s still waits 10 s, while one due in 2 minutes waits 120,000 ms.
            val delay = (nextRetry - System.currentTimeMillis()).coerceAtLeast(SUCCESSOR_DELAY_MS)
            HistoryDetailBackfillScheduler.append(applicationContext, accountId, delay)
        }
        return Result.success()
    }

    companion object {
        const val KEY_ACCOUNT_ID = "account_id"
        private const val TAG = "HistoryDetailBackfill"
        private const val WORK_BUDGET_MS = 5 * 60_000L + 30_000L
        private const val SUCCESSOR_GUARD_MS = 10_000L
        private const val SUCCESSOR_DELAY_MS = 10_000L
    }
}
