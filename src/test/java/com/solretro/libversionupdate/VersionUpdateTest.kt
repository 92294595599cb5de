package com.solretro.libversionupdate

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solretro.libversionupdate.http.VersionUpdateHttpUtil
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new-version check: the version service's newest version opens the update dialog, "not now"
 * skips that version from then on, and "update" opens the download address.
 */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {
    private lateinit var server: HttpServer
    private val asked = AtomicInteger()
    private val texts = DialogTextBean(Color.RED, "New", "Better rides", "Update", "Not now")

    @Before
    fun startVersionService() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/version/getNewVersion") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString()
            val reply = if (form.contains("appKey=key")) {
                """{"code":200,"data":{"list":[{"version":"V9.9.9","mustUpload":0,"updateContent":"x"}]}}"""
            } else {
                """{"code":401}"""
            }
            exchange.sendResponseHeaders(200, reply.length.toLong())
            exchange.responseBody.use { it.write(reply.toByteArray()) }
            asked.incrementAndGet()
        }
        server.start()
        VersionUpdateHttpUtil.BASE_URL = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stop() = server.stop(0)

    private fun check(activity: AppCompatActivity): VersionUpdateDialogFragment? {
        val before = asked.get()
        VersionUpdateHelper.checkVersionUpdate(activity, "key", "secret", "https://download.example/app.apk", texts,
            activity.supportFragmentManager)
        var waited = 0
        while (asked.get() == before && waited++ < 2000) Thread.sleep(5)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity.supportFragmentManager.fragments.filterIsInstance<VersionUpdateDialogFragment>().firstOrNull()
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
        assertTrue(asked.get() > 0)
    }
}
