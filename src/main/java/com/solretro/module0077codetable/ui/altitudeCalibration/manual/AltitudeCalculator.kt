/*
 * Converts between barometric pressure and altitude in metres with the standard-atmosphere
 * barometric formula, as stateless functions. Pressures are never converted, so every result uses
 * the same units as the pressures passed in.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration.manual

import kotlin.math.pow

object AltitudeCalculator {
    // 标准大气物理常数（根据ISA标准）
    private const val G = 9.80665 // 重力加速度 (m/s²)
    private const val M = 0.028964 // 空气摩尔质量 (kg/mol)
    private const val R = 287.05 // 空气气体常数 (J/(kg·K))
    private const val T0 = 288.15 // 海平面标准温度 (K)
    private const val L = 0.0065 // 温度垂直递减率 (K/m)

    // 由气压求海拔时使用的指数
    private const val KAlt = 0.1902585411736646
    // 由海拔求海平面气压时使用的指数
    private const val KPre = 5.255932362359814

    /**
     * 根据设备气压和海平面气压计算海拔
     * h = (T0/L) * [1 - (P_device / P_sea)^KAlt]
     *
     * @param devicePressurePa 设备气压
     * @param seaLevelPressurePa 海平面气压，单位与 devicePressurePa 相同
     * @return 海拔高度 (米)
     */
    fun pressureToAltitude(devicePressurePa: Double, seaLevelPressurePa: Double): Double {
        val pDevice = devicePressurePa
        val pSea = seaLevelPressurePa
        // T0 / L is about 44331 m. Equal pressures give a ratio of 1 and a height of 0 m, and a
        // device pressure below the sea-level one gives a positive height. A zero device pressure
        // makes the ratio 0 and the height T0 / L instead of throwing.
        var res = (pDevice / pSea)
        res = res.pow(KAlt)
        return (1.0 - res) * (T0 / L)
    }

    /**
     * 根据当前气压和所在海拔计算海平面气压
     * 公式: P_sea = P * [1 - (L * h) / T0]^(-KPre)
     *
     * @param devicePressurePa 当前海拔处的气压
     * @param altitude 当前海拔高度 (米)
     * @return 海平面气压 (单位与 devicePressurePa 相同)
     */
    fun altitudeToSeaLevelPressure(devicePressurePa: Double, altitude: Double): Double {
        // 步骤 1: 计算基础项 [1 - (L * h) / T0]
        val baseTerm = 1.0 - (L * altitude) / T0
        // 步骤 2: 应用 KPre 计算压强
        // 结果保持与输入 devicePressurePa 相同的单位
        val result = devicePressurePa * (baseTerm.pow(-KPre))
        // At altitude 0 the base term is 1, so the input pressure comes back unchanged. At about
        // 44331 m or higher the base is zero or negative, and the result becomes Infinity or NaN.
        return result
    }
}
