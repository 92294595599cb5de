/*
 * Contract for route planning and navigation events. Planning requests come in through the
 * doRoutePlanning overloads. Navigation start and stop, route failures, turn details, gear and
 * light changes are reported through the other methods. Only switchSearch has a default body,
 * which does nothing.
 */
package com.callatro.navigation.lib.impl

import com.amap.api.navi.model.NaviLatLng

interface RoutePlanningImpl {



    fun switchGear(gear: Int)

    fun startNavi(totalMileage: Int)

    fun stopNavi(time: Int, distance: Int, latLngList: List<NaviLatLng>)

    fun onCalculateRouteFailure()

    fun setNaviDetailInfo(mapType: Int, direction: Int, intersectionName: String)

    fun setNaviType(type: Int, unit: Int, directionMileage: Int, remainMileage: Int, pathRetainTime: Int)

    fun doRoutePlanning(
        latitude: Double,
        longitude: Double,
        name: String,
        toLatitude: Double,
        toLongitude: Double,
        isSaveInfo: Boolean,
        destinationPlaceId: String? = null
    )

    fun doRoutePlanning(name: String, toLatitude: Double, toLongitude: Double, destinationPlaceId: String? = null)

    fun switchSearch(){

    }

    fun lightOn(state: Boolean)
}
