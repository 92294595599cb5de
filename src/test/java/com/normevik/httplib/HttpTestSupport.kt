/*
 * Test support: one replacement server per test sandbox (HttpConfig's OSS endpoint is read once
 * per sandbox, so the server must outlive each test; the app's server setting is pointed back at
 * it, as a server started elsewhere, e.g. by the start command's runner, takes the setting),
 * waiting for callbacks that Retrofit posts to the main looper, and an account made through the
 * app's own sign-up calls.
 */
package com.normevik.httplib

import android.os.Looper
import com.normevik.httplib.app.bean.HttpDevice
import com.normevik.httplib.app.bean.ListFamilyBean
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.httplib.app.family.FamilyHttpUtils
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.AddDeviceBean
import com.normevik.httplib.app.user.CodeHttpUtils
import com.normevik.httplib.app.user.LoginHttpUtils
import com.normevik.httplib.app.user.RegisteredHttpUtils
import com.normevik.httplib.app.bean.RegisteredBean
import com.normevik.server.LocalServer
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

object HttpTestSupport {
    private var started: LocalServer? = null
    private val accountCount = AtomicInteger()

    val server: LocalServer
        @Synchronized get() = (started ?: LocalServer.start().also { started = it })
            .also { System.setProperty(LocalServer.SERVER_PROPERTY, it.url()) }

    /**
     * Runs the main looper until the box is filled (10 s at most).
     */
    fun <T> await(box: Box<T>): T {
        var waited = 0
        while (!box.filled) {
            check(waited++ < 2000) { "no callback within 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return box.value as T
    }

    class Box<T> {
        @Volatile var filled = false
        @Volatile var value: T? = null

        fun fill(value: T?) {
            this.value = value
            filled = true
        }
    }

    /**
     * A new account signed up with a checked code, then signed in; the LoginBean of the sign-in.
     */
    fun signUp(password: String = "a1b2c3d4e5"): LoginBean {
        server
        val username = "rider${accountCount.incrementAndGet()}.${System.nanoTime()}@mail.example"
        val sent = Box<BaseHttpBean>()
        CodeHttpUtils().sendCode(username, 1, 1, "en", codeListener(sent))
        assertEquals(200, await(sent)!!.code)
        val checked = Box<BaseHttpBean>()
        CodeHttpUtils().checkCode(username, 1, server.accounts.sentCode(username, 1), codeListener(checked))
        assertEquals(200, await(checked)!!.code)
        val registered = Box<RegisteredBean>()
        RegisteredHttpUtils().postRegisteredUser(username, password, "[\"Living room\",\"Garage\"]",
            object : RegisteredHttpUtils.OnRegisteredListener {
                override fun onSuccess(registeredBean: RegisteredBean) = registered.fill(registeredBean)
                override fun onFailed() = registered.fill(null)
            })
        assertEquals(200, await(registered)!!.code)
        return logIn(username, password)!!
    }

    fun logIn(username: String, password: String): LoginBean? {
        val box = Box<LoginBean>()
        val login = LoginHttpUtils()
        login.postLoginUser(username, password, "robolectric", login.alias, 2, object : LoginHttpUtils.OnLoginListener {
            override fun onSuccess(data: LoginBean) = box.fill(data)
            override fun onFailed(data: LoginBean?) = box.fill(null)
        })
        return await(box)
    }

    fun codeListener(box: Box<BaseHttpBean>) = object : CodeHttpUtils.OnCodeListener {
        override fun onSuccess(httpBean: BaseHttpBean) = box.fill(httpBean)
        override fun onFailed() = box.fill(null)
    }

    fun homes(login: LoginBean): ListFamilyBean {
        val box = Box<ListFamilyBean>()
        FamilyHttpUtils().getListFamily(login.data.appUserId, login.token, object : FamilyHttpUtils.OnListFamilyListener {
            override fun onSuccess(familyBean: ListFamilyBean) = box.fill(familyBean)
            override fun onFailed(error: String) = box.fill(null)
        })
        return await(box)!!
    }

    /**
     * Binds a scooter with the MAC into the account's first room.
     */
    fun bind(login: LoginBean, mac: String, roomId: Long = homes(login).data.single().roomList[0].roomId): HttpDevice {
        val added = Box<AddDeviceBean>()
        DeviceHttpUtils().postAddDevice(login.data.appUserId, login.token, roomId, "Scooter", mac, 3, 12, 34, "", "V1.0",
            object : DeviceHttpUtils.OnAddDeviceListener {
                override fun onSuccess(data: AddDeviceBean) = added.fill(data)
                override fun onFailed(data: AddDeviceBean?) = added.fill(null)
            })
        return await(added)!!.data
    }
}
