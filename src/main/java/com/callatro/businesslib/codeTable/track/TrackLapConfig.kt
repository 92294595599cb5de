/*
 * Pairs a lap type code with its numeric lap value.
 */
package com.callatro.businesslib.codeTable.track

data class TrackLapConfig(
    val lapType: Int,
    val lapValue: Double
)
