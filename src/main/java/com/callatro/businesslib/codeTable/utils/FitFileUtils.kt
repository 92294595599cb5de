/*
 * Extension readers on stored record details. Each passes one raw field and the caller's imperial
 * flag to CodeTableUnitUtils, always with false as the second argument.
 */
package com.callatro.businesslib.codeTable.utils

import com.normevik.greendaolib.bean.CodeTableRecordDetailData
import com.normevik.modulebase.utils.CodeTableUnitUtils

/**
 * The converted distance is multiplied by 1000.
 */
fun CodeTableRecordDetailData.distanceM(dataUnitIsImperial: Boolean): Double {
    return CodeTableUnitUtils.getDistanceData(
        dataUnitIsImperial, false, rodeDistance.toDouble()
    ) * 1000
}

fun CodeTableRecordDetailData.altitudeM(dataUnitIsImperial: Boolean): Int {
    return CodeTableUnitUtils.getAltitudeData(dataUnitIsImperial, false, altitude)
}

fun CodeTableRecordDetailData.temperatureC(dataUnitIsImperial: Boolean): Int {
    return CodeTableUnitUtils.getTemperatureData(
        dataUnitIsImperial, false, temperature
    )
}
