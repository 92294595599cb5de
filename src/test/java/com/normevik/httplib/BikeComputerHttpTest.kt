/*
 * The other bike-computer calls: fall alerts by text and call (kept as messages), the message
 * list, sensors, GPS positions, the signed app configuration with its help address and its texts
 * per language, and the ephemeris data and file download.
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.EphemerisTypes
import com.normevik.httplib.codeTable.req.ReqEphemerisData
import com.normevik.httplib.codeTable.req.ReqSendFall
import com.normevik.httplib.codeTable.req.SatelliteSystemTypes
import com.normevik.httplib.codeTable.resp.RespServerLocationRecord
import com.normevik.httplib.configinfo.ConfigInfoHttpUtils
import com.normevik.httplib.configinfo.bean.AppConfigurationInfoHttpBean
import com.normevik.httplib.utils.LanguageTransformUtils
import com.normevik.httplib.message.MessageHttpUtils
import com.normevik.httplib.message.ReqMessageList
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.subDevice.SubDeviceHttpUtils
import com.normevik.httplib.subDevice.req.ReqAddOrUpdateSubDevice
import com.normevik.httplib.subDevice.req.ReqDeleteSubDevice
import com.normevik.httplib.subDevice.req.ReqSubDeviceList
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BikeComputerHttpTest {

    private fun <T> ApiResponse<T>.data(): T = (this as ApiResponse.Success).data

    @Test
    fun fallAlertsReachContactsAndStayAsMessages() = runBlocking {
        val login = signUp()
        val user = login.data.appUserId
        val sms = CodeTableHttpUtils.sendFall(ReqSendFall(user, login.token, "Main St 1", "2024-05-01 10:00:00", "Ann", listOf("138 0013 8000")))
        assertTrue(sms.data().isOk())
        assertTrue(server.outbox().contains("sms 13800138000: Ann fell at Main St 1, 2024-05-01 10:00:00"))

        val call = CodeTableHttpUtils.sendPhoneFall(ReqSendFall(user, login.token, "Main St 1", "2024-05-02 11:00:00", "Ann", listOf("13800138000", "nobody")))
        val result = call.data().data!!
        assertEquals("13800138000", result.callOkList.single().phoneNumber)
        assertEquals("invalid phone number", result.callErrorList.single().message)

        val messages = MessageHttpUtils.getMessageList(ReqMessageList(user, login.token, 1, 10000)).data()
        assertEquals(listOf("2024-05-02 11:00:00", "2024-05-01 10:00:00"), messages.data!!.list!!.map { it.msgTitle })
    }

    @Test
    fun sensorsAndPositionsAreKept() = runBlocking {
        val login = signUp()
        val user = login.data.appUserId
        val sensor = SubDeviceHttpUtils.saveOrUpdateSubDevice(ReqAddOrUpdateSubDevice(appUserId = user, token = login.token,
            deviceName = "HRM", mac = "11:22:33:44:55:66", cid = 1, deviceConf = "{\"macType\":1}")).data().data!!
        assertEquals(listOf(sensor.id), SubDeviceHttpUtils.getSubDeviceList(ReqSubDeviceList(user, login.token)).data().data!!.list!!.map { it.id })
        assertEquals("a sensor newer than lastId only", 0, SubDeviceHttpUtils.getSubDeviceList(ReqSubDeviceList(user, login.token, lastId = sensor.id)).data().total)
        assertTrue(SubDeviceHttpUtils.deleteSubDevice(ReqDeleteSubDevice(user, login.token, sensor.id)).data().isOk)

        val position = CodeTableHttpUtils.saveOrUpdateDeDataPosition(RespServerLocationRecord(appUserId = user, dataFrom = 1,
            uploadTime = 1_700_000_000_000, deviceId = 77, duration = 30, longitude = 113.5, latitude = 22.5)).data()
        assertTrue(position.isOk && position.data!!.id!! > 0)
    }

    @Test
    fun signedAppConfigGivesHelpAddress() = runBlocking {
        // the server-time snapshot outlives the test whose simulated elapsed-realtime clock it was taken on
        val clock = CodeTableHttpUtils::class.java.getDeclaredField("serverTimeClock").apply { isAccessible = true }.get(CodeTableHttpUtils)
        clock.javaClass.getDeclaredField("timeSnapshot").apply { isAccessible = true }.set(clock, null)
        val url = CodeTableHttpUtils.getCommonAppHelpUrl()
        assertEquals("https://help.vendor.example/elink/index.html", url)
        assertEquals(url, CodeTableHttpUtils.getCachedCommonAppHelpUrl())
    }

    @Test
    fun appConfigurationTextsOfTheLanguage() {
        server.records.putConfigText(LanguageTransformUtils.LANGUAGE_EN, "xiaomi_keepalive", "Allow background running", "Settings > Apps")
        server.records.putConfigText(LanguageTransformUtils.LANGUAGE_ZH_HANS, "xiaomi_keepalive", "允许后台运行", "设置")
        val box = Box<AppConfigurationInfoHttpBean>()
        ConfigInfoHttpUtils().postAppConfigInfoFaq(LanguageTransformUtils.getSolretro("en"), object : OnHttpListener<AppConfigurationInfoHttpBean> {
            override fun onSuccess(data: AppConfigurationInfoHttpBean) = box.fill(data)
            override fun onFailed(data: AppConfigurationInfoHttpBean?) = box.fill(null)
        })
        // The server is shared by the run's tests; others may hold English texts of their own.
        val titles = await(box)!!.data.list.map { it.appTitle }
        assertTrue("Allow background running" in titles && "允许后台运行" !in titles)
    }

    @Test
    fun ephemerisFilesDownload() = runBlocking {
        val login = signUp()
        val file = ByteArray(512) { it.toByte() }
        server.records.publishEphemeris(3, "2", file, 24)
        val data = CodeTableHttpUtils.getEphemerisData(ReqEphemerisData(login.data.appUserId, login.token,
            ephemerisTypes = EphemerisTypes.PREDICT, satelliteSystemTypes = listOf(SatelliteSystemTypes.GPS), dayNum = 15)).data().data!!
        val url = data.fileUrlList.getValue(2)
        val local = File.createTempFile("gps", ".bin")
        assertEquals(local, CodeTableHttpUtils.downloadFile(url, local).data())
        assertArrayEquals(file, local.readBytes())
    }
}
