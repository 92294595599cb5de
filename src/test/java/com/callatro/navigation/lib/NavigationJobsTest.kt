package com.callatro.navigation.lib

import android.Manifest
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.amap.api.navi.model.NaviLatLng
import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.normevik.greendaolib.bean.ScooterNaviInfoData
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.callatro.navigation.lib.fragment.google.GoogleRoutePlanningFragment
import com.callatro.navigation.lib.utils.NaviHelper
import com.solretro.smartscooter.ScooterLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The navigation screens' jobs, with the stand-in bike computer and the server replacement. */
@RunWith(RobolectricTestRunner::class)
class NavigationJobsTest : CodeTableTestSupport() {

    private fun navigationFrames() = bike.received.filter { it[0] == 0x0C.toByte() }

    @Test
    fun bikeComputerNavigationSendsItsTurnsToTheBikeComputer() {
        DBHelper.getDbScooterNaviInfoHelper().addData(ScooterNaviInfoData().apply {
            startLocation = "我的位置"
            endLocation = "Harbour Park"
            setLatitude(22.54)
            setLongitude(113.95)
            setToLatitude(22.56)
            setToLongitude(113.97)
            setNaviDescribe("我的位置Harbour Park")
        })
        connect()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = Robolectric.buildActivity(CodeTableRoutePlanningActivity::class.java).setup().get()
        runUntil("the history shown") {
            activity.findViewById<TextView>(R.id.tv_item_search_his_end_location)?.text == "Harbour Park"
        }

        // Two turns as the guidance fragment reports them (its AMap view cannot be built on this
        // host: the navigation SDK's view needs its native engine).
        activity.setNaviType(2, 0, 120, 3400, 600)
        activity.setNaviType(3, 0, 80, 3300, 580)
        runUntil("both turns on the bike computer") { navigationFrames().size >= 2 }
        val (first, second) = navigationFrames()
        assertEquals(listOf(1, 2), listOf(first[1].toInt(), second[1].toInt())) // START, then UPDATE
        assertEquals(listOf(2, 3), listOf(first[2].toInt(), second[2].toInt()))

        activity.stopNaviNone()
        runUntil("navigation closed on the bike computer") { navigationFrames().size >= 3 }
        assertEquals(0, navigationFrames().last()[1].toInt())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScooterRideSendsItsNextRoadAndEndsInItsRecordDetail() {
        val scooter = ScooterLink.connect().scooter
        // The user agreed the privacy policy at first start, which the AMap SDK must have been told.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        // ARouter keeps the Application it was first initialised with; this test's one starts the route.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        val activity = Robolectric.buildActivity(RoutePlanningActivity::class.java).setup().get()
        // The next road's name reaches the scooter with its length in UTF-8 bytes (nine here).
        activity.setNaviDetailInfo(1, 2, "中山路")
        runUntil("the road name on the scooter") { scooter.sent(0x1B).isNotEmpty() }
        val road = scooter.sent(0x1B).single()
        assertEquals("中山路", String(road, 6, road[5].toInt()))
        // The scooter reports its ride (18.5 km/h, 3.2 km), then the rider ends it.
        activity.deviceStatus(0, 80, 18.5f, 0, 2, 3, 1, 0, 3.2f, 600, 0, 0)
        activity.stopNavi(600, 3200, listOf(NaviLatLng(22.54, 113.95), NaviLatLng(22.55, 113.96)))
        assertTrue(activity.isFinishing)

        // The record detail gets the ride through the route's extras; its AMap view, like the
        // guidance view, cannot be built on this host, so only its creation runs here.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RideRecordDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(RideRecordDetailActivity::class.java, next).create().get()
        assertEquals(600, detail.time)
        assertEquals(3.2f, detail.distance, 0.001f)
        assertEquals(2, NaviHelper.pointMap[detail.pointListKey]!!.size)
    }

    @Test
    fun googleRoutePlanningShowsTheRoutesAndHandsTheChosenOneToTheScreen() {
        HttpTestSupport.server
        val activity = Robolectric.buildActivity(CodeTableRoutePlanningActivity::class.java).setup().get()
        // The screen shows this fragment when the user's map is Google (Play services present).
        val planning = GoogleRoutePlanningFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fl_container, planning).commitNow()
        planning.doRouteSearch(22.5400, 113.9500, 22.5600, 113.9700, 0)

        runUntil("the route cards") { activity.findViewById<TextView>(R.id.tv_item_route_planning_title)?.text == "Recommended" }
        assertEquals("3.0 km", activity.findViewById<TextView>(R.id.tv_item_route_planning_distance).text)
        val route = activity.pendingGoogleRoute!!
        assertEquals("BICYCLE", route.travelMode)
        assertTrue(route.routeToken!!.isNotBlank())
    }
}
