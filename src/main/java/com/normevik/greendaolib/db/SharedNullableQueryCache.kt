/*
 * Caches query results by key in a size-bounded map, and lets concurrent callers for the same
 * uncached key share one running query. The first caller registers a FutureTask and runs it, and
 * the other callers block on it. Null results are returned but never cached, so the next call
 * queries again.
 */
package com.normevik.greendaolib.db

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask

internal class SharedNullableQueryCache<K, V : Any>(
    private val maxSize: Int
) {
    private val cacheLock = Any()
    private val cache =
        object : LinkedHashMap<K, V>(maxSize, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
                return size > maxSize
            }
        }
    private val inFlightQueries = ConcurrentHashMap<K, FutureTask<Result<V?>>>()

    fun getOrQuery(key: K, query: () -> V?): V? {
        synchronized(cacheLock) {
            cache[key]?.let { return it }
        }

        val task =
            FutureTask {
                // runCatching keeps an exception in the Result, so every waiter rethrows it.
                runCatching(query)
            }
        val registeredTask = inFlightQueries.putIfAbsent(key, task)
        val activeTask = registeredTask ?: task
        val shouldOwn = registeredTask == null
        if (shouldOwn) {
            task.run()
        }

        return try {
            activeTask.get().getOrThrow()?.also { result ->
                synchronized(cacheLock) {
                    cache[key] = result
                }
            }
        } finally {
            if (shouldOwn) {
                // Only the owner removes its task, so a later call starts a fresh query.
                inFlightQueries.remove(key, task)
            }
        }
    }

    fun put(key: K, value: V) {
        synchronized(cacheLock) {
            cache[key] = value
        }
    }

    fun removeIf(predicate: (K) -> Boolean) {
        synchronized(cacheLock) {
            cache.keys.removeAll(predicate)
        }
    }
}
