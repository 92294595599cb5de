/*
 * Buffers track points as parallel primitive arrays, where one index across all fourteen column
 * arrays is one point. append drops points with unusable coordinates or speed and grows every
 * array together. Each rodeTime is tagged as seconds or milliseconds as it arrives. finish must
 * run after the last append: it fills realRodeTimes with millisecond times and sorts by that time
 * and row id when needed. It then keeps one point per distinct time, and readers use the index
 * accessors for indices below size.
 */
package com.normevik.greendaolib.db

private const val DEFAULT_TRACK_POINT_CAPACITY = 16_384

/**
 * rodeTime values at or above this are taken as milliseconds and smaller ones as seconds, so 1_500
 * is read as 1_500 seconds and becomes 1_500_000.
 */
private const val MILLISECOND_TIME_THRESHOLD = 1_000_000_000_000L

const val TRACK_NULL_INT_VALUE = Int.MIN_VALUE

class TrackPointBuffer(initialCapacity: Int = DEFAULT_TRACK_POINT_CAPACITY) {

    /**
     * Coerced to at least 1 so every column array starts non-empty; it always equals the length of
     * every column array.
     */
    private var capacity = initialCapacity.coerceAtLeast(1)

    private var rowIds = LongArray(capacity)
    private var timestamps = LongArray(capacity)
    private var rodeTimes = LongArray(capacity)
    private var realRodeTimes = LongArray(capacity)
    private var speeds = DoubleArray(capacity)
    private var altitudes = IntArray(capacity)
    private var temperatures = IntArray(capacity)
    private var heartRates = IntArray(capacity)
    private var latitudes = DoubleArray(capacity)
    private var longitudes = DoubleArray(capacity)
    private var gradients = IntArray(capacity)
    private var rodeDistances = DoubleArray(capacity)
    private var versions = IntArray(capacity)
    private var cadences = IntArray(capacity)

    /**
     * Cleared by finish when a normalized time is smaller than the one before it; sorting is then
     * required.
     */
    private var normalizedTimeOrdered = true
    /**
     * These two flags are set per point in append from the unit of rodeTime; finish forces a sort
     * when both are true.
     */
    private var containsSecondTime = false
    private var containsMillisecondTime = false

    /**
     * Count of points held; finish can lower it when it drops duplicate times.
     */
    var size = 0
        private set

    /**
     * Wall time of the last finish call, truncated to whole milliseconds by integer division.
     */
    var normalizationCostMs: Long = 0
        private set

    var rawRowCount = 0
        internal set

    var databaseScanCostMs: Long = 0
        internal set

    internal fun append(
        rowId: Long,
        timestamp: Long,
        rodeTime: Long,
        speed: Double,
        altitude: Int,
        temperature: Int,
        heartRate: Int,
        latitude: Double,
        longitude: Double,
        gradient: Int,
        rodeDistance: Double,
        version: Int,
        cadence: Int,
    ) {
        // An exact 0.0 coordinate is rejected as well as NaN, infinity and out-of-range values; a
        // rejected point leaves size and the unit flags untouched.
        if (!latitude.isFinite() || !(latitude in -90.0..90.0) || latitude == 0.0) {
            return
        }
        if (!longitude.isFinite() || !(longitude in -180.0..180.0) || longitude == 0.0) {
            return
        }
        // Caps speed below 6553.5, so 6553.4 is kept and 6553.5 is dropped; negative speeds pass.
        if (!speed.isFinite() || speed >= 6553.5) {
            return
        }

        // Grows before writing so index size is valid in every column.
        ensureCapacity(size + 1)
        if (rodeTime >= MILLISECOND_TIME_THRESHOLD) {
            containsMillisecondTime = true
        } else {
            containsSecondTime = true
        }

        rowIds[size] = rowId
        timestamps[size] = timestamp
        rodeTimes[size] = rodeTime
        speeds[size] = speed
        altitudes[size] = altitude
        temperatures[size] = temperature
        heartRates[size] = heartRate
        latitudes[size] = latitude
        longitudes[size] = longitude
        this.gradients[size] = gradient
        this.rodeDistances[size] = rodeDistance
        versions[size] = version
        this.cadences[size] = cadence
        size += 1
    }

    internal fun finish() {
        val start = System.nanoTime()
        // realRodeTimes is written only here, so realRodeTimeAt reads 0 for every point until
        // finish runs.
        for (index in 0 until size) {
            val realTime = normalizeTime(rodeTimes[index])
            realRodeTimes[index] = realTime
            if (index > 0 && realTime < realRodeTimes[index - 1]) {
                normalizedTimeOrdered = false
            }
        }

        // Mixed units always force a sort. An already ordered buffer with a single unit skips it.
        if (!normalizedTimeOrdered || (containsSecondTime && containsMillisecondTime)) {
            if (size > 1) {
                quickSort(0, size - 1)
            }
        }

        // Needs nondecreasing times so equal times sit next to each other; either the ordered
        // check or the sort above gives that.
        compactDuplicateRealRodeTimes()
        normalizationCostMs = (System.nanoTime() - start) / 1_000_000
    }

    /**
     * Accessors check only against capacity, not size, so an index from size up to capacity
     * returns zeros or points left over from compaction.
     */
    fun rowIdAt(index: Int): Long = rowIds[index]

    fun timestampAt(index: Int): Long = timestamps[index]

    fun rodeTimeAt(index: Int): Long = rodeTimes[index]

    fun realRodeTimeAt(index: Int): Long = realRodeTimes[index]

    fun speedAt(index: Int): Double = speeds[index]

    fun altitudeAt(index: Int): Int = altitudes[index]

    fun temperatureAt(index: Int): Int = temperatures[index]

    fun heartRateAt(index: Int): Int = heartRates[index]

    fun latitudeAt(index: Int): Double = latitudes[index]

    fun longitudeAt(index: Int): Double = longitudes[index]

    fun gradientAt(index: Int): Int = gradients[index]

    fun rodeDistanceAt(index: Int): Double = rodeDistances[index]

    fun versionAt(index: Int): Int = versions[index]

    fun cadenceAt(index: Int): Int = cadences[index]

    /**
     * Counts capacity rather than size: 4 longs, 4 doubles and 6 ints give 88 bytes per slot, so
     * the default capacity estimates 16_384 × 88 = 1_441_792 bytes.
     */
    fun estimatedByteSize(): Long {
        return capacity.toLong() * (
            Long.SIZE_BYTES +
                Long.SIZE_BYTES +
                Long.SIZE_BYTES +
                Long.SIZE_BYTES +
                Double.SIZE_BYTES +
                Int.SIZE_BYTES +
                Int.SIZE_BYTES +
                Int.SIZE_BYTES +
                Double.SIZE_BYTES +
                Double.SIZE_BYTES +
                Int.SIZE_BYTES +
                Double.SIZE_BYTES +
                Int.SIZE_BYTES +
                Int.SIZE_BYTES
            )
    }

    private fun ensureCapacity(requiredCapacity: Int) {
        if (requiredCapacity <= capacity) {
            return
        }

        // Grows by a quarter with a floor of the default capacity: from 1 it jumps to 16_384, from
        // 100_000 to 125_000.
        val growBy = (capacity + capacity / 4).coerceAtLeast(DEFAULT_TRACK_POINT_CAPACITY)
        val newCapacity = maxOf(requiredCapacity, growBy)
        rowIds = rowIds.copyOf(newCapacity)
        timestamps = timestamps.copyOf(newCapacity)
        rodeTimes = rodeTimes.copyOf(newCapacity)
        realRodeTimes = realRodeTimes.copyOf(newCapacity)
        speeds = speeds.copyOf(newCapacity)
        altitudes = altitudes.copyOf(newCapacity)
        temperatures = temperatures.copyOf(newCapacity)
        heartRates = heartRates.copyOf(newCapacity)
        latitudes = latitudes.copyOf(newCapacity)
        longitudes = longitudes.copyOf(newCapacity)
        gradients = gradients.copyOf(newCapacity)
        rodeDistances = rodeDistances.copyOf(newCapacity)
        versions = versions.copyOf(newCapacity)
        cadences = cadences.copyOf(newCapacity)
        // Every column must be copied here; a column left out would keep its old length and break
        // writes past it.
        capacity = newCapacity
    }

    // Keeps only the first point of each run of equal normalized times.
    private fun compactDuplicateRealRodeTimes() {
        if (size <= 1) {
            return
        }

        // Slot 0 is always kept, so writing starts at 1. Times [5, 5, 7] skip read 1, copy read 2
        // to slot 1 and end with size 2. After a sort the survivor of a run is the lowest row id.
        var write = 1
        var previousTime = realRodeTimes[0]
        for (read in 1 until size) {
            val currentTime = realRodeTimes[read]
            if (currentTime == previousTime) {
                continue
            }

            if (write != read) {
                copyPoint(read, write)
            }
            previousTime = currentTime
            write += 1
        }

        size = write
    }

    /**
     * Hoare-style partition around the middle element. The pivot time and row id are saved as
     * values because swaps can move the pivot slot during the scan.
     */
    private fun quickSort(left: Int, right: Int) {
        var i = left
        var j = right
        val pivotIndex = left + (right - left) / 2
        val pivotTime = realRodeTimes[pivotIndex]
        val pivotRowId = rowIds[pivotIndex]

        while (i <= j) {
            while (comparePointTo(i, pivotTime, pivotRowId) < 0) {
                i += 1
            }
            while (comparePointTo(j, pivotTime, pivotRowId) > 0) {
                j -= 1
            }

            if (i <= j) {
                swap(i, j)
                i += 1
                j -= 1
            }
        }

        if (left < j) {
            quickSort(left, j)
        }
        if (i < right) {
            quickSort(i, right)
        }
    }

    /**
     * Ties on time fall back to row id, so equal times get a fixed order and compaction always
     * keeps the same point.
     */
    private fun comparePointTo(index: Int, realRodeTime: Long, rowId: Long): Int {
        val timeCompare = realRodeTimes[index].compareTo(realRodeTime)
        if (timeCompare != 0) {
            return timeCompare
        }
        return rowIds[index].compareTo(rowId)
    }

    /**
     * Must copy all fourteen columns, or the columns of a point fall out of step after compaction.
     */
    private fun copyPoint(from: Int, to: Int) {
        rowIds[to] = rowIds[from]
        timestamps[to] = timestamps[from]
        rodeTimes[to] = rodeTimes[from]
        realRodeTimes[to] = realRodeTimes[from]
        speeds[to] = speeds[from]
        altitudes[to] = altitudes[from]
        temperatures[to] = temperatures[from]
        heartRates[to] = heartRates[from]
        latitudes[to] = latitudes[from]
        longitudes[to] = longitudes[from]
        gradients[to] = gradients[from]
        rodeDistances[to] = rodeDistances[from]
        versions[to] = versions[from]
        cadences[to] = cadences[from]
    }

    /**
     * The same-index check skips fourteen needless swaps when the partition pointers meet.
     */
    private fun swap(first: Int, second: Int) {
        if (first == second) {
            return
        }

        swap(rowIds, first, second)
        swap(timestamps, first, second)
        swap(rodeTimes, first, second)
        swap(realRodeTimes, first, second)
        swap(speeds, first, second)
        swap(altitudes, first, second)
        swap(temperatures, first, second)
        swap(heartRates, first, second)
        swap(latitudes, first, second)
        swap(longitudes, first, second)
        swap(gradients, first, second)
        swap(rodeDistances, first, second)
        swap(versions, first, second)
        swap(cadences, first, second)
    }

    private fun swap(array: LongArray, first: Int, second: Int) {
        val temp = array[first]
        array[first] = array[second]
        array[second] = temp
    }

    private fun swap(array: IntArray, first: Int, second: Int) {
        val temp = array[first]
        array[first] = array[second]
        array[second] = temp
    }

    private fun swap(array: DoubleArray, first: Int, second: Int) {
        val temp = array[first]
        array[first] = array[second]
        array[second] = temp
    }

    // Times below the threshold are in seconds and get converted to milliseconds.
    private fun normalizeTime(value: Long): Long {
        // Negative second values are also multiplied, so -2 becomes -2_000.
        return if (value >= MILLISECOND_TIME_THRESHOLD) value else value * 1000L
    }
}
