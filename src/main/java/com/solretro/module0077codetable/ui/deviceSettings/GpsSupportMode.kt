package com.solretro.module0077codetable.ui.deviceSettings

import com.callatro.businesslib.codeTable.ble.ElinkGpsMode

/**
 * Pairs a GPS mode with the string resource id used as its display title.
 */
data class GpsSupportMode(val mode: ElinkGpsMode, val title: Int)
