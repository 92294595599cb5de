/*
 * Immutable value pairing a start–end span with a color and optional tips text.
 */
package com.solretro.view

data class Segment(
    val start: Float, val end: Float, val color: Int, val tips: String = ""
)
