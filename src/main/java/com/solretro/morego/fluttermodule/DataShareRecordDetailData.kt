/*
 * Carries one sampled point of a shared ride as eleven fields and converts it to and from a
 * positional list for the message channel. fromList reads fixed indices 0 to 10, and toList writes
 * the same order, so the two must change together to keep a round trip intact. Equality and
 * hashing are both derived from the toList() result.
 */
package com.solretro.morego.fluttermodule

/**
 * Generated class from Pigeon that represents data sent in messages.
 */
data class DataShareRecordDetailData (
  /** 时间戳 */
  val timestamp: Long,
  /** 骑行时间 */
  val rideTime: Long,
  /** 速度 */
  val speed: Double,
  /** 高程 */
  val altitude: Long,
  /** 温度 */
  val temperature: Long,
  /** * 心率 */
  val heartRate: Long,
  /** 纬度 */
  val latitude: Double,
  /** 经度 */
  val longitude: Double,
  /** 坡度 */
  val gradient: Long,
  /** 当前里程 */
  val rodeDistance: Double,
  /** * 步频 */
  val cadence: Long? = null
) {
  companion object {
    /**
     * Needs at least eleven entries. A wrong type, or null at any index except 10, makes a cast
     * throw. Example: a list whose index 10 holds null yields cadence null.
     */
    fun fromList(pigeonVar_list: List<Any?>): DataShareRecordDetailData {
      val timestamp = pigeonVar_list[0] as Long
      val rideTime = pigeonVar_list[1] as Long
      val speed = pigeonVar_list[2] as Double
      val altitude = pigeonVar_list[3] as Long
      val temperature = pigeonVar_list[4] as Long
      val heartRate = pigeonVar_list[5] as Long
      val latitude = pigeonVar_list[6] as Double
      val longitude = pigeonVar_list[7] as Double
      val gradient = pigeonVar_list[8] as Long
      val rodeDistance = pigeonVar_list[9] as Double
      val cadence = pigeonVar_list[10] as Long?
      return DataShareRecordDetailData(timestamp, rideTime, speed, altitude, temperature, heartRate, latitude, longitude, gradient, rodeDistance, cadence)
    }
  }
  /**
   * Each value's position here must equal the index fromList reads it from.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      timestamp,
      rideTime,
      speed,
      altitude,
      temperature,
      heartRate,
      latitude,
      longitude,
      gradient,
      rodeDistance,
      cadence,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DataShareRecordDetailData) {
      return false
    }
    if (this === other) {
      return true
    }
    return PigeonPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
