/*
 * Holds a route's total ride time with its coordinate list and maps it to and from a two-entry
 * positional list for messaging. Equality and hashing are built on that list.
 */
package com.solretro.morego.fluttermodule

/**
 * Generated class from Pigeon that represents data sent in messages.
 *
 * 路线数据
 */
data class DataShareRouteData (
  /** 骑行总时间 */
  val allTime: Long,
  val latLngList: List<DataSummaryLatLng>
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DataShareRouteData {
      val allTime = pigeonVar_list[0] as Long
      // The cast checks only that index 1 is a List. Element types are not verified until entries
      // are read.
      val latLngList = pigeonVar_list[1] as List<DataSummaryLatLng>
      return DataShareRouteData(allTime, latLngList)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      allTime,
      latLngList,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DataShareRouteData) {
      return false
    }
    if (this === other) {
      return true
    }
    return PigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
