/*
 * Holds one ride's summary for sharing and converts it to and from the flat positional list that
 * crosses the message channel. toList and fromList must agree on the same 15-slot order. Equality
 * and the hash code are both computed from that list form.
 */
package com.solretro.morego.fluttermodule

data class DataShareRecordData(
  val avatar: String? = null,
  val nickname: String? = null,
  /** 骑行时间戳 */
  val timestamp: Long,
  /** 骑行距离 */
  val distance: Double,
  /** 骑行时长 */
  val rideTime: Long,
  /** 平均速度 */
  val avgSpeed: Double,
  /** 消耗热量 */
  val calories: Long,
  /** 海拔数据 */
  val altitude: Long,
  /** 累计爬升 */
  val climb: Long,
  /** 平均心率 */
  val avgHr: Long? = null,
  /** 平均踏频 */
  val avgCadence: Long? = null,
  /** 当前数据单位 true = 英制、false = 公制 */
  val dataUnitIsImperial: Boolean,
  /** 当前APP设置-单位 true = 英制、false = 公制 */
  val currentUnitIsImperial: Boolean,
  /** 骑行总时长 */
  val allTime: Long,
  /** 路线的经纬度列表 */
  val latLngList: List<DataSummaryLatLng>? = null
) {
  /**
   * The slot order is fixed: avatar at 0 through latLngList at 14. A new field has to go in at the
   * same index in both this method and fromList.
   */
  fun toList(): List<Any?> {
    return listOf(
      avatar,
      nickname,
      timestamp,
      distance,
      rideTime,
      avgSpeed,
      calories,
      altitude,
      climb,
      avgHr,
      avgCadence,
      dataUnitIsImperial,
      currentUnitIsImperial,
      allTime,
      latLngList,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is DataShareRecordData) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two list forms element by element with deepEquals, so the comparison covers
    // every field, including the coordinate list.
    return PigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  /**
   * Uses List.hashCode over the same list that equals compares, so records with equal field values
   * give the same hash.
   */
  override fun hashCode(): Int = toList().hashCode()

  companion object {
    // The list must have at least 15 entries, or indexing throws. Slots cast with a nullable type
    // accept null, while the other slots throw if they hold null.
    fun fromList(pigeonVar_list: List<Any?>): DataShareRecordData {
      val avatar = pigeonVar_list[0] as String?
      val nickname = pigeonVar_list[1] as String?
      val timestamp = pigeonVar_list[2] as Long
      val distance = pigeonVar_list[3] as Double
      // The duration, energy and altitude slots must arrive as Long, and distance and speed as
      // Double; an Int or a Float in these slots fails the cast.
      val rideTime = pigeonVar_list[4] as Long
      val avgSpeed = pigeonVar_list[5] as Double
      val calories = pigeonVar_list[6] as Long
      val altitude = pigeonVar_list[7] as Long
      val climb = pigeonVar_list[8] as Long
      val avgHr = pigeonVar_list[9] as Long?
      val avgCadence = pigeonVar_list[10] as Long?
      val dataUnitIsImperial = pigeonVar_list[11] as Boolean
      val currentUnitIsImperial = pigeonVar_list[12] as Boolean
      val allTime = pigeonVar_list[13] as Long
      // The cast checks only that the value is a List. Its elements are not checked as
      // DataSummaryLatLng until they are read.
      val latLngList = pigeonVar_list[14] as List<DataSummaryLatLng>?
      return DataShareRecordData(
        avatar,
        nickname,
        timestamp,
        distance,
        rideTime,
        avgSpeed,
        calories,
        altitude,
        climb,
        avgHr,
        avgCadence,
        dataUnitIsImperial,
        currentUnitIsImperial,
        allTime,
        latLngList,
      )
    }
  }
}
