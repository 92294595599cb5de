package com.solretro.morego.fluttermodule

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.callatro.businesslib.codeTable.CodeTableTestSupport
import com.callatro.businesslib.codeTable.sync.RecordDetailSyncCoordinator
import com.callatro.businesslib.codeTable.sync.RecordKey
import com.callatro.businesslib.codeTable.sync.TrackDetailAvailability
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.modulebase.utils.SP
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.ui.trackDetail.TrackDetailActivity
import com.solretro.morego.fluttermodule.dataShare.DataShareActivity
import com.solretro.morego.fluttermodule.dataSummary.DataSummaryFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * The Flutter pages' jobs, answered by the host through the Flutter stand-in: the test plays the
 * Dart side and calls the Pigeon channels the pages call.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterPagesTest : CodeTableTestSupport() {
    private val codec = PigeonPigeonCodec()

    /** Sends [args] on the Pigeon channel of [api].[method] and returns the host's reply list. */
    private fun ask(messenger: BinaryMessenger, api: String, method: String, args: List<Any?>? = null): List<*> {
        val reply = AtomicReference<Any?>()
        messenger.send("dev.flutter.pigeon.module_0085_bike_tail_light.$api.$method", codec.encodeMessage(args)) {
            reply.set(codec.decodeMessage(it) ?: "no answer")
        }
        runUntil("$api.$method") { reply.get() != null }
        return reply.get() as List<*>
    }

    private fun engineOf(activity: FlutterFragmentActivity): FlutterEngine =
        FlutterFragmentActivity::class.java.getDeclaredMethod("getFlutterEngine")
            .apply { isAccessible = true }.invoke(activity) as FlutterEngine

    /** Syncs a ride of [points] points from the stand-in bike computer; its start in ms. */
    private fun syncRide(points: Int): Long {
        val start = System.currentTimeMillis() / 1000 - 7200
        bike.ownerId = appUserId
        bike.addRide(start, points)
        connect()
        runUntil("the ride's detail cached") {
            runBlocking { RecordDetailSyncCoordinator.getAvailability(app, RecordKey(DEVICE_ID, start * 1000)) } ==
                TrackDetailAvailability.CACHED
        }
        return start * 1000
    }

    @Test
    fun tailLightPageReadsAndRenamesItsDevice() {
        val login = HttpTestSupport.signUp()
        SP.getInstance().putAppUserId(login.data.appUserId)
        SP.getInstance().putToken(login.token)
        val bound = HttpTestSupport.bind(login, "C0:00:00:00:01:33")
        DBHelper.getInstance().addDevice(Device().apply {
            deviceId = bound.deviceId
            appUserId = login.data.appUserId
            roomId = bound.roomId
            deviceName = "Tail light"
            mac = "C0:00:00:00:01:33"
            type = 133
        })
        val garage = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ElinkFlutterActivity.start(garage, bound.deviceId)
        val intent: Intent = shadowOf(garage).nextStartedActivity
        val activity = Robolectric.buildActivity(ElinkFlutterActivity::class.java, intent).setup().get()
        val messenger = engineOf(activity).dartExecutor.binaryMessenger

        val device = ask(messenger, "DeviceHostApi", "getDevice").single() as DeviceModel
        assertEquals("Tail light", device.deviceName)
        assertEquals(133L, device.type)
        assertEquals(listOf(null), ask(messenger, "DeviceHostApi", "toModifyDeviceName", listOf("Rear light", device)))
        runUntil("the new name stored") { DBHelper.getInstance().findDevice(bound.deviceId)?.deviceName == "Rear light" }
        assertEquals("en", (ask(messenger, "ConfigApi", "getLocale").single() as Map<*, *>)["language"])
    }

    @Test
    fun dataSummaryPageAnswersFromTheSyncedRides() {
        val start = syncRide(40)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DataSummaryFragment.newInstance(host)).commitNow()
        val messenger = FlutterEngineCache.getInstance().get(FlutterConfig.ENGINE_ID_DATA_SUMMARY)!!.dartExecutor

        val recent = ask(messenger, "DataSummaryHostApi", "getRecentData", listOf(20L, 0L)).single() as List<*>
        assertEquals(start, (recent.single() as DataSummaryRecordData).uploadTime)
        val all = ask(messenger, "DataSummaryHostApi", "getAllData").single() as DataSummaryAllData
        assertEquals(0.8, all.allData.distanceAll.toDouble(), 0.001)
        assertEquals(start, all.longestTimeData.uploadTime)
        assertTrue(all.longestTimeData.latLngList!!.isNotEmpty())
    }

    @Test
    fun theRidesShareOpensTheDataSharePageWhichGivesTheRideAndExportsItAsGpx() {
        val start = syncRide(25)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TrackDetailActivity.start(home, DEVICE_ID, start)
        val trackDetail = Robolectric.buildActivity(TrackDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        trackDetail.findViewById<View>(R.id.menu_share).performClick()
        var started: Intent? = null
        runUntil("the data share page") { shadowOf(trackDetail).nextStartedActivity?.also { started = it } != null }
        val share = started!!
        assertEquals(DataShareActivity::class.java.name, share.component!!.className)
        assertTrue(File(share.getStringExtra("extra_img_path")!!).length() > 0)
        assertTrue(File(share.getStringExtra("extra_fit_file_path")!!).length() > 0)
        assertEquals(DEVICE_ID, share.getLongExtra("device_id", -1))
        assertEquals(start, share.getLongExtra("EXTRA_RECORD_TIMESTAMP", -1))
        val activity = Robolectric.buildActivity(DataShareActivity::class.java, share).setup().get()
        val messenger = engineOf(activity).dartExecutor.binaryMessenger

        val record = ask(messenger, "DataShareHostApi", "getShareData").single() as DataShareRecordData
        assertEquals(0.5, record.distance, 0.001)
        assertEquals(25L, record.rideTime)
        val route = ask(messenger, "DataShareHostApi", "getShareRouteData").single() as DataShareRouteData
        assertTrue(route.latLngList.isNotEmpty())

        val path = AtomicReference<Any?>()
        MethodChannel(messenger, "com.solretro.morego/data_share_file_export").invokeMethod("getGpxFilePath", null,
            object : MethodChannel.Result {
                override fun success(result: Any?) = path.set(result)
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = path.set(errorCode)
                override fun notImplemented() = path.set("not implemented")
            })
        runUntil("the GPX file") { path.get() != null }
        val gpx = File(path.get() as String).readText()
        assertEquals(25, Regex("<trkpt ").findAll(gpx).count())
        assertTrue(gpx.endsWith("</trkseg></trk></gpx>"))
    }
}
