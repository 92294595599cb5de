/*
 * Extension functions that return a record sample's distance, speed, altitude and temperature in
 * metric units. Each one passes the data's unit flag, with false as the target flag, to
 * CodeTableUnitUtils. Only distance is scaled further, by 1000, so a converted 1.5 km becomes
 * 1500.0 m.
 */
package com.solretro.module0077codetable.ui.trackDetail

import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.modulebase.utils.CodeTableUnitUtils

private const val MILLISECOND_TIMESTAMP_THRESHOLD = 1000000000000L

/** 距离（米）：换算为公制后 *1000，用 Double。 */
fun CodeTableRecordDetailData.distanceM(dataUnitIsImperial: Boolean): Double =
    CodeTableUnitUtils.getDistanceData(dataUnitIsImperial, false, this.rodeDistance) * 1000

/** 速度（km/h）：换算为公制，用 Double。 */
fun CodeTableRecordDetailData.speedKmH(dataUnitIsImperial: Boolean): Double =
    CodeTableUnitUtils.getSpeedData(dataUnitIsImperial, false, this.speed)

/** 海拔（m）：换算为公制，用 Int。 */
fun CodeTableRecordDetailData.altitudeM(dataUnitIsImperial: Boolean): Int =
    CodeTableUnitUtils.getAltitudeData(dataUnitIsImperial, false, this.altitude)

/** 温度（C）：换算为公制，用 Int。 */
fun CodeTableRecordDetailData.temperatureC(dataUnitIsImperial: Boolean): Int =
    CodeTableUnitUtils.getTemperatureData(dataUnitIsImperial, false, this.temperature)
