/*
 * Cache identity per user and period; time zone checked separately.
 */
package com.solretro.morego.fluttermodule.dataSummary

internal data class SummaryDataCacheKey(
    val userId: Long,
    val period: SummaryDataPeriod
)
