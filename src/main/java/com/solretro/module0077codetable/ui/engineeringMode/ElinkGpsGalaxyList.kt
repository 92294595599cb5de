/*
 * Holds one satellite type's readings and renders them as a header with the count, followed by the
 * labels two per line.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxyType

data class ElinkGpsGalaxyList(
    val type: ElinkGpsGalaxyType = ElinkGpsGalaxyType.UNKNOWN,
    val list: List<ElinkGpsGalaxy> = emptyList()
) {
    override fun toString(): String {
        // Five entries give three lines, and the last line holds one entry.
        val formatStr = list.chunked(2)
            .map { it.joinToString("    ") { it.toStr() } }
            .joinToString("\n")
        return "类型:$type    数量(${list.size})\n$formatStr"
    }
}
