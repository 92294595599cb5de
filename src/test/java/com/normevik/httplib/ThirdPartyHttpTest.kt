/*
 * The services the app reaches through its server setting: the scooter's weather, the sea-level
 * pressure of the altitude calibration (open-meteo), Strava and the WeChat fall-alert ticket.
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.bind
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.meteo.MeteoUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.StravaUtils
import com.normevik.httplib.weather.WeatherHttpUtils
import com.normevik.httplib.weather.bean.WeatherForecastNewBean
import com.normevik.httplib.weather.bean.WeatherNowNewBean
import com.normevik.httplib.wechat.WechatHttpBean
import com.normevik.httplib.wechat.WechatHttpUtils
import java.io.File
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThirdPartyHttpTest {

    private fun <T> listener(box: Box<T>) = object : OnHttpListener<T> {
        override fun onSuccess(data: T) = box.fill(data)
        override fun onFailed(data: T) = box.fill(null)
    }

    @Test
    fun scooterWeatherOfThePlace() {
        server.thirdParty.observe("Shenzhen", "26", "101", "Cloudy", "12", "70", "10", "0.4",
            listOf(arrayOf("2024-05-01", "30", "22", "101", "6"), arrayOf("2024-05-02", "31", "23", "100", "7")))
        val now = Box<WeatherNowNewBean>()
        WeatherHttpUtils().postGetNowWeatherNew("20240501", "China Guangdong Shenzhen", "en", listener(now))
        assertEquals("26", await(now)!!.data.temp)
        val forecast = Box<WeatherForecastNewBean>()
        WeatherHttpUtils().postGetForecastWeatherNew("20240502", "Shenzhen", "en", listener(forecast))
        assertEquals(listOf("31"), await(forecast)!!.data.map { it.tempMax })
    }

    @Test
    fun seaLevelPressureNearestObservation() = runBlocking {
        server.thirdParty.observePressure(22.54, 114.06, 1008.2)
        val near = MeteoUtils.getForecast(22.55, 114.05) as ApiResponse.Success
        assertEquals(1008.2, near.data.current!!.pressure_msl!!, 0.0)
        val far = MeteoUtils.getForecast(48.85, 2.35) as ApiResponse.Success
        assertEquals(1013.25, far.data.current!!.pressure_msl!!, 0.0)
    }

    @Test
    fun stravaTokenUploadRefreshAndDeauthorize() = runBlocking {
        val token = (StravaUtils.exchangeCodeForToken("auth-code") as ApiResponse.Success).data
        val fit = File.createTempFile("ride", ".fit").apply { writeBytes(byteArrayOf(14, 16, 1, 2)) }
        assertTrue(StravaUtils.uploadActivity(token.accessToken, fit.path) is ApiResponse.Success)
        assertEquals(4, server.thirdParty.stravaUploads().last().size)

        val renewed = (StravaUtils.refreshToken(token.refreshToken) as ApiResponse.Success).data
        assertNotEquals(token.accessToken, renewed.accessToken)
        val used = StravaUtils.refreshToken(token.refreshToken) as ApiResponse.Error
        assertEquals(400, used.errorCode)
        assertTrue(used.errorDetails.toString().contains("refresh_token"))

        assertTrue(StravaUtils.handleDeauthorization(renewed.accessToken) is ApiResponse.Success)
        assertEquals(401, (StravaUtils.uploadActivity(renewed.accessToken, fit.path) as ApiResponse.Error).errorCode)
    }

    @Test
    fun plainFormBodyEncodesEachField() {
        val body = StravaUtils.buildPlainFormBody(linkedMapOf("name" to "Hill & dale=1+1", "city" to "Zürich"))
        val sent = Buffer().also { body.writeTo(it) }.readUtf8()
        assertEquals("name=Hill+%26+dale%3D1%2B1&city=Z%C3%BCrich", sent)
    }

    @Test
    fun wechatTicketForOwnDevice() {
        val login = signUp()
        val device = bind(login, "AA:BB:CC:00:00:03")
        val ticket = Box<WechatHttpBean>()
        WechatHttpUtils().postGetWxQrCodeTicket(login.data.appUserId, login.token, device.deviceId, listener(ticket))
        assertEquals(32, await(ticket)!!.data.ticket.length)
    }
}
