/*
 * Forced account bind: a third-party sign-in whose account has no e-mail or phone yet opens the
 * bind screen with the sign-in's data; binding an e-mail (with the code the server mails) and a
 * password there stores the login and goes on as a first sign-in does, and the account then
 * signs in with that e-mail and password.
 */
package com.normevik.elink.activity.user

import com.normevik.elink.host.waitFor
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.normevik.elink.R
import com.normevik.elink.activity.user.forceBind.ForceBindActivity
import com.normevik.greendaolib.db.DBHelper
import com.normevik.greendaolib.freshDb
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.HttpTestSupport.Box
import com.normevik.httplib.app.bean.LoginBean
import com.normevik.httplib.app.user.LoginHttpUtils
import com.normevik.httplib.utils.EncryptUtils
import com.google.gson.Gson
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.VerificationNamePwdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceBindTest {

    @Test
    fun thirdPartySignInWithoutEmailBindsOneAndGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        freshDb() // static singletons outlive each test's Application
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
        HttpTestSupport.server
        val third = Box<LoginBean>()
        val login = LoginHttpUtils()
        login.postThirdLoginUser("wx-${System.nanoTime()}", 1, "robolectric", "[\"Living room\"]", login.alias, 2, "Rider",
            object : LoginHttpUtils.OnLoginListener {
                override fun onSuccess(data: LoginBean) = third.fill(data)
                override fun onFailed(data: LoginBean?) = third.fill(null)
            })
        val loginBean = HttpTestSupport.await(third)!!
        assertTrue(VerificationNamePwdUtils.getUserNameType(loginBean.data.username) < 0)

        // as the sign-in screen opens it
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ForceBindActivity.start(signIn, Gson().toJson(loginBean))
        val opened = shadowOf(signIn).nextStartedActivity
        val screen = Robolectric.buildActivity(ForceBindActivity::class.java, opened).setup().get()
        val email = "bound.${System.nanoTime()}@mail.example"
        screen.findViewById<EditText>(R.id.et_force_bind_name).setText(email)
        screen.findViewById<TextView>(R.id.tv_force_bind_send_code).performClick()
        waitFor { HttpTestSupport.server.accounts.sentCode(email, 1) != null }
        screen.findViewById<EditText>(R.id.et_code).setText(HttpTestSupport.server.accounts.sentCode(email, 1))
        screen.findViewById<EditText>(R.id.et_force_bind_pwd).setText("ride2024")
        screen.findViewById<TextView>(R.id.tv_bing_ok).performClick()

        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(FirstAddUserActivity::class.java.name, next!!.component!!.className)
        assertEquals(loginBean.data.appUserId, SP.getInstance().appUserId)
        assertEquals(loginBean.data.appUserId, DBHelper.getInstance().findUserMain().appUserId)
        assertNotNull(HttpTestSupport.logIn(email, EncryptUtils.getMD5("ride2024")))
    }
}
