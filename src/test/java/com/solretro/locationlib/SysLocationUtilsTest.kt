package com.solretro.locationlib

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** One location from the system's location manager, on a host whose geocoder finds no address. */
@RunWith(RobolectricTestRunner::class)
class SysLocationUtilsTest {

    @Test
    fun aFixWithoutAnAddressIsReportedAndEndsTheUpdates() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        SysLocationUtils.init(app)
        val reported = CopyOnWriteArrayList<Pair<Double, Double>>()
        var reportedOn: Thread? = null
        SysLocationUtils.getInstance().getLocation { _, _, _, _, _, _, longitude, latitude, _, _ ->
            reportedOn = Thread.currentThread()
            reported += longitude to latitude
        }

        // No last known location, so the updates were requested; the first fix comes and is
        // geocoded and reported off the main thread (10 s at most).
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2; longitude = 120.1 })
        var waited = 0
        while (!shadowOf(manager).getLocationUpdateListeners().isEmpty() && waited++ < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf(120.1 to 30.2), reported)
        assertNotSame(Looper.getMainLooper().thread, reportedOn)
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty())
    }
}
