/*
 * Abstracts current-location lookup; coordinates or an error arrive through one callback.
 */
package com.solretro.lib.mapprovider

/**
 * 定位能力抽象接口。
 * callback 参数：(latitude, longitude, error)
 */
interface ILocationProvider {

    fun getCurrentLocation(callback: (lat: Double, lng: Double, error: String?) -> Unit)
}
