/*
 * Carries one device record between Flutter and the host as an immutable data class. fromList and
 * toList turn it into and out of a 21-element positional list, which is the form sent over the
 * channels. Both methods rely on the same fixed field order. equals and hashCode are both built on
 * toList, so every field they should consider has to appear in that list.
 */
package com.solretro.morego.fluttermodule

/** Generated class from Pigeon that represents data sent in messages. */
data class DeviceModel (
  val deviceId: Long,
  val roomId: Long? = null,
  val subUserId: Long? = null,
  val appUserId: Long? = null,
  val deviceName: String? = null,
  val mac: String? = null,
  val createTime: String? = null,
  val type: Long,
  val vid: Long? = null,
  val pid: Long? = null,
  val supportUnit: String? = null,
  val version: String? = null,
  val unit1: Long? = null,
  val unit2: Long? = null,
  val unit3: Long? = null,
  val attach: String? = null,
  val shareId: Long? = null,
  val iconUrl: String? = null,
  val bindUrl: String? = null,
  val deviceUnit: String? = null,
  val imei: String? = null
)
 {
  companion object {
    /**
     * Reads each field by its fixed index from 0 to 20. A shorter list throws
     * IndexOutOfBoundsException, and a value of the wrong type throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): DeviceModel {
      // deviceId and type, at indices 0 and 7, are cast to the non-null Long type, so a null in
      // either slot throws. All other slots may hold null.
      val deviceId = pigeonVar_list[0] as Long
      val roomId = pigeonVar_list[1] as Long?
      val subUserId = pigeonVar_list[2] as Long?
      val appUserId = pigeonVar_list[3] as Long?
      val deviceName = pigeonVar_list[4] as String?
      val mac = pigeonVar_list[5] as String?
      val createTime = pigeonVar_list[6] as String?
      val type = pigeonVar_list[7] as Long
      val vid = pigeonVar_list[8] as Long?
      val pid = pigeonVar_list[9] as Long?
      val supportUnit = pigeonVar_list[10] as String?
      val version = pigeonVar_list[11] as String?
      val unit1 = pigeonVar_list[12] as Long?
      val unit2 = pigeonVar_list[13] as Long?
      val unit3 = pigeonVar_list[14] as Long?
      val attach = pigeonVar_list[15] as String?
      val shareId = pigeonVar_list[16] as Long?
      val iconUrl = pigeonVar_list[17] as String?
      val bindUrl = pigeonVar_list[18] as String?
      val deviceUnit = pigeonVar_list[19] as String?
      val imei = pigeonVar_list[20] as String?
      return DeviceModel(deviceId, roomId, subUserId, appUserId, deviceName, mac, createTime, type, vid, pid, supportUnit, version, unit1, unit2, unit3, attach, shareId, iconUrl, bindUrl, deviceUnit, imei)
    }
  }
  /**
   * The order here must stay identical to the indices in fromList. For example, imei is last, at
   * index 20, in both methods.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      deviceId,
      roomId,
      subUserId,
      appUserId,
      deviceName,
      mac,
      createTime,
      type,
      vid,
      pid,
      supportUnit,
      version,
      unit1,
      unit2,
      unit3,
      attach,
      shareId,
      iconUrl,
      bindUrl,
      deviceUnit,
      imei,
    )
  }
  override fun equals(other: Any?): Boolean {
    // The type check runs first, so null and foreign objects are rejected before the identity
    // shortcut.
    if (other !is DeviceModel) {
      return false
    }
    if (this === other) {
      return true
    }
    // Compares the two field lists through PigeonPigeonUtils.deepEquals rather than relying on the
    // data class's generated equals.
    return PigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  /**
   * Hashes the same list that equals compares, so a field left out of toList affects neither
   * method.
   */
  override fun hashCode(): Int = toList().hashCode()
}
