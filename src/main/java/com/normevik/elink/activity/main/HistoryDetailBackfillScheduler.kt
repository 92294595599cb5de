/*
 * Queues one WorkManager job per account that runs HistoryRecordDetailBackfillWorker, using a
 * unique name built from the account id. schedule uses KEEP, so an existing job for that account
 * is left alone. append uses APPEND_OR_REPLACE, which chains a possibly delayed run after pending
 * work or replaces a chain that failed or was cancelled. restoreCurrentAccount schedules for the
 * stored user only when a token is present. cancelAll stops work for all accounts and clears
 * temporary transfer files.
 */
package com.normevik.elink.activity.main

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.normevik.modulebase.utils.SP
import java.util.concurrent.TimeUnit

object HistoryDetailBackfillScheduler {
    private const val UNIQUE_WORK_PREFIX = "cycling_detail_backfill_"
    private const val GLOBAL_TAG = "cycling_detail_backfill"

    @JvmStatic
    fun schedule(context: Context, accountId: Long) {
        // Ids of zero or below are ignored without any error.
        if (accountId <= 0L) return
        enqueue(context, accountId, delayMs = 0L, policy = ExistingWorkPolicy.KEEP)
    }

    internal fun append(context: Context, accountId: Long, delayMs: Long) {
        if (accountId <= 0L) return
        enqueue(context, accountId, delayMs = delayMs, policy = ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    @JvmStatic
    fun restoreCurrentAccount(context: Context) {
        // Returns quietly when SP has no instance.
        val sp = SP.getInstance() ?: return
        val accountId = sp.appUserId
        if (accountId <= 0L || sp.token.isNullOrBlank()) return
        schedule(context, accountId)
    }

    @JvmStatic
    fun cancelAll(context: Context) {
        // Cancelling by the shared tag stops work for every account, not only the current one.
        WorkManager.getInstance(context.applicationContext).cancelAllWorkByTag(GLOBAL_TAG)
        RecordDetailSyncCoordinator.cancelAllTransfersAndClearTemporaryFiles(context.applicationContext)
    }

    private fun enqueue(
        context: Context,
        accountId: Long,
        delayMs: Long,
        policy: ExistingWorkPolicy
    ) {
        // Work waits until the network is connected and battery and storage are not low, so even a
        // zero delay may not run at once.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .setRequiresStorageNotLow(true)
            .build()
        // The worker receives the account through the "account_id" key.
        val input = Data.Builder().putLong("account_id", accountId).build()
        val request = OneTimeWorkRequest.Builder(HistoryRecordDetailBackfillWorker::class.java)
            .setConstraints(constraints)
            .setInputData(input)
            .addTag(GLOBAL_TAG)
            .addTag(UNIQUE_WORK_PREFIX + accountId)
            .apply {
                // A delay of zero or less skips setInitialDelay, so the job can run as soon as its
                // constraints hold.
                if (delayMs > 0L) {
                    setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                }
            }
            .build()
        // For account 42, the unique name is "cycling_detail_backfill_42", which is the same
        // string added as a tag above.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            UNIQUE_WORK_PREFIX + accountId,
            policy,
            request
        )
    }
}
