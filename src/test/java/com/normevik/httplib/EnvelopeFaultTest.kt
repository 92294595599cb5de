/*
 * Refusals and failures as the callers see them: the licences always refused, a wrong password
 * or code, a token that is no longer valid (a code other than 200 in the envelope), and a server
 * that cannot be reached (onFailed(null), NetworkError).
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.codeListener
import com.normevik.httplib.HttpTestSupport.logIn
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.app.bean.RegisteredBean
import com.normevik.httplib.app.bean.ServicesLicenseStatusBean
import com.normevik.httplib.app.user.CodeHttpUtils
import com.normevik.httplib.app.user.RegisteredHttpUtils
import com.normevik.httplib.app.user.ServicesLicenseHttpUtils
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.codeTable.req.ReqCyclingRecord
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.DeviceIsBindBean
import com.normevik.httplib.license.LicenseHttpBean
import com.normevik.httplib.license.LicenseHttpUtils
import com.normevik.httplib.strava.ApiResponse
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvelopeFaultTest {

    @Test
    fun licencesAreAlwaysRefused() {
        server
        val list = Box<List<LicenseHttpBean>>()
        LicenseHttpUtils().getLicenseList(object : OnHttpListener<List<LicenseHttpBean>> {
            override fun onSuccess(data: List<LicenseHttpBean>) = list.fill(data)
            override fun onFailed(data: List<LicenseHttpBean>?) = list.fill(null)
        })
        assertNull(await(list))

        val login = signUp()
        val service = Box<String>()
        ServicesLicenseHttpUtils().postServicesLicenseStatus(login.data.appUserId, login.token, HttpConfig.appId, 12, 1,
            object : ServicesLicenseHttpUtils.OnServicesLicenseListener {
                override fun onSuccess(servicesLicenseStatusBean: ServicesLicenseStatusBean) = service.fill("licensed")
                override fun onFailed() = service.fill("refused")
            })
        assertEquals("refused", await(service))
    }

    @Test
    fun wrongPasswordAndCodesAreRefusedWithTheirCodes() {
        val login = signUp("right-password")
        assertEquals(20104, logIn(login.data.username, "wrong-password")!!.code)
        assertEquals(20103, logIn("nobody@mail.example", "x")!!.code)

        val username = "13" + (System.nanoTime() % 1_000_000_000L).toString().padStart(9, '0')
        val sent = Box<BaseHttpBean>()
        CodeHttpUtils().sendCode(username, 1, 2, "en", codeListener(sent))
        await(sent)
        val checked = Box<BaseHttpBean>()
        CodeHttpUtils().checkCode(username, 1, "000000".takeIf { it != server.accounts.sentCode(username, 1) } ?: "111111", codeListener(checked))
        assertEquals(7004, await(checked)!!.code)
        val registered = Box<RegisteredBean>()
        RegisteredHttpUtils().postRegisteredUser(username, "pw", "", object : RegisteredHttpUtils.OnRegisteredListener {
            override fun onSuccess(registeredBean: RegisteredBean) = registered.fill(registeredBean)
            override fun onFailed() = registered.fill(null)
        })
        assertEquals("no phone sign-up without a checked code", 7004, await(registered)!!.code)
    }

    @Test
    fun tokenOfAnEarlierSignInIsRefused() = runBlocking {
        val first = signUp()
        logIn(first.data.username, "a1b2c3d4e5")
        val bound = Box<DeviceIsBindBean>()
        DeviceHttpUtils().getIsBindCount(first.data.appUserId, first.token, "AA", 3, 1, 1, object : DeviceHttpUtils.OnDeviceIsBindListener {
            override fun onSuccess(data: DeviceIsBindBean) = bound.fill(data)
            override fun onFailed(data: DeviceIsBindBean?) = bound.fill(null)
        })
        assertEquals(20999, await(bound)!!.code)
        val records = CodeTableHttpUtils.getCyclingRecords(ReqCyclingRecord(first.data.appUserId, first.token)) as ApiResponse.Success
        assertEquals(false, records.data.isOk)
        assertEquals(20999, records.data.code)
    }

    @Test
    fun unreachableServerFailsEachWay() = runBlocking {
        server
        val reachable = System.getProperty(HttpConfig.SERVER_PROPERTY)
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(HttpConfig.SERVER_PROPERTY, "http://127.0.0.1:$closedPort")
        try {
            val sent = Box<BaseHttpBean>()
            CodeHttpUtils().sendCode("a@mail.example", 1, 1, "en", object : CodeHttpUtils.OnCodeListener {
                override fun onSuccess(httpBean: BaseHttpBean) = sent.fill(httpBean)
                override fun onFailed() = sent.fill(BaseHttpBean().apply { code = -1 })
            })
            assertEquals(-1, await(sent)!!.code)
            assertTrue(CodeTableHttpUtils.getCyclingRecords(ReqCyclingRecord(1, "t")) is ApiResponse.NetworkError)
            assertTrue(CodeTableHttpUtils.downloadFile("https://res.vendor.example/x.bin", File.createTempFile("unreached", ".bin")) is ApiResponse.NetworkError)
        } finally {
            System.setProperty(HttpConfig.SERVER_PROPERTY, reachable)
        }
    }
}
