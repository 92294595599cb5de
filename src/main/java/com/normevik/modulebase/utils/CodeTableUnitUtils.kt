/*
 * Converts code table readings between metric and imperial for display. Each public get*Data
 * method takes the unit the value is stored in and the unit to show. It returns the value
 * unchanged when the two match and converts it otherwise. Speed results are rounded half-up to one
 * decimal through formatDecimal, altitude and temperature are truncated to Int, and distance is
 * left unrounded. The get*Unit methods return the matching label, so callers should pass the same
 * showImperialSystem flag to both the data and the unit call.
 */
package com.normevik.modulebase.utils

/**
 * 此类的判断是根据 我们自己的判断逻辑，需要知道传入的是否是英制单位
 */
object CodeTableUnitUtils {

    /**
     * 码表单位变化后的速度数据 (km/h 与 mph 之间转换)
     *
     * @param isDataImperialSystem 数据是否是英制单位
     * @param showImperialSystem 展示时是否是英制单位
     * @return 修改了单位以后数据
     */
    fun getSpeedData(
        isDataImperialSystem: Boolean,
        showImperialSystem: Boolean,
        speed: Double
    ): Double {
        // The target display unit picks the helper, and the stored unit decides inside it whether
        // a factor is applied.
        return if (showImperialSystem) {
            getSpeedMphData(isDataImperialSystem, speed)
        } else {
            getSpeedKmHData(isDataImperialSystem, speed)
        }
    }

    private fun getSpeedKmHData(isDataImperialSystem: Boolean, speed: Double): Double {
        // Example: 10.0 mph becomes 16.0934, which rounds to 16.1 km/h.
        val speedKmH = if (isDataImperialSystem) speed * 1.60934f else speed
        return speedKmH.formatDecimal(1)
    }

    private fun getSpeedMphData(isDataImperialSystem: Boolean, speed: Double): Double {
        // Example: 30.0 km/h becomes about 18.641, which rounds to 18.6 mph.
        val speedMph = if (isDataImperialSystem) speed else speed / 1.60934f
        return speedMph.formatDecimal(1)
    }

    /**
     * 将速度数据转换为 m/s
     *
     * @param speed 英制时为 mph，公制时为 km/h
     */
    fun getSpeedMsData(dataUnitIsImperial: Boolean, speed: Double): Double {
        // Example: 10 mph gives 4.4704 m/s and 36 km/h gives 10.0 m/s, with no rounding applied.
        return if (dataUnitIsImperial) {
            speed * 0.44704 //(英里/小时->m/s)
        } else {
            speed / 3.6 //(km/h->m/s)
        }
    }

    /**
     * 码表单位变化后的速度数据 (速度原单位 m/s)
     *
     * @param speed m/s
     */
    fun getSpeedMsToKmHData(speed: Double): Double {
        // Rounds half-up to a whole number but still returns a Double, so 5.5 m/s gives 19.8, then
        // 20.0.
        return (speed * 3.6).formatDecimal(0)
    }

    /**
     * 码表单位变化后的海拔数据 (海拔原单位 m (逻辑内部都使用公制))
     *
     * @param isDataImperialSystem 数据是否是英制单位
     * @param showImperialSystem 展示时是否是英制单位
     * @return 修改了单位以后数据
     */
    fun getAltitudeData(
        isDataImperialSystem: Boolean,
        showImperialSystem: Boolean,
        altitude: Int
    ): Int {
        return if (showImperialSystem) {
            return getAltitudeFtData(isDataImperialSystem, altitude)
        } else {
            getAltitudeMData(isDataImperialSystem, altitude)
        }
    }

    private fun getAltitudeFtData(isDataImperialSystem: Boolean, altitude: Int): Int {
        // Example: 100 m stored gives 328.084, truncated to 328 ft.
        return if (isDataImperialSystem) {
            altitude
        } else {
            (altitude * 3.28084f).toInt()
        }
    }

    private fun getAltitudeMData(isDataImperialSystem: Boolean, altitude: Int): Int {
        return if (isDataImperialSystem) {
            (altitude / 3.28084f).toInt()
        } else {
            altitude
        }
    }

    /**
     * 码表单位变化后的温度数据(原单位℃(逻辑内部都使用公制))
     *
     * @param isDataImperialSystem 数据是否是英制单位
     * @param showImperialSystem 展示时是否是英制单位
     * @return 修改了单位以后数据
     */
    fun getTemperatureData(
        isDataImperialSystem: Boolean,
        showImperialSystem: Boolean,
        temperature: Int
    ): Int {
        return if (showImperialSystem) {
            getTemperatureFData(isDataImperialSystem, temperature)
        } else {
            getTemperatureCData(isDataImperialSystem, temperature)
        }
    }

    private fun getTemperatureCData(isDataImperialSystem: Boolean, temperature: Int): Int {
        var temperatureC = temperature
        if (isDataImperialSystem) {
            // 华氏转摄氏
            temperatureC = (temperature - 32) * 5 / 9
        }
        return temperatureC
    }

    private fun getTemperatureFData(isDataImperialSystem: Boolean, temperature: Int): Int {
        return if (isDataImperialSystem) {
            temperature
        } else {
            // Multiplication runs before division, so 37 °C gives 333 / 5 = 66, plus 32 = 98 °F,
            // with the fraction dropped.
            temperature * 9 / 5 + 32  // 摄氏转华氏
        }
    }

    /**
     * 码表单位变化后的距离数据
     *
     * @param isDataImperialSystem 数据是否是英制单位
     * @param showImperialSystem 展示时是否是英制单位
     * @return Double 修改了单位以后数据
     */
    fun getDistanceData(
        isDataImperialSystem: Boolean,
        showImperialSystem: Boolean,
        distance: Double
    ): Double {
        // Unlike speed, distance is returned without rounding, so callers format it themselves.
        return if (showImperialSystem) {
            getDistanceMiData(isDataImperialSystem, distance)
        } else {
            getDistanceKmData(isDataImperialSystem, distance)
        }
    }

    fun m2Km(distance: Int): Double = m2Km(distance.toDouble())

    /**
     * Metres to kilometres, for example 1500 m gives 1.5.
     */
    fun m2Km(distance: Double): Double = distance / 1000

    fun m2Mi(distance: Int): Double = m2Mi(distance.toDouble())

    /**
     * Metres to miles using 1609.34 m per mile, so 1609.34 gives 1.0.
     */
    fun m2Mi(distance: Double): Double = distance / 1609.34

    fun m2Ft(distance: Int): Double = m2Ft(distance.toDouble())

    /**
     * Metres to feet, for example 100 m gives 328.084.
     */
    fun m2Ft(distance: Double): Double = distance * 3.28084

    private fun getDistanceKmData(isDataImperialSystem: Boolean, distance: Double): Double {
        val f = if (isDataImperialSystem) {
            distance * 1.60934f
        } else {
            distance
        }
        return f
    }

    private fun getDistanceMiData(isDataImperialSystem: Boolean, distance: Double): Double {
        val f = if (isDataImperialSystem) {
            distance
        } else {
            distance / 1.60934f
        }
        return f
    }

    /**
     * 获取速度单位
     *
     * true 英制 false 公制
     */
    fun getSpeedUnit(showImperialSystem: Boolean): String {
        // Pairs with getSpeedData, so both must receive the same flag for the number and label to
        // agree.
        return if (showImperialSystem) "mph" else "km/h"
    }

    /**
     * 获取海拔单位
     *
     * true 英制 false 公制
     */
    fun getAltitudeUnit(showImperialSystem: Boolean): String {
        return if (showImperialSystem) "ft" else "m"
    }

    /**
     * 获取温度单位
     *
     * true 英制 false 公制
     */
    fun getTemperatureUnit(showImperialSystem: Boolean): String {
        return if (showImperialSystem) "°F" else "°C"
    }

    /**
     * 获取距离单位
     *
     * true 英制 false 公制
     */
    fun getDistanceUnit(showImperialSystem: Boolean): String {
        return if (showImperialSystem) "mi" else "km"
    }
}
