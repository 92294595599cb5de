/*
 * Caches one loaded value per user and period and reuses it while the revision and time zone stay
 * the same. Loading runs outside the lock. Each load takes a token, so only the newest load for a
 * key may store its result, and only when the revision read before the load, after it and at store
 * time all match. The caller always gets its freshly loaded value, whether or not it is stored.
 */
package com.solretro.morego.fluttermodule.dataSummary

internal class SummaryDataCache<T> {
    /**
     * Guards both maps and the token counter; the loader never runs while it is held.
     */
    private val lock = Any()
    private val entries = mutableMapOf<SummaryDataCacheKey, SummaryDataCacheEntry<T>>()
    private val latestLoadTokens = mutableMapOf<SummaryDataCacheKey, Long>()
    private var nextLoadToken = 0L

    fun getOrLoad(
        userId: Long,
        period: SummaryDataPeriod,
        timeZoneId: String,
        revisionProvider: () -> Long,
        loader: () -> T
    ): T {
        val key = SummaryDataCacheKey(userId, period)
        val currentRevision = revisionProvider()
        synchronized(lock) {
            // A hit needs both the revision and the time zone to match; otherwise the code falls
            // through to a new load.
            entries[key]
                ?.takeIf { it.revision == currentRevision && it.timeZoneId == timeZoneId }
                ?.let { return it.data }
        }

        val loadToken = synchronized(lock) {
            // Example: two threads miss the same key and get tokens 1 and 2; the map now holds 2,
            // so only the second may store.
            nextLoadToken += 1
            nextLoadToken.also { latestLoadTokens[key] = it }
        }
        // Runs unlocked, so hits and other keys are not blocked, but concurrent misses on one key
        // each run the loader.
        val value = loader()
        val completedRevision = revisionProvider()

        synchronized(lock) {
            val isLatestLoad = latestLoadTokens[key] == loadToken
            if (isLatestLoad) {
                // Example: revision 5 at start but 6 on completion means nothing is stored, though
                // the value is still returned.
                val sourceStayedStable = currentRevision == completedRevision &&
                    revisionProvider() == completedRevision
                if (sourceStayedStable) {
                    entries[key] = SummaryDataCacheEntry(
                        revision = completedRevision,
                        timeZoneId = timeZoneId,
                        data = value
                    )
                }
                // Removed only by the latest load; an older load finishing later sees no matching
                // token and skips storing.
                latestLoadTokens.remove(key)
            }
        }
        return value
    }
}
