package com.solretro.view

/**
 * One tick of an ElinkAltitudeView axis: its position in data units (index) and its label, the
 * given text or else the position itself (whole numbers without decimals), followed by the unit.
 */
data class ElinkAltitudeAxisBean(
    val index: Float,
    val value: String? = null,
    val unit: String? = null
) {
    val label: String
        get() {
            val text = value ?: if (index % 1F == 0F) index.toInt().toString() else index.toString()
            return text + (unit ?: "")
        }
}
