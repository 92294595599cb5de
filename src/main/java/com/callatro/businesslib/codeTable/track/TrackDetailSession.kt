/*
 * Wraps one track detail request around a repository and passes map and derived-data loads
 * straight through. Summary heart-rate loads are shared through a map of deferred results, keyed
 * by parameters and revision. The session also reports repository scans made since it was built.
 */
package com.callatro.businesslib.codeTable.track

import android.content.Context
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.TrackDetailRevisionRegistry
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class TrackDetailSession(
    private val request: TrackDetailRequest,
    private val repository: TrackDetailDataRepository
) {
    /**
     * Each entry holds the shared result for one parameter-and-revision key and stays until
     * release clears the map.
     */
    private val summaryCache =
        ConcurrentHashMap<String, Deferred<DbCodeTableDeviceHelper.SummaryHeartRateData>>()
    /**
     * Captured once at construction, so databaseScanCount counts only scans made after this
     * session began.
     */
    private val initialDatabaseScanCount = repository.databaseScanCount(request.key)

    suspend fun loadMapData(context: Context): TrackMapData {
        return repository.loadMapData(context.applicationContext, request.key)
    }

    suspend fun loadDerivedData(): TrackDerivedData {
        return repository.loadDerivedData(request)
    }

    // Concurrent calls with the same parameters and revision share a single load.
    suspend fun loadSummaryHeartRateData(
        normalHeartRate: Double,
        warmHeartRate: Double,
        burningHeartRate: Double,
        aerobicHeartRate: Double,
        anaerobicHeartRate: Double,
        targetChartSize: Int,
    ): DbCodeTableDeviceHelper.SummaryHeartRateData {
        // Joins the five thresholds, chart size and registry revision with '|'; a changed revision
        // gives a new key and so a fresh load.
        val cacheKey = buildString {
            append(normalHeartRate)
            append('|')
            append(warmHeartRate)
            append('|')
            append(burningHeartRate)
            append('|')
            append(aerobicHeartRate)
            append('|')
            append(anaerobicHeartRate)
            append('|')
            append(targetChartSize)
            append('|')
            append(
                TrackDetailRevisionRegistry.get(
                    request.key.deviceId,
                    request.key.timestamp,
                )
            )
        }
        val deferred = CompletableDeferred<DbCodeTableDeviceHelper.SummaryHeartRateData>()
        // putIfAbsent is atomic, so only the first caller installs its deferred and runs the load,
        // while the others await that caller's deferred.
        val existing = summaryCache.putIfAbsent(cacheKey, deferred)
        val task = existing ?: deferred
        if (task !== deferred) {
            return task.await()
        }
        return try {
            val result = repository.loadSummaryHeartRateData(
                request = request,
                normalHeartRate = normalHeartRate,
                warmHeartRate = warmHeartRate,
                burningHeartRate = burningHeartRate,
                aerobicHeartRate = aerobicHeartRate,
                anaerobicHeartRate = anaerobicHeartRate,
                targetChartSize = targetChartSize,
            )
            deferred.complete(result)
            task.await()
        } catch (error: Throwable) {
            // The error stays in the cached deferred, so waiters and later callers with this key
            // receive it, and await rethrows it here. A cancelled load is dropped from the cache so
            // later callers load again.
            if (error is CancellationException) {
                summaryCache.remove(cacheKey, deferred)
            }
            deferred.completeExceptionally(error)
            task.await()
        }
    }

    /**
     * Example: 7 scans at construction and 10 now returns 3.
     */
    fun databaseScanCount(): Int = repository.databaseScanCount(request.key) - initialDatabaseScanCount

    fun release() {
        summaryCache.clear()
    }
}
