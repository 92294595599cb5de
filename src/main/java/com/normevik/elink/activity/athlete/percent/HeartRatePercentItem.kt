/*
 * Holds resource ids, not resolved values, for the dot colour, title and tips of one zone row.
 */
package com.normevik.elink.activity.athlete.percent

data class HeartRatePercentItem(
    val pointColor: Int,
    val title: Int,
    val tips: Int
)
