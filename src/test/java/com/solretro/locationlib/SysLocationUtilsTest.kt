package com.solretro.locationlib

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One location from the system's location manager, on a host whose geocoder finds no address. */
@RunWith(RobolectricTestRunner::class)
class SysLocationUtilsTest {

    @Test
    fun aFixWithoutAnAddressIsReportedAndEndsTheUpdates() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        SysLocationUtils.init(app)
        val reported = mutableListOf<Pair<Double, Double>>()
        SysLocationUtils.getInstance().getLocation { _, _, _, _, _, _, longitude, latitude, _, _ -> reported += longitude to latitude }

        // No last known location, so the updates were requested; the first fix comes.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2; longitude = 120.1 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(120.1 to 30.2), reported)
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty())
    }
}
