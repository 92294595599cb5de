/*
 * Scooter rides kept on the server (saved after a ride, fetched after the last one the app has)
 * and the download of a ride's track file from the file host (DownLoadFileHttpUtils).
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.bind
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.device.Scooter.AddScooterBean
import com.normevik.httplib.device.Scooter.ScooterAllDataBean
import com.normevik.httplib.device.Scooter.ScooterHttpUtils
import com.normevik.httplib.download.DownLoadFileHttpUtils
import com.normevik.httplib.download.OnResponseDownloadListener
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScooterHttpTest {

    private fun <T> listener(box: Box<T>) = object : OnHttpNewListener {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onSuccess(data: R) = box.fill(data as T)
        override fun <R> onFailed(data: R) = box.fill(null)
    }

    @Test
    fun ridesAfterTheLastOneTheAppHas() {
        val login = signUp()
        val user = login.data.appUserId
        val device = bind(login, "AA:BB:CC:00:00:04")
        val ids = (1..2).map { ride ->
            val saved = Box<AddScooterBean>()
            ScooterHttpUtils.getInstance().addScooterData(user, login.token, device.deviceId, 25f, 18.5f, 3.2f * ride, 0, 600,
                1_700_000_000_000 + ride, "Harbour", null, 0, listener(saved))
            await(saved)!!.data.id
        }
        val newer = Box<ScooterAllDataBean>()
        ScooterHttpUtils.getInstance().getScooterData(user, login.token, device.deviceId, ids[0], listener(newer))
        val rides = await(newer)!!.data.content
        assertEquals(listOf(ids[1]), rides.map { it.id })
        assertEquals(6.4f, rides.single().distance, 0.001f)
    }

    @Test
    fun trackFileFromTheFileHost() {
        val track = """{"type":"FeatureCollection","features":[]}"""
        server.files.store("map/track/2024_05_01/119_1_1.geojson", track.toByteArray(), "application/json")
        val box = Box<String>()
        DownLoadFileHttpUtils().downloadFile(DownLoadFileHttpUtils.getRootUrl() + "map/track/2024_05_01/119_1_1.geojson",
            object : OnResponseDownloadListener {
                override fun <T> onSuccess(data: T) = box.fill((data as ResponseBody).string())
                override fun <T> onFailed(data: T) = box.fill(null)
            })
        assertEquals(track, await(box))
    }
}
