/*
 * The account calls against the replacement server: sign-up with a sent code, sign-in and the
 * homes after it, third-party sign-in with the email binding it needs, password reset and change,
 * binding of a third-party account, profile update and closing the account.
 */
package com.normevik.httplib

import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.HttpTestSupport.await
import com.normevik.httplib.HttpTestSupport.logIn
import com.normevik.httplib.HttpTestSupport.server
import com.normevik.httplib.HttpTestSupport.signUp
import com.normevik.httplib.HttpTestSupport.codeListener
import com.normevik.httplib.app.bean.BindEmailBean
import com.normevik.httplib.app.bean.BindThirdBean
import com.normevik.httplib.app.bean.BindThirdInfoHttpBean
import com.normevik.httplib.app.bean.UnbindThirdBean
import com.normevik.httplib.app.bean.ForgetPwdBean
import com.normevik.httplib.app.bean.ListFamilyBean
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.httplib.app.bean.StopUserBean
import com.normevik.httplib.app.bean.UpDatePwdBean
import com.normevik.httplib.app.bean.UpdateSubUserBean
import com.normevik.httplib.app.family.FamilyHttpUtils
import com.normevik.httplib.app.user.BindEmailHttpUtils
import com.normevik.httplib.app.user.CodeHttpUtils
import com.normevik.httplib.app.user.ForgetPwdHttpUtils
import com.normevik.httplib.app.user.LoginHttpUtils
import com.normevik.httplib.app.user.RegisteredHttpUtils
import com.normevik.httplib.app.user.SubUserHttpUtils
import com.normevik.httplib.app.user.ThirdHttpUtils
import com.normevik.httplib.app.user.UpDatePwdHttpUtils
import com.normevik.httplib.utils.EncryptUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountHttpTest {

    @Test
    fun registerWithSentCodeThenLogInAndLoadHomes() {
        val login = signUp()
        assertEquals(200, login.code)
        assertNotNull(login.token)
        assertNull("first sign-in has no last sign-in", login.data.lastLogin)
        assertEquals(1, login.data.subUserList.single().userFlag)

        val homes = Box<ListFamilyBean>()
        FamilyHttpUtils().getListFamily(login.data.appUserId, login.token, object : FamilyHttpUtils.OnListFamilyListener {
            override fun onSuccess(familyBean: ListFamilyBean) = homes.fill(familyBean)
            override fun onFailed(error: String) = homes.fill(null)
        })
        val rooms = await(homes)!!.data.single().roomList
        assertEquals(listOf("Living room", "Garage"), rooms.map { it.roomName })
        assertEquals(1, rooms[0].roomFlag)

        val again = logIn(login.data.username, "a1b2c3d4e5")!!
        assertNotNull("second sign-in names the one before", again.data.lastLogin)
        assert(server.outbox().any { it.startsWith("mail ${login.data.username}") })
    }

    @Test
    fun thirdPartySignInThenBindEmailWithPassword() {
        server
        val third = Box<LoginBean>()
        val login = LoginHttpUtils()
        login.postThirdLoginUser("wx-open-id-${System.nanoTime()}", 1, "robolectric", "[]", login.alias, 2, "Ann",
            object : LoginHttpUtils.OnLoginListener {
                override fun onSuccess(data: LoginBean) = third.fill(data)
                override fun onFailed(data: LoginBean?) = third.fill(null)
            })
        val account = await(third)!!
        assertEquals("no user name yet: the app asks to bind one", "", account.data.username)

        val email = "bound.${System.nanoTime()}@mail.example"
        val sent = Box<BaseHttpBean>()
        CodeHttpUtils().sendCode(email, 1, 1, "en", codeListener(sent))
        await(sent)
        val bound = Box<BindEmailBean>()
        BindEmailHttpUtils().postBindEmailAndPwd(account.data.appUserId, email, account.token, "secret1",
            server.accounts.sentCode(email, 1), 1, object : BindEmailHttpUtils.OnBindEmailListener {
                override fun onSuccess(bindEmailBean: BindEmailBean) = bound.fill(bindEmailBean)
                override fun onFailed() = bound.fill(null)
            })
        assertEquals(200, await(bound)!!.code)
        assertEquals(account.data.appUserId, logIn(email, EncryptUtils.getMD5("secret1"))!!.data.appUserId)
    }

    @Test
    fun resetForgottenPassword() {
        val login = signUp()
        val sent = Box<BaseHttpBean>()
        CodeHttpUtils().sendCode(login.data.username, 2, 1, "en", codeListener(sent))
        assertEquals(200, await(sent)!!.code)
        val reset = Box<ForgetPwdBean>()
        ForgetPwdHttpUtils().postForgetPwd(login.data.username, "new-password", server.accounts.sentCode(login.data.username, 2),
            object : ForgetPwdHttpUtils.OnForgetListener {
                override fun onSuccess(registeredBean: ForgetPwdBean) = reset.fill(registeredBean)
                override fun onFailed() = reset.fill(null)
            })
        assertEquals(200, await(reset)!!.code)
        assertEquals(200, logIn(login.data.username, "new-password")!!.code)
    }

    @Test
    fun updateProfileChangePasswordAndCloseAccount() {
        val login = signUp()
        val user = login.data.appUserId
        val main = login.data.subUserList.single()
        val profile = Box<UpdateSubUserBean>()
        SubUserHttpUtils().postUpdateSubUser(user, login.token, main.subUserId, "Ann", null, 2, "1992-06-15", "170", "60", "cm", "kg",
            object : SubUserHttpUtils.OnUpdateSubUserListener {
                override fun onSuccess(updateSubUserBean: UpdateSubUserBean) = profile.fill(updateSubUserBean)
                override fun onFailed() = profile.fill(null)
            })
        assertEquals(200, await(profile)!!.code)

        val changed = Box<UpDatePwdBean>()
        UpDatePwdHttpUtils().postUpdatePwd("a1b2c3d4e5", "second", user, login.token, object : UpDatePwdHttpUtils.OnMovePwdListener {
            override fun onSuccess(bean: UpDatePwdBean) = changed.fill(bean)
            override fun onFailed() = changed.fill(null)
        })
        assertEquals(200, await(changed)!!.code)
        val again = logIn(login.data.username, "second")!!
        assertEquals("Ann", again.data.subUserList.single().nickname)

        val closed = Box<StopUserBean>()
        RegisteredHttpUtils().postStopUser(user, again.token, object : RegisteredHttpUtils.OnStopUserListener {
            override fun onSuccess(registeredBean: StopUserBean) = closed.fill(registeredBean)
            override fun onFailed() = closed.fill(null)
        })
        assertEquals(200, await(closed)!!.code)
        assertEquals(20103, logIn(login.data.username, "second")!!.code)
    }

    @Test
    fun bindAndUnbindThirdPartyAccount() {
        val login = signUp()
        val user = login.data.appUserId
        val third = ThirdHttpUtils()
        val bound = Box<BindThirdBean>()
        third.postBindThird("google-${System.nanoTime()}", 6, user, login.token, null, object : ThirdHttpUtils.OnBindThirdListener {
            override fun onSuccess(bindThirdBean: BindThirdBean) = bound.fill(bindThirdBean)
            override fun onFailed() = bound.fill(null)
        })
        assertEquals(200, await(bound)!!.code)
        val info = Box<BindThirdInfoHttpBean>()
        third.getBindThirdInfo(user, login.token, object : ThirdHttpUtils.OnBindThirdInfoListener {
            override fun onSuccess(bindThirdInfoBean: BindThirdInfoHttpBean) = info.fill(bindThirdInfoBean)
            override fun onFailed() = info.fill(null)
        })
        val google = await(info)!!.data.single()
        assertEquals(6, google.type)
        val unbound = Box<UnbindThirdBean>()
        third.postUnBindThird(google.thirdId, 6, user, login.token, object : ThirdHttpUtils.OnUnbindThirdListener {
            override fun onSuccess(unbindThirdBean: UnbindThirdBean) = unbound.fill(unbindThirdBean)
            override fun onFailed() = unbound.fill(null)
        })
        assertEquals(200, await(unbound)!!.code)
    }
}
