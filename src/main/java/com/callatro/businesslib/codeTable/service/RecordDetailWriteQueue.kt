/*
 * Serialises raw BLE detail packets into the local database through one long-running consumer
 * coroutine. enqueue pushes packets into a bounded channel without suspending. consumeRequests
 * drains the channel and merges consecutive packets of the same session and record into batches,
 * which writeBatch writes inside the database write coordinator. The first batch of a record in a
 * session resets its sync state and deletes older detail rows; later batches are deduplicated by
 * packet key, then appended, and progress is persisted at intervals until the last packet marks
 * the record complete. A write failure rejects the whole session, so its remaining packets are
 * dropped at both enqueue and consume time, and close releases registry references for records
 * still open.
 */
package com.callatro.businesslib.codeTable.service

import com.callatro.businesslib.codeTable.sync.BleDetailSyncRegistry
import com.callatro.businesslib.codeTable.sync.RecordDetailDatabaseWriteCoordinator
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordDetailWritePriority
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.utils.toDbRecordDetail
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.DetailSyncStatus
import com.normevik.greendaolib.db.RecordDetailSyncState
import com.normevik.greendaolib.db.RecordDetailSyncStore
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * BLE 详情写入管道。
 *
 * 调用方只投递原始 BLE 请求；队列内部会按时间收口小包，把会话初始化、去重、增量写入和收尾都留在同一个串行上下文里。
 */
class RecordDetailWriteQueue(
    parentScope: CoroutineScope,
    private val dbHelper: DbCodeTableDeviceHelper,
    private val syncStateStore: RecordDetailSyncStore,
    private val onRecordCompleted: suspend (RecordDetailWriteRequest) -> Unit,
    private val onWriteFailed: (RecordDetailWriteRequest, Throwable) -> Unit
) {
    companion object {
        /**
         * Once 1024 requests are waiting, trySend fails and the sender's session becomes rejected.
         */
        private const val QUEUE_CAPACITY = 1024
        /**
         * Serves both as the point count that stops batch merging and as the chunk size for each
         * addOrUpdateDetailData call.
         */
        private const val BATCH_POINT_COUNT = 1000
        /**
         * If no packet arrives within this wait while merging, the partial batch is written as it
         * stands.
         */
        private const val BATCH_WAIT_TIMEOUT_MS = 250L
        /**
         * Progress is persisted after 10000 new points or 1000 ms since the last persist,
         * whichever comes first.
         */
        private const val PROGRESS_PERSIST_POINT_INTERVAL = 10000
        private const val PROGRESS_PERSIST_TIME_INTERVAL_MS = 1000L
    }

    /**
     * Child of the parent scope's Job, so cancelling the parent stops the consumer, while close
     * can cancel this scope on its own.
     */
    private val writerJob: CompletableJob = SupervisorJob(parentScope.coroutineContext[Job])
    private val writerScope = CoroutineScope(writerJob + Dispatchers.IO)
    // 生产端保持非挂起扫描入口，丢包/失败由 Channel 状态显式返回。
    private val requestChannel = Channel<RecordDetailWriteRequest>(QUEUE_CAPACITY)
    // 一旦某个会话的队列投递或写入失败，后续同会话包不再进入队列。
    @Volatile
    private var rejectedSessionId = -1L
    /**
     * Session whose state the maps below hold; the starting value -1 makes the first batch reset
     * everything.
     */
    private var preparedSessionId = -1L
    /**
     * Records (deviceId, timestamp) already prepared in the current session; finishPreparedRecords
     * iterates a snapshot of it.
     */
    private val preparedRecordKeys = ConcurrentHashMap.newKeySet<Pair<Long, Long>>()
    /**
     * Written both by enqueue callers and by the consumer, so it uses a concurrent set.
     */
    private val activeRecordKeys = ConcurrentHashMap.newKeySet<Pair<Long, Long>>()
    private val recordFailureCounts = mutableMapOf<Pair<Long, Long>, Int>()
    /**
     * Packet keys already written this session; a repeated packet with the same device, timestamp,
     * current and total is dropped.
     */
    private val writtenPacketKeys = mutableSetOf<BlePacketKey>()
    private val writtenPointCounts: MutableMap<Pair<Long, Long>, Int> = ConcurrentHashMap()
    /**
     * Point count and time of the last persisted progress, read by shouldPersistProgress.
     */
    private val lastPersistedPointCounts: MutableMap<Pair<Long, Long>, Int> = ConcurrentHashMap()
    private val lastProgressPersistedAt: MutableMap<Pair<Long, Long>, Long> = ConcurrentHashMap()

    init {
        // Starting at construction means requests enqueued right after creation are drained.
        writerScope.launch {
            consumeRequests()
        }
    }

    /**
     * 只负责进入本地顺序队列，不等待数据库写入。
     */
    fun enqueue(request: RecordDetailWriteRequest): Boolean {
        // 已经被拒绝过的会话不再接受新包。
        if (request.sessionId == rejectedSessionId) return false

        // Every packet calls markStarted, not only the first packet of a record, and before the
        // send: the consumer may write the last packet and finish the record before this goes on.
        val recordKey = RecordKey(request.deviceId, request.timestamp)
        val wasActive = BleDetailSyncRegistry.isActive(recordKey)
        activeRecordKeys.add(request.deviceId to request.timestamp)
        BleDetailSyncRegistry.markStarted(recordKey)
        // trySend never suspends; it fails when the channel is full or closed.
        val result = requestChannel.trySend(request)
        if (result.isFailure) {
            // Rejection covers the whole session, so packets of it that were queued earlier are
            // skipped by the consumer.
            rejectedSessionId = request.sessionId
            if (!wasActive) {
                activeRecordKeys.remove(request.deviceId to request.timestamp)
                BleDetailSyncRegistry.markFinished(recordKey)
            }
        }
        return result.isSuccess
    }

    fun close() {
        // Runs before closing so registry references are released for records the consumer never
        // finished.
        finishActiveRecords()
        requestChannel.close()
        // Cancels the consumer even if requests remain; a batch in progress then receives
        // CancellationException.
        writerScope.cancel()
    }

    /**
     * 长期运行的唯一消费协程。
     *
     * 按会话和记录合并连续的小包，攒够点数、收到末包或等待超时后批量写入。
     */
    private suspend fun consumeRequests() {
        // Holds a packet read while merging that belongs to another session or record, so it heads
        // the next batch and FIFO order is kept.
        var pending: RecordDetailWriteRequest? = null
        while (currentCoroutineContext().isActive) {
            // A closed and drained channel yields null and ends the loop.
            val head = pending ?: requestChannel.receiveCatching().getOrNull() ?: break
            pending = null
            if (head.sessionId == rejectedSessionId) continue

            var pointCount = head.items.size
            var isLatestPacket = head.isLastPacket
            val batch = mutableListOf(head)
            // Example: with 200-point packets, the head and four more are merged to 1000 points
            // and merging stops; a last packet stops it sooner.
            while (pointCount < BATCH_POINT_COUNT && !isLatestPacket) {
                // Both the timeout and a closed channel give null, and either ends merging.
                val next = withTimeoutOrNull(BATCH_WAIT_TIMEOUT_MS) {
                    requestChannel.receiveCatching().getOrNull()
                } ?: break
                if (next.sessionId == head.sessionId && next.timestamp == head.timestamp) {
                    batch.add(next)
                    pointCount += next.items.size
                    isLatestPacket = next.isLastPacket
                } else {
                    // 通道天然保持 FIFO；遇到新会话或新记录时只暂存首包，不能再 trySend 回队尾重新排队。
                    pending = next
                    break
                }
            }

            // enqueue may have rejected the session during the merge wait.
            if (head.sessionId == rejectedSessionId) continue
            writeBatch(batch)
        }
    }

    private suspend fun writeBatch(requests: List<RecordDetailWriteRequest>) {
        val head = requests.first()
        try {
            // Waits for any cloud download of the same record before writing local rows.
            RecordDetailSyncCoordinator.awaitCloudDownload(RecordKey(head.deviceId, head.timestamp))
            var completedRequest: RecordDetailWriteRequest? = null
            // All database work and map updates run inside this block; the completion callback
            // runs only after it returns.
            RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.INTERACTIVE) {
                // 首次见到该记录时初始化会话状态并清除旧详情。
                prepareRecordForSession(head)
                // add returns false for a key already present, so only the first copy of a packet
                // is written.
                val deduplicatedRequests = requests.filter { request ->
                    writtenPacketKeys.add(
                        BlePacketKey(
                            deviceId = request.deviceId,
                            timestamp = request.timestamp,
                            current = request.current,
                            total = request.total
                        )
                    )
                }
                if (deduplicatedRequests.isEmpty()) {
                    // A batch made only of duplicates writes nothing and leaves progress
                    // untouched.
                    return@write
                }

                // index is the item's position within its own packet, not within the batch.
                val details = deduplicatedRequests.flatMap { request ->
                    request.items.mapIndexed { index, item ->
                        item.toDbRecordDetail(
                            deviceId = request.deviceId,
                            timestamp = request.timestamp,
                            current = request.current,
                            total = request.total,
                            index = index
                        )
                    }
                }
                details.chunked(BATCH_POINT_COUNT).forEach { chunk ->
                    dbHelper.addOrUpdateDetailData(chunk)
                }
                val insertedPointCount = details.size
                // The batch finishes the record if any kept packet is the last one.
                val isFinished = deduplicatedRequests.any { it.isLastPacket }
                updateSyncStateAfterBatch(head, insertedPointCount, isFinished)
                // 会话已被拒绝时不回调完成。
                if (head.sessionId != rejectedSessionId) {
                    // The last final packet of the batch is the one passed to onRecordCompleted.
                    completedRequest = deduplicatedRequests.filter { it.isLastPacket }.lastOrNull()
                }
            }
            val finalized = completedRequest
            if (finalized != null) {
                onRecordCompleted(finalized)
            }
        } catch (e: CancellationException) {
            // On cancellation the record is released from tracking and the registry, and the
            // exception is rethrown so the coroutine stops.
            val recordKey = head.deviceId to head.timestamp
            activeRecordKeys.remove(recordKey)
            clearRecordProgress(recordKey)
            BleDetailSyncRegistry.markFinished(RecordKey(head.deviceId, head.timestamp))
            throw e
        } catch (throwable: Throwable) {
            // Any other failure rejects the whole session; progress for this record is dropped and
            // the caller is told through onWriteFailed.
            rejectedSessionId = head.sessionId
            clearRecordProgress(head.deviceId to head.timestamp)
            onWriteFailed(head, throwable)
        }
    }

    /**
     * 同一 BLE 会话第一次见到某条记录时，重置其进度并清除该记录已有的详情数据。
     *
     * 会话切换时先收尾上一会话准备过的记录，并清空所有会话级状态。
     */
    private fun prepareRecordForSession(request: RecordDetailWriteRequest) {
        if (preparedSessionId != request.sessionId) {
            // Records of the previous session are finished before its key set is cleared below.
            finishPreparedRecords()
            preparedSessionId = request.sessionId
            preparedRecordKeys.clear()
            recordFailureCounts.clear()
            writtenPacketKeys.clear()
            writtenPointCounts.clear()
            lastPersistedPointCounts.clear()
            lastProgressPersistedAt.clear()
        }

        val recordKey = request.deviceId to request.timestamp
        // Only the first batch of a record in a session reaches the reset below.
        if (!preparedRecordKeys.add(recordKey)) return

        activeRecordKeys.add(recordKey)
        BleDetailSyncRegistry.markStarted(RecordKey(request.deviceId, request.timestamp))
        val existingState = syncStateStore.get(request.deviceId, request.timestamp)
        // The failure count is carried over from stored state; every other field starts fresh.
        recordFailureCounts[recordKey] = existingState?.failureCount ?: 0
        val now = System.currentTimeMillis()
        writtenPointCounts[recordKey] = 0
        lastPersistedPointCounts[recordKey] = 0
        lastProgressPersistedAt[recordKey] = now
        // Stored as DOWNLOADING with zero counts before the old rows are deleted.
        syncStateStore.put(
            RecordDetailSyncState(
                deviceId = request.deviceId,
                timestamp = request.timestamp,
                status = DetailSyncStatus.DOWNLOADING,
                expectedPointCount = 0,
                writtenPointCount = 0,
                fileIdentifier = "ble:${request.sessionId}",
                failureCount = recordFailureCounts.getValue(recordKey),
                updatedAt = now
            )
        )
        // 清除该记录旧的详情点，由本会话重新写入。
        dbHelper.deleteDetailDataByTimestamp(request.deviceId, request.timestamp)
    }

    /**
     * 每个数据库批次提交后维护本地进度。
     *
     * 完成时或达到点数/时间间隔时才持久化同步状态。
     */
    private fun updateSyncStateAfterBatch(
        request: RecordDetailWriteRequest,
        insertedPointCount: Int,
        isFinished: Boolean
    ) {
        val recordKey = request.deviceId to request.timestamp
        // Example: 3000 points already written plus a 1000-point batch gives 4000.
        val nextPointCount = (writtenPointCounts[recordKey] ?: 0) + insertedPointCount
        writtenPointCounts[recordKey] = nextPointCount
        val now = System.currentTimeMillis()
        // Intermediate batches persist nothing unless an interval in shouldPersistProgress has
        // been reached.
        if (!isFinished && !shouldPersistProgress(recordKey, nextPointCount, now)) return

        val localPointCount = if (isFinished) {
            // On finish the count is read back from the database instead of taken from the
            // in-memory total.
            dbHelper.countDetailDataByTimestamp(request.deviceId, request.timestamp)
        } else {
            nextPointCount
        }
        syncStateStore.put(
            RecordDetailSyncState(
                deviceId = request.deviceId,
                timestamp = request.timestamp,
                status = if (isFinished) DetailSyncStatus.COMPLETE else DetailSyncStatus.DOWNLOADING,
                // 未完成时远端总点数保持 0。
                expectedPointCount = if (isFinished) localPointCount else 0,
                writtenPointCount = localPointCount,
                fileIdentifier = "ble:${request.sessionId}",
                failureCount = recordFailureCounts[recordKey] ?: 0,
                updatedAt = now
            )
        )
        // Resets the baseline that the next interval check measures from.
        lastPersistedPointCounts[recordKey] = localPointCount
        lastProgressPersistedAt[recordKey] = now
        if (isFinished) {
            // A finished record leaves active tracking and its registry reference is released.
            activeRecordKeys.remove(recordKey)
            clearRecordProgress(recordKey)
            BleDetailSyncRegistry.markFinished(RecordKey(request.deviceId, request.timestamp))
        }
    }

    private fun shouldPersistProgress(
        recordKey: Pair<Long, Long>,
        currentWrittenPointCount: Int,
        now: Long
    ): Boolean {
        val lastPoints = lastPersistedPointCounts[recordKey] ?: 0
        val lastTime = lastProgressPersistedAt[recordKey] ?: 0L
        // Example: last persist at 5000 points and t=0; 12000 points at t=400 gives false (7000
        // points, 400 ms), while the same count at t=1000 gives true.
        return currentWrittenPointCount - lastPoints >= PROGRESS_PERSIST_POINT_INTERVAL ||
            now - lastTime >= PROGRESS_PERSIST_TIME_INTERVAL_MS
    }

    private fun clearRecordProgress(recordKey: Pair<Long, Long>) {
        writtenPointCounts.remove(recordKey)
        lastPersistedPointCounts.remove(recordKey)
        lastProgressPersistedAt.remove(recordKey)
    }

    /**
     * 回收写入准备阶段已经打开但随后会话被替换的本地详情。
     */
    private fun finishPreparedRecords() {
        // Iterates a copy so the set can change while records are finished.
        val preparedKeysSnapshot = preparedRecordKeys.toList()
        preparedKeysSnapshot.forEach { (deviceId, timestamp) ->
            activeRecordKeys.remove(deviceId to timestamp)
            clearRecordProgress(deviceId to timestamp)
            BleDetailSyncRegistry.markFinished(RecordKey(deviceId, timestamp))
        }
    }

    /**
     * 管道关闭时释放已打开但未完成的详情同步引用，并清空进度缓存。
     */
    private fun finishActiveRecords() {
        val activeKeysSnapshot = activeRecordKeys.toList()
        activeKeysSnapshot.forEach { (deviceId, timestamp) ->
            BleDetailSyncRegistry.markFinished(RecordKey(deviceId, timestamp))
        }
        // preparedRecordKeys and writtenPacketKeys are left as they are here.
        activeRecordKeys.clear()
        writtenPointCounts.clear()
        lastPersistedPointCounts.clear()
        lastProgressPersistedAt.clear()
    }
}
