/*
 * Maps each GPS mode to the string resource of its display title, and wraps a mode with that title
 * into a GpsSupportMode.
 */
package com.solretro.module0077codetable.ui.deviceSettings

import com.callatro.businesslib.codeTable.ble.ElinkGpsMode
import com.solretro.module0077codetable.R

val ElinkGpsMode.title: Int
    get() = when (this) {
        ElinkGpsMode.AUTO -> R.string.module_0077_auto
        ElinkGpsMode.GPS_BD -> R.string.module_0077_gps_bd
        ElinkGpsMode.GPS_GAL_BD -> R.string.module_0077_gps_gal_bd
        ElinkGpsMode.GPS_GAL_QZSS -> R.string.module_0077_gps_gal_qzss
        ElinkGpsMode.GPS_GAL_GLONASS_QZSS -> R.string.module_0077_gps_gal_glonass_qzss
    }

val ElinkGpsMode.toGpsSupportMode: GpsSupportMode
    get() = GpsSupportMode(mode = this, title = title)
