/*
 * Downloads a record's detail JSON file and imports its points into the local database in
 * resumable, time-bounded slices. Each slice reads the persisted RecordDetailSyncState, does one
 * step of the RESET_POINTS, DOWNLOAD_FILE, IMPORT_POINTS sequence, saves the new stage and returns
 * HAS_MORE, so callers keep calling until COMPLETE, RETRY_LATER or ACTIVE_ELSEWHERE. Only one
 * slice runs per RecordKey at a time: inFlightJobs, guarded by jobLock, lets later callers join
 * the running Deferred instead of starting another. Errors are turned into a FAILED state whose
 * next retry time grows with failureCount, and a finished import triggers a debounced list
 * refresh.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.callatro.businesslib.codeTable.utils.toDbRecordDetailData
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.normevik.greendaolib.bean.CodeTableRecordData
import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.DetailTransferStage
import com.normevik.greendaolib.db.RecordDetailSyncState
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.RecordDetailFileResponse
import com.normevik.httplib.codeTable.resp.RespCyclingRecordDetail
import com.normevik.modulebase.utils.NetworkUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore

internal object RecordDetailSyncCoordinator {
    private const val TAG = "RecordDetailSync"
    /**
     * notifyRecordChanged cancels the pending refresh before scheduling a new one, so completions
     * less than 300 ms apart produce one refresh.
     */
    internal const val REFRESH_DEBOUNCE_MS = 300L
    private const val LEGACY_FILE_IDENTIFIER = "legacy-local-cache"
    /**
     * A reset slice deletes at most this many rows, and the stage advances only once a batch
     * deletes nothing.
     */
    private const val RESET_BATCH_SIZE = 10_000
    /**
     * Points parsed per database write; each batch is stored together with its checkpoint.
     */
    private const val WRITE_BATCH_SIZE = 1_000
    /**
     * With a deadline D, work stops once elapsed realtime reaches D - 5000 ms, leaving time to
     * persist the checkpoint.
     */
    private const val DEADLINE_GUARD_MS = 5_000L
    /**
     * Caps one slice even with no deadline (Long.MAX_VALUE), so such a slice still returns
     * HAS_MORE after 100 batches of 1000 points.
     */
    private const val IMPORT_POINT_LIMIT_PER_SLICE = 100_000
    /**
     * 32 MiB, which is 4096 reads of the 8192-byte buffer in copyResponseSlice.
     */
    private const val DOWNLOAD_BYTE_LIMIT_PER_SLICE = 32L * 1024L * 1024L
    private const val HTTP_OK = 200
    private const val HTTP_PARTIAL_CONTENT = 206
    /**
     * Returned when the requested resume offset is at or past the end; handled as a finished
     * download when the part already holds the whole file.
     */
    private const val HTTP_RANGE_NOT_SATISFIABLE = 416
    /**
     * Temporary files live in cacheDir/record_detail_backfill/<accountId>/<deviceId>_<timestamp>,
     * first with the .json.part suffix and then renamed to .json.
     */
    private const val TEMP_DIRECTORY = "record_detail_backfill"
    private const val PART_SUFFIX = ".json.part"
    private const val COMPLETE_SUFFIX = ".json"
    /**
     * Indexed by the failure count before it is incremented, capped at the last entry: 0 gives 1
     * minute, 3 gives 2 hours, and 5 or more give 24 hours.
     */
    private val retryDelaysMs = longArrayOf(
        60_000L,
        5 * 60_000L,
        30 * 60_000L,
        2 * 60 * 60_000L,
        12 * 60 * 60_000L,
        24 * 60 * 60_000L
    )
    private val gson = Gson()
    /**
     * Slices run in this scope, not the caller's, so they outlive a cancelled caller;
     * SupervisorJob keeps one failed slice from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * At most two downloads hold network streams at once; reset and import slices are not limited
     * by it.
     */
    private val downloadSemaphore = Semaphore(2)
    /**
     * Guards both inFlightJobs and refreshJob.
     */
    private val jobLock = Any()
    /**
     * One Deferred per record; an entry is removed only by its own completion handler.
     */
    private val inFlightJobs = mutableMapOf<RecordKey, Deferred<DetailSliceResult>>()
    private var refreshJob: Job? = null

    /**
     * Returns at once when nothing is in flight for the key; otherwise waits for the running slice
     * and discards its result.
     */
    internal suspend fun awaitCloudDownload(recordKey: RecordKey) {
        val job = synchronized(jobLock) { inFlightJobs[recordKey] } ?: return
        try {
            job.await()
        } catch (error: CancellationException) {
            // A cancelled transfer only propagates when the waiting caller itself is cancelled.
            currentCoroutineContext().ensureActive()
        }
    }

    /**
     * Does nothing when detail rows already exist or the state is COMPLETE. Otherwise it writes a
     * fresh PENDING state with no transfer stage, which replaces any stored failure count, retry
     * time and checkpoint; processSlice treats the missing stage as RESET_POINTS.
     */
    suspend fun markPending(context: Context, recordKey: RecordKey, fileUrl: String) =
        withContext(Dispatchers.IO) {
            if (DBHelper.getDbCodeTableDeviceHelper()
                    .countDetailDataByTimestamp(recordKey.deviceId, recordKey.timestamp) > 0
            ) {
                return@withContext
            }
            val state = DBHelper.getRecordDetailSyncStore()
                .get(recordKey.deviceId, recordKey.timestamp)
            if (state?.status == DetailSyncStatus.COMPLETE) return@withContext
            putState(newState(recordKey, fileUrl, DetailSyncStatus.PENDING), DetailSyncReason.BACKGROUND_BACKFILL)
        }

    suspend fun getAvailability(context: Context, recordKey: RecordKey): TrackDetailAvailability =
        withContext(Dispatchers.IO) { GetAvailabilityLambda(recordKey, context).execute() }

    suspend fun ensureReady(
        context: Context,
        recordKey: RecordKey,
        fileUrl: String?,
        reason: DetailSyncReason
    ): TrackDetailAvailability =
        withContext(Dispatchers.IO) { EnsureReadyLambda(context, recordKey, fileUrl, reason).execute() }

    /**
     * Makes the record's detail ready for the detail page from the record's file URL; true once
     * the points are cached locally.
     */
    suspend fun sync(
        context: Context,
        recordKey: RecordKey,
        record: CodeTableRecordData?,
        dbDeviceHelper: DbCodeTableDeviceHelper
    ): Boolean =
        ensureReady(context, recordKey, record?.fileUrl, DetailSyncReason.DETAIL_PAGE) ==
            TrackDetailAvailability.CACHED

    /**
     * Runs one background slice. With skipIfActive set, any job already running for the key yields
     * ACTIVE_ELSEWHERE instead of being joined. The caller repeats while the result is HAS_MORE.
     */
    suspend fun processBackgroundSlice(
        context: Context,
        accountId: Long,
        recordKey: RecordKey,
        fileUrl: String,
        deadlineElapsedRealtime: Long
    ): DetailSliceResult = withContext(Dispatchers.IO) {
        runSharedSlice(
            context,
            accountId,
            recordKey,
            fileUrl,
            DetailSyncReason.BACKGROUND_BACKFILL,
            deadlineElapsedRealtime,
            skipIfActive = true
        )
    }

    /**
     * Cancels a snapshot of the running jobs and returns at once. The directory is deleted only
     * after those jobs finish, so a cancelled slice cannot write into a directory that was just
     * cleared.
     */
    fun cancelAllTransfersAndClearTemporaryFiles(context: Context) {
        val jobs = synchronized(jobLock) { inFlightJobs.values.toList() }
        jobs.forEach { it.cancel() }
        scope.launch {
            CancelAllTransfersAndClearTemporaryFilesLambda(jobs, context).execute()
        }
    }

    /**
     * Joins an existing slice for the key or starts a new one, all under jobLock so two callers
     * cannot both start one. The return statements inside synchronized leave the whole function,
     * and the BLE check applies only when a new job would be created.
     */
    internal suspend fun runSharedSlice(
        context: Context,
        accountId: Long,
        recordKey: RecordKey,
        fileUrl: String,
        reason: DetailSyncReason,
        deadlineElapsedRealtime: Long,
        skipIfActive: Boolean
    ): DetailSliceResult {
        // Set only by the caller that created the Deferred; it decides whether that caller's
        // cancellation may cancel the shared job.
        var ownsJob = false
        val job = synchronized(jobLock) {
            val existing = inFlightJobs[recordKey]
            if (existing != null) {
                if (skipIfActive) return DetailSliceResult.ACTIVE_ELSEWHERE
                existing
            } else {
                if (isBleDownloadActive(recordKey)) return DetailSliceResult.ACTIVE_ELSEWHERE
                ownsJob = true
                scope.async {
                    processSlice(
                        context,
                        accountId,
                        recordKey,
                        fileUrl,
                        reason,
                        deadlineElapsedRealtime
                    )
                }.also { created ->
                    inFlightJobs[recordKey] = created
                    // remove(key, value) drops the entry only if it is still this job, so a newer
                    // job stored under the same key is kept.
                    created.invokeOnCompletion {
                        synchronized(jobLock) { inFlightJobs.remove(recordKey, created) }
                    }
                }
            }
        }
        return try {
            job.await()
        } catch (error: CancellationException) {
            // A background owner cancels the job it started when it is cancelled itself. Other
            // callers only stop waiting, and the slice keeps running for anyone else joined to it.
            if (ownsJob && reason == DetailSyncReason.BACKGROUND_BACKFILL) job.cancel()
            throw error
        }
    }

    /**
     * Returns COMPLETE when the stored state says so. When there is no state or the stored file
     * identifier differs from fileUrl, it deletes both temporary files and starts over at
     * RESET_POINTS, keeping the old failure count. Then it dispatches on the stage after checking
     * the deadline.
     */
    private suspend fun processSlice(
        context: Context,
        accountId: Long,
        recordKey: RecordKey,
        fileUrl: String,
        reason: DetailSyncReason,
        deadlineElapsedRealtime: Long
    ): DetailSliceResult {
        val store = DBHelper.getRecordDetailSyncStore()
        val existingState = store.get(recordKey.deviceId, recordKey.timestamp)
        if (existingState?.status == DetailSyncStatus.COMPLETE) return DetailSliceResult.COMPLETE

        val files = recordFiles(context, accountId, recordKey)
        var state = if (existingState != null && existingState.fileIdentifier == fileUrl) {
            existingState
        } else {
            files.part.delete()
            files.complete.delete()
            newState(
                recordKey,
                fileUrl,
                DetailSyncStatus.PENDING,
                DetailTransferStage.RESET_POINTS,
                failureCount = existingState?.failureCount ?: 0
            ).also { putState(it, reason) }
        }
        try {
            // If the deadline has already passed, the slice only saves PENDING and reports
            // HAS_MORE without touching files or rows.
            if (isDeadlineReached(deadlineElapsedRealtime)) {
                markPending(state)
                return DetailSliceResult.HAS_MORE
            }
            // A null stage, as written by the public markPending, starts at RESET_POINTS.
            return when (state.transferStage ?: DetailTransferStage.RESET_POINTS) {
                DetailTransferStage.RESET_POINTS -> resetPointSlice(state, reason)
                DetailTransferStage.DOWNLOAD_FILE -> downloadFileSlice(
                    context, state, files, reason, deadlineElapsedRealtime
                )
                DetailTransferStage.IMPORT_POINTS -> importPointSlice(
                    context, state, files, reason, deadlineElapsedRealtime
                )
            }
        } catch (error: CancellationException) {
            // NonCancellable lets the read and write finish in a cancelled coroutine. Only
            // DOWNLOADING, which import batches set, is turned back to PENDING, and the checkpoint
            // is left as it is.
            withContext(NonCancellable) {
                // Leave an interrupted import resumable instead of stuck in DOWNLOADING.
                val latestState = store.get(recordKey.deviceId, recordKey.timestamp) ?: state
                if (latestState.status == DetailSyncStatus.DOWNLOADING) markPending(latestState)
            }
            throw error
        } catch (error: Throwable) {
            val latestState = store.get(recordKey.deviceId, recordKey.timestamp) ?: state
            val discardImportedPoints =
                latestState.transferStage == DetailTransferStage.IMPORT_POINTS
            if (discardImportedPoints) {
                files.complete.delete()
                files.part.delete()
                state = latestState.copy(
                    transferStage = DetailTransferStage.RESET_POINTS,
                    downloadedBytes = 0L,
                    contentLength = 0L,
                    etag = null
                )
                putState(state, reason)
            }
            // markFailed re-reads the store, so it builds on the reset state just written and
            // keeps its stage.
            markFailed(recordKey, fileUrl)
            Log.e(
                TAG,
                "detail slice failed key=$recordKey reason=$reason",
                error
            )
            return DetailSliceResult.RETRY_LATER
        }
    }

    /**
     * Deletes up to RESET_BATCH_SIZE rows per slice and stays in RESET_POINTS while rows are
     * deleted. For 25_000 rows, three slices delete 10_000, 10_000 and 5_000, and a fourth deletes
     * none and advances to DOWNLOAD_FILE with cleared download fields and retry time.
     */
    private suspend fun resetPointSlice(
        state: RecordDetailSyncState,
        reason: DetailSyncReason
    ): DetailSliceResult {
        val deleted = RecordDetailDatabaseWriteCoordinator.write(writePriority(reason)) {
            DBHelper.getDbCodeTableDeviceHelper().deleteDetailDataBatch(
                state.deviceId,
                state.timestamp,
                RESET_BATCH_SIZE
            )
        }
        if (deleted > 0) {
            putState(
                state.copy(
                    status = DetailSyncStatus.PENDING,
                    expectedPointCount = 0,
                    writtenPointCount = 0,
                    updatedAt = System.currentTimeMillis()
                ),
                reason
            )
            return DetailSliceResult.HAS_MORE
        }
        putState(
            state.copy(
                status = DetailSyncStatus.PENDING,
                expectedPointCount = 0,
                writtenPointCount = 0,
                transferStage = DetailTransferStage.DOWNLOAD_FILE,
                downloadedBytes = 0L,
                contentLength = 0L,
                etag = null,
                nextRetryAt = 0L,
                updatedAt = System.currentTimeMillis()
            ),
            reason
        )
        return DetailSliceResult.HAS_MORE
    }

    private suspend fun downloadFileSlice(
        context: Context,
        state: RecordDetailSyncState,
        files: RecordFiles,
        reason: DetailSyncReason,
        deadlineElapsedRealtime: Long
    ): DetailSliceResult {
        // A completed file left from an earlier slice, for example when the rename succeeded but
        // the state write did not, skips the download.
        if (files.complete.exists() && files.complete.length() > 0L) {
            putState(
                state.copy(
                    status = DetailSyncStatus.PENDING,
                    transferStage = DetailTransferStage.IMPORT_POINTS,
                    downloadedBytes = files.complete.length(),
                    updatedAt = System.currentTimeMillis()
                ),
                reason
            )
            return DetailSliceResult.HAS_MORE
        }
        // Without network it schedules a retry through markFailed; the stage stays DOWNLOAD_FILE.
        if (
            !NetworkUtils.isNetWorkAvailable(context)
        ) {
            markFailed(
                RecordKey(state.deviceId, state.timestamp),
                state.fileIdentifier
            )
            return DetailSliceResult.RETRY_LATER
        }
        // Acquired before the try so release in finally runs only after a successful acquire.
        downloadSemaphore.acquire()
        try {
            files.directory.mkdirs()
            // The part file's length is the resume offset; the stored downloadedBytes is not used
            // for the request.
            val resumeLength = if (files.part.exists()) files.part.length() else 0L
            val response = CodeTableHttpUtils.downloadRecordDetailFile(
                requireNotNull(state.fileIdentifier),
                resumeLength,
                state.etag
            )
            if (response.code == HTTP_RANGE_NOT_SATISFIABLE) {
                response.body?.close()
                val totalLength = parseContentRangeTotal(response.contentRange)
                if (resumeLength > 0L && totalLength != null && totalLength == resumeLength) {
                    finishDownloadedFile(files)
                    putImportState(
                        state,
                        files,
                        totalLength,
                        response.etag ?: state.etag,
                        reason
                    )
                    return DetailSliceResult.HAS_MORE
                }
                files.part.delete()
                putState(
                    state.copy(downloadedBytes = 0L, contentLength = 0L, etag = null),
                    reason
                )
                return DetailSliceResult.HAS_MORE
            }
            // Any other status throws, which processSlice turns into markFailed and RETRY_LATER.
            if (response.code != HTTP_OK && response.code != HTTP_PARTIAL_CONTENT) {
                response.body?.close()
                throw IOException("record detail download http ${response.code}")
            }
            // A 206 must start exactly at the resume offset. Example: "bytes 500-999/1000" with a
            // 500-byte part is accepted. A different or unparseable start discards the part.
            if (response.code == HTTP_PARTIAL_CONTENT) {
                val actualStart = parseContentRangeStart(response.contentRange)
                if (actualStart != resumeLength) {
                    response.body?.close()
                    files.part.delete()
                    putState(
                        state.copy(downloadedBytes = 0L, contentLength = 0L, etag = null),
                        reason
                    )
                    return DetailSliceResult.HAS_MORE
                }
            }
            val responseEtag = response.etag
            // A full 200 response to a resume whose ETag differs from the stored one means the
            // file changed. The part is discarded and the new ETag is stored for the next request.
            if (resumeLength > 0L && response.code == HTTP_OK && !state.etag.isNullOrBlank() &&
                !responseEtag.isNullOrBlank() && state.etag != responseEtag
            ) {
                response.body?.close()
                files.part.delete()
                putState(
                    state.copy(
                        downloadedBytes = 0L,
                        contentLength = 0L,
                        etag = responseEtag
                    ),
                    reason
                )
                return DetailSliceResult.HAS_MORE
            }
            // A 200 on an existing part means the server ignored the range; the known prefix is skipped.
            val fullResourceOnExistingPart = resumeLength > 0L && response.code == HTTP_OK
            // Appends for a 206 resume or for a 200 whose prefix gets skipped; a fresh download
            // truncates the part file.
            val appendToExistingPart =
                resumeLength > 0L &&
                    (response.code == HTTP_PARTIAL_CONTENT || fullResourceOnExistingPart)
            // Total size comes from the Content-Range total, else Content-Length (the whole file
            // for 200, the remainder for 206), else the stored size, else 0 for unknown. Example:
            // resume at 400, a 206 with Content-Length 600 and no Content-Range gives 1000.
            val totalLength = parseContentRangeTotal(response.contentRange)
                ?: response.contentLength.takeIf { it >= 0L }?.let {
                    if (response.code == HTTP_OK) it else resumeLength + it
                }
                ?: state.contentLength.takeIf { it > 0L }
                ?: 0L
            // True only when the stream reached its end; false when the byte cap or the deadline
            // stopped it.
            val complete = copyResponseSlice(
                response = response,
                destination = files.part,
                append = appendToExistingPart,
                skipBytes = if (fullResourceOnExistingPart) resumeLength else 0L,
                deadlineElapsedRealtime = deadlineElapsedRealtime
            )
            val downloadedLength = files.part.length()
            // A stop before the end is still treated as complete when the known total is reached.
            // Example: a 32 MiB file hits the cap without seeing end of stream, but its part
            // length equals the total, so it is finalized.
            if (!complete && (totalLength <= 0L || downloadedLength < totalLength)) {
                putState(
                    state.copy(
                        status = DetailSyncStatus.PENDING,
                        transferStage = DetailTransferStage.DOWNLOAD_FILE,
                        downloadedBytes = downloadedLength,
                        contentLength = totalLength,
                        etag = response.etag ?: state.etag,
                        updatedAt = System.currentTimeMillis()
                    ),
                    reason
                )
                return DetailSliceResult.HAS_MORE
            }
            // An empty body at end of stream counts as a failure, not as a finished file.
            if (downloadedLength <= 0L) throw IOException("record detail file is empty")
            finishDownloadedFile(files)
            putImportState(
                state,
                files,
                totalLength,
                response.etag ?: state.etag,
                reason
            )
            return DetailSliceResult.HAS_MORE
        } finally {
            downloadSemaphore.release()
        }
    }

    /**
     * Verifies the checkpoint against the database, counts the array once, then imports batches
     * after skipping the points already written. A slice ends with HAS_MORE at the cap, the
     * deadline or cancellation, and with COMPLETE after the last batch.
     */
    private suspend fun importPointSlice(
        context: Context,
        state: RecordDetailSyncState,
        files: RecordFiles,
        reason: DetailSyncReason,
        deadlineElapsedRealtime: Long
    ): DetailSliceResult {
        // If the completed file is gone, the state returns to DOWNLOAD_FILE and resumes from any
        // part that still exists.
        if (!files.complete.exists()) {
            putState(
                state.copy(
                    status = DetailSyncStatus.PENDING,
                    transferStage = DetailTransferStage.DOWNLOAD_FILE,
                    downloadedBytes = if (files.part.exists()) files.part.length() else 0L,
                    updatedAt = System.currentTimeMillis()
                ),
                reason
            )
            return DetailSliceResult.HAS_MORE
        }
        // The rows present must equal the checkpoint. Otherwise the state goes to RESET_POINTS;
        // the completed file is kept, so after the reset the download step finds it and imports it
        // again without fetching.
        val writtenCount = DBHelper.getDbCodeTableDeviceHelper()
            .countDetailDataByTimestamp(state.deviceId, state.timestamp)
        if (writtenCount != state.writtenPointCount) {
            putState(
                state.copy(
                    status = DetailSyncStatus.PENDING,
                    expectedPointCount = 0,
                    writtenPointCount = 0,
                    transferStage = DetailTransferStage.RESET_POINTS,
                    updatedAt = System.currentTimeMillis()
                ),
                reason
            )
            return DetailSliceResult.HAS_MORE
        }
        // The count is cached in the state. When counting hits the deadline, nothing is saved, and
        // the next slice counts from the start again.
        val expectedCount = if (state.expectedPointCount > 0) {
            state.expectedPointCount
        } else {
            countJsonPoints(files.complete, deadlineElapsedRealtime)
                ?: return DetailSliceResult.HAS_MORE
        }
        if (expectedCount <= 0) throw IOException("record detail json array is empty")
        if (state.expectedPointCount != expectedCount) {
            putState(
                state.copy(expectedPointCount = expectedCount, updatedAt = System.currentTimeMillis()),
                reason
            )
        }

        // Elements already imported are skipped by reading through them, so each slice re-reads
        // the file up to its checkpoint.
        var importedOffset = state.writtenPointCount.coerceAtMost(expectedCount)
        var importedInSlice = 0
        newJsonReader(files.complete).use { reader ->
            reader.beginArray()
            repeat(importedOffset) {
                if (!reader.hasNext()) {
                    throw IOException("record detail checkpoint exceeds json size")
                }
                reader.skipValue()
            }
            while (reader.hasNext() && importedInSlice < IMPORT_POINT_LIMIT_PER_SLICE) {
                currentCoroutineContext().ensureActive()
                if (isDeadlineReached(deadlineElapsedRealtime)) break
                val details = ArrayList<CodeTableRecordDetailData>(WRITE_BATCH_SIZE)
                // Fills a batch up to 1000 points without passing the per-slice cap. Example: with
                // 99_500 points already imported in this slice, the batch holds 500.
                while (
                    reader.hasNext() && details.size < WRITE_BATCH_SIZE &&
                    importedInSlice + details.size < IMPORT_POINT_LIMIT_PER_SLICE
                ) {
                    // current and index are the array position, so an import repeated after
                    // a reset assigns the same ids.
                    val index = importedOffset + details.size
                    val response = gson.fromJson<RespCyclingRecordDetail>(reader, RespCyclingRecordDetail::class.java)
                    details.add(
                        response.toDbRecordDetailData(
                            deviceId = state.deviceId,
                            timestamp = state.timestamp,
                            current = index,
                            total = expectedCount,
                            index = index
                        )
                    )
                }
                if (details.isEmpty()) break
                // Points and checkpoint are written together so a resume never skips or repeats a batch.
                RecordDetailDatabaseWriteCoordinator.write(writePriority(reason)) {
                    DBHelper.getDbCodeTableDeviceHelper().addDetailDataList(details)
                    importedOffset += details.size
                    // Written directly inside the same write block as the points, not through
                    // putState. DOWNLOADING marks an import under way and is turned back to
                    // PENDING by the cancellation handler.
                    DBHelper.getRecordDetailSyncStore().put(
                        state.copy(
                            status = DetailSyncStatus.DOWNLOADING,
                            expectedPointCount = expectedCount,
                            writtenPointCount = importedOffset,
                            transferStage = DetailTransferStage.IMPORT_POINTS,
                            downloadedBytes = files.complete.length(),
                            nextRetryAt = 0L,
                            updatedAt = System.currentTimeMillis()
                        )
                    )
                }
                importedInSlice += details.size
            }
            // Points are left over when the cap, the deadline or an empty batch ended the loop, so
            // the checkpoint is saved as PENDING.
            if (reader.hasNext()) {
                putState(
                    state.copy(
                        status = DetailSyncStatus.PENDING,
                        expectedPointCount = expectedCount,
                        writtenPointCount = importedOffset,
                        transferStage = DetailTransferStage.IMPORT_POINTS,
                        downloadedBytes = files.complete.length(),
                        updatedAt = System.currentTimeMillis()
                    ),
                    reason
                )
                return DetailSliceResult.HAS_MORE
            }
            // endArray fails if the array is not properly closed, which turns a damaged file into
            // a failed slice.
            reader.endArray()
        }
        // Catches a file whose element count differs from the cached expectedPointCount.
        if (importedOffset != expectedCount)
            throw IOException("record detail count mismatch expected=$expectedCount actual=$importedOffset")
        // Completion clears every transfer field and resets failureCount, and later slices return
        // COMPLETE at once.
        putState(
            state.copy(
                status = DetailSyncStatus.COMPLETE,
                writtenPointCount = importedOffset,
                expectedPointCount = expectedCount,
                failureCount = 0,
                transferStage = null,
                downloadedBytes = 0L,
                contentLength = 0L,
                etag = null,
                nextRetryAt = 0L,
                updatedAt = System.currentTimeMillis()
            ),
            reason
        )
        // The file is deleted only after COMPLETE is stored, so a crash between the two leaves a
        // file but never an unfinished state without one.
        files.complete.delete()
        notifyRecordChanged(context)
        Log.i(
            TAG,
            "download complete key=${state.deviceId}:${state.timestamp} " +
                "points=$importedOffset reason=$reason"
        )
        return DetailSliceResult.COMPLETE
    }

    /**
     * Returns null when the deadline is reached. The check runs before element 0 and then every
     * 1000 elements, so a deadline that has already passed returns null before any element is
     * read.
     */
    private fun countJsonPoints(file: File, deadlineElapsedRealtime: Long): Int? =
        newJsonReader(file).use { reader ->
            var count = 0
            reader.beginArray()
            while (reader.hasNext()) {
                if (count % 1_000 == 0 && isDeadlineReached(deadlineElapsedRealtime)) return null
                reader.skipValue()
                count++
            }
            reader.endArray()
            count
        }

    private fun newJsonReader(file: File): JsonReader =
        JsonReader(
            InputStreamReader(FileInputStream(file), StandardCharsets.UTF_8)
        )

    /**
     * Skips skipBytes of the body first, then appends up to DOWNLOAD_BYTE_LIMIT_PER_SLICE bytes.
     * The body is closed on every path by use, and sync forces the written bytes to disk before
     * the caller reads the part length.
     */
    private suspend fun copyResponseSlice(
        response: RecordDetailFileResponse,
        destination: File,
        append: Boolean,
        skipBytes: Long,
        deadlineElapsedRealtime: Long
    ): Boolean = (response.body ?: throw IOException("record detail response body is empty")).use { body ->
        body.byteStream().use { input ->
            FileOutputStream(destination, append).use { output ->
                val buffer = ByteArray(8192)
                var skipped = 0L
                while (skipped < skipBytes && !isDeadlineReached(deadlineElapsedRealtime)) {
                    currentCoroutineContext().ensureActive()
                    val requested = minOf(buffer.size.toLong(), skipBytes - skipped).toInt()
                    val read = input.read(buffer, 0, requested)
                    // A body that ends before the skipped prefix means the full resource is
                    // shorter than the local part.
                    if (read < 0) throw IOException("record detail server ignored range with short body")
                    skipped += read
                }
                // A deadline during the skip returns false with nothing written; the append-mode
                // stream leaves the part unchanged.
                if (skipped < skipBytes) return false
                var written = 0L
                var reachedEnd = false
                while (
                    written < DOWNLOAD_BYTE_LIMIT_PER_SLICE &&
                    !isDeadlineReached(deadlineElapsedRealtime)
                ) {
                    currentCoroutineContext().ensureActive()
                    val requested = minOf(
                        buffer.size.toLong(),
                        DOWNLOAD_BYTE_LIMIT_PER_SLICE - written
                    ).toInt()
                    val read = input.read(buffer, 0, requested)
                    if (read < 0) {
                        reachedEnd = true
                        break
                    }
                    output.write(buffer, 0, read)
                    written += read
                }
                output.fd.sync()
                reachedEnd
            }
        }
    }

    /**
     * The old completed file is deleted first because renameTo may fail when the target exists.
     * Either failure throws and fails the slice.
     */
    private fun finishDownloadedFile(files: RecordFiles) {
        if (files.complete.exists() && !files.complete.delete()) {
            throw IOException("failed to replace completed record detail file")
        }
        if (!files.part.renameTo(files.complete)) {
            throw IOException("failed to finalize record detail file")
        }
    }

    /**
     * When the total size is unknown (0), the completed file's length is stored as contentLength.
     */
    private suspend fun putImportState(
        state: RecordDetailSyncState,
        files: RecordFiles,
        totalLength: Long,
        etag: String?,
        reason: DetailSyncReason
    ) {
        putState(
            state.copy(
                status = DetailSyncStatus.PENDING,
                transferStage = DetailTransferStage.IMPORT_POINTS,
                downloadedBytes = files.complete.length(),
                contentLength = totalLength.takeIf { it > 0L } ?: files.complete.length(),
                etag = etag,
                nextRetryAt = 0L,
                updatedAt = System.currentTimeMillis()
            ),
            reason
        )
    }

    /**
     * Always writes with background priority, whatever triggered the slice.
     */
    private suspend fun markPending(state: RecordDetailSyncState) {
        putState(
            state.copy(
                status = DetailSyncStatus.PENDING,
                updatedAt = System.currentTimeMillis()
            ),
            DetailSyncReason.BACKGROUND_BACKFILL
        )
    }

    /**
     * Keeps the stored stage and checkpoint so the next attempt resumes, and sets FAILED with a
     * retry time. Example: a stored failureCount of 2 gives a 30-minute delay and stores 3.
     * Without a stored state it creates one at RESET_POINTS.
     */
    internal suspend fun markFailed(
        recordKey: RecordKey,
        fileUrl: String?
    ) {
        val existing = DBHelper.getRecordDetailSyncStore()
            .get(recordKey.deviceId, recordKey.timestamp)
        val failureCount = existing?.failureCount ?: 0
        val nextRetryAt = System.currentTimeMillis() +
            retryDelaysMs[failureCount.coerceAtMost(retryDelaysMs.lastIndex)]
        val state = if (existing != null) {
            existing.copy(
                status = DetailSyncStatus.FAILED,
                fileIdentifier = fileUrl ?: existing.fileIdentifier,
                failureCount = failureCount + 1,
                nextRetryAt = nextRetryAt,
                updatedAt = System.currentTimeMillis()
            )
        } else {
            newState(
                recordKey,
                fileUrl,
                DetailSyncStatus.FAILED,
                DetailTransferStage.RESET_POINTS,
                failureCount = failureCount + 1,
                nextRetryAt = nextRetryAt
            )
        }
        putState(state, DetailSyncReason.BACKGROUND_BACKFILL)
    }

    /**
     * Every state write goes through the database write coordinator with the priority mapped from
     * reason.
     */
    private suspend fun putState(
        state: RecordDetailSyncState,
        reason: DetailSyncReason
    ) {
        RecordDetailDatabaseWriteCoordinator.write(writePriority(reason)) {
            DBHelper.getRecordDetailSyncStore().put(state)
        }
    }

    /**
     * Builds a state with no checkpoint or download progress; only the given status, stage,
     * failure count and retry time are set.
     */
    internal fun newState(
        recordKey: RecordKey,
        fileUrl: String?,
        status: DetailSyncStatus,
        transferStage: DetailTransferStage? = null,
        expectedPointCount: Int = 0,
        writtenPointCount: Int = 0,
        failureCount: Int = 0,
        nextRetryAt: Long = 0L
    ) = RecordDetailSyncState(
        deviceId = recordKey.deviceId,
        timestamp = recordKey.timestamp,
        status = status,
        expectedPointCount = expectedPointCount,
        writtenPointCount = writtenPointCount,
        fileIdentifier = fileUrl,
        failureCount = failureCount,
        updatedAt = System.currentTimeMillis(),
        transferStage = transferStage,
        nextRetryAt = nextRetryAt
    )

    /**
     * A detail page waiting for data gets interactive priority; background backfill gets the
     * lowest.
     */
    private fun writePriority(reason: DetailSyncReason): RecordDetailWritePriority =
        when (reason) {
            DetailSyncReason.DETAIL_PAGE -> RecordDetailWritePriority.INTERACTIVE
            DetailSyncReason.BEST_PREVIEW -> RecordDetailWritePriority.NORMAL
            DetailSyncReason.BACKGROUND_BACKFILL -> RecordDetailWritePriority.BACKGROUND
        }

    // Long.MAX_VALUE means no deadline; otherwise stop a guard interval before it.
    private fun isDeadlineReached(deadlineElapsedRealtime: Long): Boolean =
        deadlineElapsedRealtime != Long.MAX_VALUE &&
            SystemClock.elapsedRealtime() >= deadlineElapsedRealtime - DEADLINE_GUARD_MS

    private fun parseContentRangeTotal(contentRange: String?): Long? =
        contentRange
            ?.substringAfter('/', "")
            ?.takeIf { it.isNotBlank() && it != "*" }
            ?.toLongOrNull()

    private fun parseContentRangeStart(contentRange: String?): Long? =
        contentRange
            ?.substringAfter("bytes ", "")
            ?.substringBefore('-')
            ?.toLongOrNull()

    /**
     * Files are kept apart per account. Example: account 7, device 3, timestamp 1000 gives
     * record_detail_backfill/7/3_1000.json.part.
     */
    private fun recordFiles(
        context: Context,
        accountId: Long,
        recordKey: RecordKey
    ): RecordFiles {
        val directory = File(File(context.cacheDir, TEMP_DIRECTORY), accountId.toString())
        val stem = "${recordKey.deviceId}_${recordKey.timestamp}"
        return RecordFiles(
            directory = directory,
            part = File(directory, "$stem$PART_SUFFIX"),
            complete = File(directory, "$stem$COMPLETE_SUFFIX")
        )
    }

    /**
     * Runs under jobLock because slices for different records can finish at the same time.
     */
    private fun notifyRecordChanged(context: Context) {
        synchronized(jobLock) {
            refreshJob?.cancel()
            refreshJob = scope.launch {
                notifyRecordChangedAction(context)
            }
        }
    }

    internal fun isBleDownloadActive(recordKey: RecordKey): Boolean =
        BleDetailSyncRegistry.isActive(recordKey)

    /**
     * directory is created before a download; part receives bytes and is renamed to complete once
     * the download has finished.
     */
    private data class RecordFiles(
        val directory: File,
        val part: File,
        val complete: File
    )
}
