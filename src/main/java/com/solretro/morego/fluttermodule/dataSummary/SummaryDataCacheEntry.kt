/*
 * Cached value plus the revision and time zone it matched.
 */
package com.solretro.morego.fluttermodule.dataSummary

internal data class SummaryDataCacheEntry<T>(
    val revision: Long,
    val timeZoneId: String,
    val data: T
)
