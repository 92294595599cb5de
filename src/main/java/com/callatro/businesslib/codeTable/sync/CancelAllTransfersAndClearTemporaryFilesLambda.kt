/*
 * Waits for every given detail-slice job to finish, then deletes the record_detail_backfill cache
 * directory.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context

import java.io.File

import kotlinx.coroutines.Deferred

class CancelAllTransfersAndClearTemporaryFilesLambda(
    private val jobs: List<Deferred<DetailSliceResult>>,
    private val context: Context,
) {
    suspend fun execute() {
        // Each join suspends until its job ends, so files are deleted only after all jobs stop.
        jobs.forEach { it.join() }
        File(
            context.applicationContext.cacheDir,
            "record_detail_backfill",
        ).deleteRecursively()
    }
}
