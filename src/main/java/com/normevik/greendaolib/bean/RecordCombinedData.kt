/*
 * Holds one record row as a flat set of nullable fields, so that track, speed, elevation,
 * heart-rate and user data can travel in a single type. Callers read tableName to tell which table
 * a row came from, and isCodeTable gives the one such check shown here. Every field defaults to
 * null except unitIsImperial, which defaults to false.
 */
package com.normevik.greendaolib.bean

/**
 * As a data class, equals, hashCode and copy cover every constructor field listed below,
 * unitIsImperial included.
 */
data class RecordCombinedData(
    //过滤数据的名字
    var tableName: String? = null,
    // 记录创建时间
    var createTime: Long? = null,
    // 主键/ID
    var id: Long? = null,
    // 设备 ID
    var deviceId: Long? = null,
    // 设备类型/产品 ID
    var devicePid: Int? = null,
    //轨迹名称
    var trackPointsName: String? = null,
    // 轨迹点列表
    var trackPoint: String? = null,
    //最大速度
    var maxSpeed: Float? = null,
    //平均速度
    var avgSpeed: Float? = null,
    //距离
    var distance: Float? = null,
    //距离单位
    var distanceUnit: Int? = null,
    //骑行时间
    var ridingTime: Int? = null,
    //骑行类型
    var trackType: Int? = null,
    var timeAllDate: String? = null,
    var aerobicStress: String? = null,
    var anaerobicStress: String? = null,
    var appUserId: Long? = null,
    var appUserIdFriend: Long? = null,
    var bpm: Int? = null,
    var bpmMax: Int? = null,
    var dataFrom: Int? = null,
    var distanceAll: String? = null,
    var distanceTravelled: String? = null,
    var elevationDownTotal: Int? = null,
    var elevationMax: Int? = null,
    var elevationMin: Int? = null,
    var elevationUpTotal: Int? = null,
    var fileUrl: String? = null,
    var kcal: String? = null,
    var recoveryTime: Int? = null,
    var remark: String? = null,
    var speedAll: String? = null,
    var speedMax: String? = null,
    var speedTravelled: String? = null,
    var strBak1: String? = null,
    var strBak2: String? = null,
    var strBak3: String? = null,
    var subUserId: Long? = null,
    var subUserIdFriend: Long? = null,
    var temp: String? = null,
    var tempMax: String? = null,
    var timeAll: Int? = null,
    var timeEnd: String? = null,
    var timeStart: String? = null,
    var timeTravelled: Int? = null,
    var updateTime: Long? = null,
    var uploadTime: Long? = null,
    //公英制 为true的时候为英制
    var unitIsImperial:Boolean = false
){
  // True only for an exact, case-sensitive match on the table name; for example, a tableName with
  // different letter case gives false.
  fun isCodeTable():Boolean{
      // Kotlin's == on a nullable String is null-safe, so a null tableName gives false instead of
      // throwing.
      return tableName == "CODE_TABLE_RECORD_DATA"
  }
}
