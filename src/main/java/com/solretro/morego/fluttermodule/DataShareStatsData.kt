/*
 * Wraps two optional averages and converts them to and from a two-entry list, in which either
 * entry may be null.
 */
package com.solretro.morego.fluttermodule

/** 统计数据 */
data class DataShareStatsData (
  val avgHr: Long? = null,
  val avgCadence: Long? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DataShareStatsData {
      // Example: listOf(null, 80L) gives avgHr null and avgCadence 80, and toList() then returns
      // [null, 80].
      val avgHr = pigeonVar_list[0] as Long?
      val avgCadence = pigeonVar_list[1] as Long?
      return DataShareStatsData(avgHr, avgCadence)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      avgHr,
      avgCadence,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DataShareStatsData) {
      return false
    }
    if (this === other) {
      return true
    }
    return PigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
