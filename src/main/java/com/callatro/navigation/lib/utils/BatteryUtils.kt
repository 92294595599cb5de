/*
 * Maps a battery percentage to a level icon and a tint color resource.
 */
package com.callatro.navigation.lib.utils

import com.callatro.navigation.lib.R

object BatteryUtils {
    /**
     * Branches are checked top down with a strict greater-than, so each bucket includes its upper
     * bound: 81 gives the 100 icon, 80 gives the 80 icon, and 0 or any negative value falls to the
     * 0 icon.
     */
    fun getBatteryIcon(battery: Int): Int {
        return when {
            battery > 80 -> {
                R.drawable.electric_scooter_riding_power_100
            }

            battery > 60 -> {
                R.drawable.electric_scooter_riding_power_80
            }

            battery > 40 -> {
                R.drawable.electric_scooter_riding_power_60
            }

            battery > 20 -> {
                R.drawable.electric_scooter_riding_power_40
            }

            battery > 0 -> {
                R.drawable.electric_scooter_riding_power_20
            }

            else -> {
                R.drawable.electric_scooter_riding_power_0
            }
        }
    }

    /**
     * Only values above 20 get black. 20 and below, negatives included, get color_e7564f, the same
     * cut-off as the two lowest icon buckets.
     */
    fun getBatteryTintColor(battery: Int): Int {
        return if (battery > 20) {
            R.color.color_black
        } else {
            R.color.color_e7564f
        }
    }
}
