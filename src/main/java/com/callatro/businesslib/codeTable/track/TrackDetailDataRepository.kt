/*
 * Loads one ride record's track points from the database, at most once per record revision, and
 * turns them into map data, chart points, statistics, lap statistics and heart-rate zone
 * summaries, caching each layer in memory. Callers go through a TrackDetailSession from
 * openSession. loadMapData and loadDerivedData both obtain the raw TrackPointBuffer through
 * loadBuffer, which shares one in-flight read per SourceKey on a single-threaded IO scope. Every
 * cache, every in-flight map and the byte counter are guarded by sourceLock. The raw buffer is
 * dropped once a map result and a derived result both exist for the same source, and a newer
 * revision evicts older-revision entries of that record. loadSummaryHeartRateData builds on
 * loadDerivedData and only buckets zones and resamples points for each call.
 */
package com.callatro.businesslib.codeTable.track

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.callatro.businesslib.codeTable.utils.MapUtils
import com.callatro.businesslib.codeTable.utils.TrackDetailPerfConfig
import com.solretro.lib.mapprovider.MapTypePreference
import com.normevik.greendaolib.bean.CodeTableDetailLapStat
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.db.DbCodeTableDeviceHelper
import com.normevik.greendaolib.db.TrackDetailRevisionRegistry
import com.normevik.greendaolib.db.TrackPointBuffer
import com.normevik.modulebase.utils.SP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

object TrackDetailDataRepository {
    /**
     * Map results are keyed by source and by map provider, and access ordering plus
     * removeEldestEntry keep only the three most recently used.
     */
    private const val MAX_MAP_CACHE_SIZE = 3
    /**
     * Derived results are capped both by entry count and by the estimated byte total below;
     * putDerivedCache enforces both caps.
     */
    private const val MAX_DERIVED_CACHE_SIZE = 3
    private const val MAX_DERIVED_CACHE_BYTES = 64L * 1024L * 1024L
    /**
     * buildMapData samples the accepted track points evenly down to at most this many display
     * points.
     */
    private const val MAX_MAP_MAIN_POINTS = 1200

    /**
     * limitedParallelism(1) runs database reads and derived builds one at a time. SupervisorJob
     * keeps one failed task from cancelling the others in the scope.
     */
    private val sourceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * Guards sourceCache, mapCache, derivedCache, both in-flight maps and derivedCacheBytes. It is
     * held only for bookkeeping, never across an await or a database read.
     */
    private val sourceLock = Any()
    /**
     * Pending database reads, so that concurrent callers for the same source await the same
     * Deferred instead of scanning twice.
     */
    private val sourceInFlight = LinkedHashMap<SourceKey, Deferred<TrackPointBuffer>>()
    /**
     * Access-ordered map that keeps a single buffer. removeEldestEntry runs after an insert, so
     * putting a second key drops the previous one, even when it belongs to another record.
     */
    private val sourceCache = object : LinkedHashMap<SourceKey, TrackPointBuffer>(1, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<SourceKey, TrackPointBuffer>?): Boolean {
            return size > 1
        }
    }
    /**
     * The third argument turns on access order, so a get moves the entry to the end and eviction
     * removes the least recently used entry.
     */
    private val mapCache = object : LinkedHashMap<MapCacheKey, TrackMapData>(
        MAX_MAP_CACHE_SIZE,
        0.75f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<MapCacheKey, TrackMapData>?): Boolean {
            return size > MAX_MAP_CACHE_SIZE
        }
    }
    /**
     * It has no removeEldestEntry, because putDerivedCache must subtract each evicted entry's
     * estimatedBytes from derivedCacheBytes while it evicts.
     */
    private val derivedCache =
        LinkedHashMap<DerivedCacheKey, DerivedCacheValue>(MAX_DERIVED_CACHE_SIZE, 0.75f, true)
    /**
     * Pending derived builds, deduplicated per full derived key the same way sourceInFlight
     * deduplicates reads.
     */
    private val derivedInFlight = LinkedHashMap<DerivedCacheKey, Deferred<TrackDerivedData>>()
    /**
     * Counts the database scans actually started for each record. It is incremented inside the
     * read task, so cache hits and shared-task hits never count.
     */
    private val scanCounts = ConcurrentHashMap<TrackRecordKey, AtomicInteger>()

    /**
     * Running sum of estimatedBytes over derivedCache. Every insert and every removal must update
     * it under sourceLock, or the byte cap drifts.
     */
    private var derivedCacheBytes = 0L

    fun openSession(request: TrackDetailRequest): TrackDetailSession {
        return TrackDetailSession(request = request, repository = this)
    }

    /**
     * Returns 0 for a record that has never been scanned.
     */
    internal fun databaseScanCount(key: TrackRecordKey): Int {
        return scanCounts[key]?.get() ?: 0
    }

    /**
     * The cache key includes the current revision and the map provider choice, so a new revision
     * or a provider switch misses the cache and rebuilds. Two callers that miss at the same time
     * each build the map data, and the later put replaces the earlier one.
     */
    internal suspend fun loadMapData(context: Context, key: TrackRecordKey): TrackMapData {
        val sourceKey = currentSourceKey(key)
        val useAMap = MapTypePreference.shouldUseAMap(context, SP.getInstance().appUserId)
        val mapCacheKey = MapCacheKey(sourceKey, useAMap)
        // Returning from inside synchronized is allowed because it is an inline function; the lock
        // is released on return.
        synchronized(sourceLock) {
            mapCache[mapCacheKey]?.let {
                perfLog("Repository.mapCache", "deviceId=${key.deviceId} timestamp=${key.timestamp} source=memory")
                return it
            }
        }
        // The buffer may come from sourceCache, from a read already in flight, or from a new
        // database scan.
        val source = loadBuffer(sourceKey)
        val startAt = SystemClock.elapsedRealtime()
        val startMemory = usedHeapBytes()
        // Built outside the lock so that other loads and cache lookups are not blocked while
        // coordinates are converted and filtered.
        val mapData = buildMapData(context, useAMap, source)
        // Storing the map result and checking for release happen under one lock hold, so a derived
        // build for the same source sees a consistent pair of caches.
        synchronized(sourceLock) {
            mapCache[mapCacheKey] = mapData
            releaseSourceBufferIfComplete(sourceKey)
        }
        perfLog(
            "Repository.buildMapData",
            "cost=${SystemClock.elapsedRealtime() - startAt}ms rawRows=${source.rawRowCount} validRows=${source.size} uniqueCoordinates=${mapData.rawPointCount} filtered=${mapData.filteredPointCount} sampled=${mapData.displayPoints.size} heapDelta=${usedHeapBytes() - startMemory}"
        )
        return mapData
    }

    internal suspend fun loadDerivedData(request: TrackDetailRequest): TrackDerivedData {
        val sourceKey = currentSourceKey(request.key)
        // Different lap settings or overviews for the same source are separate entries. They can
        // still share stats, chart and heart-rate data through the reuse step below.
        val key = DerivedCacheKey(
            sourceKey = sourceKey,
            lapConfig = request.lapConfig,
            singleLapOverview = request.singleLapOverview
        )
        synchronized(sourceLock) {
            derivedCache[key]?.let {
                perfLog(
                    "Repository.derivedCache",
                    "deviceId=${request.key.deviceId} timestamp=${request.key.timestamp} source=memory"
                )
                return it.data
            }
        }
        var sharedTaskHit = false
        // The lookup and the registration of a new task happen under one lock hold, so a second
        // caller always finds the task created by the first.
        val deferred = synchronized(sourceLock) {
            val existing = derivedInFlight[key]
            if (existing != null) {
                sharedTaskHit = true
                existing
            } else {
                // The build runs in sourceScope rather than in the caller's context, so cancelling
                // one waiting caller does not cancel work that other callers share.
                sourceScope.async {
                    val source = loadBuffer(sourceKey)
                    val startAt = SystemClock.elapsedRealtime()
                    val startMemory = usedHeapBytes()
                    // 同一数据源已有的派生结果可复用统计、图表和心率数据
                    val reusableData = synchronized(sourceLock) {
                        // Stats, chart points and heart-rate base data depend only on the source,
                        // so only the lap statistics are rebuilt when just lapConfig or
                        // singleLapOverview differs.
                        derivedCache.entries.firstOrNull { it.key.sourceKey == sourceKey }?.value?.data
                    }
                    val derivedData = buildDerivedData(source, request, reusableData)
                    synchronized(sourceLock) {
                        // putDerivedCache is called under sourceLock because it changes
                        // derivedCacheBytes and may evict entries.
                        putDerivedCache(key, derivedData)
                        releaseSourceBufferIfComplete(sourceKey)
                    }
                    perfLog(
                        "Repository.buildDerivedData",
                        "cost=${SystemClock.elapsedRealtime() - startAt}ms chartPoints=${derivedData.chartPoints.size} lapStats=${derivedData.lapStats.size} heapDelta=${usedHeapBytes() - startMemory}"
                    )
                    derivedData
                }.also { created ->
                    derivedInFlight[key] = created
                    // remove(key, created) removes the entry only while it still maps to this
                    // Deferred, so a newer task registered for the same key is never dropped.
                    created.invokeOnCompletion {
                        synchronized(sourceLock) {
                            derivedInFlight.remove(key, created)
                        }
                    }
                }
            }
        }
        // When the shared task fails, await rethrows that failure in every caller that joined it.
        val derivedData = deferred.await()
        if (sharedTaskHit) {
            perfLog(
                "Repository.derivedSharedTask",
                "deviceId=${request.key.deviceId} timestamp=${request.key.timestamp} sharedTaskHit=true"
            )
        }
        return derivedData
    }

    /**
     * The zone thresholds and targetChartSize are applied on every call and are not cached. Only
     * the derived data underneath comes from the cache.
     */
    internal suspend fun loadSummaryHeartRateData(
        request: TrackDetailRequest,
        normalHeartRate: Double,
        warmHeartRate: Double,
        burningHeartRate: Double,
        aerobicHeartRate: Double,
        anaerobicHeartRate: Double,
        targetChartSize: Int
    ): DbCodeTableDeviceHelper.SummaryHeartRateData {
        val derivedData = loadDerivedData(request)
        val startAt = SystemClock.elapsedRealtime()
        val startMemory = usedHeapBytes()
        val data = buildSummaryHeartRateData(
            baseData = derivedData.heartRateBaseData,
            statsData = derivedData.stats,
            normalHeartRate = normalHeartRate,
            warmHeartRate = warmHeartRate,
            burningHeartRate = burningHeartRate,
            aerobicHeartRate = aerobicHeartRate,
            anaerobicHeartRate = anaerobicHeartRate,
            targetChartSize = targetChartSize
        )
        perfLog(
            "Repository.buildSummaryHeartRateData",
            "cost=${SystemClock.elapsedRealtime() - startAt}ms validHeartRate=${data.validHeartRateCount} sampled=${data.chartPoints.size} heapDelta=${usedHeapBytes() - startMemory}"
        )
        return data
    }


    /**
     * The revision comes from TrackDetailRevisionRegistry. When it changes for a record, every
     * cache lookup keyed by the old SourceKey misses.
     */
    private fun currentSourceKey(key: TrackRecordKey): SourceKey {
        return SourceKey(
            recordKey = key,
            revision = TrackDetailRevisionRegistry.get(key.deviceId, key.timestamp)
        )
    }

    /**
     * Uses the same three steps as loadDerivedData: cache hit, joining an in-flight read, or
     * starting a new read on sourceScope.
     */
    private suspend fun loadBuffer(sourceKey: SourceKey): TrackPointBuffer {
        synchronized(sourceLock) {
            sourceCache[sourceKey]?.let {
                perfLog(
                    "Repository.sourceCache",
                    "deviceId=${sourceKey.recordKey.deviceId} timestamp=${sourceKey.recordKey.timestamp} source=memory"
                )
                return it
            }
        }
        var sharedTaskHit = false
        val deferred = synchronized(sourceLock) {
            val existing = sourceInFlight[sourceKey]
            if (existing != null) {
                sharedTaskHit = true
                existing
            } else {
                sourceScope.async {
                    val startAt = SystemClock.elapsedRealtime()
                    val startMemory = usedHeapBytes()
                    // Counted before the read starts, so a read that throws still counts as a
                    // scan.
                    scanCounts.getOrPut(sourceKey.recordKey) { AtomicInteger() }.incrementAndGet()
                    val buffer = DBHelper.getDbCodeTableDeviceHelper().getTrackPointBufferByTimestamp(
                        sourceKey.recordKey.deviceId,
                        sourceKey.recordKey.timestamp
                    )
                    synchronized(sourceLock) {
                        // Entries of older revisions of this record are evicted before the new
                        // buffer goes in. Inserting it also evicts any other buffer, because
                        // sourceCache holds one entry.
                        removeStaleCache(sourceKey)
                        sourceCache[sourceKey] = buffer
                    }
                    perfLog(
                        "Repository.loadBuffer",
                        "cost=${SystemClock.elapsedRealtime() - startAt}ms rawRows=${buffer.rawRowCount} validRows=${buffer.size} heapDelta=${usedHeapBytes() - startMemory}"
                    )
                    buffer
                }.also { created ->
                    sourceInFlight[sourceKey] = created
                    created.invokeOnCompletion {
                        synchronized(sourceLock) {
                            sourceInFlight.remove(sourceKey, created)
                        }
                    }
                }
            }
        }
        val buffer = deferred.await()
        if (sharedTaskHit) {
            perfLog(
                "Repository.sourceSharedTask",
                "deviceId=${sourceKey.recordKey.deviceId} timestamp=${sourceKey.recordKey.timestamp} sharedTaskHit=true"
            )
        }
        return buffer
    }

    //释放同一记录旧版本的缓存
    private fun removeStaleCache(currentKey: SourceKey) {
        // Only entries of the same record with a different revision are removed. Entries of other
        // records stay.
        sourceCache.keys.removeAll { it.recordKey == currentKey.recordKey && it != currentKey }
        mapCache.keys.removeAll {
            it.sourceKey.recordKey == currentKey.recordKey && it.sourceKey !=
                    currentKey
        }
        // The matching keys are collected first, so that each removal can subtract its byte
        // estimate without changing the key set while iterating over it.
        val derivedKeys = derivedCache.keys.filter {
            it.sourceKey.recordKey == currentKey.recordKey && it.sourceKey != currentKey
        }
        derivedKeys.forEach { key ->
            val removed = derivedCache.remove(key)
            if (removed != null) {
                derivedCacheBytes -= removed.estimatedBytes
            }
        }
    }

    /**
     * Both callers hold sourceLock. A map result for either provider counts as ready. After the
     * release, a later request for the other provider or for a new lap setting scans the database
     * again and raises scanCounts.
     */
    private fun releaseSourceBufferIfComplete(sourceKey: SourceKey) {
        val mapReady = mapCache.keys.any { it.sourceKey == sourceKey }
        val derivedReady = derivedCache.keys.any { it.sourceKey == sourceKey }
        if (mapReady && derivedReady) {
            sourceCache.remove(sourceKey)?.let { buffer ->
                perfLog(
                    "Repository.releaseSourceBuffer",
                    "deviceId=${sourceKey.recordKey.deviceId} timestamp=${sourceKey.recordKey.timestamp} bufferBytes=${buffer.estimatedByteSize()}"
                )
            }
        }
    }

    private fun putDerivedCache(key: DerivedCacheKey, data: TrackDerivedData) {
        // Rough size estimate. For 1000 chart points, 2000 heart-rate points and 10 laps it gives
        // 512000 + 128000 + 800 + 4096 = 644896 bytes.
        val estimatedBytes = data.chartPoints.size * 512L +
            data.heartRateBaseData.chartPoints.size * 64L +
            data.lapStats.size * 80L +
            4096L
        // The old value is removed before the insert, so its size is subtracted and the key moves
        // to the most-recent end of the access order.
        val previous = derivedCache.remove(key)
        if (previous != null) {
            derivedCacheBytes -= previous.estimatedBytes
        }
        derivedCache[key] = DerivedCacheValue(data, estimatedBytes)
        derivedCacheBytes += estimatedBytes
        // Evicts from the least recently used end until both caps hold. An entry that alone
        // exceeds the byte cap is evicted as well, and then the loop stops on the empty map.
        while (derivedCache.size > MAX_DERIVED_CACHE_SIZE || derivedCacheBytes > MAX_DERIVED_CACHE_BYTES) {
            val eldest = derivedCache.entries.firstOrNull() ?: return
            derivedCache.remove(eldest.key)?.let { removed ->
                derivedCacheBytes -= removed.estimatedBytes
            }
        }
    }

    /**
     * Walks the rows in order, skips repeated coordinates, and accepts a point only when its speed
     * from the last accepted point is at most 100 m/s. It sums the accepted distances and samples
     * the accepted points for display.
     */
    private fun buildMapData(
        context: Context,
        useAMap: Boolean,
        source: TrackPointBuffer
    ): TrackMapData {
        if (source.size == 0) {
            return TrackMapData(emptyList(), 0.0, 0, 0, null)
        }
        // Deduplicates by the exact bits of both doubles, so a spot revisited later in the ride is
        // also skipped.
        val seen = PrimitiveCoordinateSet(source.size)
        // Row indices of the accepted points, in ride order. Its size equals the row count, so it
        // cannot overflow.
        val orderedMainIndices = IntArray(source.size)
        var mainCount = 0
        var totalDistanceMeters = 0.0
        // rawCount counts unique coordinates and mainCount counts the accepted ones, which the
        // perf log reports as uniqueCoordinates and filtered.
        var rawCount = 0
        var lastMainIndex = -1
        var lastConvertedLatLng: LatLng? = null
        // Only with AMap are the points converted from GPS coordinates into the map's system.
        // Otherwise every distance is computed on WGS84.
        val converter = if (useAMap) {
            CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
        } else {
            null
        }

        for (index in 0 until source.size) {
            val wgsLatitude = source.latitudeAt(index)
            val wgsLongitude = source.longitudeAt(index)
            if (!seen.add(wgsLatitude, wgsLongitude)) {
                continue
            }
            rawCount++
            if (lastMainIndex < 0) {
                orderedMainIndices[mainCount++] = index
                lastConvertedLatLng = converter?.coord(LatLng(wgsLatitude, wgsLongitude))?.convert()
                lastMainIndex = index
                continue
            }
            // Integer division means a point less than one second after the anchor gives 0 and is
            // skipped without moving the anchor.
            val rideTimeSeconds =
                (source.realRodeTimeAt(index) - source.realRodeTimeAt(lastMainIndex)) / 1000L
            if (rideTimeSeconds <= 0L) {
                continue
            }

            val currentConvertedLatLng =
                if (converter != null) converter.coord(LatLng(wgsLatitude, wgsLongitude))?.convert() else null
            // If either point lacks a converted position, the distance is computed from the raw
            // WGS84 coordinates of both points instead.
            val distance = if (currentConvertedLatLng != null && lastConvertedLatLng != null) {
                AMapUtils.calculateLineDistance(lastConvertedLatLng, currentConvertedLatLng).toDouble()
            } else {
                MapUtils.calculateWgs84TrackPointDistanceMeters(
                    startLatitude = source.latitudeAt(lastMainIndex),
                    startLongitude = source.longitudeAt(lastMainIndex),
                    endLatitude = wgsLatitude,
                    endLongitude = wgsLongitude
                )
            }
            // 相对上一个点超过 100 米/秒的位移视为跳点
            if (distance <= rideTimeSeconds * 100.0) {
                // With 3 s between points, 250 m is accepted because the limit is 300 m, while 350
                // m is rejected. A rejected point leaves the anchor in place, so the next point is
                // measured from the last accepted one.
                totalDistanceMeters += distance
                orderedMainIndices[mainCount++] = index
                lastConvertedLatLng = currentConvertedLatLng
                lastMainIndex = index
            }
        }

        val displayCount = min(mainCount, MAX_MAP_MAIN_POINTS)
        val displayPoints = when {
            displayCount == 0 -> emptyList()
            displayCount == 1 -> ArrayList<DbCodeTableDeviceHelper.MapPoint>(1).apply {
                add(source.toMapPoint(orderedMainIndices[0]))
            }
            else -> {
                val result = ArrayList<DbCodeTableDeviceHelper.MapPoint>(displayCount)
                val lastPosition = mainCount - 1
                // For mainCount 3000 and displayCount 1200, step = 2999 / 1199 ≈ 2.501, so
                // position 1 picks index 2 and position 2 picks index 5. The last position is
                // forced to 2999 so that the final accepted point is always shown.
                val step = lastPosition.toDouble() / (displayCount - 1).toDouble()
                repeat(displayCount) { position ->
                    val orderedIndex =
                        if (position == displayCount - 1) {
                            lastPosition
                        } else {
                            (position * step).toInt().coerceIn(0, lastPosition)
                        }
                    result.add(source.toMapPoint(orderedMainIndices[orderedIndex]))
                }
                result
            }
        }
        // lastRealRodeTime comes from the buffer's last row, whether or not that row was accepted.
        return TrackMapData(
            displayPoints = displayPoints,
            distanceKm = totalDistanceMeters / 1000.0,
            rawPointCount = rawCount,
            filteredPointCount = mainCount,
            lastRealRodeTime = source.realRodeTimeAt(source.size - 1)
        )
    }

    /**
     * An empty source gives null stats and empty lists. Otherwise the parts reused from another
     * cached lap setting are kept and only the lap statistics are computed again.
     */
    private fun buildDerivedData(
        source: TrackPointBuffer,
        request: TrackDetailRequest,
        reusableData: TrackDerivedData?
    ): TrackDerivedData {
        if (source.size == 0) {
            return TrackDerivedData(null, emptyList(), emptyList(), emptyHeartRateBaseData())
        }
        return TrackDerivedData(
            stats = reusableData?.stats ?: buildStats(source),
            chartPoints = reusableData?.chartPoints ?: buildChartPoints(source),
            lapStats = buildLapStats(source, request),
            heartRateBaseData = reusableData?.heartRateBaseData ?: buildHeartRateBaseData(source)
        )
    }

    /**
     * Int.MIN_VALUE marks a missing altitude, temperature or gradient. The validity of heart rate
     * and cadence comes from TrackLapMetricCalculator. Speed has no missing marker, so every row
     * counts toward avgSpeed, minSpeed and maxSpeed.
     */
    private fun buildStats(source: TrackPointBuffer): DbCodeTableDeviceHelper.TrackDetailStats? {
        if (source.size == 0) {
            return null
        }
        var altitudeCount = 0
        var altitudeMin = Int.MAX_VALUE
        var altitudeMax = Int.MIN_VALUE
        var temperatureCount = 0
        var temperatureSum = 0L
        var temperatureMin = Int.MAX_VALUE
        var temperatureMax = Int.MIN_VALUE
        var gradientCount = 0
        var gradientSum = 0L
        var gradientMax = Int.MIN_VALUE
        var heartRateCount = 0
        var heartRateSum = 0L
        var heartRateMin = Int.MAX_VALUE
        var heartRateMax = Int.MIN_VALUE
        var cadenceCount = 0
        var cadenceSum = 0L
        var cadenceMax = Int.MIN_VALUE
        var speedSum = 0.0
        var speedMin = Double.MAX_VALUE
        // -Double.MAX_VALUE is the lowest finite double, so the first speed always replaces it.
        // Double.MIN_VALUE would be the smallest positive value instead.
        var maxSpeed = -Double.MAX_VALUE
        var maxRodeTime = Long.MIN_VALUE
        for (index in 0 until source.size) {
            val altitude = source.altitudeAt(index)
            if (altitude != Int.MIN_VALUE) {
                altitudeCount++
                altitudeMin = minOf(altitudeMin, altitude)
                altitudeMax = maxOf(altitudeMax, altitude)
            }
            val temperature = source.temperatureAt(index)
            if (temperature != Int.MIN_VALUE) {
                temperatureCount++
                temperatureSum += temperature
                temperatureMin = minOf(temperatureMin, temperature)
                temperatureMax = maxOf(temperatureMax, temperature)
            }
            val gradient = source.gradientAt(index)
            if (gradient != Int.MIN_VALUE) {
                gradientCount++
                gradientSum += gradient
                gradientMax = maxOf(gradientMax, gradient)
            }
            val heartRate = source.heartRateAt(index)
            if (TrackLapMetricCalculator.isValidHeartRate(heartRate)) {
                heartRateCount++
                heartRateSum += heartRate
                heartRateMin = minOf(heartRateMin, heartRate)
                heartRateMax = maxOf(heartRateMax, heartRate)
            }
            val cadence = source.cadenceAt(index)
            if (TrackLapMetricCalculator.isValidCadence(cadence)) {
                cadenceCount++
                cadenceSum += cadence
                cadenceMax = maxOf(cadenceMax, cadence)
            }
            val speed = source.speedAt(index)
            speedSum += speed
            speedMin = minOf(speedMin, speed)
            maxSpeed = maxOf(maxSpeed, speed)
            maxRodeTime = maxOf(maxRodeTime, source.realRodeTimeAt(index))
        }
        return DbCodeTableDeviceHelper.TrackDetailStats(
            firstAltitude = source.altitudeAt(0).takeIf { it != Int.MIN_VALUE },
            lastAltitude = source.altitudeAt(source.size - 1).takeIf { it != Int.MIN_VALUE },
            minAltitude = if (altitudeCount > 0) altitudeMin else null,
            maxAltitude = if (altitudeCount > 0) altitudeMax else null,
            avgTemperature = if (temperatureCount == 0) null else temperatureSum.toDouble() / temperatureCount,
            maxTemperature = if (temperatureCount > 0) temperatureMax else null,
            avgGradient = if (gradientCount == 0) null else gradientSum.toDouble() / gradientCount,
            maxGradient = if (gradientCount > 0) gradientMax else null,
            avgHeartRate = if (heartRateCount == 0) null else heartRateSum.toDouble() / heartRateCount,
            maxHeartRate = if (heartRateCount > 0) heartRateMax else null,
            minHeartRate = if (heartRateCount > 0) heartRateMin else null,
            heartRateCount = heartRateCount,
            avgCadence = if (cadenceCount == 0) null else cadenceSum.toDouble() / cadenceCount,
            maxCadence = if (cadenceCount > 0) cadenceMax else null,
            cadenceCount = cadenceCount,
            avgSpeed = speedSum / source.size,
            maxSpeed = maxSpeed,
            lastRealRodeTime = maxRodeTime,
            minTemperature = if (temperatureCount > 0) temperatureMin else null,
            minSpeed = speedMin
        )
    }

    /**
     * TrackChartSamplingPolicy splits the row indices into ranges, and each range collapses into
     * one chart point through a ChartGroup. One normalizer instance is used for every range and
     * receives distances in row order.
     */
    private fun buildChartPoints(source: TrackPointBuffer): List<DbCodeTableDeviceHelper.TrackChartPoint> {
        if (source.size == 0) {
            return emptyList()
        }
        val ranges = TrackChartSamplingPolicy.detailChartSourceRanges(source.size)
        val normalizer = TrackChartDistanceNormalizer()
        return ranges.map { range ->
            val firstIndex = range.first
            val firstDistance = normalizer.normalize(source.rodeDistanceAt(firstIndex))
            ChartGroup(source, firstIndex, firstDistance).apply {
                for (index in firstIndex + 1..range.last) {
                    merge(source, index, normalizer.normalize(source.rodeDistanceAt(index)))
                }
            }.toChartPoint(source)
        }
    }

    private fun buildLapStats(
        source: TrackPointBuffer,
        request: TrackDetailRequest
    ): List<CodeTableDetailLapStat> {
        // Without a lap config the whole ride becomes one lap. lapType 0 splits laps by distance,
        // and any other type splits them by time, with lapValue truncated to Int.
        val lapConfig = request.lapConfig
            ?: return listOf(buildSingleLap(source, request.singleLapOverview))
        return if (lapConfig.lapType == 0) {
            buildDistanceLaps(source, lapConfig.lapValue)
        } else {
            buildTimeLaps(source, lapConfig.lapValue.toInt())
        }
    }

    /**
     * The record version is read from the first row only. Overview values, when present, take
     * precedence over the computed duration, average speed, climb and calories.
     */
    private fun buildSingleLap(
        source: TrackPointBuffer,
        overview: TrackSingleLapOverview?
    ): CodeTableDetailLapStat {
        val accumulator = LapAccumulator(1)
        val recordVersion = source.versionAt(0)
        for (index in 0 until source.size) {
            accumulator.add(source, index, versionOneTimeSeconds(source, index))
        }
        // For versions other than 1 the duration counts both ends, so rodeTime values from 100 to
        // 3699 give 3600.
        val fallbackTime = if (recordVersion == 1) {
            accumulator.maxVersionOneTime.toInt()
        } else {
            (accumulator.maxRodeTime - accumulator.minRodeTime + 1).toInt()
        }
        val time = overview?.durationSeconds ?: fallbackTime
        val distance = accumulator.maxDistance - accumulator.minDistance
        val stat = accumulator.toStat(distance, time)
        return stat.copy(
            avgSpeed = overview?.averageSpeed ?: stat.avgSpeed,
            climb = overview?.climb ?: stat.climb,
            calories = overview?.calories ?: stat.calories
        )
    }

    /**
     * Returns no laps for a non-positive interval. Laps without any rows are missing from the
     * result, so lap numbers can skip.
     */
    private fun buildTimeLaps(
        source: TrackPointBuffer,
        lapTimeInterval: Int
    ): List<CodeTableDetailLapStat> {
        if (lapTimeInterval <= 0) {
            return emptyList()
        }
        val recordVersion = source.versionAt(0)
        val accumulators = sortedMapOf<Int, LapAccumulator>()
        for (index in 0 until source.size) {
            val versionOneTime = if (recordVersion == 1) {
                versionOneTimeSeconds(source, index)
            } else {
                source.rodeTimeAt(index).toDouble()
            }
            // With an interval of 600 and version other than 1, rodeTime 0 and 600 fall in lap 1
            // and 601 falls in lap 2. With version 1, a time of 600.0 already starts lap 2.
            val lapNumber = when {
                recordVersion == 1 -> 1 + (versionOneTime / lapTimeInterval.toDouble()).toInt()
                source.rodeTimeAt(index) <= 0L -> 1
                else -> 1 + ((source.rodeTimeAt(index) - 1L) / lapTimeInterval)
                    .toInt()
            }
            accumulators
                .getOrPut(lapNumber) { LapAccumulator(lapNumber) }
                .add(source, index, versionOneTime)
        }
        return accumulators.values.map { accumulator ->
            val time = if (recordVersion == 1) {
                (accumulator.maxVersionOneTime - accumulator.minVersionOneTime).toInt()
            } else {
                (accumulator.maxRodeTime - accumulator.minRodeTime + 1).toInt()
            }
            val distance = accumulator.maxDistance - accumulator.minDistance
            accumulator.toStat(distance = distance, duration = time)
        }
    }

    private fun buildDistanceLaps(
        source: TrackPointBuffer,
        lapDistanceMeters: Double
    ): List<CodeTableDetailLapStat> {
        // The minOf and maxOf below need a non-empty source, which the early return in
        // buildDerivedData ensures.
        if (lapDistanceMeters <= 0.0) {
            return emptyList()
        }
        val recordVersion = source.versionAt(0)
        val splitDistance = (0 until source.size).minOf { source.rodeDistanceAt(it) }
        val maxDistance = (0 until source.size).maxOf { source.rodeDistanceAt(it) }
        // Only version-1 records use lapCount, to find the last, possibly partial lap. For a
        // minimum of 0, a maximum of 2500 and laps of 1000 it gives 3.
        val lapCount = ((maxDistance - splitDistance) / lapDistanceMeters).toInt() + 1
        val accumulators = sortedMapOf<Int, LapAccumulator>()
        for (index in 0 until source.size) {
            val distance = source.rodeDistanceAt(index)
            val relativeDistance = distance - splitDistance
            // Version 1 measures from the smallest distance. Other versions use the absolute
            // distance with a 0.01 offset, so with 1000-m laps, 1000.0 falls in lap 1 and 1000.01
            // falls in lap 2.
            val lapNumber = when {
                recordVersion == 1 -> (relativeDistance / lapDistanceMeters).toInt() + 1
                distance == 0.0 -> 1
                else -> ((distance * 100.0 - 1.0) / (lapDistanceMeters * 100.0)).toInt() + 1
            }
            accumulators
                .getOrPut(lapNumber) { LapAccumulator(lapNumber) }
                .add(source, index, versionOneTimeSeconds(source, index))
        }
        return accumulators.values.map { accumulator ->
            val lapDistance = if (recordVersion == 1) {
                if (accumulator.lapNumber == lapCount) {
                    accumulator.maxDistance - accumulator.minDistance
                } else {
                    lapDistanceMeters
                }
            } else if (accumulator.lapNumber == 1) {
                accumulator.maxDistance
            } else {
                accumulator.maxDistance - (accumulator.lapNumber - 1) * lapDistanceMeters
            }
            val time = if (recordVersion == 1) {
                (accumulator.maxVersionOneTime - accumulator.minVersionOneTime).toInt()
            } else {
                (accumulator.maxRodeTime - accumulator.minRodeTime + 1).toInt()
            }
            accumulator.toStat(distance = lapDistance, duration = time)
        }
    }

    /**
     * Each bpm from 1 to 254 adds its total duration to the highest zone whose threshold it
     * reaches. With thresholds 100, 120, 140, 160 and 180, a bpm of 150 goes to fat burning. A bpm
     * below the normal threshold is counted in no zone.
     */
    private fun buildSummaryHeartRateData(
        baseData: TrackHeartRateBaseData,
        statsData: DbCodeTableDeviceHelper.TrackDetailStats?,
        normalHeartRate: Double,
        warmHeartRate: Double,
        burningHeartRate: Double,
        aerobicHeartRate: Double,
        anaerobicHeartRate: Double,
        targetChartSize: Int
    ): DbCodeTableDeviceHelper.SummaryHeartRateData {
        var anaerobicDuration = 0L
        var aerobicDuration = 0L
        var fatBurningDuration = 0L
        var warmDuration = 0L
        var normalDuration = 0L
        for (heartRate in 1..254) {
            val duration = baseData.durationByHeartRate[heartRate]
            // The checks go from the highest threshold down, so this order decides which zone
            // wins. It assumes the thresholds increase from normal to anaerobic.
            when {
                heartRate >= anaerobicHeartRate -> anaerobicDuration += duration
                heartRate >= aerobicHeartRate -> aerobicDuration += duration
                heartRate >= burningHeartRate -> fatBurningDuration += duration
                heartRate >= warmHeartRate -> warmDuration += duration
                heartRate >= normalHeartRate -> normalDuration += duration
            }
        }
        return DbCodeTableDeviceHelper.SummaryHeartRateData(
            chartPoints = sampleSummaryHeartRatePoints(
                source = baseData.chartPoints,
                targetSize = targetChartSize
            ),
            validHeartRateCount = baseData.validHeartRateCount,
            minHeartRate = baseData.minHeartRate,
            maxHeartRate = baseData.maxHeartRate,
            avgHeartRate = baseData.avgHeartRate,
            maxRideTimeSec = baseData.maxRideTimeSec,
            // Zones from the top threshold down: at or above anaerobic is the extreme zone, and
            // each lower band takes the name of the zone above its threshold.
            extremeTime = anaerobicDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            anaerobicTime = aerobicDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            aerobicTime = fatBurningDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            burningTime = warmDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            warmTime = normalDuration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            statsData = statsData
        )
    }

    /**
     * The 255 slots let the durations be indexed directly by bpm from 0 to 254, matching
     * buildHeartRateBaseData.
     */
    private fun emptyHeartRateBaseData(): TrackHeartRateBaseData {
        return TrackHeartRateBaseData(
            chartPoints = emptyList(),
            validHeartRateCount = 0,
            minHeartRate = null,
            maxHeartRate = null,
            avgHeartRate = null,
            maxRideTimeSec = 0L,
            durationByHeartRate = LongArray(255)
        )
    }

    /**
     * The time between two consecutive valid readings is credited to the earlier reading's bpm.
     * For 120 bpm at 10000 and 130 bpm at 15000, 5 s goes to slot 120. The last valid reading gets
     * no duration, and the array index requires every bpm accepted by isValidHeartRate to lie in
     * 0..254.
     */
    private fun buildHeartRateBaseData(source: TrackPointBuffer): TrackHeartRateBaseData {
        val durationByHeartRate = LongArray(255)
        var maxRideTimeSec = 0L
        var validHeartRateCount = 0
        var heartRateSum = 0L
        var minHeartRate: Int? = null
        var maxHeartRate: Int? = null
        var lastHeartRate: Int? = null
        var lastCumulativeSeconds: Long? = null
        for (index in 0 until source.size) {
            val rideTimeSec = summaryRideTimeSeconds(source, index)
            // The maximum ride time covers every row, including rows with an invalid heart rate.
            maxRideTimeSec = maxOf(maxRideTimeSec, rideTimeSec)
            val heartRate = source.heartRateAt(index)
            if (!TrackLapMetricCalculator.isValidHeartRate(heartRate)) {
                // Invalid readings are skipped without ending the interval, so the whole gap
                // across them is credited to the previous valid bpm.
                continue
            }
            if (lastHeartRate != null) {
                // lastCumulativeSeconds holds the previous valid row's realRodeTime. Dividing the
                // difference by 1000 gives seconds, and a negative difference becomes 0.
                val durationSec = ((source.realRodeTimeAt(index) - checkNotNull(lastCumulativeSeconds)) / 1000L)
                    .coerceAtLeast(0L)
                durationByHeartRate[lastHeartRate] += durationSec
            }
            lastHeartRate = heartRate
            lastCumulativeSeconds = source.realRodeTimeAt(index)
            validHeartRateCount++
            heartRateSum += heartRate
            minHeartRate = minHeartRate?.let { minOf(it, heartRate) } ?: heartRate
            maxHeartRate = maxHeartRate?.let { maxOf(it, heartRate) } ?: heartRate
        }

        return TrackHeartRateBaseData(
            chartPoints = buildSampledSummaryPoints(
                source = source,
                validHeartRateCount = validHeartRateCount,
                targetSize = 10000
            ),
            validHeartRateCount = validHeartRateCount,
            minHeartRate = minHeartRate,
            maxHeartRate = maxHeartRate,
            avgHeartRate = if (validHeartRateCount == 0) null else heartRateSum.toDouble() / validHeartRateCount,
            maxRideTimeSec = maxRideTimeSec,
            durationByHeartRate = durationByHeartRate
        )
    }

    /**
     * Returns the input list itself when it already fits. Otherwise it picks evenly spaced
     * indices, always keeps the last point, and moves disconnect marks from skipped points onto
     * the next kept point.
     */
    private fun sampleSummaryHeartRatePoints(
        source: List<DbCodeTableDeviceHelper.SummaryHeartRatePoint>,
        targetSize: Int
    ): List<DbCodeTableDeviceHelper.SummaryHeartRatePoint> {
        if (targetSize <= 0 || source.isEmpty()) {
            return emptyList()
        }
        if (source.size <= targetSize) {
            return source
        }
        if (targetSize == 1) {
            return listOf(source.first())
        }
        // With 5 points and a target of 3, step = 2 and the indices are 0, 2 and 4. Point 2 is
        // marked when source[1] or source[2] is a disconnect.
        val step = (source.size - 1).toDouble() / (targetSize - 1).toDouble()
        val output = ArrayList<DbCodeTableDeviceHelper.SummaryHeartRatePoint>(targetSize)
        var previousIndex = -1
        for (position in 0 until targetSize) {
            val index =
                if (position == targetSize - 1) source.lastIndex else (position * step).toInt().coerceIn(
                    0,
                    source.lastIndex
                )
            // 被跳过的点中有断开时，保留断开标记
            var hasGapBeforePoint = false
            if (previousIndex >= 0) {
                // The range includes the chosen index, so the chosen point's own flag also counts.
                for (previous in previousIndex + 1..index) {
                    if (source[previous].isDisconnect) {
                        hasGapBeforePoint = true
                        break
                    }
                }
            }
            // The first output point always has isDisconnect false, because previousIndex is still
            // -1.
            output.add(source[index].copy(isDisconnect = hasGapBeforePoint))
            previousIndex = index
        }
        return output
    }

    /**
     * Chooses evenly spaced positions among the valid readings only, then walks the buffer once
     * and emits the rows at those positions. A row with an invalid heart rate after the first
     * emitted point marks the next emitted point as disconnected.
     */
    private fun buildSampledSummaryPoints(
        source: TrackPointBuffer,
        validHeartRateCount: Int,
        targetSize: Int
    ): List<DbCodeTableDeviceHelper.SummaryHeartRatePoint> {
        if (targetSize <= 0 || validHeartRateCount == 0) {
            return emptyList()
        }
        val outputSize = minOf(validHeartRateCount, targetSize)
        val selectedValidPositions = IntArray(outputSize)
        if (outputSize == validHeartRateCount) {
            for (index in selectedValidPositions.indices) {
                selectedValidPositions[index] = index
            }
        } else if (outputSize > 1) {
            // For 25000 valid readings and 10000 outputs, step = 24999 / 9999 ≈ 2.5002. The last
            // slot is forced to 24998, the final valid reading. With a single output and several
            // readings, the array stays zero and the first valid reading is picked.
            val step = (validHeartRateCount - 1).toDouble() / (outputSize - 1).toDouble()
            for (index in selectedValidPositions.indices) {
                selectedValidPositions[index] =
                    if (index == selectedValidPositions.lastIndex) validHeartRateCount - 1 else (index * step).toInt()
            }
        }
        val output = ArrayList<DbCodeTableDeviceHelper.SummaryHeartRatePoint>(outputSize)
        var selectedPointer = 0
        var validPointer = 0
        var disconnectedSinceLastPoint = false
        for (index in 0 until source.size) {
            val heartRate = source.heartRateAt(index)
            if (!TrackLapMetricCalculator.isValidHeartRate(heartRate)) {
                if (output.isNotEmpty()) {
                    disconnectedSinceLastPoint = true
                }
                continue
            }
            // selectedPointer moves only when validPointer reaches the next chosen position. A
            // skipped valid row does not reset disconnectedSinceLastPoint, so an earlier gap still
            // marks the next emitted point.
            if (selectedPointer < outputSize && validPointer == selectedValidPositions[selectedPointer]) {
                output.add(
                    DbCodeTableDeviceHelper.SummaryHeartRatePoint(
                        rideTimeSec = summaryRideTimeSeconds(source, index),
                        realRodeTime = source.realRodeTimeAt(index),
                        heartRate = heartRate,
                        isDisconnect = output.isNotEmpty() && disconnectedSinceLastPoint
                    )
                )
                disconnectedSinceLastPoint = false
                selectedPointer++
            }
            validPointer++
        }
        return output
    }

    /**
     * Version 1 subtracts the normalized timestamp from realRodeTime and converts the millisecond
     * result to seconds. Other versions use rodeTime as it is. A negative result becomes 0.
     */
    private fun summaryRideTimeSeconds(
        source: TrackPointBuffer,
        index: Int
    ): Long {
        val rideTimeSeconds = if (source.versionAt(index) == 1) {
            val normalizedStart = normalizeTime(source.timestampAt(index))
            (source.realRodeTimeAt(index) - normalizedStart) / 1000L
        } else {
            source.rodeTimeAt(index)
        }
        return rideTimeSeconds.coerceAtLeast(0L)
    }

    // 差值为负时只把时间戳换算为秒
    private fun versionOneTimeSeconds(source: TrackPointBuffer, index: Int): Double {
        // For rodeTime 5000 and timestamp 2000 the result is 3.0. For rodeTime 100 and timestamp
        // 2000 the difference is negative, so the result is 100 - 2.0 = 98.0.
        val rodeTime = source.rodeTimeAt(index).toDouble()
        val timestamp = source.timestampAt(index).toDouble()
        val elapsed = rodeTime - timestamp
        if (elapsed < 0.0) {
            return rodeTime - timestamp / 1000.0
        }
        return elapsed / 1000.0
    }

    private fun TrackPointBuffer.toMapPoint(index: Int): DbCodeTableDeviceHelper.MapPoint {
        return DbCodeTableDeviceHelper.MapPoint(latitudeAt(index), longitudeAt(index), realRodeTimeAt(index))
    }

    /**
     * An approximate heap figure used only in the perf logs. The logged deltas can be negative
     * when garbage collection runs in between.
     */
    private fun usedHeapBytes(): Long {
        val runtime = Runtime.getRuntime()
        return runtime.totalMemory() - runtime.freeMemory()
    }

    /**
     * Logging is on only when TrackDetailPerfConfig enables it; false is passed as the default.
     */
    private fun perfLog(section: String, message: String) {
        if (TrackDetailPerfConfig.resolveEnabled(false)) {
            Log.d("TrackDetailPerf", "$section $message")
        }
    }

    /**
     * A missing altitude, temperature or gradient becomes 0, and a negative cadence becomes null.
     */
    private fun TrackPointBuffer.toChartDetail(
        index: Int,
        chartDistance: Double
    ): DbCodeTableDeviceHelper.TrackChartDetailPoint {
        return DbCodeTableDeviceHelper.TrackChartDetailPoint(
            timestampAt(index),
            rodeTimeAt(index),
            speedAt(index),
            altitudeAt(index).toTrackIntValue(),
            temperatureAt(index).toTrackIntValue(),
            gradientAt(index).toTrackIntValue(),
            chartDistance,
            versionAt(index),
            cadenceAt(index).takeIf { it >= 0 }
        )
    }

    // 小于 10^12 的时间按秒处理，换算为毫秒
    private fun normalizeTime(value: Long): Long {
        return if (value >= 1_000_000_000_000L) value else value * 1000L
    }

    // 缺失值记作 0
    private fun Int.toTrackIntValue(): Int {
        return if (this == Int.MIN_VALUE) 0 else this
    }

    /**
     * Value equality of every field decides a cache hit, so the revision inside SourceKey
     * separates versions of the same record.
     */
    private data class MapCacheKey(val sourceKey: SourceKey, val useAMap: Boolean)

    private data class SourceKey(val recordKey: TrackRecordKey, val revision: Long)

    private data class DerivedCacheKey(
        val sourceKey: SourceKey,
        val lapConfig: TrackLapConfig?,
        val singleLapOverview: TrackSingleLapOverview?
    )

    private data class DerivedCacheValue(val data: TrackDerivedData, val estimatedBytes: Long)

    // 开放寻址的坐标集合，用于去除重复坐标
    private class PrimitiveCoordinateSet(expectedSize: Int) {
        /**
         * The capacity is a power of two at least twice the expected size, so the table stays at
         * most half full and a mask replaces the modulo. An expected size of 1000 gives a minimum
         * of 2000, a capacity of 2048 and a mask of 2047.
         */
        private val capacity = calculateCapacity(expectedSize)
        private val mask = capacity - 1
        private val latitudeBits = LongArray(capacity)
        private val longitudeBits = LongArray(capacity)
        private val used = BooleanArray(capacity)

        /**
         * Returns true when the pair is new. It compares raw bits, so 0.0 and -0.0 are different
         * keys.
         */
        fun add(latitude: Double, longitude: Double): Boolean {
            val latBits = latitude.toBits()
            val lonBits = longitude.toBits()
            // Rotating the longitude bits before the xor makes a swapped latitude and longitude
            // hash differently, and mix spreads the result before masking.
            var slot = mix(latBits xor java.lang.Long.rotateLeft(lonBits, 29)).toInt() and mask
            while (true) {
                if (!used[slot]) {
                    used[slot] = true
                    latitudeBits[slot] = latBits
                    longitudeBits[slot] = lonBits
                    return true
                }
                if (latitudeBits[slot] == latBits && longitudeBits[slot] == lonBits) {
                    return false
                }
                // Linear probing that wraps at the end of the table. It always reaches a free slot
                // as long as the number of adds stays within expectedSize, because the table is
                // then at most half full.
                slot = (slot + 1) and mask
            }
        }

        private companion object {
            fun calculateCapacity(expectedSize: Int): Int {
                // Capping the expected size at 2^29 keeps the doubled minimum and the capacity
                // loop within 2^30, so the shift cannot overflow an Int.
                val minimum = (expectedSize.coerceAtLeast(1).coerceAtMost(1 shl 29) * 2)
                var capacity = 1
                while (capacity < minimum && capacity < (1 shl 30)) {
                    capacity = capacity shl 1
                }
                return capacity
            }

            fun mix(value: Long): Long {
                var result = value
                result = (result xor (result ushr 33)) * -0xae502812aa7333L
                result = (result xor (result ushr 33)) * -0x3b314601e57a13adL
                return result xor (result ushr 33)
            }
        }
    }

    /**
     * Collects extremes and sums for one lap. Rows must be added in buffer order, because the
     * climb depends on the previous valid altitude.
     */
    private class LapAccumulator(val lapNumber: Int) {
        private var count = 0
        var minDistance = Double.MAX_VALUE
            private set
        var maxDistance = -Double.MAX_VALUE
            private set
        var minRodeTime = Long.MAX_VALUE
            private set
        var maxRodeTime = Long.MIN_VALUE
            private set
        var minVersionOneTime = Double.MAX_VALUE
            private set
        var maxVersionOneTime = -Double.MAX_VALUE
            private set
        private var climb = 0L
        private var previousAltitude: Int? = null
        private var altitudeCount = 0
        private var altitudeSum = 0L
        private var temperatureCount = 0
        private var temperatureSum = 0L
        private var heartRateCount = 0
        private var heartRateSum = 0L
        private var cadenceCount = 0
        private var cadenceSum = 0L
        private var speedSum = 0.0

        fun add(source: TrackPointBuffer, index: Int, versionOneTime: Double) {
            minDistance = minOf(minDistance, source.rodeDistanceAt(index))
            maxDistance = maxOf(maxDistance, source.rodeDistanceAt(index))
            minRodeTime = minOf(minRodeTime, source.rodeTimeAt(index))
            maxRodeTime = maxOf(maxRodeTime, source.rodeTimeAt(index))
            minVersionOneTime = minOf(minVersionOneTime, versionOneTime)
            maxVersionOneTime = maxOf(maxVersionOneTime, versionOneTime)
            val altitude = source.altitudeAt(index)
            if (altitude != Int.MIN_VALUE) {
                // previousAltitude starts as null for each lap, so no altitude gain is carried
                // across a lap boundary.
                climb += TrackLapMetricCalculator.calculateAltitudeGain(previousAltitude, altitude)
                previousAltitude = altitude
                altitudeCount++
                altitudeSum += altitude
            }
            val temperature = source.temperatureAt(index)
            if (temperature != Int.MIN_VALUE) {
                temperatureCount++
                temperatureSum += temperature
            }
            val heartRate = source.heartRateAt(index)
            if (TrackLapMetricCalculator.isValidHeartRate(heartRate)) {
                heartRateCount++
                heartRateSum += heartRate
            }
            speedSum += source.speedAt(index)
            val cadence = source.cadenceAt(index)
            if (TrackLapMetricCalculator.isValidCadence(cadence)) {
                cadenceCount++
                cadenceSum += cadence
            }
            count++
        }

        /**
         * An empty metric averages to 0 rather than null. The average altitude uses integer
         * division and truncates, and calories are computed from the given duration and average
         * speed.
         */
        fun toStat(distance: Double, duration: Int): CodeTableDetailLapStat {
            val avgSpeed = if (count == 0) 0.0 else speedSum / count
            return CodeTableDetailLapStat(
                lapNumber = lapNumber,
                distance = distance,
                duration = duration,
                avgSpeed = avgSpeed,
                climb = climb.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                avgAltitude = if (altitudeCount == 0) 0 else (altitudeSum / altitudeCount).toInt(),
                avgTemperature = if (temperatureCount == 0) 0.0 else temperatureSum.toDouble() / temperatureCount,
                avgHeartRate = if (heartRateCount == 0) 0.0 else heartRateSum.toDouble() / heartRateCount,
                avgCadence = if (cadenceCount == 0) 0.0 else cadenceSum.toDouble() / cadenceCount,
                calories = TrackLapMetricCalculator.calculateCalories(duration, avgSpeed)
            )
        }
    }

    /**
     * Keeps the row index and the normalized distance of each extreme inside one chart range, and
     * reads the values back from the buffer when the point is built. Each index starts at the
     * group's first row, and merge replaces a stored missing value with the first valid one.
     */
    private class ChartGroup(
        source: TrackPointBuffer,
        index: Int,
        initialDistance: Double
    ) {
        private val firstIndex = index
        private val firstDistance = initialDistance
        private var lastIndex = index
        private var lastDistance = initialDistance
        private var minRideTimeSec = chartRideTimeSec(source, index)
        private var maxDistance = initialDistance
        private var minSpeedIndex = index
        private var minSpeedDistance = initialDistance
        private var maxSpeedIndex = index
        private var maxSpeedDistance = initialDistance
        private var minAltitudeIndex = index
        private var minAltitudeDistance = initialDistance
        private var maxAltitudeIndex = index
        private var maxAltitudeDistance = initialDistance
        private var minTemperatureIndex = index
        private var minTemperatureDistance = initialDistance
        private var maxTemperatureIndex = index
        private var maxTemperatureDistance = initialDistance
        private var minGradientIndex = index
        private var minGradientDistance = initialDistance
        private var maxGradientIndex = index
        private var maxGradientDistance = initialDistance
        /**
         * Stays null when the first row lacks a gradient, until merge finds a row that has one.
         */
        private var strongestGradientIndex: Int? =
            if (source.gradientAt(index) != Int.MIN_VALUE) index else null
        private var strongestGradientDistance = initialDistance
        private var minCadenceIndex: Int? =
            if (TrackLapMetricCalculator.isValidCadence(source.cadenceAt(index))) index else null
        private var minCadenceDistance = initialDistance
        private var maxCadenceIndex: Int? =
            if (TrackLapMetricCalculator.isValidCadence(source.cadenceAt(index))) index else null
        private var maxCadenceDistance = initialDistance

        /**
         * The comparisons are strict, so on a tie the earliest row in the range keeps its place as
         * the extreme.
         */
        fun merge(source: TrackPointBuffer, index: Int, distance: Double) {
            lastIndex = index
            lastDistance = distance
            minRideTimeSec = minOf(minRideTimeSec, chartRideTimeSec(source, index))
            maxDistance = maxOf(maxDistance, distance)
            if (source.speedAt(index) < source.speedAt(minSpeedIndex)) {
                minSpeedIndex = index
                minSpeedDistance = distance
            }
            if (source.speedAt(index) > source.speedAt(maxSpeedIndex)) {
                maxSpeedIndex = index
                maxSpeedDistance = distance
            }
            val altitude = source.altitudeAt(index)
            if (altitude != Int.MIN_VALUE) {
                if (source.altitudeAt(minAltitudeIndex) == Int.MIN_VALUE ||
                    altitude < source.altitudeAt(minAltitudeIndex)
                ) {
                    minAltitudeIndex = index
                    minAltitudeDistance = distance
                }
                if (source.altitudeAt(maxAltitudeIndex) == Int.MIN_VALUE ||
                    altitude > source.altitudeAt(maxAltitudeIndex)
                ) {
                    maxAltitudeIndex = index
                    maxAltitudeDistance = distance
                }
            }
            val temperature = source.temperatureAt(index)
            if (temperature != Int.MIN_VALUE) {
                if (source.temperatureAt(minTemperatureIndex) == Int.MIN_VALUE ||
                    temperature < source.temperatureAt(minTemperatureIndex)
                ) {
                    minTemperatureIndex = index
                    minTemperatureDistance = distance
                }
                if (source.temperatureAt(maxTemperatureIndex) == Int.MIN_VALUE ||
                    temperature > source.temperatureAt(maxTemperatureIndex)
                ) {
                    maxTemperatureIndex = index
                    maxTemperatureDistance = distance
                }
            }
            val gradient = source.gradientAt(index)
            if (gradient != Int.MIN_VALUE) {
                if (source.gradientAt(minGradientIndex) == Int.MIN_VALUE ||
                    gradient < source.gradientAt(minGradientIndex)
                ) {
                    minGradientIndex = index
                    minGradientDistance = distance
                }
                if (source.gradientAt(maxGradientIndex) == Int.MIN_VALUE ||
                    gradient > source.gradientAt(maxGradientIndex)
                ) {
                    maxGradientIndex = index
                    maxGradientDistance = distance
                }
                if (shouldReplaceStrongestGradient(
                        strongestGradientIndex?.let { source.gradientAt(it) },
                        gradient
                    )
                ) {
                    strongestGradientIndex = index
                    strongestGradientDistance = distance
                }
            }
            val cadence = source.cadenceAt(index)
            if (TrackLapMetricCalculator.isValidCadence(cadence)) {
                if (minCadenceIndex == null || cadence < source.cadenceAt(checkNotNull(minCadenceIndex))) {
                    minCadenceIndex = index
                    minCadenceDistance = distance
                }
                if (maxCadenceIndex == null || cadence > source.cadenceAt(checkNotNull(maxCadenceIndex))) {
                    maxCadenceIndex = index
                    maxCadenceDistance = distance
                }
            }
        }

        fun toChartPoint(source: TrackPointBuffer): DbCodeTableDeviceHelper.TrackChartPoint {
            // The chart point takes the largest normalized distance, the smallest ride time and
            // the largest speed in the group. Its two gradient fields are the group's minimum and
            // maximum gradient.
            return DbCodeTableDeviceHelper.TrackChartPoint(
                rodeDistance = maxDistance,
                rideTimeSec = minRideTimeSec,
                maxSpeed = source.speedAt(maxSpeedIndex),
                minAltitude = source.altitudeAt(minAltitudeIndex).toTrackIntValue(),
                maxAltitude = source.altitudeAt(maxAltitudeIndex).toTrackIntValue(),
                minTemperature = source.temperatureAt(minTemperatureIndex).toTrackIntValue(),
                maxTemperature = source.temperatureAt(maxTemperatureIndex).toTrackIntValue(),
                minGradient = source.gradientAt(minGradientIndex).toTrackIntValue(),
                maxGradient = source.gradientAt(maxGradientIndex).toTrackIntValue(),
                maxCadence = maxCadenceIndex?.let { source.cadenceAt(it) },
                speedDetail = source.toChartDetail(maxSpeedIndex, maxSpeedDistance),
                altitudeDetail = source.toChartDetail(
                    maxAltitudeIndex,
                    maxAltitudeDistance
                ),
                temperatureDetail = source.toChartDetail(
                    maxTemperatureIndex,
                    maxTemperatureDistance
                ),
                gradientDetail = strongestGradientIndex?.let {
                    source.toChartDetail(it, strongestGradientDistance)
                },
                cadenceDetail = maxCadenceIndex?.let {
                    source.toChartDetail(it, maxCadenceDistance)
                },
                minSpeed = source.speedAt(minSpeedIndex),
                minCadence = minCadenceIndex?.let { source.cadenceAt(it) },
                minSpeedDetail = source.toChartDetail(minSpeedIndex, minSpeedDistance),
                maxSpeedDetail = source.toChartDetail(maxSpeedIndex, maxSpeedDistance),
                minAltitudeDetail = source.toChartDetail(
                    minAltitudeIndex,
                    minAltitudeDistance
                ),
                maxAltitudeDetail = source.toChartDetail(
                    maxAltitudeIndex,
                    maxAltitudeDistance
                ),
                minTemperatureDetail = source.toChartDetail(
                    minTemperatureIndex,
                    minTemperatureDistance
                ),
                maxTemperatureDetail = source.toChartDetail(
                    maxTemperatureIndex,
                    maxTemperatureDistance
                ),
                minGradientDetail = source.toChartDetail(minGradientIndex, minGradientDistance),
                maxGradientDetail = source.toChartDetail(
                    maxGradientIndex,
                    maxGradientDistance
                ),
                minCadenceDetail = minCadenceIndex?.let {
                    source.toChartDetail(it, minCadenceDistance)
                },
                maxCadenceDetail = maxCadenceIndex?.let {
                    source.toChartDetail(it, maxCadenceDistance)
                },
                firstDetail = source.toChartDetail(firstIndex, firstDistance),
                lastDetail = source.toChartDetail(lastIndex, lastDistance)
            )
        }

        private companion object {
            /**
             * For version 1, a rodeTime of at least 10^12 is treated as milliseconds, and the
             * difference is converted to seconds. Otherwise only the timestamp is converted. Other
             * versions return rodeTime, and unlike summaryRideTimeSeconds a negative result is not
             * clamped.
             */
            fun chartRideTimeSec(source: TrackPointBuffer, index: Int): Long {
                return if (source.versionAt(index) == 1) {
                    if (source.rodeTimeAt(index) >= 1_000_000_000_000L) {
                        (source.rodeTimeAt(index) - source.timestampAt(index)) / 1000L
                    } else {
                        source.rodeTimeAt(index) - source.timestampAt(index) / 1000L
                    }
                } else {
                    source.rodeTimeAt(index)
                }
            }
        }
    }
}
