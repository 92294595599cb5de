package com.callatro.navigation.lib

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CoordinateConverter
import com.callatro.navigation.lib.base.addDivider
import com.amap.api.maps.model.LatLng
import com.callatro.navigation.lib.google.GoogleNavigationRoute
import com.callatro.navigation.lib.google.GoogleRoutesRestClient
import com.callatro.navigation.lib.google.decodeEncodedPolyline
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.strava.ApiResponse
import com.solretro.lib.mapprovider.CoordinateTransformUtil
import com.solretro.lib.mapprovider.MapTypePreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules the route planning rests on: polylines, the China test, coordinates, route answers, map choice, list dividers. */
@RunWith(RobolectricTestRunner::class)
class NavigationRulesTest {

    @Test
    fun encodedPolylinesDecodeToTheirPoints() {
        // The format's own example: three points, the last two with negative differences.
        val points = decodeEncodedPolyline("_p~iF~ps|U_ulLnnqC_mqNvxq`@")
        assertEquals(listOf(38.5 to -120.2, 40.7 to -120.95, 43.252 to -126.453),
            points.map { it.latitude to it.longitude })
        assertTrue(decodeEncodedPolyline("").isEmpty())
    }

    @Test
    fun theChinaTestTakesHongKongMacaoAndTaiwanAndLeavesOthersOut() {
        assertTrue(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(116.397, 39.909)) // Beijing
        assertTrue(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(114.169, 22.319)) // Hong Kong
        assertTrue(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(113.543, 22.198)) // Macao
        assertTrue(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(121.565, 25.033)) // Taipei
        assertFalse(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(-0.128, 51.507)) // London
        assertFalse(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(139.692, 35.690)) // Tokyo
        // Longitude first: the same numbers as (lat, lng) lie outside.
        assertFalse(CoordinateTransformUtil.isInChinaIncludingHkMacaoTaiwan(39.909, 116.397))
    }

    @Test
    fun gpsPointsAreShiftedToTheMapCoordinatesOnlyInsideChina() {
        val converter = CoordinateConverter(RuntimeEnvironment.getApplication()).from(CoordinateConverter.CoordType.GPS)
        val beijing = converter.coord(LatLng(39.909, 116.397)).convert()
        // GCJ-02 moves a point in Beijing by a few hundred metres north-east.
        assertEquals(39.910, beijing.latitude, 0.002)
        assertEquals(116.403, beijing.longitude, 0.002)
        val london = converter.coord(LatLng(51.507, -0.128)).convert()
        assertEquals(51.507, london.latitude, 1e-9)
        assertEquals(-0.128, london.longitude, 1e-9)
    }

    @Test
    fun routesAreParsedFromTheRoutesAnswerAndAPlaceIdWithoutLocationIsAnError() {
        HttpTestSupport.server
        val routes = runBlocking {
            GoogleRoutesRestClient.fetchRoutes(HttpConfig.GOOGLE_MAPS_STATIC_KEY, 22.5400, 113.9500, 22.5600, 113.9700, modeBicycling = true)
        }
        val route: GoogleNavigationRoute = (routes as ApiResponse.Success).data.single()
        assertEquals("BICYCLE", route.travelMode)
        assertEquals(listOf("DEFAULT_ROUTE"), route.routeLabels)
        // About 3 km in a straight line, ridden at 15 km/h: the "…s" duration parsed to whole seconds.
        assertEquals(3030.0, route.totalDistanceMeters.toDouble(), 30.0)
        assertEquals(route.totalDistanceMeters * 3.6 / 15, route.totalDurationSeconds.toDouble(), 2.0)
        assertEquals(22.5400, route.path.first().latitude, 1e-5)
        assertEquals(113.9700, route.path.last().longitude, 1e-5)
        assertEquals(22.5600, route.steps.single().endLat, 1e-9)

        val byPlace = runBlocking {
            GoogleRoutesRestClient.fetchRoutes(HttpConfig.GOOGLE_MAPS_STATIC_KEY, 22.54, 113.95, 0.0, 0.0,
                modeBicycling = false, destinationPlaceId = " place-1 ")
        }
        assertEquals(400, (byPlace as ApiResponse.Error).errorCode)
        val noKey = runBlocking { GoogleRoutesRestClient.fetchRoutes(" ", 22.54, 113.95, 22.56, 113.97, false) }
        assertEquals("Google Maps apiKey is empty", (noKey as ApiResponse.Error).message)
    }

    @Test
    fun withoutGooglePlayServicesEveryUserGetsAMap() {
        val app = RuntimeEnvironment.getApplication()
        MapTypePreference.setMapType(app, MapTypePreference.TYPE_GOOGLE, 42)
        assertEquals(MapTypePreference.TYPE_AMAP, MapTypePreference.getMapType(app, 42))
        assertTrue(MapTypePreference.shouldUseAMap(app, 42))
    }

    @Test
    fun aDividerOfTheDefaultSizeSeparatesTheRows() {
        val app = RuntimeEnvironment.getApplication()
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 2
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(app).apply { minimumHeight = 10 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            addDivider()
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        assertEquals(1, list.getChildAt(1).top - list.getChildAt(0).bottom)
    }
}
