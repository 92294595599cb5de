/*
 * Serializes database writes through one Mutex and lets interactive writes go ahead of background
 * ones, using a shared count of pending interactive callers.
 */
package com.callatro.businesslib.codeTable.sync

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object RecordDetailDatabaseWriteCoordinator {

    private val writeMutex = Mutex()
    private val interactiveWaiters = AtomicInteger(0)
    private const val BACKGROUND_YIELD_MS = 20L

    /**
     * Serializes database writes; background writes wait while any interactive write is pending.
     */
    suspend fun <T> write(
        priority: RecordDetailWritePriority,
        block: () -> T,
    ): T {
        if (priority == RecordDetailWritePriority.INTERACTIVE) {
            interactiveWaiters.incrementAndGet()
        }
        try {
            // Background callers poll every 20 ms until no interactive write is counted, then
            // contend for the lock.
            while (priority == RecordDetailWritePriority.BACKGROUND && interactiveWaiters.get() > 0) {
                delay(BACKGROUND_YIELD_MS)
            }
            return writeMutex.withLock { block() }
        } finally {
            // In finally, so a throwing block cannot leave background writers waiting.
            if (priority == RecordDetailWritePriority.INTERACTIVE) {
                interactiveWaiters.decrementAndGet()
            }
        }
    }
}
