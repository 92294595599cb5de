/*
 * Turns a stored lap statistic into the display strings of TrackDetailLapData, converting with
 * CodeTableUnitUtils for metric or imperial units and appending each unit label.
 */
@file:JvmName("TrackDetailLapDataKt")

package com.solretro.module0077codetable.ui.trackDetail.lap

import com.solretro.module0077codetable.ui.rideRecord.formatTime
import com.normevik.greendaolib.bean.CodeTableDetailLapStat
import com.normevik.modulebase.utils.CodeTableUnitUtils
import com.normevik.modulebase.utils.formatDecimalString
import java.math.RoundingMode

fun CodeTableDetailLapStat.toTrackDetailLapData(isImperial: Boolean): TrackDetailLapData {
    // Distance keeps one decimal, rounded down, only when the converted value exceeds 100, and two
    // otherwise: 123.456 gives "123.4", while exactly 100 takes the two-decimal branch.
    val distanceData = CodeTableUnitUtils.getDistanceData(false, isImperial, distance)
    // Heart rate and cadence of 0.0 or 255.0 show "--", and other values a whole number with bpm
    // or rpm. Calories are appended as stored, with kcal.
    return TrackDetailLapData(
        number = lapNumber.toString(),
        time = duration.formatTime(),
        distance = (if (distanceData > 100) distanceData.formatDecimalString(1, RoundingMode.DOWN) else distanceData.formatDecimalString(2)) + CodeTableUnitUtils.getDistanceUnit(isImperial),
        speed = CodeTableUnitUtils.getSpeedData(false, isImperial, avgSpeed).formatDecimalString(1) + CodeTableUnitUtils.getSpeedUnit(isImperial),
        heartRate = if (avgHeartRate == 0.0 || avgHeartRate == 255.0) "--" else avgHeartRate.formatDecimalString(
            0
        ) + "bpm",
        climb = CodeTableUnitUtils.getAltitudeData(false, isImperial, climb).toString() + CodeTableUnitUtils.getAltitudeUnit(
            isImperial
        ),
        altitude = CodeTableUnitUtils.getAltitudeData(
            false,
            isImperial,
            avgAltitude
        ).toString() + CodeTableUnitUtils.getAltitudeUnit(isImperial),
        calories = "$calories" + "kcal",
        cadence = if (avgCadence == 0.0 || avgCadence == 255.0) "--" else avgCadence.formatDecimalString(
            0
        ) + "rpm",
    )
}
