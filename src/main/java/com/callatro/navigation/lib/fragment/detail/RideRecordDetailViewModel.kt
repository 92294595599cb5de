/*
 * Holds the ride detail values as observable text, plans a riding route through recorded points
 * with AMap navigation, uploads a ride summary to the server and stores the server's returned
 * record in the local database. Track display follows one path: downLoadTrackFile hands the
 * fetched JSON to getTrackLatLngFromGeoJson, which parses GeoJSON and, after a delay, posts the
 * coordinates to pointList for observers. The route and upload methods share no state with the
 * track path and may be called in any order.
 */
package com.callatro.navigation.lib.fragment.detail

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.AMapException
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.enums.TravelStrategy
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.NaviPoi
import com.callatro.navigation.lib.impl.ITrackPath
import com.callatro.navigation.lib.utils.NaviHelper
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.normevik.greendaolib.bean.ElectricScooterData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.OnHttpNewListener
import com.normevik.httplib.device.Scooter.AddScooterBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.TimeUtils
import org.geojson.Feature
import org.geojson.FeatureCollection
import org.geojson.GeoJsonObjectVisitor
import org.geojson.LineString

class RideRecordDetailViewModel : BaseViewModel() {
    /**
     * Display fields start with fixed text and keep it until a caller sets new values.
     */
    val time = MutableLiveData<String>().apply { value = "2023/08/18 18:36" }
    val distance = MutableLiveData<String>().apply { value = "9.9" }
    val distanceUnit = MutableLiveData<String>().apply { value = "km" }
    val speedUnit = MutableLiveData<String>().apply { value = "km/h" }
    val rideTime = MutableLiveData<String>().apply { value = "00:00:00" }
    val avgSpeedStr = MutableLiveData<String>().apply { value = "0.0" }
    val maxSpeedStr = MutableLiveData<String>().apply { value = "0.0" }
    val pointList = MutableLiveData<List<LatLng>>()

    /**
     * Raw ride values kept beside the formatted strings; uploadData works from its own parameters,
     * not from these.
     */
    var timeInt = 0
    var location = ""
    var maxSpeed = 0F
    var avgSpeed = 0F
    var currentUnit = 0
    var theEndTime = 0L
    var distanceFloat = 0F

    override fun initData() {
    }

    @Throws(AMapException::class)
    fun routePlanning(
        context: Context,
        pointList: List<NaviLatLng>?,
        listener: AMapNaviIndependentRouteListener? = null
    ) {
        // A null or empty list plans nothing and the listener is never called.
        if (!pointList.isNullOrEmpty()) {
            val iPOIList = mutableListOf<NaviPoi>()
            for (i in pointList.indices) {
                iPOIList.add(NaviPoi(null, LatLng(pointList[i].latitude, pointList[i].longitude), null))
            }
            // The first point is the start, the last is the end, and the whole list is passed as
            // waypoints, so for points A, B, C the request is start A, end C, waypoints [A, B, C];
            // the result goes to the listener.
            AMapNavi.getInstance(context).independentCalculateRoute(
                iPOIList[0],
                iPOIList.last(),
                iPOIList,
                TravelStrategy.SINGLE.value,
                2,
                listener
            )
        }
    }

    fun uploadData(
        timeInt: Int,
        maxSpeed: Float,
        avgSpeed: Float,
        currentUnit: Int,
        theEndTime: Long,
        distanceFloat: Float,
        location: String,
        trackPoint: String,
        trackType: Int,
    ) {
        // Read once so the locally saved record carries the same user id that was sent with the
        // request.
        val appUserId = SP.getInstance().appUserId
        ScooterHttpUtils.getInstance().addScooterData(
            appUserId,
            SP.getInstance().token,
            SP.getInstance().currentDeviceId,
            maxSpeed, avgSpeed, distanceFloat, currentUnit, timeInt, theEndTime,
            location, trackPoint, trackType, object : OnHttpNewListener {
                override fun <T : Any?> onSuccess(data: T) {
                    // Most stored fields come from the record the server echoes back; a null
                    // record means nothing is saved.
                    val mScooterData = (data as AddScooterBean).data
                    if (mScooterData != null) {
                        val addScooterData = ElectricScooterData()
                        addScooterData.createTime = mScooterData.createTime
                        addScooterData.deviceId = mScooterData.deviceId
                        addScooterData.id = mScooterData.id
                        addScooterData.ridingTime = mScooterData.ridingTime
                        addScooterData.maxSpeed = mScooterData.maxSpeed
                        addScooterData.avgSpeed = mScooterData.avgSpeed
                        addScooterData.timeAllDate = TimeUtils.getTimeDayAll(mScooterData.createTime)
                        // Location name, track type and user id come from the call, not from the
                        // server response.
                        addScooterData.trackPointsName = location
                        addScooterData.distanceUnit = mScooterData.distanceUnit
                        addScooterData.distance = mScooterData.distance
                        addScooterData.trackPoint = mScooterData.trackPoint
                        addScooterData.trackType = trackType
                        addScooterData.appUserId = appUserId
                        DBHelper.getDbElectricScooterHelper().add(addScooterData)
                    }
                }

                // Failure is only logged, so no local record is written for this ride.
                override fun <T : Any?> onFailed(data: T) {
                    L.e("saveRecord fail")
                }

            })
    }

    fun downLoadTrackFile(url: String) {
        NaviHelper.downLoadTrackFile(url, object : ITrackPath {
            override fun onTrackJson(trackJson: String) {
                getTrackLatLngFromGeoJson(trackJson)
            }
        })
    }

    /**
     * Turns GeoJSON text into map points and posts them to pointList, posting an empty list for
     * empty text or unparseable JSON.
     */
    private fun getTrackLatLngFromGeoJson(geoJson: String) {
        try {
            if (TextUtils.isEmpty(geoJson)) {
                pointList.postValue(emptyList())
                return
            }
            val points: MutableList<LatLng> = mutableListOf()
            val feature: FeatureCollection?
            val features: MutableList<Feature>
            // Text containing that word is read as a collection; anything else is read as one
            // Feature and wrapped in a one-item list, so the loop below handles both shapes alike.
            if (geoJson.contains("FeatureCollection")) {
                feature = ObjectMapper().readValue(geoJson, FeatureCollection::class.java)
                features = feature.features
            } else {
                val item: Feature = ObjectMapper().readValue(geoJson, Feature::class.java)
                features = mutableListOf()
                features.add(item)
            }
            for (item in features) {
                // Only LineString geometries yield track points; other types visit to null
                val lineString = item.geometry.accept(object : GeoJsonObjectVisitor.Adapter<LineString>() {
                    override fun visit(geoJsonObject: LineString): LineString {
                        return geoJsonObject
                    }
                })
                // GeoJSON coordinates are longitude first, so each is reordered into
                // LatLng(latitude, longitude): [116.4, 39.9] becomes LatLng(39.9, 116.4); points
                // from all features are joined in feature order.
                lineString?.coordinates?.forEach {
                    points.add(LatLng(it.latitude, it.longitude))
                }
            }
            // The parsed list reaches observers only after a 1000 ms delay; postValue lets this
            // run off the main thread.
            doDelay(1000) {
                pointList.postValue(points)
            }
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            pointList.postValue(emptyList())
        }
    }
}
