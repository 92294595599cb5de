/*
 * Summary span that is part of each cache key.
 */
package com.solretro.morego.fluttermodule.dataSummary

internal enum class SummaryDataPeriod {
    WEEK,
    MONTH,
    YEAR
}
