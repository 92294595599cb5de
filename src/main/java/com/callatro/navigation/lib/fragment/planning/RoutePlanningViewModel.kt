/*
 * Holds the state shared with RoutePlanningFragment at activity scope: the published paths, the
 * loading flag and the selected position. routePlanning turns the two coordinates into points and
 * starts either a drive or a ride calculation on the given AMapNavi. The results arrive through
 * the fragment's navi listener, not through this class.
 */
package com.callatro.navigation.lib.fragment.planning

import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.enums.TravelStrategy
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviPoi
import com.callatro.navigation.lib.utils.ROUTE_TYPE_DRIVE
import com.normevik.modulebase.base.BaseViewModel

class RoutePlanningViewModel : BaseViewModel() {

    /**
     * This is empty while a search is running, and in route-ID order after a success.
     */
    val routePaths = MutableLiveData<List<AMapNaviPath>>()

    val loading = MutableLiveData(false)

    /**
     * 选中第几条路径
     */
    val position = MutableLiveData(0)

    override fun initData() {
    }


    fun routePlanning( // 路线规划
        aMapNavi: AMapNavi?,
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
        routeType: Int
    ) {
        // Without a navigator no calculation is started, so no listener callback follows.
        if (aMapNavi == null) {
            return
        }

        val startPoint = LatLng(fromLatitude, fromLongitude)
        // Only the coordinates are given for each point; the other NaviPoi arguments are null.
        val startPOI = NaviPoi(null, startPoint, null)
        val endPoint = LatLng(toLatitude, toLongitude)
        val endPOI = NaviPoi(null, endPoint, null)

        // Any route type other than ROUTE_TYPE_DRIVE is planned as a ride.
        if (routeType == ROUTE_TYPE_DRIVE) {
            aMapNavi.calculateDriveRoute(startPOI, endPOI, null, 10)
        } else {
            aMapNavi.calculateRideRoute(startPOI, endPOI, TravelStrategy.MULTIPLE)
        }
    }
}
