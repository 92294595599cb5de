/*
 * Groups six DataSummaryRecordData values, an overall one and five others, and converts them to
 * and from a six-entry positional list whose order matches the constructor order. Entries travel
 * as DataSummaryRecordData objects rather than as nested lists, so whatever decodes the message
 * must build them first. Equality and hashing delegate through toList() to those objects.
 */
package com.solretro.morego.fluttermodule

/**
 * Generated class from Pigeon that represents data sent in messages.
 *
 * 所有记录数据
 */
data class DataSummaryAllData (
  val allData: DataSummaryRecordData,
  val longestTimeData: DataSummaryRecordData,
  val maxDistanceData: DataSummaryRecordData,
  val maxClimbData: DataSummaryRecordData,
  val maxCaloriesData: DataSummaryRecordData,
  val maxAltitudeData: DataSummaryRecordData
) {
  companion object {
    /**
     * Each index must already hold a DataSummaryRecordData. A raw nested list or null makes the
     * cast throw.
     */
    fun fromList(pigeonVar_list: List<Any?>): DataSummaryAllData {
      val allData = pigeonVar_list[0] as DataSummaryRecordData
      val longestTimeData = pigeonVar_list[1] as DataSummaryRecordData
      val maxDistanceData = pigeonVar_list[2] as DataSummaryRecordData
      val maxClimbData = pigeonVar_list[3] as DataSummaryRecordData
      val maxCaloriesData = pigeonVar_list[4] as DataSummaryRecordData
      val maxAltitudeData = pigeonVar_list[5] as DataSummaryRecordData
      return DataSummaryAllData(allData, longestTimeData, maxDistanceData, maxClimbData, maxCaloriesData, maxAltitudeData)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      allData,
      longestTimeData,
      maxDistanceData,
      maxClimbData,
      maxCaloriesData,
      maxAltitudeData,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DataSummaryAllData) {
      return false
    }
    if (this === other) {
      return true
    }
    return PigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
