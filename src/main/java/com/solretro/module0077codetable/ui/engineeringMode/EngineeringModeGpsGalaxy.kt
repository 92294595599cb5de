/*
 * Snapshot of satellite readings stamped at creation time, printed as a header with the total
 * count and then one section per signal bucket.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import com.callatro.businesslib.codeTable.ble.ElinkGpsGalaxy
import com.normevik.modulebase.utils.TimeUtils

data class EngineeringModeGpsGalaxy(val timestamp: Long = System.currentTimeMillis(), val list: List<ElinkGpsGalaxy> = emptyList()) {
    override fun toString(): String {
        // This local shadows the property, so the header below uses this.list for the raw count.
        val list = groupByRssi()
        val str =
            TimeUtils.getTimeSecondAll(timestamp) + "    GPS卫星数据" + "(" + this.list.size + ")"
        return str + "\n" + list.entries.joinToString("\n") { (key, value) ->
            "-------------$key(${value.size})-------------\n" + value.joinToString("\n") { it.toStr() }
        }
    }

    // Strongest signal first, bucketed by signal quality
    fun groupByRssi(): Map<String, List<ElinkGpsGalaxy>> {
        // Buckets split below 35, below 40, below 46, and 46 or more; for example, rssi 42 lands
        // in the third bucket.
        return list.sortedByDescending { it.rssi }.groupBy {
            when {
                it.rssi < 35 -> "不可用"
                it.rssi < 40 -> "可用"
                it.rssi < 46 -> "良好"
                else -> "优秀"
            }
        }
    }
}
