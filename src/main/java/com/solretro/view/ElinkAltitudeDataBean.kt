package com.solretro.view

/**
 * One point of an ElinkAltitudeView series in data units. isDisconnect starts a new line piece
 * at this point (a gap in the recording before it).
 */
data class ElinkAltitudeDataBean(
    val x: Float,
    val y: Float,
    val isDisconnect: Boolean = false
)
