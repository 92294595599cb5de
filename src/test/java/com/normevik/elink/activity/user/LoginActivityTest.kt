/*
 * The sign-in screen against the replacement server: signing in with email and password stores
 * the account and its homes, a wrong password is refused, and a malformed account name is stopped
 * before any request.
 */
package com.normevik.elink.activity.user

import com.normevik.elink.host.waitFor
import android.widget.EditText
import android.widget.TextView
import com.normevik.elink.R
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpTestSupport
import com.normevik.httplib.utils.EncryptUtils
import com.normevik.modulebase.utils.SP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val password = "ride2024"

    @Before
    fun signedOutWithConsent() {
        SP.getInstance().clearAll()
        SP.getInstance().saveConsentGiven(true)
    }

    private fun signIn(name: String, pwd: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_login_name).setText(name)
        activity.findViewById<EditText>(R.id.et_login_pwd).setText(pwd)
        activity.findViewById<TextView>(R.id.tv_login).performClick()
        return activity
    }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.normevik.modulebase.R.id.tv_custom_toast)?.text?.toString()

    @Test
    fun signInWithEmailAndPasswordStoresTheAccountAndItsHomes() {
        val account = HttpTestSupport.signUp(EncryptUtils.getMD5(password))
        signIn(account.data.username, password)

        waitFor { SP.getInstance().token.isNotEmpty() && DBHelper.getInstance().findUserMain() != null }
        assertEquals(account.data.appUserId, SP.getInstance().appUserId)
        assertEquals(account.data.username, SP.getInstance().email)
        waitFor { SP.getInstance().selectedHomeId != 0L }
    }

    @Test
    fun wrongPasswordIsRefused() {
        val account = HttpTestSupport.signUp(EncryptUtils.getMD5(password))
        signIn(account.data.username, "wrong2024")

        waitFor { latestToast() != null }
        assertTrue(SP.getInstance().token.isEmpty())
    }

    @Test
    fun malformedAccountNameIsStoppedBeforeAnyRequest() {
        signIn("rider", password)

        assertEquals(
            RuntimeEnvironment.getApplication().getString(com.normevik.modulebase.R.string.http_error_code_ADDER_ERR),
            latestToast()
        )
        assertTrue(SP.getInstance().token.isEmpty())
    }
}
