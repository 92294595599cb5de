/*
 * Deletes exact duplicate detail rows in resumable, time-boxed slices and, once the whole table
 * has been scanned, ensures the unique point-key index. Progress is kept in SharedPreferences as a
 * row-id cursor and a completed flag, so each launch continues where the previous one stopped.
 * Every database call goes through RecordDetailDatabaseWriteCoordinator at background priority,
 * and an AtomicBoolean allows at most one slice per process.
 */
package com.callatro.businesslib.codeTable.sync

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.normevik.greendaolib.db.DBHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

object RecordDetailCleanupCoordinator {

    private const val TAG = "RecordDetailCleanup"
    private const val PREFS_NAME = "record_detail_maintenance"
    private const val KEY_CURSOR = "exact_duplicate_cursor_v109"
    private const val KEY_COMPLETED = "exact_duplicate_completed_v109"
    private const val SCAN_BATCH_SIZE = 1000
    private const val TIME_BUDGET_MS = 2_000L
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val running = AtomicBoolean(false)

    /**
     * Runs one time-limited slice of duplicate-detail cleanup, resuming from the stored cursor.
     * Once the scan has completed, the unique point-key index is ensured.
     */
    fun launch(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A launch while a slice is still running returns at once instead of queueing.
        if (!running.compareAndSet(false, true)) return
        scope.launch {
            try {
                // If an earlier slice finished the scan, only the index step runs.
                if (prefs.getBoolean(KEY_COMPLETED, false)) {
                    RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.BACKGROUND) {
                        DBHelper.getDbCodeTableDeviceHelper().ensurePointKeyUniqueIndex()
                    }
                    return@launch
                }
                val started = SystemClock.elapsedRealtime()
                var cursor = prefs.getLong(KEY_CURSOR, 0L)
                var deleted = 0
                // The budget is checked only before each batch, so a batch starting at 1,990 ms
                // still runs to its end.
                while (SystemClock.elapsedRealtime() - started < TIME_BUDGET_MS) {
                    val result = RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.BACKGROUND) {
                        DBHelper.getDbCodeTableDeviceHelper()
                            .deleteExactDuplicateDetailsInWindow(cursor, SCAN_BATCH_SIZE)
                    }
                    // The next batch resumes after the last row id the helper reported scanning.
                    cursor = result.lastScannedRowId
                    deleted += result.deletedCount
                    // Saving after every batch lets the next launch resume here if this slice
                    // stops early.
                    prefs.edit()
                        .putLong(KEY_CURSOR, cursor)
                        .putBoolean(KEY_COMPLETED, result.completed)
                        .apply()
                    if (result.completed) break
                    // Lets other IO coroutines run between batches and is a cancellation point.
                    yield()
                }
                // Reread so a scan finished during this slice also gets its index now.
                if (prefs.getBoolean(KEY_COMPLETED, false)) {
                    RecordDetailDatabaseWriteCoordinator.write(RecordDetailWritePriority.BACKGROUND) {
                        DBHelper.getDbCodeTableDeviceHelper().ensurePointKeyUniqueIndex()
                    }
                }
                Log.i(TAG, "cleanup slice finished cursor=$cursor deleted=$deleted")
            } catch (e: Throwable) {
                Log.e(TAG, "cleanup slice failed", e)
            } finally {
                // Cleared in finally so a failed slice does not block later launches.
                running.set(false)
            }
        }
    }
}
