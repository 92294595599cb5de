/*
 * Text and grouping helpers for satellite readings: a one-line label per satellite, and regrouping
 * a flat list into per-type lists.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxyType

fun ElinkGpsGalaxy.toStr() = "类型:$type      编号: $id      信号: ${rssi}db"

/**
 * Types keep the order in which they first appear, and each group is sorted by id ascending.
 */
fun List<ElinkGpsGalaxy>.groupByType(): List<ElinkGpsGalaxyList> {
    return this.groupBy { it.type }
        .map { (type, galaxies) ->
            ElinkGpsGalaxyList(
                type = type,
                list = galaxies.sortedBy { it.id }
            )
        }
}
