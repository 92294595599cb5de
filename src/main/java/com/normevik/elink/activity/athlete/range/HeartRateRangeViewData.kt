/*
 * Holds one zone boundary: its percent and fill color.
 */
package com.normevik.elink.activity.athlete.range

data class HeartRateRangeViewData(
    val percent: Int,
    val color: Int
) {
    fun getText(): String {
        return "${percent}%"
    }
}
