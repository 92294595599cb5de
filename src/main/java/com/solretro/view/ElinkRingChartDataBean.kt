/*
 * One ring slice: a colour resource id and its fraction of the circle.
 */
package com.solretro.view

data class ElinkRingChartDataBean(
    val colorId: Int,
    val percent: Float
)
