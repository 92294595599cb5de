/*
 * Callback contract through which device readings such as speed, distance, gear, light, unit and
 * battery are pushed. Only bleStatus has a default, which does nothing.
 */
package com.callatro.navigation.lib.impl

interface DeviceChangedImpl {

    fun setCurrentSpeed(speed: Float)
    fun setRideDistance(distance: Float)
    fun setCurrentGear(gear: Int)
    fun setSupportGear(maxGear: Int, gearStart: Int)
    fun setLightState(state: Boolean)
    fun setCurrentUnit(unit: Int)

    fun setBattery(battery: Int)

    fun bleStatus(isConnect: Boolean) {}


}
