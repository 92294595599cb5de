package com.solretro.libversionupdate

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.normevik.httplib.HttpTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new-version check against the replacement server: the newest version it holds for the app
 * key opens the update dialog, "not now" skips that version from then on, and "update" opens the
 * download address.
 */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {
    private val texts = DialogTextBean(Color.RED, "New", "Better rides", "Update", "Not now")

    @Before
    fun publishVersions() {
        HttpTestSupport.server.devices.publishVersion("key", "V9.9.8", 0, "x")
        HttpTestSupport.server.devices.publishVersion("key", "V9.9.9", 0, "x")
    }

    /** The dialog the check opens within 2 s, or null. */
    private fun check(activity: AppCompatActivity): VersionUpdateDialogFragment? {
        VersionUpdateHelper.checkVersionUpdate(activity, "key", "secret", "https://download.example/app.apk", texts,
            activity.supportFragmentManager)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.filterIsInstance<VersionUpdateDialogFragment>().firstOrNull()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun newerVersionIsOfferedUntilSkipped() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = check(activity)!!
        assertEquals("V9.9.9", dialog.requireView().findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("Better rides", dialog.requireView().findViewById<TextView>(R.id.tv_content).text.toString())

        dialog.requireView().findViewById<TextView>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("V9.9.9", SPVersion.getInstance(activity).ignoreVersion)
        assertNull(check(activity))
    }

    @Test
    fun updateOpensTheDownloadAddress() {
        SPVersion.getInstance(Robolectric.buildActivity(AppCompatActivity::class.java).get()).saveIgnoreVersion("")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = check(activity)!!
        dialog.requireView().findViewById<TextView>(R.id.tv_ok).performClick()
        val opened: Intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://download.example/app.apk", opened.dataString)
    }
}
