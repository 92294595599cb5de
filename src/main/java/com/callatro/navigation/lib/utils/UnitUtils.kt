/*
 * Maps a unit code to its labels: 0 gives kilometre forms, any other value gives mile forms.
 */
package com.callatro.navigation.lib.utils

object UnitUtils {
    fun getUnitStr(unit: Int): String {
        return if (unit == 0) {
            "km"
        } else "mile"
    }

    fun getUnitSpeedStr(unit: Int): String {
        return if (unit == 0) {
            "km/h"
        } else "mph"
    }
}
